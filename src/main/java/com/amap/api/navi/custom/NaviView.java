/*
 * Hosts the navigation screen and connects three parties: the NaviViewController that owns the
 * inflated layout, the NaviViewModel that holds a NaviViewState, and a NaviViewCallback2 that
 * receives the user's actions. Button events arrive through viewEvents and setting changes through
 * settingsListener; both mostly notify the callback and then push a matching value into the model.
 * updateViewState sends a changed state to the controller and posts BlackCardPositionTask and
 * ParallelRoadPositionTask to the main thread. The flags recalculating, lastRecalcTime and
 * rerouteInProgress limit route requests and are cleared when a calculation result arrives. The
 * constructor builds the controller, onCreate2 prepares the initial state, onStartNavi2 marks the
 * model not ready until onViewReady, and onDestroy2 tears it all down.
 */
package com.amap.api.navi.custom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.amap.api.col._3nsl.GpsSignalItem;
import com.amap.api.col._3nsl.GpsStrength;
import com.amap.api.col._3nsl.NaviElementType;
import com.amap.api.col._3nsl.NaviInfoBuilder;
import com.amap.api.col._3nsl.NaviSettings;
import com.amap.api.col._3nsl.NaviSoundPlayer;
import com.amap.api.col._3nsl.NaviUtil;
import com.amap.api.col._3nsl.NaviViewController;
import com.amap.api.col._3nsl.NaviViewModel;
import com.amap.api.col._3nsl.NaviViewPadding;
import com.amap.api.col._3nsl.NaviViewState;
import com.amap.api.col._3nsl.PreferenceStore;
import com.amap.api.col._3nsl.ResourceHelper;
import com.amap.api.col._3nsl.StrategyUtils;
import com.amap.api.col._3nsl.ErrorReporter;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.R;
import com.amap.api.navi.core.AMapNaviSupport;
import com.amap.api.navi.core.NaviLog;
import com.amap.api.navi.core.NaviStringProvider;
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;
import com.amap.api.navi.enums.MapStyle;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.InnerNaviInfo;
import com.autonavi.amap.navicore.AMapNaviCoreManager;

public class NaviView extends BaseNaviView implements NaviViewModel.NaviStateListener {
    /**
     * Package-private so the position tasks and StrategyDismissListener can read it; it may be
     * null, so each use here checks it first.
     */
    NaviViewCallback2 callback;
    /**
     * Created in initViews and set to null in onDestroy2, so every use checks for null.
     */
    NaviViewController viewController;
    /**
     * Set in initViews and cleared in onDestroy2; updateViewState reads display metrics only while
     * it is non-null.
     */
    Context context;
    /**
     * Strategy passed to onRecalculate; it is taken from the config in setConfig and replaced by
     * StrategyDismissListener when the popup selects a different one.
     */
    int strategy;

    private Activity activity;
    private NaviSoundPlayer soundPlayer;

    /**
     * Mirrors the value last given to setCameraFollow; toggleCameraFollow flips it.
     */
    private boolean cameraFollow = true;
    /**
     * Recomputed from the callback on each back press, and left unchanged when there is no
     * callback.
     */
    private boolean allowExit = true;

    /**
     * Runs the position tasks on the UI thread; onDestroy2 drops any tasks that have not run yet.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Replaced with config.clone() in setConfig; updateModes and setEagleEnabled write into
     * whichever instance is current.
     */
    private NaviConfig config = new NaviConfig();

    private final NaviViewModel viewModel = new NaviViewModel(this);

    private AMapNavi navi;

