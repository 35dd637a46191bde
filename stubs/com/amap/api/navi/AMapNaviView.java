// Stand-in for the navigation SDK's AMapNaviView, which cannot run here (it draws with native
// libraries): a view holding the bottom panel, kept up to date from the navigation engine stand-in,
// that reports loading and show/map mode changes to its listener.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.view.GPSFooterView;

public class AMapNaviView extends FrameLayout {
    private final GPSFooterView footer;
    private AMapNaviViewOptions options;
    private AMapNaviViewListener listener;
    private AMapNavi navi;
    private int showMode = 1;
    private int naviMode;

    private final SimpleNaviListener footerUpdater = new SimpleNaviListener() {
        @Override
        public void onNaviInfoUpdate(NaviInfo naviInfo) {
            if (naviInfo != null) footer.update(naviInfo);
        }
    };

    public AMapNaviView(Context context, AMapNaviViewOptions options) {
        super(context);
        footer = new GPSFooterView(context);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setViewOptions(options);
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    public void onCreate(Bundle savedState) {
        navi = AMapNavi.getInstance(getContext());
        navi.addAMapNaviListener(footerUpdater);
        post(() -> {
            if (listener != null) listener.onNaviViewLoaded();
        });
    }

    /** Nothing is drawn here, so resuming and pausing change nothing. */
    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {
        if (navi != null) navi.removeAMapNaviListener(footerUpdater);
        navi = null;
    }

    public AMapNaviViewOptions getViewOptions() {
        return options;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        this.options = options != null ? options : new AMapNaviViewOptions();
        footer.setVisibility(this.options.isLayoutVisible() ? View.VISIBLE : View.GONE);
    }

    /** 1 locks the car, 2 shows the whole route, 3 lets the map move freely. */
    public void setShowMode(int mode) {
        showMode = mode;
        if (listener != null) listener.onNaviViewShowMode(mode);
    }

    /** 0 heads up with the car, 1 keeps north up. */
    public void setNaviMode(int mode) {
        naviMode = mode;
        if (listener != null) listener.onNaviMapMode(mode);
    }
}
