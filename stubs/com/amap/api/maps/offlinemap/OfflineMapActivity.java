// Stand-in for the map SDK's offline map page, which cannot run here: the stand-ins read all their
// data locally, so the page lists the cities of the place list as already available offline.
package com.amap.api.maps.offlinemap;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import com.amap.api.services.core.PlaceList;
import java.util.LinkedHashSet;
import java.util.Set;

public class OfflineMapActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Set<String> cities = new LinkedHashSet<>();
        for (PlaceList.Place place : PlaceList.all()) cities.add(place.city);
        StringBuilder text = new StringBuilder("离线地图\n");
        for (String city : cities) text.append(city).append("  已下载\n");
        TextView view = new TextView(this);
        view.setText(text.toString().trim());
        setContentView(view);
    }
}
