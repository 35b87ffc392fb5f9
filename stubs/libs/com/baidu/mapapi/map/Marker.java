// A plain stand-in for Baidu's Marker: a marker added to a BaiduMap.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker {
    private final MarkerOptions options;

    Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public int getZIndex() {
        return options.zIndex;
    }

    public Bundle getExtraInfo() {
        return options.extraInfo;
    }
}
