// Stand-in for the navigation SDK's AMapModelCross, which cannot run here: a 3D junction picture.
// The stand-in's straight routes have none, so none is ever made.
package com.amap.api.navi.model;

public class AMapModelCross {
    private AMapModelCross() {}
}
