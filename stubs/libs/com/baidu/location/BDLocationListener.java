// A plain stand-in for Baidu's BDLocationListener: receives fixes on the main thread.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
