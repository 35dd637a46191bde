/*
 * When the strategy popup is dismissed, re-applies the broadcast mode from the owner's config and
 * reads the strategy from that config. If it differs from the owner's stored strategy, it logs it,
 * stores it and reports it to the callback.
 */
package com.amap.api.navi.custom;

import android.widget.PopupWindow;

import com.amap.api.col._3nsl.StrategyUtils;
import com.amap.api.navi.core.NaviLog;

class StrategyDismissListener implements PopupWindow.OnDismissListener {
    private final NaviView owner;

    StrategyDismissListener(NaviView view) {
        owner = view;
    }

    @Override
    public void onDismiss() {
        NaviView.refreshStrategy(owner);

        int strategy = StrategyUtils.getStrategy(owner.getConfig());
        if (strategy != owner.strategy) {
            NaviLog.log("composite", "strategy:" + strategy);

            owner.strategy = strategy;
            if (owner.callback != null) {
                owner.callback.onStrategyChanged(strategy);
            }
        }
    }
}
