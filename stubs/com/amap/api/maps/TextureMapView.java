// Stand-in for the map SDK's TextureMapView, which cannot run here: the view that holds the
// renderer stand-in and passes on its lifecycle.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private final AMap map;

    public TextureMapView(Context context) {
        super(context);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedState) {
        map.scheduleLoaded();
    }

    /** Nothing is drawn here, so resuming and pausing change nothing. */
    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {
        map.destroy();
    }
}
