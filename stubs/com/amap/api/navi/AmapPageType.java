// Stand-in for the navigation SDK's AmapPageType, which cannot run here: which page the navigation
// page opens on.
package com.amap.api.navi;

public enum AmapPageType {
    ROUTE
}
