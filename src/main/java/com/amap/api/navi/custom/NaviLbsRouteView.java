/*
 * Runs the route-planning screen. It reads the start, end and up to three waypoints from the
 * callback's poi store, asks the callback to calculate routes, and shows the results in a sliding
 * tab panel with limit, restriction and traffic-incident tips. Button and tab clicks all pass
 * through onClick and are told apart by view id. Results come back through onCalcRouteSuccess or
 * onCalcRouteFailed, which lead to showRoutes and selectRoute, and updateMapRect sends map margins
 * back through the callback. A RouteHandler drives a once-a-second countdown that closes the
 * strategy dialog and a delayed map-bounds refresh. setCallback must come before restoreState,
 * because restoreState reads the poi store through the callback and creates the strategy dialog.
 */
package com.amap.api.navi.custom;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amap.api.col._3nsl.PreferenceStore;
import com.amap.api.col._3nsl.NaviUtil;
import com.amap.api.col._3nsl.DrawableLoader;
import com.amap.api.col._3nsl.RoutePoiStore;
import com.amap.api.col._3nsl.LocaleHelper;
import com.amap.api.col._3nsl.UsageRecord;
import com.amap.api.col._3nsl.UsageReporter;
import com.amap.api.col._3nsl.SettingsManager;
import com.amap.api.col._3nsl.StrategyUtils;
import com.amap.api.col._3nsl.LimitInfoPopupWindow;
import com.amap.api.col._3nsl.RestrictionPopupWindow;
import com.amap.api.col._3nsl.ResourceHelper;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.R;
import com.amap.api.navi.core.NaviStringProvider;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviForbiddenInfo;
import com.amap.api.navi.model.AMapNaviLimitInfo;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.AMapRestrictionInfo;
import com.amap.api.navi.model.AMapTrafficIncidentInfo;
import com.amap.api.navi.model.NaviPoi;
import com.amap.api.navi.view.ForbiddenTipView;
import com.amap.api.navi.view.PoiInputSearchWidget;
import com.amap.api.navi.view.SlidingTabLayout;
import com.amap.api.navi.view.SlidingUpPanelLayout;
import com.amap.api.navi.view.nightmode.NightModeImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * The view is the click listener for its own buttons, and initViews also gives it to the tab
 * layout as the sliding-click callback, so tab, loading-refresh and navigation-button clicks all
 * arrive in onClick.
 */
public class NaviLbsRouteView extends BaseNaviView implements View.OnClickListener {
    // ui
    Context context;

    /**
     * Stays null if AMapNavi.getInstance throws in initViews. selectRoute, showRoutes and
     * updateMapRect read the calculated paths from it.
     */
    private AMapNavi naviEngine;
    // controls
    private ImageButton strategyButton;
    private ImageButton recalcButton;
    private NightModeImageView trafficButton;
    private ImageButton lbsButton;
    private ImageView forbiddenPopButton;
    private NightModeImageView zoomInButton;
    private NightModeImageView zoomOutButton;

    // route panel
    RelativeLayout topLayout;
    SlidingTabLayout tabLayout;
    PoiInputSearchWidget inputWidget;
    SlidingUpPanelLayout panelLayout;
    private Resources resources;

    /**
     * Starts at 10 and is read back from the bundle with 10 as the default. The recalculate button
     * sets it to 19, and updateRouteOptions copies it from the options.
     */
    int strategy = 10;

    /**
     * Route id of the selected route. selectRoute sets it, and selectRouteById maps 12, 13 and 14
     * to the first, second and third tab. onClick passes it to setGuideData.
     */
    int selectedTab = 12;
    /**
     * View id of the tab that is selected. startRouteCalc resets it to the first tab, and clicking
     * the tab it names expands the panel instead of selecting the route again.
     */
    private int selectedTabId = R.id.navi_sdk_route_select_tab1;

    // strategy panel

    private SettingsManager strategyDialog;
    /**
     * While true, each POLLING message schedules the next one a second later; set when the
     * strategy dialog opens and cleared when it is dismissed.
     */
    private boolean polling = true;
    /**
     * Message codes for RouteHandler. POLLING ticks the strategy countdown,
     * DISMISS_STRATEGY_DIALOG stops it, and FIX_MAP_CENTER_DELAY recomputes the map bounds.
     */
    private static final int POLLING = 1;
    private static final int DISMISS_STRATEGY_DIALOG = 2;
    private static final int FIX_MAP_CENTER_DELAY = 3;

    // route results
    private int[] routeIds;
    /**
     * Created on first use in showMarkerInfo and then reused for every later limit or forbidden
     * marker.
     */
    private LimitInfoPopupWindow limitDialog;

    // data
    boolean routeEnabled = false;

    /**
     * Created in initViews. destroy clears its queue.
     */
    RouteHandler handler = null;
    /**
     * Set only through setCallback. Most methods call it without a null check, so it has to be set
     * before any poi, route or click handling runs. setMapPadding, dispatchPadding and
     * updateMapRect are the exceptions.
     */
    NaviViewCallback2 callback;
    /**
     * Shown when the start and end resolve to the same place, both as a toast and as the
     * failed-loading text in the tab layout.
     */
    public static final String sameRouteMessage = NaviStringProvider
            .getString(com.amap.api.navi.R.string.O105487_20);
    public static final String TEXT_229 = NaviStringProvider
            .getString(com.amap.api.navi.R.string.O105487_229);
    public static final String TEXT_230 = NaviStringProvider
            .getString(com.amap.api.navi.R.string.O105487_230);
    public static final String TEXT_181 = NaviStringProvider
            .getString(com.amap.api.navi.R.string.O105487_181);

    // 上次起点、终点、途经点
    private NaviPoi lastStartPoi;
    /**
     * With lastStartPoi and lastEndPoi, this holds the pois of the last request that
     * startRouteCalc sent. hasPoiChanged compares them by reference, not by value.
     */
    private NaviPoi lastWayPoi1;

    private NaviPoi lastWayPoi2;

    private NaviPoi lastWayPoi3;

    private NaviPoi lastEndPoi;

    /**
     * Stamped at the end of startRouteCalc, after calculateRoute was called. The recalculate
     * button needs more than 6000 ms to have passed since then.
     */
    private long lastRouteTime;

