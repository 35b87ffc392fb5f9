// A plain stand-in for the WeChat SDK's WXAPIFactory: there is no WeChat here, so registration
// answers false and nothing (pay, sign-in) ever reports success.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }
        };
    }
}
