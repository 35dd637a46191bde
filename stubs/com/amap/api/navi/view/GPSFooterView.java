// Stand-in for the navigation SDK's GPSFooterView, which cannot run here: the navigation view's
// bottom panel, showing the distance and time left and the expected arrival.
package com.amap.api.navi.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.amap.api.navi.model.NaviInfo;
import java.util.Calendar;
import java.util.Locale;

public class GPSFooterView extends LinearLayout {
    private final LinearLayout footerContainer;
    private final LinearLayout naviInfoBottomBar;
    private final LinearLayout expectBottomBar;
    private final LinearLayout keepOnNavigationLayout;
    private final TextView remainingDis;
    private final TextView remainingTime;
    private final TextView expectDate;

    public GPSFooterView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        footerContainer = new LinearLayout(context);
        footerContainer.setOrientation(VERTICAL);
        naviInfoBottomBar = new LinearLayout(context);
        remainingDis = new TextView(context);
        remainingTime = new TextView(context);
        naviInfoBottomBar.addView(remainingDis);
        naviInfoBottomBar.addView(remainingTime);
        expectBottomBar = new LinearLayout(context);
        expectDate = new TextView(context);
        expectBottomBar.addView(expectDate);
        keepOnNavigationLayout = new LinearLayout(context);
        TextView keepOn = new TextView(context);
        keepOn.setText("继续导航");
        keepOnNavigationLayout.addView(keepOn);
        keepOnNavigationLayout.setVisibility(View.GONE);
        footerContainer.addView(naviInfoBottomBar);
        footerContainer.addView(expectBottomBar);
        footerContainer.addView(keepOnNavigationLayout);
        addView(footerContainer);
    }

    public TextView getRemainingDis() { return remainingDis; }
    public TextView getRemainingTime() { return remainingTime; }
    public TextView getExpectDate() { return expectDate; }
    public View getKeepOnNavigationLayout() { return keepOnNavigationLayout; }
    public View getFooterContainer() { return footerContainer; }
    public View getmNaviInfoBottomBarLayout() { return naviInfoBottomBar; }
    public View getmExpectBottomBarLayout() { return expectBottomBar; }

    /** Shows the progress the navigation view received. */
    public void update(NaviInfo info) {
        int metres = info.getPathRetainDistance();
        remainingDis.setText(metres >= 1000 ? String.format(Locale.ROOT, "%.1f公里", metres / 1000.0) : metres + "米");
        int minutes = (int) Math.ceil(info.getPathRetainTime() / 60.0);
        remainingTime.setText(minutes >= 60 ? (minutes / 60) + "小时" + (minutes % 60) + "分钟" : minutes + "分钟");
        Calendar arrival = Calendar.getInstance();
        arrival.add(Calendar.SECOND, info.getPathRetainTime());
        expectDate.setText(String.format(Locale.ROOT, "预计%02d:%02d到达", arrival.get(Calendar.HOUR_OF_DAY), arrival.get(Calendar.MINUTE)));
    }
}
