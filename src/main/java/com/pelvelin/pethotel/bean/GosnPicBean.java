package com.pelvelin.pethotel.bean;

import com.pelvelin.pethotel.fosterfamliy.bean.HeadImage;

import java.util.Arrays;
import java.util.List;

/**
 * An attachment as Gson reads it (ID, NAME, MD5, TYPE, SIZE, USER_ID, UPLOAD_STATUS, STORE_PATH,
 * UPLOAD_TIME, DESCRIPTION): the same shape as HeadImage. Equal when all ten fields match.
 */
public class GosnPicBean extends HeadImage {

    private List<String> values() {
        return Arrays.asList(getID(), getNAME(), getMD5(), getTYPE(), getSIZE(), getUSER_ID(),
                getUPLOAD_STATUS(), getSTORE_PATH(), getUPLOAD_TIME(), getDESCRIPTION());
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && values().equals(((GosnPicBean) o).values());
    }

    @Override
    public int hashCode() {
        return values().hashCode();
    }
}
