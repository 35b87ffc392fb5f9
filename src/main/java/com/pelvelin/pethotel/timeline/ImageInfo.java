/*
 * Parcelable pair of a url and a caption, so a list of pictures can be sent to another screen in
 * an Intent.
 */
package com.pelvelin.pethotel.timeline;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of ImageViewActivity: its url and the caption shown under it.
 */
public class ImageInfo implements Parcelable {
    public String url;
    public String desc;

    /**
     * Instances are rebuilt through CREATOR, reading url and then desc, in the order writeToParcel
     * writes them.
     */
    protected ImageInfo(Parcel in) {
        url = in.readString();
        desc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
