/*
 * Holds one record's values as plain fields: twenty-six on the outer bean and ten on the nested
 * head-portrait entity, each read and written through a matching getter and setter. No method
 * checks, converts or derives anything, so a value comes back exactly as it went in. A field that
 * was never set reads as null. The outer record points to at most one nested entity, through
 * HEAD_PORTRAIT.
 */
package com.pelvelin.pethotel.fragment;

/**
 * A mutable record with no constructor other than the default one, so every field starts as null.
 * Callers fill it one setter at a time, in any order, and nothing marks it as complete.
 */
public class MainFragmentJYTJBean {

    private String ID;
    private String USER_ID;
    private String REAL_NAME;
    private String ID_CARD_NO;
    /**
     * The two date fields are kept as raw strings. No format is checked, so comparing or sorting
     * them is up to the caller.
     */
    private String EXPIRY_DATE;
    private String ISSUE_DATE;
    private String PHONE_NUMBER;
    private String HOME_ADDRESS;
    /**
     * Longitude and latitude are Strings rather than numbers. A reader has to parse them and
     * handle both a null and a non-numeric value, because the setters accept anything.
     */
    private String LONGITUDE;
    private String LATITUDE;
    private String ID_CARD_IMAGE;
    private String CREATE_TIME;
    private String LAST_MODIFY_TIME;
    private String STATE;
    private String APPROVER_ID;
    private String APPROVE_TIME;
    private String NICK_NAME;
    /**
     * This is the only field that is not a String. It refers to the nested entity below and stays
     * null until setHEAD_PORTRAIT is called.
     */
    private HEADPORTRAITEntity HEAD_PORTRAIT;
    private String HOME_ENVIRONMENT_IMAGE;
    private String SERVICE_CONTENT;
    /**
     * The count is held as text. Something like "3" must be parsed before it is used in
     * arithmetic, and nothing here rejects a negative or empty value.
     */
    private String ALLOW_ACCEPT_PET_NUMBER;
    private String ACCEPT_PET_CONDITION;
    private String ALIPAY_ACCOUNT;
    private String PET_CERTIFICATE;
    private String STATEMENT;
    private String OPERATING_STATUS;

