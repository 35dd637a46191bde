// Stand-in for the search SDK's AMapException, which cannot run here: a failed search.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