    /**
     * Stored into the view state by initViewState, so these handlers are reached only after
     * onCreate2.
     */
    private final NaviViewEvents viewEvents = new NaviViewEvents() {
        @Override
        public void onBroadcastModeSelected(int broadMode) {
            // The settings listener reports the mode and the mute for mode 3 before the model is
            // updated.
            settingsListener.onBroadcastModeChanged(broadMode);
            setBroadcastMode(broadMode);
        }

        @Override
        public void onEmulatorSpeedClick() {
            cycleEmulatorSpeed(NaviView.this);
        }

        @Override
        public void onCameraFollowChanged(boolean cameraFollow) {
            if (viewController != null) {
                viewController.setCameraFollow(cameraFollow);
            }
        }

        @Override
        public void onShowCustomView(View view, Runnable callback) {
            if (viewController != null) {
                viewController.showCustomView(view, callback);
            }
        }

        @Override
        public void onBackClick(boolean exit) {
            // An explicit exit skips the confirmation dialog that onBackPressed may show.
            if (exit) {
                if (callback != null) {
                    callback.onExitClick();
                }
                exitNavi();
            } else {
                onBackPressed();
            }
        }

        @Override
        public void onRouteSwitchClick() {
            // Route switching sends request type 2 and route refresh sends type 1; both go through
            // the same rerouteInProgress gate.
            requestRoute(NaviView.this, 2);
        }

        @Override
        public void onStrategyClick() {
            if (callback != null) {
                callback.onStrategyClick();
            }
            // The callback is told about the click even when config.strategyPopupEnabled keeps the
            // popup from opening.
            showOverlayIfEnabled(NaviView.this);
        }

        @Override
        public void onStrategyPopupClose() {
            hideOverlay(NaviView.this);
        }

        @Override
        public void onContinueNaviClick() {
            if (callback != null) {
                callback.onContinueNavi();
            }
            // Continuing returns the model to mode 1, while onOverviewClick below uses mode 2.
            setNaviMode(1);
        }

        @Override
        public void onEndClick() {
            notifyEnd(NaviView.this);
        }

        @Override
        public void onRouteRefreshClick() {
            requestRoute(NaviView.this, 1);
        }

        @Override
        public void onMenuClick() {
            if (callback != null) {
                callback.onMenuClick();
            }
        }

        @Override
        public void onRestartClick() {
            notifyRestart(NaviView.this);
        }

        @Override
        public void onOverviewClick() {
            if (callback != null) {
                callback.onOverviewClick();
            }
            setNaviMode(2);
        }

        @Override
        public void onPauseClick() {
            pauseNaviIfRunning(NaviView.this);
        }

        @Override
        public void onResumeClick() {
            resumeNaviIfPaused(NaviView.this);
        }

        @Override
        public void onCameraFollowClick() {
            if (callback != null) {
                // The callback gets the follow value that will hold after the toggle on the next
                // line.
                callback.onCameraFollowClick(!isCameraFollow());
            }
            toggleCameraFollow(NaviView.this);
        }

        @Override
        public void onRecalculateClick() {
            recalculateRoute(NaviView.this);
        }

        @Override
        public void onSettingClick() {
            if (callback != null) {
                callback.onSettingClick();
            }
        }
    };

    /**
     * Set only after onRecalculate succeeds, and cleared by either route calculation result.
     */
    private boolean recalculating = false;
    /**
     * Starts at 0, so the first recalculation always passes the six-second check.
     */
    private long lastRecalcTime;
    /**
     * Set by requestRoute; cleared by route results and by a parallel road status whose two flags
     * add up to 0.
     */
    private boolean rerouteInProgress = false;

