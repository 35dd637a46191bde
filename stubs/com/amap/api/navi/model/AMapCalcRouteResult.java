// Stand-in for the navigation SDK's AMapCalcRouteResult, which cannot run here: the outcome of a
// route calculation.
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
    private final int[] routeid;
    private final int errorCode;
    private final String errorDescription;

    public AMapCalcRouteResult(int[] routeid, int errorCode, String errorDescription) {
        this.routeid = routeid;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public int[] getRouteid() { return routeid; }
    public int getErrorCode() { return errorCode; }
    public String getErrorDescription() { return errorDescription; }
}
