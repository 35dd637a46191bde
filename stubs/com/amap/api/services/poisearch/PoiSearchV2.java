// Stand-in for the search SDK's PoiSearchV2, which cannot reach its server here: keyword, type,
// city and circle search over the place list, nearest first when sorted by distance; answers on the
// main looper with code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItemV2;
import java.util.ArrayList;
import java.util.List;

public class PoiSearchV2 {
    private static final int SUCCESS = 1000;
    private static final int PAGE_SIZE = 20;

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResultV2 result, int errorCode);

        /**
         * Never called in this stub, which has no search by ID, unlike the SDK's searchPOIIdAsyn.
         */
        void onPoiItemSearched(PoiItemV2 item, int errorCode);
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private boolean distanceSort;
        private LatLonPoint location;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.category = category == null ? "" : category;
            this.city = city == null ? "" : city;
        }

        public void setDistanceSort(boolean distanceSort) { this.distanceSort = distanceSort; }
        public void setLocation(LatLonPoint location) { this.location = location; }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    public PoiSearchV2(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) { this.bound = bound; }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }

    public void searchPOIAsyn() {
        List<PlaceList.Place> found = PlaceList.search(query.keyword, bound == null ? query.city : "");
        List<PlaceList.Place> kept = new ArrayList<>();
        for (PlaceList.Place place : found) {
            if (!matchesCategory(place)) continue;
            if (bound != null && place.distanceTo(bound.center.getLatitude(), bound.center.getLongitude()) > bound.radius) continue;
            kept.add(place);
        }
        LatLonPoint origin = bound != null ? bound.center : (query.distanceSort ? query.location : null);
        if (origin != null) kept = PlaceList.sortByDistance(kept, origin.getLatitude(), origin.getLongitude());
        List<PoiItemV2> items = new ArrayList<>();
        // Only the first 20 matches come back, because this stub's query has no page number or
        // page size, unlike the SDK's query, which has both.
        for (PlaceList.Place place : kept.subList(0, Math.min(PAGE_SIZE, kept.size()))) items.add(new PoiItemV2(place));
        final PoiResultV2 result = new PoiResultV2(items);
        final OnPoiSearchListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) target.onPoiSearched(result, SUCCESS);
        });
    }

    private boolean matchesCategory(PlaceList.Place place) {
        if (query.category.trim().isEmpty()) return true;
        for (String category : query.category.split("\\|")) {
            if (!category.trim().isEmpty() && place.type.contains(category.trim())) return true;
        }
        return false;
    }
}
