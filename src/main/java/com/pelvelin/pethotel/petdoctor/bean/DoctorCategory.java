/*
 * Parcelable category with an id, a name and a chosen flag, so lists of categories can be passed
 * between screens. toString returns NAME, so an adapter that displays items by toString shows the
 * name directly.
 */
package com.pelvelin.pethotel.petdoctor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A department a doctor can be good at; IS_GOOD_AT_CATEGORY is 1 when chosen. Shown by its NAME.
 */
public class DoctorCategory implements Parcelable {
    public String ID;
    public String NAME;
    public int IS_GOOD_AT_CATEGORY;

    public DoctorCategory() {
    }

    /**
     * Reads in the order writeToParcel writes: ID, NAME, then the int flag. Changing one order
     * without the other would mix up the values.
     */
    protected DoctorCategory(Parcel in) {
        ID = in.readString();
        NAME = in.readString();
        IS_GOOD_AT_CATEGORY = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(NAME);
        dest.writeInt(IS_GOOD_AT_CATEGORY);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DoctorCategory> CREATOR = new Creator<DoctorCategory>() {
        @Override
        public DoctorCategory createFromParcel(Parcel in) {
            return new DoctorCategory(in);
        }

        @Override
        public DoctorCategory[] newArray(int size) {
            return new DoctorCategory[size];
        }
    };

    @Override
    public String toString() {
        return NAME;
    }
}
