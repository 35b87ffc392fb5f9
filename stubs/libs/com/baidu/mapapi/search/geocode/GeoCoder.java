// A plain stand-in for Baidu's GeoCoder (a map service, not served by any registry). Answers are
// built from the input and delivered on the main thread: a reverse geocode names the point by its
// coordinates; a geocode places the given address at the configured location (BDLocation).
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

public class GeoCoder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng p = option.location;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(
                        String.format(Locale.US, "%.6f, %.6f", p.latitude, p.longitude), p));
            }
        });
    }

    public void geocode(final GeoCodeOption option) {
        main.post(new Runnable() {
            @Override
            public void run() {
                BDLocation here = BDLocation.fromSettings(false);
                if (listener != null) listener.onGetGeoCodeResult(new GeoCodeResult(option.address,
                        new LatLng(here.getLatitude(), here.getLongitude())));
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
