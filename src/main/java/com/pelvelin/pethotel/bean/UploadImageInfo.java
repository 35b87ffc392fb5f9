/*
 * Pairs an image Uri with a flag saying whether it is shown.
 */
package com.pelvelin.pethotel.bean;

import android.net.Uri;

public class UploadImageInfo {
    public Uri uri;
    public boolean isShow;
    public UploadImageInfo(Uri uri,boolean isShow){
        this.uri=uri;
        this.isShow=isShow;
    }
    public UploadImageInfo(){}
}
