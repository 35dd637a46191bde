// Stand-in for the search SDK's Inputtips, which cannot reach its server here: suggests listed
// places whose text holds the typed words, those of the given city first (only those when the query
// is limited to the city); answers on the main looper with code 1000.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.PlaceList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Inputtips {
    private static final int SUCCESS = 1000;
    private static final int MAX_TIPS = 10;

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int errorCode);
    }

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        if (!query.keyword.trim().isEmpty()) {
            List<PlaceList.Place> found = new ArrayList<>(PlaceList.search(query.keyword, query.cityLimit ? query.city : ""));
            found.sort(Comparator.comparingInt(p -> PlaceList.inCity(p, query.city) ? 0 : 1));
            for (PlaceList.Place place : found.subList(0, Math.min(MAX_TIPS, found.size()))) tips.add(new Tip(place));
        }
        final InputtipsListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) target.onGetInputtips(tips, SUCCESS);
        });
    }
}
