// A plain stand-in for Baidu's PoiSearch (a map service, not served by any registry): a search
// answers, on the main thread, one place named by the keyword at the configured location
// (BDLocation), with the configured address.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.Collections;

public class PoiSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchInCity(final PoiCitySearchOption option) {
        main.post(new Runnable() {
            @Override
            public void run() {
                BDLocation here = BDLocation.fromSettings(true);
                PoiInfo poi = new PoiInfo();
                poi.name = option.keyword;
                poi.address = here.getAddrStr();
                poi.location = new LatLng(here.getLatitude(), here.getLongitude());
                if (listener != null) listener.onGetPoiResult(new PoiResult(Collections.singletonList(poi)));
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
