/*
 * Carries one record as twenty-three String properties. Each property has a setter that stores its
 * argument unchanged and a getter that returns the same reference. No method touches more than one
 * field, so calls may come in any order. No constructor is declared, so the implicit no-argument
 * one leaves every field null until its setter runs. MedicalInfoBean holds a list of these records
 * in PET_DOCTORS.
 */
package com.pelvelin.pethotel.medical.medialbean;

/**
 * Neither toString, equals nor hashCode is overridden. Printing an instance, including inside
 * MedicalInfoBean.toString, shows Object's class-name-and-hash form, and two records with
 * identical fields compare unequal.
 */
public class MedicalDoctorBean {

    /**
     * Times and dates here are plain Strings with no format check, so any conversion to a date
     * type happens in the caller, and null or empty text passes through untouched.
     */
    private String LAST_MODIFY_TIME;
    private String STATE;
    private String QUALIFICATION_IMAGE;
    private String ID_CARD_IMAGE;
    private String USER_ID;
    private String GOOD_AT_CATEGORY;
    /**
     * HEAD_PORTRAIT is a String here, while MedicalInfoBean uses the same name for a
     * HEADPORTRAITEntity object, so a value cannot be copied from one to the other without
     * conversion.
     */
    private String CREATE_TIME;
    private String REAL_NAME;
    private String ISSUE_DATE;
    /**
     * LATITUDE and LONGITUDE are text, so a value such as "31.2" must be parsed, for example with
     * Double.parseDouble, before any arithmetic; parsing a null throws NullPointerException.
     */
    private String LATITUDE;
    private String PHONE_NUMBER;
    private String HEAD_PORTRAIT;
    private String GRADUATION_SCHOOL;
    private String EXPIRY_DATE;
    private String POSITIONAL_TITLE;
    private String ID_CARD_NO;
    private String HOME_ADDRESS;
    private String ID;
    private String APPROVE_TIME;
    private String INAUGURATION_UNIT;
    private String APPROVER_ID;
    private String LONGITUDE;
    /**
     * This flag is a String, not a boolean, so checks must compare its contents with equals,
     * because == compares references and can be false for two Strings holding the same text.
     */
    private String IS_RECEIVE_CONSULT_MSG;

    /**
     * Each setter assigns its argument as given, with no null, trim or format check, and replaces
     * any earlier value.
     */
    public void setLAST_MODIFY_TIME(String LAST_MODIFY_TIME) {
        this.LAST_MODIFY_TIME = LAST_MODIFY_TIME;
    }

    public void setSTATE(String STATE) {
        this.STATE = STATE;
    }

    public void setQUALIFICATION_IMAGE(String QUALIFICATION_IMAGE) {
        this.QUALIFICATION_IMAGE = QUALIFICATION_IMAGE;
    }

    public void setID_CARD_IMAGE(String ID_CARD_IMAGE) {
        this.ID_CARD_IMAGE = ID_CARD_IMAGE;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public void setGOOD_AT_CATEGORY(String GOOD_AT_CATEGORY) {
        this.GOOD_AT_CATEGORY = GOOD_AT_CATEGORY;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public void setREAL_NAME(String REAL_NAME) {
        this.REAL_NAME = REAL_NAME;
    }

    public void setISSUE_DATE(String ISSUE_DATE) {
        this.ISSUE_DATE = ISSUE_DATE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public void setPHONE_NUMBER(String PHONE_NUMBER) {
        this.PHONE_NUMBER = PHONE_NUMBER;
    }

    public void setHEAD_PORTRAIT(String HEAD_PORTRAIT) {
        this.HEAD_PORTRAIT = HEAD_PORTRAIT;
    }

    public void setGRADUATION_SCHOOL(String GRADUATION_SCHOOL) {
        this.GRADUATION_SCHOOL = GRADUATION_SCHOOL;
    }

    public void setEXPIRY_DATE(String EXPIRY_DATE) {
        this.EXPIRY_DATE = EXPIRY_DATE;
    }

    public void setPOSITIONAL_TITLE(String POSITIONAL_TITLE) {
        this.POSITIONAL_TITLE = POSITIONAL_TITLE;
    }

    public void setID_CARD_NO(String ID_CARD_NO) {
        this.ID_CARD_NO = ID_CARD_NO;
    }

    public void setHOME_ADDRESS(String HOME_ADDRESS) {
        this.HOME_ADDRESS = HOME_ADDRESS;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setAPPROVE_TIME(String APPROVE_TIME) {
        this.APPROVE_TIME = APPROVE_TIME;
    }

    public void setINAUGURATION_UNIT(String INAUGURATION_UNIT) {
        this.INAUGURATION_UNIT = INAUGURATION_UNIT;
    }

    public void setAPPROVER_ID(String APPROVER_ID) {
        this.APPROVER_ID = APPROVER_ID;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public void setIS_RECEIVE_CONSULT_MSG(String IS_RECEIVE_CONSULT_MSG) {
        this.IS_RECEIVE_CONSULT_MSG = IS_RECEIVE_CONSULT_MSG;
    }

    public String getLAST_MODIFY_TIME() {
        return LAST_MODIFY_TIME;
    }

    public String getSTATE() {
        return STATE;
    }

    public String getQUALIFICATION_IMAGE() {
        return QUALIFICATION_IMAGE;
    }

    public String getID_CARD_IMAGE() {
        return ID_CARD_IMAGE;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public String getGOOD_AT_CATEGORY() {
        return GOOD_AT_CATEGORY;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public String getREAL_NAME() {
        return REAL_NAME;
    }

    public String getISSUE_DATE() {
        return ISSUE_DATE;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public String getPHONE_NUMBER() {
        return PHONE_NUMBER;
    }

    public String getHEAD_PORTRAIT() {
        return HEAD_PORTRAIT;
    }

    public String getGRADUATION_SCHOOL() {
        return GRADUATION_SCHOOL;
    }

    public String getEXPIRY_DATE() {
        return EXPIRY_DATE;
    }

    public String getPOSITIONAL_TITLE() {
        return POSITIONAL_TITLE;
    }

    public String getID_CARD_NO() {
        return ID_CARD_NO;
    }

    public String getHOME_ADDRESS() {
        return HOME_ADDRESS;
    }

    public String getID() {
        return ID;
    }

    public String getAPPROVE_TIME() {
        return APPROVE_TIME;
    }

    public String getINAUGURATION_UNIT() {
        return INAUGURATION_UNIT;
    }

    public String getAPPROVER_ID() {
        return APPROVER_ID;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public String getIS_RECEIVE_CONSULT_MSG() {
        return IS_RECEIVE_CONSULT_MSG;
    }
}
