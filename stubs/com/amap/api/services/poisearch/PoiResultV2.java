// Stand-in for the search SDK's PoiResultV2, which cannot run here: one page of found places.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItemV2;
import java.util.ArrayList;
import java.util.List;

public class PoiResultV2 {
    private final ArrayList<PoiItemV2> pois;

    PoiResultV2(List<PoiItemV2> pois) {
        this.pois = new ArrayList<>(pois);
    }

    public ArrayList<PoiItemV2> getPois() { return pois; }
}