    // 继续导航状态恢复
    boolean pendingRestore; // 是否在等待恢复
    /**
     * Input kind read back from the bundle: 0 for start, 1 for end, 2 for a waypoint. When a
     * restore is pending, it is passed to setInputPoi, with inputTypeMid as the waypoint index.
     */
    private int inputType;

    private int inputTypeMid;

    /**
     * Read from the bundle. During a pending restore it decides between a new calculation and
     * redrawing the cached routeIds.
     */
    private boolean needRecalculate;
    /**
     * Replaced by a clone in updateRouteOptions, so later changes to the caller's object do not
     * reach this view.
     */
    NaviConfig routeOptions = new NaviConfig();

    /**
     * Height of the input widget, measured the first time updateMapRect finds it shown. Zero means
     * not yet measured. Once positive it is not measured again, and panelHeightCache works the
     * same way.
     */
    private int inputHeightCache = 0;

    private int panelHeightCache = 0;

    public NaviLbsRouteView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Inflates the layout into this view, finds every control and wires the listeners. If the
     * inflate returns null, none of the view fields are set, and later methods that use them
     * throw.
     */
    private void initViews(Context viewContext) {
        this.context = viewContext;
        try {
            // Any exception is only printed, which leaves naviEngine null.
            naviEngine = AMapNavi.getInstance(viewContext
                    .getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        View rootView = ResourceHelper.inflate(
                context, R.layout.amap_navi_lbs_custom_route_view, this);

        // Used only for the bundled traffic icons when DrawableLoader finds no drawable by name.
        resources = ResourceHelper.getResources(context);
        handler = new RouteHandler(this);
        if (rootView != null) {
            tabLayout = (SlidingTabLayout) findViewById(R.id.navi_sdk_route_sliding_info);
            tabLayout.setSlidingClickCallback(this);
            tabLayout.setSlidingCallback(new RouteSlidingCallback(this));

            topLayout = (RelativeLayout) findViewById(R.id.navi_sdk_route_select_top);

            inputWidget = (PoiInputSearchWidget) findViewById(R.id.navi_sdk_lbs_route_header);

            panelLayout = (SlidingUpPanelLayout) findViewById(R.id.navi_sdk_sliding_layout);
            // Starting height of the collapsed panel. showRoutes later switches it to 132 dp for a
            // single route or 150 dp for several.
            panelLayout
                    .setPanelHeight(NaviUtil.dipToPx(this.context, 150));
            // Registers the input header as the panel's top view.
            panelLayout.setTopView(inputWidget);
            panelLayout.addPanelSlideListener(new RoutePanelSlideListener(this));

            lbsButton = (ImageButton) findViewById(R.id.navi_sdk_lbs_route_lbs_btn);
            lbsButton.setOnClickListener(this);

            strategyButton = (ImageButton) findViewById(R.id.navi_sdk_lbs_route_strategy_btn);
            strategyButton.setOnClickListener(this);
            strategyButton.setImageDrawable(DrawableLoader.load(this.context.getApplicationContext(), "amap_navi_route_strategy"));

            recalcButton = (ImageButton) findViewById(R.id.navi_sdk_lbs_route__recalculate);
            recalcButton.setOnClickListener(this);

            zoomInButton = (NightModeImageView) findViewById(R.id.navi_sdk_lbs_navi_zoomin);
            zoomInButton.setOnClickListener(this);

            zoomOutButton = (NightModeImageView) findViewById(R.id.navi_sdk_lbs_navi_zoomout);
            zoomOutButton.setOnClickListener(this);

            trafficButton = (NightModeImageView) findViewById(R.id.navi_sdk_lbs_route_traffic_btn);
            trafficButton.setOnClickListener(this);
            forbiddenPopButton = (ImageView) findViewById(R.id.navi_sdk_lbs_route_iv_forbidden_pop);
            forbiddenPopButton.setOnClickListener(this);

            forbiddenTipView = (ForbiddenTipView) findViewById(R.id.navi_sdk_forbidden_head);
            forbiddenTipView.setForbiddenTipListener(tipVisibleListener);

            // The popup is built once here and keeps its dismiss listener. destroy releases it and
            // sets the field to null, and showForbiddenPop and updateRestrictions skip their work
            // when it is null.
            if (restrictionPopup == null) {
                restrictionPopup = new RestrictionPopupWindow(this.context);
                restrictionPopup.setOnDismissListener(new RestrictionDismissListener(this));
            }
        }
    }

    /**
     * Any Throwable is printed and swallowed, so a click that fails, for example before
     * restoreState has created strategyDialog, does nothing visible.
     */
    @Override
    public void onClick(View view) {
        try {
            // While the loading view is shown, only its refresh layout responds, by starting a new
            // calculation. Every other click is ignored.
            if (tabLayout.isLoadingShowing()) {
                if (view.getId() == R.id.navi_sdk_route_select_loading_refresh_layout) {
                    startRouteCalc();
                }
            } else {
                if ((view.getId() == R.id.navi_sdk_route_select_tab1)
                        || (view.getId() == R.id.navi_sdk_route_select_tab2)
                        || (view.getId() == R.id.navi_sdk_route_select_tab3)) {
                    // A second click on the tab that is already selected expands the panel and
                    // returns before any route selection.
                    if (view.getId() == this.selectedTabId) {
                        this.panelLayout
                                .setPanelState(SlidingUpPanelLayout.PanelState.NAVI_SDK_EXPANDED);
                        return;
                    }

                    // A null path means the tab could not be selected. selectedTabId then keeps
                    // its old value and nothing else changes.
                    AMapNaviPath path = this.tabLayout.selectRouteTab(view.getId());
                    if (null != path) {

                        selectedTabId = view.getId();

                        path.getPathid();
                        this.callback.onRouteSelected();

                        updateMapRect();

                        RoutePoiStore store = this.callback.getPoiStore();

                        NaviPoi startPoi = store.getStartPoi();

                        NaviPoi endPoi = store.getEndPoi();

                        // The start and end names are written into the guide only while the panel
                        // is expanded.
                        if (this.panelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.NAVI_SDK_EXPANDED) {
                            this.tabLayout.setGuideData(startPoi.getName(),
                                    endPoi.getName(), selectedTab);
                        }
                    }
                } else if (view.getId() == R.id.navi_sdk_lbs_route_lbs_btn) {
                    callback.onLbsButtonClick();
                } else if ((view.getId() == R.id.navi_sdk_route_select_info_navi)
                        || (view.getId() == R.id.navi_sdk_route_select_foot_gpsnavi_btn)) {

                    // Only the two GPS navigation buttons check this: an end poi named
                    // unnamedPoiName blocks them with a toast. The emulator button below starts
                    // with mode 2 without this check.
                    if (unnamedPoiName.equals(callback.getPoiStore().getEndPoi()
                            .getName())) {

                        PreferenceStore.showToast(this.context,
                                NaviStringProvider.getString(com.amap.api.navi.R.string.O105487_73));
                        return;
                    }
                    callback.startNavi(1);
                } else if (view.getId() == R.id.navi_sdk_route_select_foot_emulatornavi_btn) {
                    callback.startNavi(2);
                } else if (view.getId() == R.id.navi_sdk_lbs_route_strategy_btn) {
                    // Opens the strategy dialog 220 dp high at the bottom of the screen, then
                    // starts the countdown chain. setting polling to true before sending the first
                    // POLLING message makes every tick schedule the next one.
                    strategyDialog.setHeight(NaviUtil.dipToPx(this.context,
                            220));
                    strategyDialog.showAtLocation(this, Gravity.BOTTOM, 0, 0);
                    // Polling is started with a POLLING message, which counts down once a second
                    // until the dialog closes.
                    strategyDialog.setOnDismissListener(new StrategyDismissListener(this));
                    polling = true;
                    this.handler.sendEmptyMessage(POLLING);
                } else if (view.getId() == R.id.navi_sdk_lbs_route__recalculate) {
                    // Limits how often the recalculate button works. A click 4000 ms after the
                    // last calculation only shows a toast. A click 7000 ms after it sets strategy
                    // to 19 and recalculates.
                    if (System.currentTimeMillis() - lastRouteTime > 6000) {
                        strategy = 19;
                        startRouteCalc();
                    } else {
                        PreferenceStore.showToast(this.context,
                                NaviStringProvider.getString(com.amap.api.navi.R.string.O105487_82));
                    }
                } else if (view.getId() == R.id.navi_sdk_lbs_route_traffic_btn) {
                    // flag holds the old selection state, so !flag is the new one. It goes to the
                    // button, the callback and the choice of icon. The bundled drawable is used
                    // when the named icon cannot be loaded.
                    boolean flag = trafficButton.isSelected();
                    trafficButton.setSelected(!flag);
                    callback.setTrafficEnabled(!flag);

                    String imageid = !flag ? "amap_navi_traffic_on" : "amap_navi_traffic_off";
                    Drawable icon = DrawableLoader.load(context, imageid);
                    if (icon != null) {
                        trafficButton.setImageDrawable(icon);
                    } else {
                        trafficButton.setImageDrawable(resources
                                .getDrawable((!flag) ? R.drawable.amap_navi_traffic_on
                                        : R.drawable.amap_navi_traffic_off));
                    }
                } else if (view.getId() == R.id.navi_sdk_lbs_navi_zoomin) {
                    callback.zoomIn();
                } else if (view.getId() == R.id.navi_sdk_lbs_navi_zoomout) {
                    callback.zoomOut();
                } else if (view.getId() == R.id.navi_sdk_lbs_route_iv_forbidden_pop) {
                    showForbiddenPop();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Instead of recomputing the bounds at once, this posts FIX_MAP_CENTER_DELAY, so updateMapRect
     * runs 100 ms later from the handler.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        handler.sendEmptyMessageDelayed(FIX_MAP_CENTER_DELAY, 100);
    }

    /**
     * Returns false when the back press was used to collapse an expanded panel. Returns true
     * otherwise, which includes a null panel.
     */
    public boolean handleBack() {
        if (this.panelLayout != null) {
            if (this.panelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.NAVI_SDK_EXPANDED) {
                this.panelLayout
                        .setPanelState(SlidingUpPanelLayout.PanelState.NAVI_SDK_COLLAPSED);
                return false;
            }

        }

        return true;
    }

    /**
     * Holds the view only through a WeakReference, so queued messages do not keep it reachable. A
     * message that arrives after the view was collected is dropped.
     */
    static class RouteHandler extends Handler {
        private final WeakReference<NaviLbsRouteView> viewRef;

        public RouteHandler(NaviLbsRouteView routeView) {
            this.viewRef = new WeakReference<>(routeView);
        }

        @Override
        public void handleMessage(Message message) {
            try {
                NaviLbsRouteView view = this.viewRef.get();
                if (view != null) {
                    switch (message.what) {
                        // The countdown lives in static SettingsManager state. When it reaches
                        // zero, every queued message is removed and the dialog is dismissed. The
                        // next tick is posted 1000 ms later only while polling is still true.
                        case POLLING:
                            // counts down once a second and closes the strategy panel at zero
                            SettingsManager.countDown();
                            if (SettingsManager.getCountdown() == 0) {
                                this.removeCallbacksAndMessages(null);
                                view.strategyDialog.dismiss();
                            }
                            if (view.polling) {
                                this.sendEmptyMessageDelayed(
                                        POLLING,
                                        1000);
                            }
                            break;
                        // Resets the shared countdown to 10 for the next time the dialog opens,
                        // and clears polling so the next POLLING message does not post another.
                        case DISMISS_STRATEGY_DIALOG:
                            SettingsManager.setCountdown(10);
                            view.polling = false;
                            break;
                        case FIX_MAP_CENTER_DELAY:
                            view.updateMapRect();
                            break;
                        default:
                            break;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void setCallback(NaviViewCallback2 routeCallback) {
        this.callback = routeCallback;
    }

    /**
     * Any waypoint makes the route count as distinct. Without waypoints, the start and end count
     * as the same when they share a non-empty poi id, have exactly equal coordinates, or are both
     * named unnamedPoiName. For example, two pois at (39.9, 116.4) with different ids still match
     * on coordinates. Both pois must be non-null.
     */
    private boolean isStartEndSame() {
        RoutePoiStore store = callback.getPoiStore();
        NaviPoi startPoi = store.getStartPoi();
        NaviPoi endPoi = store.getEndPoi();
        NaviPoi midPoi1 = store.getWayPoi1();
        NaviPoi midPoi2 = store.getWayPoi2();
        NaviPoi midPoi3 = store.getWayPoi3();
        if (midPoi1 != null || midPoi2 != null || midPoi3 != null) {
            return false;
        }
        if ((!TextUtils.isEmpty(startPoi.getPoiId()) &&
                !TextUtils.isEmpty(endPoi.getPoiId()) &&
                startPoi.getPoiId().equals(endPoi.getPoiId()))
                ||
                (startPoi.getCoordinate() != null && endPoi.getCoordinate() != null &&
                        startPoi.getCoordinate().longitude == endPoi.getCoordinate().longitude &&
                        startPoi.getCoordinate().latitude == endPoi.getCoordinate().latitude) ||
                (unnamedPoiName.equals(startPoi.getName()) &&
                        unnamedPoiName.equals(endPoi.getName()))
                ) {
            return true;
        }

        return false;

    }

    /**
     * Name given to a poi built from a tapped map coordinate in setPoiFromMap. Name checks across
     * this view treat it as having no real name.
     */
    public static final String unnamedPoiName = NaviStringProvider.getString(com.amap.api.navi.R.string.O105487_27);

    // Name of the start (0), end (1) or a waypoint (2, by index) poi; empty for the unnamed one
    static String getPoiName(NaviLbsRouteView view, int type, int midIndex) {
        String name = "";
        try {
            RoutePoiStore store = view.callback.getPoiStore();
            if (store == null) {
                return "";
            }
            if (type == 0 && store.getStartPoi() != null) {
                name = store.getStartPoi().getName();
            } else if (type == 1 && store.getEndPoi() != null) {
                name = store.getEndPoi().getName();
            } else if (type == 2) {
                if (midIndex == 0 && store.getWayPoi1() != null) {
                    name = store.getWayPoi1().getName();
                } else {
                    name = "";
                }
                if (midIndex == 1 && store.getWayPoi2() != null) {
                    name = store.getWayPoi2().getName();
                }
                if (midIndex == 2 && store.getWayPoi3() != null) {
                    name = store.getWayPoi3().getName();
                }
            } else {
                name = "";
            }
            if (!TextUtils.isEmpty(name) && !unnamedPoiName.equals(name)) {
                return name;
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return name;
        }
    }

    // True when the pois differ from the last calculated route and form a valid route
    static boolean hasPoiChanged(NaviLbsRouteView view) {
        try {
            RoutePoiStore store = view.callback.getPoiStore();
            NaviPoi startPoi = store.getStartPoi();
            NaviPoi endPoi = store.getEndPoi();
            NaviPoi midPoi1 = store.getWayPoi1();
            NaviPoi midPoi2 = store.getWayPoi2();
            NaviPoi midPoi3 = store.getWayPoi3();
            if (startPoi != view.lastStartPoi || view.lastWayPoi3 != midPoi3
                    || view.lastWayPoi1 != midPoi1 || view.lastWayPoi2 != midPoi2
                    || view.lastEndPoi != endPoi) {
                if (startPoi != null && endPoi != null) {
                    ArrayList<NaviPoi> poiList = new ArrayList<NaviPoi>();
                    if (midPoi1 != null) {
                        poiList.add(midPoi1);
                    }
                    if (midPoi2 != null) {
                        poiList.add(midPoi2);
                    }
                    if (midPoi3 != null) {
                        poiList.add(midPoi3);
                    }
                    view.setMidPois(poiList);
                    // A changed set of pois is valid when there is a waypoint or the coordinates
                    // differ, and at least one end has a real name. For example, start and end
                    // both at (30.0, 120.0) with no waypoints fall through to sameRouteMessage and
                    // false.
                    if (midPoi1 != null || midPoi2 != null || midPoi3 != null
                            || startPoi.getCoordinate().longitude != endPoi.getCoordinate().longitude
                            || startPoi.getCoordinate().latitude != endPoi.getCoordinate().latitude) {
                        if (!unnamedPoiName.equals(startPoi.getName())
                                || !unnamedPoiName.equals(endPoi.getName())) {
                            return true;
                        }
                    }
                    view.tabLayout.showFailedLoading(sameRouteMessage);
                } else {
                    view.tabLayout.showFailedLoading(NaviStringProvider
                            .getString(com.amap.api.navi.R.string.O105487_234));
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Makes the input header, the store and the panel match the poi store, then calculates when
     * both ends are present.
     */
    private void refreshInputs() {
        try {
            RoutePoiStore store = callback.getPoiStore();
            NaviPoi startPoi = store.getStartPoi();
            NaviPoi endPoi = store.getEndPoi();

            // A duplicate end is cleared in the store as well as locally, so the widget, the store
            // and the hidden panel below all agree.
            if (startPoi != null && endPoi != null && isStartEndSame()) {
                endPoi = null;
                store.setEndPoi(null);
                PreferenceStore.showToast(this.context, sameRouteMessage);
            }

            // With no end there is no route to show, so the panel and the recalculate and strategy
            // buttons are hidden, and the top layout's bottom margin drops to 0.
            if (endPoi == null) {
                panelLayout.setVisibility(View.GONE);
                FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) topLayout
                        .getLayoutParams();
                llp.bottomMargin = 0;
                topLayout.setLayoutParams(llp);
                recalcButton.setVisibility(View.GONE);
                strategyButton.setVisibility(View.GONE);
            }

            // Collects the waypoints in order and skips nulls. setMidPois then compacts the store:
            // if only WayPoi2 was set, it becomes WayPoi1 and the other two slots become null.
            ArrayList<NaviPoi> poiList = new ArrayList<NaviPoi>();
            if (store.getWayPoi1() != null) {
                poiList.add(store.getWayPoi1());
            }

            if (store.getWayPoi2() != null) {
                poiList.add(store.getWayPoi2());
            }

            if (store.getWayPoi3() != null) {
                poiList.add(store.getWayPoi3());
            }

            inputWidget.initUI(startPoi, endPoi, poiList, 3);

            setMidPois(poiList);
            if (startPoi != null && endPoi != null) {
                startRouteCalc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private RestrictionPopupWindow restrictionPopup;

    ForbiddenTipView forbiddenTipView;

    /**
     * Recomputes the map bounds whenever the tip header appears or disappears, because the header
     * changes the visible map area. Hiding it also brings back the forbidden pop button, which
     * showRoutes hides.
     */
    private ForbiddenTipView.TipVisibleListener tipVisibleListener = new ForbiddenTipView.TipVisibleListener() {

        @Override
        public void onTipShow() {
            updateMapRect();

        }

        @Override
        public void onTipHide() {
            updateMapRect();
            forbiddenPopButton.setVisibility(View.VISIBLE);
        }

    };


    /**
     * Sets the background alpha to 0.7 through the callback and places the restriction popup at
     * the button's position in the window. If the popup is already showing, it is moved with
     * update and not shown a second time.
     */
    private void showForbiddenPop() {
        if (restrictionPopup != null) {
            callback.setBackgroundAlpha(0.7f);
            int[] pos = new int[2];
            forbiddenPopButton.getLocationInWindow(pos);
            if (restrictionPopup.isShowing()) {
                restrictionPopup
                        .update(pos[0], pos[1], ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                restrictionPopup
                        .showAtLocation(forbiddenPopButton, Gravity.NO_GRAVITY,
                                pos[0], pos[1]);
            }

        }
    }

    /**
     * Checks that both ends exist and differ before doing anything. It then resets to the first
     * tab, collapses the panel and shows loading. The pois are recorded before calculateRoute, so
     * hasPoiChanged compares against the request just sent. If calculateRoute throws, the pois
     * stay recorded but lastRouteTime is not updated.
     */
    public void startRouteCalc() {
        try {
            RoutePoiStore store = callback.getPoiStore();
            NaviPoi startPoi = store.getStartPoi();
            NaviPoi endPoi = store.getEndPoi();
            NaviPoi midPoi1 = store.getWayPoi1();
            NaviPoi midPoi2 = store.getWayPoi2();
            NaviPoi midPoi3 = store.getWayPoi3();
            if (startPoi == null || endPoi == null) {
                PreferenceStore.showToast(context, NaviStringProvider
                        .getString(com.amap.api.navi.R.string.O105487_234));
                return;
            }
            if (isStartEndSame()) {
                PreferenceStore.showToast(context, sameRouteMessage);
                return;
            }

            selectedTabId = R.id.navi_sdk_route_select_tab1;
            panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.NAVI_SDK_COLLAPSED);

            tabLayout.showLoading();
            lastStartPoi = startPoi;
            lastEndPoi = endPoi;
            lastWayPoi1 = midPoi1;
            lastWayPoi2 = midPoi2;
            lastWayPoi3 = midPoi3;

            callback.calculateRoute();
            if (inputWidget != null) {
                inputWidget.isInRouteCal(true);
            }
            lastRouteTime = System.currentTimeMillis();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the path by id among the engine's paths. The engine is asked to select it only when
     * getNaviType() returns -1, and a false result there gives null. On success, the method writes
     * a summary line, refreshes the restriction tips and returns the path. Any Throwable also
     * gives null.
     */
    final AMapNaviPath selectRoute(int routeId) {
        try {
            HashMap<Integer, AMapNaviPath> paths = naviEngine.getNaviPaths();
            if ((paths != null) && (!paths.isEmpty())) {
                AMapNaviPath naviPath = paths.get(routeId);
                if (naviPath == null) {
                    return null;
                }
                boolean selectFailed = false;
                if (this.naviEngine.getNaviType() == -1) {
                    selectFailed = !this.naviEngine.selectRouteId(routeId);
                }
                if (selectFailed) {
                    return null;
                }
                this.selectedTab = routeId;
                List<AMapNaviStep> steps = naviPath.getSteps();
                int toll = naviPath.getTollCost();
                int scoreLight = 0;
                int lightNum;
                // Adds up the traffic lights over all steps. Steps with 2, 0 and 3 lights give 5,
                // which reads as "5 " followed by the light label in English, and as the label,
                // then 5, then a suffix otherwise.
                for (AMapNaviStep step : steps) {
                    lightNum = step.getTrafficLightNumber();
                    scoreLight += lightNum;
                }

                boolean english = LocaleHelper.isEnglish();
                StringBuilder routeInfo = new StringBuilder();
                if (scoreLight > 0) {
                    if (english) {
                        routeInfo.append(scoreLight);
                        routeInfo.append(" ");
                        routeInfo
                                .append(NaviStringProvider
                                        .getString(com.amap.api.navi.R.string.O105487_35));
                    } else {
                        routeInfo
                                .append(NaviStringProvider
                                        .getString(com.amap.api.navi.R.string.O105487_35));
                        routeInfo.append(scoreLight);
                        routeInfo
                                .append(NaviStringProvider
                                        .getString(com.amap.api.navi.R.string.O105487_36));
                    }
                }

                // The toll part is added only in non-English locales and only when the toll is
                // positive.
                if ((toll > 0) && (!english)) {
                    routeInfo.append(NaviStringProvider.getString(com.amap.api.navi.R.string.O105487_37));
                    routeInfo.append(toll);
                    routeInfo.append(NaviStringProvider.getString(com.amap.api.navi.R.string.O105487_38));
                }
                tabLayout.updateRouteInfo(routeInfo.toString());
                updateRestrictions(naviPath);
                return naviPath;
            }
            return null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Clearing the handler queue stops any pending POLLING or FIX_MAP_CENTER_DELAY work from
     * running after teardown.
     */
    public void destroy() {
        try {
            if (restrictionPopup != null) {
                restrictionPopup.release();
                restrictionPopup = null;
            }
            if (forbiddenTipView != null) {
                forbiddenTipView.destroy();
            }
            this.handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null bundle keeps the current field values. If pendingRestore is set, the method restores
     * one input and then either recalculates or redraws the cached routeIds. Otherwise it rebuilds
     * the inputs from the store. The strategy dialog is created after that, on every call, which
     * replaces any earlier one.
     */
    public void restoreState(Bundle bundle) {
        if (bundle != null) {
            inputType = bundle.getInt("input_type");
            inputTypeMid = bundle.getInt("input_type_mid");
            needRecalculate = bundle.getBoolean("needRecalculate");
            strategy = bundle.getInt("strategy", 10);
        }
        try {
            inputWidget.setCallback(new RouteInputCallback(this));
            if (pendingRestore) {
                pendingRestore = false;

                setInputPoi(inputType, inputTypeMid);
                if (needRecalculate) {

                    if (inputWidget != null
                            && inputWidget.isAllInputItemsFilled()) {
                        // Brings the hidden panel back with a bottom margin of 150 dp, the same
                        // value showRoutes uses for several routes.
                        if (this.panelLayout.getVisibility() == View.GONE) {
                            this.panelLayout.setVisibility(View.VISIBLE);
                            this.panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.NAVI_SDK_COLLAPSED);

                            FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) topLayout
                                    .getLayoutParams();
                            llp.bottomMargin = NaviUtil
                                    .dipToPx(context, 150);
                            topLayout.setLayoutParams(llp);
                        }

                        inputWidget.setShowChooseRes();
                        startRouteCalc();
                    } else {
                        // Redraws from the ids cached by the last showRoutes. showRoutes returns
                        // at once if there are none.
                        showRoutes(routeIds);
                    }
                } else {
                    showRoutes(routeIds);
                }

            } else {
                refreshInputs();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The strategy button's handler uses this dialog, so the button does nothing useful until
        // restoreState has run.
        strategyDialog = new SettingsManager(context, false);
        try {
            Context applicationContext = this.context
                    .getApplicationContext();
            UsageRecord record = new UsageRecord(applicationContext, "navi", "11.1.200", "O008");
            JSONObject recordJson = new JSONObject();
            recordJson.put("amap_navi_component", "2");
            record.setData(recordJson.toString());
            UsageReporter.report(record, applicationContext);
            updateMapRect();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null argument is ignored. The strategy comes from the options, and the strategy button is
     * shown or hidden by showStrategyButton. The options reach strategyDialog only if it already
     * exists. The traffic icon follows AmapNaviPage's global traffic flag, while the button's
     * selected state follows routeOptions.trafficEnabled.
     */
    @Override
    public void updateRouteOptions(NaviConfig options) {
        if (options == null) {
            return;
        }
        routeOptions = options.clone();
        strategy = routeOptions.strategy;
        this.strategyButton.setVisibility(routeOptions.showStrategyButton ?
                View.VISIBLE : View.GONE);
        StrategyUtils.saveOptions(routeOptions);
        if (strategyDialog != null) {
            strategyDialog.setOptions(routeOptions);
        }

        String imageid = AmapNaviPage.getInstance().isTrafficEnable() ? "amap_navi_traffic_on" : "amap_navi_traffic_off";
        Drawable icon = DrawableLoader.load(context, imageid);
        if (icon != null) {
            trafficButton.setImageDrawable(icon);
        } else {
            trafficButton.setImageDrawable(resources
                    .getDrawable(AmapNaviPage.getInstance()
                            .isTrafficEnable() ? R.drawable.amap_navi_traffic_on
                            : R.drawable.amap_navi_traffic_off));
        }
        trafficButton.setSelected(routeOptions.trafficEnabled);
    }

    /**
     * Writes the list into the store's waypoint slots in order and sets the unused slots to null.
     * Only the filled slots are pushed to the input widget. An empty list clears the store but not
     * the widget. A list longer than three matches no case and changes nothing.
     */
    private void setMidPois(List<NaviPoi> poiList) {
        try {
            RoutePoiStore store = callback.getPoiStore();

            if (poiList.size() > 0) {
                switch (poiList.size()) {
                    case 3:
                        store.setWayPoi1(poiList.get(0));
                        store.setWayPoi2(poiList.get(1));
                        store.setWayPoi3(poiList.get(2));

                        inputWidget.setPoi(2, 0, poiList.get(0));
                        inputWidget.setPoi(2, 1, poiList.get(1));
                        inputWidget.setPoi(2, 2, poiList.get(2));
                        break;
                    case 2:
                        store.setWayPoi1(poiList.get(0));
                        store.setWayPoi2(poiList.get(1));
                        store.setWayPoi3(null);

                        inputWidget.setPoi(2, 0, poiList.get(0));
                        inputWidget.setPoi(2, 1, poiList.get(1));
                        break;
                    case 1:
                        store.setWayPoi1(poiList.get(0));
                        store.setWayPoi2(null);
                        store.setWayPoi3(null);
                        inputWidget.setPoi(2, 0, poiList.get(0));
                        break;
                }
            } else {
                store.setWayPoi1(null);
                store.setWayPoi2(null);
                store.setWayPoi3(null);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Pushes one stored poi back into the matching input item. A type other than 0, 1 or 2 does
     * nothing, and so does a waypoint index outside 0 to 2.
     */
    private void setInputPoi(int type, int mInputTypeMid) {
        RoutePoiStore store = callback.getPoiStore();
        if (type == 0) {
            inputWidget.setPoi(0, -1, store.getStartPoi());
        } else if (type == 1) {
            inputWidget.setPoi(1, -1, store.getEndPoi());
        } else if (type == 2) {
            NaviPoi poi1 = store.getWayPoi1();
            NaviPoi poi2 = store.getWayPoi2();
            NaviPoi poi3 = store.getWayPoi3();
            if (mInputTypeMid == 0) {
                inputWidget.setPoi(2, 0, poi1);
            } else if (mInputTypeMid == 1) {
                inputWidget.setPoi(2, 1, poi2);
            } else if (mInputTypeMid == 2) {
                inputWidget.setPoi(2, 2, poi3);
            }
        }
    }

    /**
     * Handles only markers whose object is an AMapNaviLimitInfo or AMapNaviForbiddenInfo, by
     * showing it in the shared limit popup at the bottom centre of the screen with the background
     * alpha at 0.7. It returns false for any other marker.
     */
    @Override
    public boolean showMarkerInfo(Marker marker) {
        if ((marker.getObject() instanceof AMapNaviLimitInfo) ||
                (marker.getObject() instanceof AMapNaviForbiddenInfo)) {
            Object infoObject = marker.getObject();
            callback.setBackgroundAlpha(0.7F);
            if (this.limitDialog == null) {
                this.limitDialog = new LimitInfoPopupWindow(this.context);
                this.limitDialog.setOnDismissListener(new LimitDialogDismissListener(this));
            }
            if (infoObject instanceof AMapNaviForbiddenInfo) {
                this.limitDialog.setForbiddenInfo((AMapNaviForbiddenInfo) infoObject);
            } else {
                this.limitDialog.setLimitInfo((AMapNaviLimitInfo) infoObject);
            }
            this.limitDialog.showAtLocation(this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            return true;
        }
        return false;
    }

    /**
     * Counts limit entries with type 81 as numLimit and those with type 82 as numContaminated, and
     * counts the forbidden entries. It then builds one tip line for the tab layout, which receives
     * null when the text is too short. The restriction and traffic-incident data go to the popup
     * only when they are present.
     */
    private void updateRestrictions(AMapNaviPath naviPath) {
        if (restrictionPopup != null) {
            List<AMapNaviLimitInfo> limitInfos = naviPath.getLimitInfos();
            List<AMapNaviForbiddenInfo> forbiddeninfos = naviPath
                    .getForbiddenInfos();

            int numContaminated = 0;
            int numLimit = 0;
            if (limitInfos != null) {
                Iterator<AMapNaviLimitInfo> limitiIterator = limitInfos
                        .iterator();
                while (limitiIterator.hasNext()) {
                    AMapNaviLimitInfo limitInfo = limitiIterator.next();
                    if (limitInfo.type == 81) {
                        numLimit++;
                    } else if (limitInfo.type == 82) {
                        numContaminated++;
                    }
                }
            }

            int size = 0;
            if (forbiddeninfos != null) {
                size = forbiddeninfos.size();
            }

            String tips = "";
            if (size > 0) {
                tips += (size + NaviStringProvider
                        .getString(com.amap.api.navi.R.string.O105487_39));
            }

            if (numLimit > 0) {
                tips += (numLimit + NaviStringProvider
                        .getString(com.amap.api.navi.R.string.O105487_257) + "，");
            }

            if (numContaminated > 0) {
                tips += (numContaminated + NaviStringProvider
                        .getString(com.amap.api.navi.R.string.O105487_258) + "，");
            }

            String limitForbidden = null;
            // Drops the last character, the trailing separator after a count, and appends a
            // closing string. For example, two forbidden entries and one limit give "2…1…，", which
            // becomes "2…1…" plus that string.
            if (tips.length() > 2) {
                limitForbidden = tips.substring(0, tips.length() - 1);
                limitForbidden += NaviStringProvider
                        .getString(com.amap.api.navi.R.string.O105487_42);
            }

            tabLayout.updateLimitForbiddenInfo(limitForbidden);

            AMapRestrictionInfo restrictionInfo = naviPath
                    .getRestrictionInfo();
            if (restrictionInfo != null) {
                this.restrictionPopup.setRestrictionInfo(restrictionInfo);
            }

            List<AMapTrafficIncidentInfo> trafficIncidents = naviPath
                    .getTrafficIncidentInfo();
            if (trafficIncidents != null) {
                this.restrictionPopup.setTrafficIncidents(trafficIncidents);
            }

        }
    }

    /**
     * A non-zero type while the start or end is missing is handled as a failure: the start input
     * gets an empty-name poi at (0, 0), the panel collapses and a message chosen by type is shown.
     * Types without a case keep the default message made of two strings joined. If the start is
     * missing, a start poi named unnamedPoiName is built from the coordinate. When a start already
     * exists, nothing happens.
     */
    public void setPoiFromMap(int type, LatLng coord) {
        final RoutePoiStore store = callback.getPoiStore();

        NaviPoi startPoi = store.getStartPoi();
        NaviPoi endPoi = store.getEndPoi();

        if (type != 0 && (startPoi == null || endPoi == null)) {
            inputWidget.setPoi(0, -1, new NaviPoi("", new LatLng(0, 0), null));
            panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.NAVI_SDK_COLLAPSED);
            String text = NaviStringProvider
                    .getString(com.amap.api.navi.R.string.O105487_77)
                    + NaviStringProvider.getString(com.amap.api
                            .navi.R.string.O105487_283);
            switch (type) {
                case 2:
                    text = NaviStringProvider
                            .getString(com.amap.api.navi.R.string.O105487_284);
                    break;

                case 4:
                    text = NaviStringProvider
                            .getString(com.amap.api.navi.R.string.O105487_285);
                    break;

                case 5:
                    text = NaviStringProvider
                            .getString(com.amap.api.navi.R.string.O105487_286);
                    break;

                case 6:
                    text = NaviStringProvider
                            .getString(com.amap.api.navi.R.string.O105487_287);
                    break;

                case 7:
                    text = NaviStringProvider
                            .getString(com.amap.api.navi.R.string.O105487_288);
                    break;

                case 9:
                    text = NaviStringProvider
                            .getString(com.amap.api.navi.R.string.O105487_289);
                    break;

                case 11:
                    text = NaviStringProvider
                            .getString(com.amap.api.navi.R.string.O105487_290);
                    break;

                case 12:
                    text = NaviStringProvider
                            .getString(com.amap.api.navi.R.string.O105487_291);
                    break;

                case 13:
                    text = NaviStringProvider
                            .getString(com.amap.api.navi.R.string.O105487_292);
                    break;
                case 15:
                    text = NaviStringProvider
                            .getString(com.amap.api.navi.R.string.O105487_293);
                    break;
            }

            tabLayout.showFailedLoading(text);
            return;
        }
        if (startPoi == null) {
            NaviPoi naviPoi = new NaviPoi(unnamedPoiName, new LatLng(coord.latitude, coord.longitude), null);
            store.setStartPoi(naviPoi);
            inputWidget.setPoi(0, -1, naviPoi);
            inputWidget.setShowChooseRes();

            // An end with neither a coordinate nor a poi id cannot be routed to. In that case the
            // lbs button is clicked by code, which leads to callback.onLbsButtonClick, and no
            // calculation starts.
            if (endPoi == null || (endPoi.getCoordinate() == null && TextUtils.isEmpty(endPoi.getPoiId()))) {
                lbsButton.performClick();
                return;
            }

            inputWidget.setPoi(1, -1, endPoi);
            inputWidget.setShowChooseRes();
            startRouteCalc();
        }
    }




    /**
     * Null or empty ids are ignored. Otherwise the ids are cached for restoreState. One route gets
     * a 132 dp panel, a time and length summary, and is selected directly. Several routes get a
     * 150 dp panel and a tab table, with the tab in selectedTabId selected again. The tip header
     * then shows the engine's current path data.
     */
    private void showRoutes(int[] arrRouteId) {
        if (arrRouteId == null || arrRouteId.length <= 0) {
            return;
        }
        routeIds = arrRouteId;
        if (inputWidget != null) {
            inputWidget.isInRouteCal(false);
        }
        recalcButton.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) topLayout
                .getLayoutParams();
        AMapNaviPath path = this.naviEngine.getNaviPath();
        if (arrRouteId.length == 1) {
            this.panelLayout.setPanelHeight(NaviUtil.dipToPx(
                    this.context, 132));
            this.tabLayout.setMultipleRouteLayoutVisible(false);
            this.tabLayout.setSingleRouteLayoutVisible(true);
            String time = NaviUtil.formatTime(path.getAllTime());
            int length = path.getAllLength();

            String mUnitString = NaviStringProvider
                    .getString(com.amap.api.navi.R.string.O105487_322);
            String lenUnit = null;
            // Lengths of 1000 or more are shown with one decimal: 2345 gives 2.3 followed by the
            // unit string. Smaller lengths are shown whole, so 800 gives "800" followed by a
            // second unit string.
            if (length < 0) {
                lenUnit = null;
            } else if (length >= 1000) {
                lenUnit = String.format("%.1f" + mUnitString, (float) (length / 1000.0));
            } else {
                lenUnit = length + NaviStringProvider
                        .getString(com.amap.api.navi.R.string.O105487_05);
            }

            String routeInfo = time + " " + lenUnit;
            this.tabLayout.updateSingleRouteInfo(routeInfo);

            selectRoute(arrRouteId[0]);
            lp.bottomMargin = NaviUtil
                    .dipToPx(this.context, 130);
        } else {
            this.panelLayout.setPanelHeight(NaviUtil.dipToPx(
                    this.context, 150));
            this.tabLayout.setMultipleRouteLayoutVisible(true);
            this.tabLayout.setSingleRouteLayoutVisible(false);
            this.tabLayout.updateRouteTable(arrRouteId);
            this.tabLayout.selectRouteTab(selectedTabId);
            lp.bottomMargin = NaviUtil
                    .dipToPx(this.context, 150);
        }
        topLayout.setLayoutParams(lp);
        this.tabLayout.hideLoading();
        forbiddenPopButton.setVisibility(View.GONE);
        AMapRestrictionInfo restrictionInfo = path.getRestrictionInfo();
        if (restrictionInfo != null) {
            this.forbiddenTipView.setRestrictionInfo(restrictionInfo, 20,
                    true);
        }
        List<AMapTrafficIncidentInfo> trafficIncidents = path.getTrafficIncidentInfo();
        if (trafficIncidents != null) {
            this.forbiddenTipView.setTrafficIncidentInfo(
                    trafficIncidents, 20, true);
        }

    }


    /**
     * The error description is used when present. Otherwise a generic string is joined by a comma
     * with the error detail. Panel touch is turned off so the failed panel cannot be dragged, and
     * the map padding is 45 dp at the sides with the panel height at the bottom.
     */
    @Override
    public void onCalcRouteFailed(AMapCalcRouteResult result) {
        if (inputWidget != null) {
            inputWidget.isInRouteCal(false);
        }
        String msg = result.getErrorDescription();
        if (TextUtils.isEmpty(msg)) {
            msg = NaviStringProvider
                    .getString(com.amap.api.navi.R.string.O105487_77)
                    + ","
                    + result.getErrorDetail();
        }
        this.tabLayout.showFailedLoading(msg);
        this.panelLayout.setTouchEnabled(false);
        setMapPadding(NaviUtil.dipToPx(this.context, 45),
                this.panelLayout.getPanelHeight());
    }

    /**
     * Forwards the padding to the callback only when one is set.
     */
    static void dispatchPadding(NaviLbsRouteView view, int left, int right) {
        if (view.callback != null) {
            view.callback.setMapPadding(left, right);
        }

    }

    /**
     * Turns panel touch back on and resets padding and bounds first. A visible tip header is
     * finished before showRoutes, which may give it new restriction or incident data.
     */
    @Override
    public void onCalcRouteSuccess(AMapCalcRouteResult result) {
        this.panelLayout.setTouchEnabled(true);
        setMapPadding(NaviUtil.dipToPx(this.context, 45),
                this.panelLayout.getPanelHeight());
        updateMapRect();
        if (forbiddenTipView.getVisibility() != View.GONE) {
            forbiddenTipView.finish();
        }

        int[] arrRouteId = result.getRouteid();
        showRoutes(arrRouteId);
    }

    private void setMapPadding(final int leftRight, final int bottom) {
        if (this.callback != null) {
            this.callback.setMapPadding(leftRight, bottom);
        }
    }

    /**
     * Ignored while the panel is expanded. For an id other than 12, 13 or 14, selectedTab still
     * changes but the previous tab id is selected again.
     */
    public void selectRouteById(int routeId) {

        if (this.panelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.NAVI_SDK_EXPANDED) {
            return;
        }

        this.selectedTab = routeId;
        if (routeId == 12) {
            this.selectedTabId = R.id.navi_sdk_route_select_tab1;
        } else if (routeId == 13) {
            this.selectedTabId = R.id.navi_sdk_route_select_tab2;
        } else if (routeId == 14) {
            this.selectedTabId = R.id.navi_sdk_route_select_tab3;
        }
        this.tabLayout.selectRouteTab(selectedTabId);
        updateMapRect();
    }

    /**
     * A zoom of 20 or more disables zoom-in, and 3 or less disables zoom-out. Only a zoom strictly
     * between the two enables both buttons again.
     */
    @Override
    public void onCameraZoomChanged(CameraPosition position) {
        float zoom = position.zoom;
        if (zoom >= 20) {
            zoomInButton.setEnabled(false);
        } else if (zoom <= 3) {
            zoomOutButton.setEnabled(false);
        } else {
            zoomOutButton.setEnabled(true);
            zoomInButton.setEnabled(true);
        }
    }

    /**
     * Returns early when the engine has no path. Otherwise the callback gets a Rect whose four
     * fields are margins: 65 dp on each side, and the cached input and panel heights each plus 80
     * dp. For example, at density 2 with a 200 px header, the top is 200 + 160 = 360 px.
     */
    @Override
    public void updateMapRect() {
        if (naviEngine.getNaviPath() == null) {
            return;
        }

        int left = NaviUtil.dipToPx(context, 65);
        int right = NaviUtil.dipToPx(context, 65);

        if (inputHeightCache <= 0 && inputWidget != null && inputWidget.isShown()) {
            inputHeightCache = inputWidget.getHeight();
        }

        int top = inputHeightCache + NaviUtil.dipToPx(context, 80);

        if (panelHeightCache <= 0 && tabLayout != null && tabLayout.isShown()) {
            panelHeightCache = panelLayout.getPanelHeight();
        }

        int bottom = panelHeightCache + NaviUtil.dipToPx(context, 80);

        if (callback != null) {
            callback.setMapBounds(new Rect(left, top, right, bottom));
        }
    }

}
