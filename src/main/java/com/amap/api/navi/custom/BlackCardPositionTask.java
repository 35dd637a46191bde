/*
 * Runs on the main thread after being posted by NaviView, and reports to the callback where
 * content may sit next to the black info card. It reads the card view from the owner's controller
 * and the layout from the NaviViewState captured when it was posted. It picks one of four
 * placements from two flags: whether the cross image is showing and whether the layout is
 * landscape. Each dp value is converted with NaviUtil.dpToPx against the owner's context.
 */
package com.amap.api.navi.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.Pair;
import android.view.View;

import com.amap.api.col._3nsl.NaviUtil;
import com.amap.api.col._3nsl.NaviViewState;
import com.amap.api.col._3nsl.ResourceHelper;
import com.amap.api.navi.R;

// Computes the offset beside the black info card and reports it to the callback
class BlackCardPositionTask implements Runnable {
    private final NaviView owner;
    private final NaviViewState state;

    BlackCardPositionTask(NaviView view, NaviViewState viewState) {
        owner = view;
        state = viewState;
    }

    @Override
    public void run() {
        View blackCard = null;
        if (owner.viewController != null) {
            // Orientation decides which card slot is measured; the view stays null when the
            // controller is gone, so the fallbacks below apply.
            NaviViewSlot slot = state.isLandscape() ? NaviViewSlot.LandscapeBlackCard : NaviViewSlot.PortraitBlackCard;
            blackCard = owner.viewController.getView(slot);
        }

        Context context = owner.context;
        NaviViewState s = state;

        Pair<Integer, Integer> offset;

        // With the cross image showing, the card's own size is not used.
        if (s.isCrossShowing()) {
            if (s.isLandscape()) {
                int margin = NaviUtil.dpToPx(context, 14);
                // In landscape the cross image takes the left half, so x starts just past the
                // middle: a view width of 1920 gives 960 plus the 14 dp margin.
                int x = (s.getViewWidth() / 2) + margin;
                int y = NaviUtil.dpToPx(context, 20);
                offset = new Pair<>(x, y);
            } else {
                // In portrait the offset goes below the vertical eagle-eye rect when the view
                // options define one.
                Rect eagleEye = s.getViewOptions().getEyrieCrossVertical();
                int base;
                if (eagleEye != null) {
                    base = eagleEye.bottom;
                } else {
                    int fallbackMargin = NaviUtil.dpToPx(context, 1);
                    // Without that rect, 40 percent of the view height is used instead: a height
                    // of 2000 gives 800, minus 1 dp.
                    base = (int) (s.getViewHeight() * 0.4) - fallbackMargin;
                }

                int x = NaviUtil.dpToPx(context, 11);
                int y = base + NaviUtil.dpToPx(context, 60);
                offset = new Pair<>(x, y);
            }
        } else {
            if (s.isLandscape()) {
                // An unmeasured card falls back to a 180 dp width, the same value NaviView uses
                // for the landscape card padding.
                int width = blackCard == null ? NaviUtil.dpToPx(context, 180) : blackCard.getWidth();
                int x = width + NaviUtil.dpToPx(context, 14);
                int y = NaviUtil.dpToPx(context, 20);
                offset = new Pair<>(x, y);
            } else {
                // Portrait falls back to the header height dimension, also used as the portrait
                // card padding.
                int height = blackCard == null ? (int) ResourceHelper.getResources(context).getDimension(R.dimen.navi_header_height_p) : blackCard.getHeight();
                int x = NaviUtil.dpToPx(context, 11);
                int y = height + NaviUtil.dpToPx(context, 20);
                offset = new Pair<>(x, y);
            }
        }

        // The offset is computed even without a callback and is then dropped.
        if (owner.callback != null) {
            owner.callback.onBlackCardOffset(offset.first, offset.second);
        }
    }
}
