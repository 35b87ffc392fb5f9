// A plain stand-in for Umeng's discontinued update agent (not served by any registry): it offers
// no update, so update(...) does nothing.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    public static void update(Context context) {
    }
}
