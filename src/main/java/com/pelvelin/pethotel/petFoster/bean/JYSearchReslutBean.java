package com.pelvelin.pethotel.petFoster.bean;

import com.pelvelin.pethotel.medical.medialbean.MedicalLocationBean;

/**
 * One foster family or pet centre found by name: a MedicalLocationBean whose USER_ID is read as
 * the userid.
 */
public class JYSearchReslutBean extends MedicalLocationBean {

    public String getUserid() {
        return getUSER_ID();
    }

    public void setUserid(String userid) {
        setUSER_ID(userid);
    }
}