    /**
     * Each setter overwrites its field with the argument, null included. It does no trimming or
     * validation, so a later call simply replaces an earlier one.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public void setREAL_NAME(String REAL_NAME) {
        this.REAL_NAME = REAL_NAME;
    }

    public void setID_CARD_NO(String ID_CARD_NO) {
        this.ID_CARD_NO = ID_CARD_NO;
    }

    public void setEXPIRY_DATE(String EXPIRY_DATE) {
        this.EXPIRY_DATE = EXPIRY_DATE;
    }

    public void setISSUE_DATE(String ISSUE_DATE) {
        this.ISSUE_DATE = ISSUE_DATE;
    }

    public void setPHONE_NUMBER(String PHONE_NUMBER) {
        this.PHONE_NUMBER = PHONE_NUMBER;
    }

    public void setHOME_ADDRESS(String HOME_ADDRESS) {
        this.HOME_ADDRESS = HOME_ADDRESS;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public void setID_CARD_IMAGE(String ID_CARD_IMAGE) {
        this.ID_CARD_IMAGE = ID_CARD_IMAGE;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public void setLAST_MODIFY_TIME(String LAST_MODIFY_TIME) {
        this.LAST_MODIFY_TIME = LAST_MODIFY_TIME;
    }

    public void setSTATE(String STATE) {
        this.STATE = STATE;
    }

    public void setAPPROVER_ID(String APPROVER_ID) {
        this.APPROVER_ID = APPROVER_ID;
    }

    public void setAPPROVE_TIME(String APPROVE_TIME) {
        this.APPROVE_TIME = APPROVE_TIME;
    }

    public void setNICK_NAME(String NICK_NAME) {
        this.NICK_NAME = NICK_NAME;
    }

    public void setHEAD_PORTRAIT(HEADPORTRAITEntity HEAD_PORTRAIT) {
        this.HEAD_PORTRAIT = HEAD_PORTRAIT;
    }

    public void setHOME_ENVIRONMENT_IMAGE(String HOME_ENVIRONMENT_IMAGE) {
        this.HOME_ENVIRONMENT_IMAGE = HOME_ENVIRONMENT_IMAGE;
    }

    public void setSERVICE_CONTENT(String SERVICE_CONTENT) {
        this.SERVICE_CONTENT = SERVICE_CONTENT;
    }

    public void setALLOW_ACCEPT_PET_NUMBER(String ALLOW_ACCEPT_PET_NUMBER) {
        this.ALLOW_ACCEPT_PET_NUMBER = ALLOW_ACCEPT_PET_NUMBER;
    }

    public void setACCEPT_PET_CONDITION(String ACCEPT_PET_CONDITION) {
        this.ACCEPT_PET_CONDITION = ACCEPT_PET_CONDITION;
    }

    public void setALIPAY_ACCOUNT(String ALIPAY_ACCOUNT) {
        this.ALIPAY_ACCOUNT = ALIPAY_ACCOUNT;
    }

    public void setPET_CERTIFICATE(String PET_CERTIFICATE) {
        this.PET_CERTIFICATE = PET_CERTIFICATE;
    }

    public void setSTATEMENT(String STATEMENT) {
        this.STATEMENT = STATEMENT;
    }

    public void setOPERATING_STATUS(String OPERATING_STATUS) {
        this.OPERATING_STATUS = OPERATING_STATUS;
    }

    /**
     * Each getter returns the stored value as it is. It returns null for a field whose setter was
     * never called.
     */
    public String getID() {
        return ID;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public String getREAL_NAME() {
        return REAL_NAME;
    }

    public String getID_CARD_NO() {
        return ID_CARD_NO;
    }

    public String getEXPIRY_DATE() {
        return EXPIRY_DATE;
    }

    public String getISSUE_DATE() {
        return ISSUE_DATE;
    }

    public String getPHONE_NUMBER() {
        return PHONE_NUMBER;
    }

    public String getHOME_ADDRESS() {
        return HOME_ADDRESS;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public String getID_CARD_IMAGE() {
        return ID_CARD_IMAGE;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public String getLAST_MODIFY_TIME() {
        return LAST_MODIFY_TIME;
    }

    public String getSTATE() {
        return STATE;
    }

    public String getAPPROVER_ID() {
        return APPROVER_ID;
    }

    public String getAPPROVE_TIME() {
        return APPROVE_TIME;
    }

    public String getNICK_NAME() {
        return NICK_NAME;
    }

    /**
     * This returns the same entity object that was stored, not a copy. Changing its fields through
     * its setters therefore changes what this bean reports.
     */
    public HEADPORTRAITEntity getHEAD_PORTRAIT() {
        return HEAD_PORTRAIT;
    }

    public String getHOME_ENVIRONMENT_IMAGE() {
        return HOME_ENVIRONMENT_IMAGE;
    }

    public String getSERVICE_CONTENT() {
        return SERVICE_CONTENT;
    }

    public String getALLOW_ACCEPT_PET_NUMBER() {
        return ALLOW_ACCEPT_PET_NUMBER;
    }

    public String getACCEPT_PET_CONDITION() {
        return ACCEPT_PET_CONDITION;
    }

    public String getALIPAY_ACCOUNT() {
        return ALIPAY_ACCOUNT;
    }

    public String getPET_CERTIFICATE() {
        return PET_CERTIFICATE;
    }

    public String getSTATEMENT() {
        return STATEMENT;
    }

    public String getOPERATING_STATUS() {
        return OPERATING_STATUS;
    }

    /**
     * The class is static, so an instance can be created on its own without an outer bean. It is
     * then attached with setHEAD_PORTRAIT.
     */
    public static class HEADPORTRAITEntity {

        private String ID;
        private String NAME;
        private String MD5;
        private String TYPE;
        /**
         * SIZE is a String like the rest of the fields. A size such as "2048" needs parsing before
         * any numeric use.
         */
        private String SIZE;
        private String USER_ID;
        private String UPLOAD_STATUS;
        private String STORE_PATH;
        private String UPLOAD_TIME;
        private String DESCRIPTION;

        /**
         * These setters follow the same rule as the outer ones: each one assigns its argument
         * directly, with no checks.
         */
        public void setID(String ID) {
            this.ID = ID;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public void setMD5(String MD5) {
            this.MD5 = MD5;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        public void setSIZE(String SIZE) {
            this.SIZE = SIZE;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public void setUPLOAD_STATUS(String UPLOAD_STATUS) {
            this.UPLOAD_STATUS = UPLOAD_STATUS;
        }

        public void setSTORE_PATH(String STORE_PATH) {
            this.STORE_PATH = STORE_PATH;
        }

        public void setUPLOAD_TIME(String UPLOAD_TIME) {
            this.UPLOAD_TIME = UPLOAD_TIME;
        }

        public void setDESCRIPTION(String DESCRIPTION) {
            this.DESCRIPTION = DESCRIPTION;
        }

        /**
         * Like the outer getters, these return null until the matching setter has run.
         */
        public String getID() {
            return ID;
        }

        public String getNAME() {
            return NAME;
        }

        public String getMD5() {
            return MD5;
        }

        public String getTYPE() {
            return TYPE;
        }

        public String getSIZE() {
            return SIZE;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getUPLOAD_STATUS() {
            return UPLOAD_STATUS;
        }

        public String getSTORE_PATH() {
            return STORE_PATH;
        }

        public String getUPLOAD_TIME() {
            return UPLOAD_TIME;
        }

        public String getDESCRIPTION() {
            return DESCRIPTION;
        }
    }
}
