/*
 * Public-field profile of a doctor, covering identity, certification images, location, approval
 * data and the list of consultation questions attached to the profile.
 */
package com.pelvelin.pethotel.petdoctor.bean;

import java.util.ArrayList;

public class DoctorInfo {
    public String LATITUDE;
    public String LONGITUDE;
    public String GRADUATION_SCHOOL;
    public String HEAD_PORTRAIT;
    public String IS_RECEIVE_CONSULT_MSG;
    public String ID_CARD_NO;
    public String POSITIONAL_TITLE;
    public String REAL_NAME;
    public String LAST_MODIFY_TIME;
    public String ISSUE_DATE;
    public String EXPIRY_DATE;
    public String PHONE_NUMBER;
    public String ID_CARD_IMAGE;
    public ArrayList<ConsultAnswer> PET_CONSULT_ASK;
    public String STATE;
    public String CREATE_TIME;
    public String HOME_ADDRESS;
    public String USER_ID;
    public String QUALIFICATION_IMAGE;
    public String ID;
    public String APPROVE_TIME;
    public String APPROVER_ID;
    public String INAUGURATION_UNIT;

    /**
     * Reports emptiness of the consultation list only, not of the profile fields, and requires
     * `PET_CONSULT_ASK` to be non-null.
     */
    public boolean isEmpty() {
        return PET_CONSULT_ASK.isEmpty();
    }
}