    /**
     * Handed to the NaviViewController constructor, which delivers setting changes here.
     */
    private final NaviSettings.SettingsListener settingsListener = new NaviSettings.SettingsListener() {
        @Override
        public void onBroadcastModeChanged(int mode) {
            try {
                if (callback != null) {
                    callback.onBroadcastModeChanged(mode);
                    // Mode 3 stands for muted here, matching applyConfig and setConfig, which send
                    // 3 when config.muted is set.
                    if (3 == mode) {
                        callback.onBroadcastMuted();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onEagleChanged(boolean value) {
            if (callback != null) {
                callback.onEagleChanged(value);
            }
            // The model gets the eagle flag even when there is no callback.
            viewModel.setEagleEnabled(value);
        }

        @Override
        public void onControlMusicVolumeModeChanged(int mode) {
            if (callback != null) {
                callback.onControlMusicVolumeModeChanged(mode);
            }
        }

        @Override
        public void onMapStyleChanged(MapStyle style) {
            // Exceptions thrown by the callback are caught here, so they do not reach the settings
            // code.
            try {
                if (callback != null) {
                    callback.onMapStyleChanged(style.getValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onScaleAutoChanged(boolean enabled) {
            try {
                if (callback != null) {
                    callback.onScaleAutoChanged(enabled);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onMapShowModeChanged(int mode) {
            if (callback != null) {
                callback.onMapShowModeChanged(mode);
            }
        }

        @Override
        public void onListenToVoiceDuringCallChanged(boolean enabled) {
            if (callback != null) {
                callback.onListenToVoiceDuringCallChanged(enabled);
            }
        }
    };

    public NaviView(Context context) {
        super(context);
        // The constructor only builds views; onCreate2 still has to prepare the view state.
        initViews(context);
    }

    public void onStartNavi2(int naviType) {
        try {
            applyConfig();
            viewModel.setNaviType(naviType);
            // The model stays not ready until onViewReady sets it back to true.
            viewModel.setReady(false);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report(e, "NaviView", "onStartNavi(int type)");
        }
    }

    public void setCarLock2(boolean carLock, float tilt) {
        // The model is called only when the lock state actually changes; the tilt is ignored
        // otherwise.
        if (viewModel.getState().isCarLock() != carLock) {
            viewModel.setCarLock(carLock, tilt);
        }
    }

    public void hideLaneInfo() {
        try {
            // Hiding is sent as a null lane info, which showLaneInfo itself refuses to pass on.
            viewModel.setLaneInfo((AMapLaneInfo) null);
        } catch (Throwable t) {
            t.printStackTrace();
            ErrorReporter.report(t, "NaviView", "hideLaneInfo");
        }
    }

    public void setGpsStrength(int gpsStrength) {
        GpsStrength strength = GpsStrength.fromValue(gpsStrength);
        viewModel.setGpsStrength(strength);
    }

    public void showLaneInfo(AMapLaneInfo laneInfo) {
        // Null is ignored here, so callers clear lanes through hideLaneInfo instead.
        if (laneInfo == null) {
            return;
        }
        try {
            viewModel.setLaneInfo(laneInfo);
        } catch (Throwable t) {
            t.printStackTrace();
            ErrorReporter.report(t, "NaviView", "showLaneInfo");
        }
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        if (options == null) {
            return;
        }
        try {
            viewModel.setViewOptions(options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNaviMode(int mode) {
        viewModel.setNaviMode(mode);
    }

    public void onDestroy2() {
        // Pending position tasks are removed before the controller and context are nulled, so none
        // of them run after teardown.
        mainHandler.removeCallbacksAndMessages(null);

        try {
            // The loading indicator is hidden while the activity reference is still set.
            NaviUtil.hideLoading(activity);

            if (soundPlayer != null) {
                soundPlayer.release();
                soundPlayer = null;
            }

            if (viewController != null) {
                viewController.destroy();
                viewController = null;
            }

            if (activity != null) {
                activity = null;
            }
            if (context != null) {
                context = null;
            }

            removeAllViews();
        } catch (Throwable t) {
            t.printStackTrace();
            ErrorReporter.report(t, "NaviView", "onDestroy()");
        }
    }

    public void setTrafficEnabled(boolean enabled) {
        viewModel.setTrafficEnabled(enabled);
    }

    public void refreshNaviInfo() {
        viewModel.notifyElementChanged(NaviElementType.NaviInfo);
    }

    /**
     * Re-sends the current config to the model and re-notifies several element types so the view
     * state is refreshed; a muted config is sent as broadcast mode 3 rather than its stored mode.
     */
    private void applyConfig() {
        setCameraFollow(config.cameraFollow);
        viewModel.notifyElementChanged(NaviElementType.NaviType);
        viewModel.notifyElementChanged(NaviElementType.EmulatorSpeedType);
        viewModel.notifyElementChanged(NaviElementType.NaviViewShowMode);
        viewModel.notifyElementChanged(NaviElementType.CrossImage);
        setBroadcastMode(config.muted ? 3 : config.broadcastMode);
        viewModel.notifyElementChanged(NaviElementType.Orientation);
    }

    public void setCameraFollow(boolean follow) {
        cameraFollow = follow;
        viewModel.setCameraFollow(follow);
    }

    public void onCreate2() {
        try {
            // The padding, GPS signal and events are put into the state before the config is
            // applied to it.
            initViewState();
            applyConfig();
        } catch (Throwable t) {
            t.printStackTrace();
            ErrorReporter.report(t, "NaviView", "onCreate()");
        }
    }

    public void setServiceArea(AMapServiceAreaInfo[] areaInfos) {
        // Service areas are passed on only when a navi instance exists and has service area
        // details enabled.
        if (navi != null && navi.getServiceAreaDetailsEnable()) {
            viewModel.setServiceAreas(areaInfos);
        }
    }

    public void updateParallelRoad(AMapNaviParallelRoadStatus status) {
        if (status == null) {
            return;
        }
        try {
            // Both flags at 0 means there is no parallel or elevated road, which re-opens
            // requestRoute; flags 1 and 0 add up to 1 and keep it blocked.
            if (status.getmParallelRoadStatusFlag() + status.getmElevatedRoadStatusFlag() == 0) {
                rerouteInProgress = false;
            }
            viewModel.setParallelRoadStatus(status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateNaviInfo(InnerNaviInfo info) {
        if (info == null) {
            return;
        }
        try {
            viewModel.setNaviInfo(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isCameraFollow() {
        return cameraFollow;
    }

    @Override
    public void onCameraChange(CameraPosition pos) {
        try {
            viewModel.setCameraPosition(pos);
        } catch (Throwable t) {
            t.printStackTrace();
            ErrorReporter.report(t, "NaviView", "onCameraChange(CameraPosition cameraPosition)");
        }
    }

    public NaviConfig getConfig() {
        return config;
    }

    /**
     * Takes a state whose element type tells what changed, updates screen size and ETA mode on it,
     * clears service areas in some cases, passes it to the controller, then posts the offset tasks
     * and handles show-mode changes, in that order.
     */
    public void updateViewState(NaviViewState state) {
        if (state.getElementType() == NaviElementType.Orientation || state.getElementType() == NaviElementType.CrossImage) {
            if (callback != null) {
                callback.onLayoutChanged();
            }
        }

        // Screen size is re-measured only on orientation changes, and only while the context is
        // still set.
        if (context != null && state.getElementType() == NaviElementType.Orientation) {
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
            state.setScreenWidth(dm.widthPixels);
            state.setScreenHeight(dm.heightPixels);
        }

        if (navi != null && navi.getNaviSetting() != null) {
            // The ETA mode comes from the navi settings on every update, whatever element changed.
            state.setEtaShowMode(navi.getNaviSetting().getEtaShowMode());
        }

        // Service area info is cleared for some element types, chosen by their position in the enum
        switch (state.getElementType().ordinal()) {
            case 11:
                AMapNaviParallelRoadStatus status = state.getParallelRoadStatus();
                // Case 11 clears service areas only while a parallel or elevated road flag is set.
                if (status != null && (status.getmElevatedRoadStatusFlag() != 0 || status.getmParallelRoadStatusFlag() != 0)) {
                    state.setServiceAreas((AMapServiceAreaInfo[]) null);
                }
                break;
            case 4:
                if (state.isLandscape()) {
                    state.setServiceAreas((AMapServiceAreaInfo[]) null);
                }
                break;
            case 5:
                if (state.isCrossShowing()) {
                    state.setServiceAreas((AMapServiceAreaInfo[]) null);
                }
                break;
            case 6:
                if (state.getShowMode() != 1) {
                    state.setServiceAreas((AMapServiceAreaInfo[]) null);
                }
                break;
        }

        if (viewController != null) {
            // The hot area defaults to AbstractNaviView.defaultAnchorX and is replaced by the
            // callback's value when one is set.
            double hotArea = AbstractNaviView.defaultAnchorX;
            if (callback != null) {
                hotArea = callback.getHotArea();
            }
            viewController.update(state, hotArea);
        }

        NaviElementType type = state.getElementType();
        // The black card task is posted only when a callback exists, while the parallel road task
        // is posted regardless and checks for the callback when it runs.
        if ((type == NaviElementType.Orientation || type == NaviElementType.CrossImage || type == NaviElementType.Option || type == NaviElementType.CustomView)) {
            if (callback != null) {
                mainHandler.post(new BlackCardPositionTask(this, state));
            }
        }

        type = state.getElementType();
        if (type == NaviElementType.CrossImage || type == NaviElementType.Orientation || type == NaviElementType.ParallelRoad || type == NaviElementType.CustomView) {
            mainHandler.post(new ParallelRoadPositionTask(this, state));
        }

        if (type == NaviElementType.NaviViewShowMode) {
            int showMode = state.getShowMode();
            try {
                // The next-road-info setting is re-applied on every show-mode change; mode 2 then
                // reports the car lock and stops processing.
                AMapNaviCoreManager.setOpenNextRoadInfo(config.nextRoadInfoEnabled);
                if (showMode == 2) {
                    onCarLocked();
                    return;
                }
            } catch (Throwable t) {
                t.printStackTrace();
                ErrorReporter.report(t, "NaviView", "setCarLock(boolean isLock, boolean autoRestore)");
            }
        }
    }

    public void showEvent(long id, long effectTime, int eventType, String title) {
        try {
            // Events and route notifications are shown only when config.routeNotifyEnabled is set.
            if (config.routeNotifyEnabled && viewController != null) {
                viewController.showEvent(id, effectTime, eventType, title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showRouteNotify(AMapNaviRouteNotifyData data) {
        if (config.routeNotifyEnabled && viewController != null) {
            viewController.showRouteNotify(data);
        }
    }

    private void setBroadcastMode(int mode) {
        viewModel.setBroadcastMode(mode);
        NaviLog.log("composite", "broadcast:" + mode);
    }

    public void setCustomMode(int mode) {
        // Only mode 6 turns custom mode on; any other value turns it off.
        boolean custom = mode == 6;
        viewModel.setCustomMode(custom);
    }

    public void setCallback(NaviViewCallback2 callback) {
        this.callback = callback;
    }

    public void updateModes(boolean setVoiceModeUseNavi, boolean showModeCross) {
        // These values are written into the current config, and a later setConfig replaces them.
        config.voiceModeUseNavi = setVoiceModeUseNavi;
        config.eagleEnabled = showModeCross;
        viewModel.setEagleEnabled(showModeCross);
    }

    @Override
    public void setEagleEnabled(boolean enabled) {
        config.eagleEnabled = enabled;
        viewModel.setEagleEnabled(enabled);
    }

    @Override
    public void setConfig(NaviConfig config) {
        if (config == null) {
            return;
        }
        // Order matters: the clone is passed to StrategyUtils.initStrategy first, so the strategy
        // field read below reflects that step before the camera, next-road, broadcast and eagle
        // values are applied.
        this.config = config.clone();
        StrategyUtils.initStrategy(this.config);
        if (viewController != null) {
            viewController.setConfig(this.config);
        }
        strategy = this.config.strategy;
        setCameraFollow(this.config.cameraFollow);
        AMapNaviCoreManager.setOpenNextRoadInfo(this.config.nextRoadInfoEnabled);
        setBroadcastMode(this.config.muted ? 3 : this.config.broadcastMode);
        viewModel.setEagleEnabled(this.config.eagleEnabled);
    }

    public void setVoiceEnabled(boolean enabled) {
        viewModel.setVoiceEnabled(enabled);
    }

    @Override
    public void onCarLocked() {
        if (callback != null) {
            // The info is built from the model's current state at the time of the lock.
            callback.onCarLocked(NaviInfoBuilder.build(context, viewModel.getState()));
        }
    }

    @Override
    public void onViewReady() {
        viewModel.setReady(true);
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
        try {
            if (recalculating) {
                recalculating = false;
            }
            // Clearing both flags lets the next refresh or recalculation through.
            rerouteInProgress = false;
            // travel types 2, 3 and 4 keep the current show mode
            boolean keepShowMode = false;
            if (navi != null && navi.getTravelInfo() != null) {
                int travelType = navi.getTravelInfo().getTravelType();
                keepShowMode = travelType == 2 || travelType == 3 || travelType == 4;
            }
            if (!keepShowMode) {
                if (callback != null) {
                    callback.onContinueNavi();
                }
                // Unless the travel type keeps the show mode, a new route returns the view to mode
                // 1 and the callback hears onContinueNavi.
                viewModel.setNaviMode(1);
            }
            // This hides any loading indicator that recalculateRoute showed.
            NaviUtil.hideLoading(activity);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {
        try {
            if (recalculating) {
                recalculating = false;
            }
            try {
                rerouteInProgress = false;
                // A failed calculation also clears the parallel road status in the model.
                viewModel.setParallelRoadStatus((AMapNaviParallelRoadStatus) null);
            } catch (Throwable ignored) {
            }
            NaviUtil.hideLoading(activity);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onPlayRing(int playMode) {
        try {
            // No sound plays while muted or without a context; the player is created on first use
            // and released in onDestroy2.
            if (!config.muted && getContext() != null) {
                if (soundPlayer == null) {
                    soundPlayer = new NaviSoundPlayer();
                }

                soundPlayer.play(getContext(), playMode);
            }
        } catch (Exception e) {
            NaviUtil.logError(e, "NaviView", "onPlayRing");
        }
    }

    /**
     * Returns true when it exits directly, and false when it shows the exit dialog instead or when
     * there is no controller to show it.
     */
    public boolean onBackPressed() {
        if (viewController != null) {
            // Open panels are closed first, whichever way the back press ends.
            viewController.closePanels();
        }

        if (callback != null) {
            // A callback that reports direct exit sets allowExit to false, which exits at once
            // below.
            allowExit = !callback.isDirectExit();
        }

        if (!allowExit) {
            exitNavi();
            return true;
        }

        // Navigation type 2 exits at once without asking.
        if (viewModel.getState().getNaviType() == 2) {
            exitNavi();
            return true;
        }

        if (viewController != null) {
            viewController.showExitDialog();
        }
        return false;
    }

    private void exitNavi() {
        if (viewController != null) {
            // The strategy popup is closed before any listener hears about the exit.
            viewController.dismissStrategyPopup();
        }

        if (callback != null) {
            callback.onExitNavi((Bundle) null);
        }

        INaviInfoCallback infoCallback = AmapNaviPage.getInstance().getCallback();
        if (infoCallback != null) {
            infoCallback.onExitPage(1);
        }

        if (navi != null && navi.getIsUseInnerVoice()) {
            AMapNaviViewOptions options = viewModel.getState().getViewOptions();
            // Speech is stopped when there are no view options or when the options ask for it, and
            // only while the inner voice is in use.
            if (options == null || options.isStopTtsWhenNaviExit()) {
                navi.stopSpeak();
            }
        }
    }

    private void initViews(Context context) {
        this.context = context;
        activity = NaviUtil.getActivity(context);

        try {
            // If getting the instance fails, navi stays null; the pause, resume and speed handlers
            // then do nothing.
            navi = AMapNavi.getInstance(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The layout is inflated into this view and given to the controller together with the
        // settings listener.
        viewController = new NaviViewController(this.context, ResourceHelper.inflate(this.context, R.layout.amap_navi_lbs_navi_view, this), settingsListener);
    }

    private void initViewState() {
        NaviViewState state = viewModel.getState();

        NaviViewPadding padding = null;

        // Without a context the padding stays null; otherwise it holds a 180 dp landscape card, a
        // 74 dp bottom bar, the portrait header height and a 40 dp side margin.
        if (context != null) {
            padding = new NaviViewPadding();
            padding.setLandscapeCardWidth(NaviUtil.dpToPx(context, 180));
            padding.setBottomBarHeight(NaviUtil.dpToPx(context, 74));
            padding.setPortraitCardHeight((int) ResourceHelper.getResources(context).getDimension(R.dimen.navi_header_height_p));
            padding.setSideMargin(NaviUtil.dpToPx(context, 40));
        }

        state.setPadding(padding);

        // The GPS icon starts at the level that AMapNaviCoreManager currently reports.
        GpsStrength strength = GpsStrength.fromValue(AMapNaviCoreManager.getCurrentGpsStrength());
        GpsSignalItem signalItem = new GpsSignalItem();
        signalItem.setLevel(strength.getLevel());
        state.setGpsSignal(signalItem);

        state.setEvents(viewEvents);
    }

    /**
     * Pausing acts only for navigation type 2 with a navi instance, and then marks the model as
     * not running.
     */
    private static void pauseNaviIfRunning(NaviView view) {
        boolean isNavi = view.viewModel.getState().getNaviType() == 2;

        if (isNavi && view.navi != null) {
            view.navi.pauseNavi();
            view.viewModel.setNaviRunning(false);
        }
    }

    private static void resumeNaviIfPaused(NaviView view) {
        // Resuming uses the same type-2 check as pausing and marks the model as running again.
        boolean paused = view.viewModel.getState().getNaviType() == 2;

        if (paused && view.navi != null) {
            view.navi.resumeNavi();
            view.viewModel.setNaviRunning(true);
        }
    }

    private static void toggleCameraFollow(NaviView view) {
        view.setCameraFollow(!view.cameraFollow);
    }

    private static void notifyEnd(NaviView view) {
        if (view.callback != null) {
            view.callback.onEnd();
        }
    }

    private static void notifyRestart(NaviView view) {
        if (view.callback != null) {
            view.callback.onRestart();
        }
    }

    // Only one route request is passed on until the parallel road state is reset
    private static void requestRoute(NaviView view, int type) {
        boolean block = false;
        if (view.callback != null) {
            block = view.callback.isRouteLocked();
        }

        // A locked route shows a toast and returns without setting rerouteInProgress.
        if (block) {
            PreferenceStore.showToast(view.context, NaviStringProvider.getString(R.string.O105487_232));
            return;
        }

        // While a request is in flight, further clicks are dropped without any message.
        if (!view.rerouteInProgress) {
            view.rerouteInProgress = true;

            if (view.callback != null) {
                view.callback.onRouteRequest(type);
            }
        }
    }

    private static void cycleEmulatorSpeed(NaviView view) {
        if (view.navi == null) {
            return;
        }
        // The cycle goes type 1 to speed 80 and type 2, type 2 to 120 and type 3, and type 3 or
        // any other value to 40 and back to type 1.
        int newSpeed = 1;
        int next;

        switch (view.viewModel.getState().getEmulatorSpeedType()) {
            case 1:
                view.navi.setEmulatorNaviSpeed(80);
                newSpeed = 2;
                break;
            case 2:
                view.navi.setEmulatorNaviSpeed(120);
                newSpeed = 3;
                break;
            case 3:
            default:
                view.navi.setEmulatorNaviSpeed(40);
                break;
        }
        next = newSpeed;
        view.viewModel.setEmulatorSpeedType(next);
    }

    private static void showOverlayIfEnabled(NaviView view) {
        if (view.config.strategyPopupEnabled) {
            try {
                if (view.viewController != null) {
                    view.viewController.showStrategyPopup(new StrategyDismissListener(view));
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    private static void hideOverlay(NaviView view) {
        if (view.viewController != null) {
            view.viewController.dismissStrategyPopup();
        }
    }

    // Recalculation is allowed once per six seconds and only while none is pending
    private static void recalculateRoute(NaviView view) {
        // With a last recalculation at 10,000 ms and a click at 15,000 ms, the 5,000 ms gap is not
        // over 6,000, so a toast is shown instead.
        boolean action = (System.currentTimeMillis() - view.lastRecalcTime) > 6 * 1000;
        if (!action || view.recalculating) {
            PreferenceStore.showToast(view.context, NaviStringProvider.getString(R.string.O105487_233));
            return;
        }

        boolean vip;
        try {
            // Without a navi instance or a callback it returns silently, with no toast and no
            // loading shown.
            if (view.navi == null) {
                return;
            }

            if (view.callback != null) {
                vip = view.callback.isRouteLocked();
            } else {
                vip = false;
            }

            if (vip) {
                PreferenceStore.showToast(view.context, NaviStringProvider.getString(R.string.O105487_232));
                return;
            }

            if (view.callback == null) {
                return;
            }

            NaviLog.log("composite", "action:recalculate");

            // The loading indicator is shown only when the drive recalculate type is 0.
            if (view.activity != null && AMapNaviSupport.getInstance(view.activity.getApplicationContext()).getDriveRecalculateType() == 0) {
                NaviUtil.showLoading(view.activity);
            }

            view.callback.onRecalculate(view.strategy);

            // These are set only after onRecalculate returns; if it throws, the catch below leaves
            // both unchanged.
            view.recalculating = true;
            view.lastRecalcTime = System.currentTimeMillis();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Called by StrategyDismissListener to re-send the broadcast mode after the strategy popup
     * closes.
     */
    static void refreshStrategy(NaviView view) {
        view.setBroadcastMode(view.config.muted ? 3 : view.config.broadcastMode);
    }
}
