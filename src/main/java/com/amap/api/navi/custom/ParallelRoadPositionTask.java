/*
 * Runs on the main thread after being posted by NaviView, and reports an offset for content placed
 * next to the black card and the parallel road view. It measures both views through the owner's
 * controller, and falls back to 0 for any view that is missing. The branch is chosen by whether
 * the cross image is showing, by orientation and by whether any parallel or elevated road flag is
 * set. Each dp value is converted with NaviUtil.dpToPx.
 */
package com.amap.api.navi.custom;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import com.amap.api.col._3nsl.NaviUtil;
import com.amap.api.col._3nsl.NaviViewState;
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;

// Computes the offset beside the black card and parallel road views and reports it to the callback
class ParallelRoadPositionTask implements Runnable {
    private final NaviView owner;
    private final NaviViewState state;

    ParallelRoadPositionTask(NaviView view, NaviViewState viewState) {
        owner = view;
        state = viewState;
    }

    @Override
    public void run() {
        View blackCard = null;
        View parallel = null;
        if (owner.viewController != null) {
            // The landscape card slot is read whatever the orientation, but its width is used only
            // in the landscape branch.
            blackCard = owner.viewController.getView(NaviViewSlot.LandscapeBlackCard);
            parallel = owner.viewController.getView(NaviViewSlot.ParallelRoad);
        }

        Context context = owner.context;
        NaviViewState s = state;

        NaviUtil.dpToPx(context, 12);
        NaviUtil.dpToPx(context, 5);

        int x;
        int y;

        // While the cross image shows, the view sizes are ignored; in landscape x starts past half
        // the view width plus 12 dp.
        if (s.isCrossShowing()) {
            if (s.isLandscape()) {
                y = NaviUtil.dpToPx(context, 12);
                int width = s.getViewWidth() / 2;
                x = width + NaviUtil.dpToPx(context, 12);
            } else {
                x = NaviUtil.dpToPx(context, 5);
                y = NaviUtil.dpToPx(context, 10);
            }
        } else {
            AMapNaviParallelRoadStatus status = s.getParallelRoadStatus();
            int parallelRoadWidth = parallel == null ? 0 : parallel.getWidth();

            int statusFlag = 0;
            if (status != null) {
                // The two flags are added, so a status of 0 and 0, or no status at all, counts as
                // no parallel road.
                statusFlag = status.getmParallelRoadStatusFlag() + status.getmElevatedRoadStatusFlag();
            }

            if (s.isLandscape()) {
                int blackCardWidth = blackCard == null ? 0 : blackCard.getWidth();
                if (statusFlag == 0) {
                    x = blackCardWidth + NaviUtil.dpToPx(context, 12);
                    y = NaviUtil.dpToPx(context, 72);
                } else {
                    // With a road flag set, x also skips the parallel road view: a 400 px card and
                    // a 200 px view give 600 plus 12 dp.
                    x = blackCardWidth + parallelRoadWidth + NaviUtil.dpToPx(context, 12);
                    y = NaviUtil.dpToPx(context, 72);
                }
            } else {
                if (statusFlag == 0) {
                    y = NaviUtil.dpToPx(context, 80);
                    x = NaviUtil.dpToPx(context, 5);
                } else {
                    y = NaviUtil.dpToPx(context, 80);
                    // In portrait only the parallel road width moves x, and y stays at 80 dp
                    // either way.
                    x = parallelRoadWidth + NaviUtil.dpToPx(context, 5);
                }
            }
        }

        Pair<Integer, Integer> offset = new Pair<>(x, y);
        // The offset is computed even without a callback and is then dropped.
        if (owner.callback != null) {
            owner.callback.onParallelRoadOffset(offset.first, offset.second);
        }
    }
}
