// Stand-in for the search SDK's BusRouteResult, which cannot run here: the stand-in plans no bus
// routes, so none is ever made.
package com.amap.api.services.route;

public class BusRouteResult {
    private BusRouteResult() {}
}
