/*
 * Plain data holders for one foster-family record and its attached files, filled through setters
 * and read back through getters with no logic in between. The outer class carries the family's
 * identity, contact, approval, profile and location fields, and the nested entity describes each
 * attached file. Values are only stored and returned: no setter validates, trims, parses or copies
 * what it is given. Because every field starts as null and nothing sets defaults, callers must
 * check each getter's result before using it.
 */
package com.pelvelin.pethotel.fosterfamliy.bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance has every field null,
 * including the attachment list, until a setter or a reflective mapper fills it.
 */
public class GetOrderFosterMessageBean {

    /**
     * All scalar fields are Strings, even those whose names suggest numbers, dates or states, so
     * comparing, sorting or doing arithmetic on them needs parsing by the caller, who must handle
     * null or malformed text.
     */
    private String ID;
    private String USER_ID;
    private String REAL_NAME;
    private String ID_CARD_NO;
    /**
     * Issue and expiry values are kept as independent strings; nothing here checks their format or
     * that one precedes the other.
     */
    private String ISSUE_DATE;
    private String EXPIRY_DATE;
    private String PHONE_NUMBER;
    private String HOME_ADDRESS;
    private String ID_CARD_IMAGE;
    private String STATE;
    private String CREATE_TIME;
    private String LAST_MODIFY_TIME;
    private String APPROVER_ID;
    private String APPROVE_TIME;
    private String NICK_NAME;
    private String HEAD_PORTRAIT;
    /**
     * Held as text, so a check such as "room for two more pets" needs Integer.parseInt on this
     * value, which throws NumberFormatException on null or non-digit text.
     */
    private String ALLOW_ACCEPT_PET_NUMBER;
    private String STATEMENT;
    private String OPERATING_STATUS;
    private String HOME_ENVIRONMENT_IMAGE;
    private String SERVICE_CONTENT;
    private String ACCEPT_PET_CONDITION;
    private String ALIPAY_ACCOUNT;
    private String PET_CERTIFICATE;
    /**
     * Coordinates stay as strings, so any distance calculation must convert them first; a null or
     * empty value would fail Double.parseDouble.
     */
    private String LONGITUDE;
    private String LATITUDE;
    /**
     * These counts are strings too; for example "12" and "9" compare as text with "12" before "9",
     * so numeric ordering needs parsing first.
     */
    private String TOTAL_EVALUATION_NUM;
    private String FOSTER_PET_NUM;
    private String OWN_PET_NUM;
    /**
     * Null until setATTACHMENTS is called; an instance with no attachments may therefore hold null
     * rather than an empty list.
     */
    private List<ATTACHMENTSEntity> ATTACHMENTS;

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

    public void setISSUE_DATE(String ISSUE_DATE) {
        this.ISSUE_DATE = ISSUE_DATE;
    }

    public void setEXPIRY_DATE(String EXPIRY_DATE) {
        this.EXPIRY_DATE = EXPIRY_DATE;
    }

    public void setPHONE_NUMBER(String PHONE_NUMBER) {
        this.PHONE_NUMBER = PHONE_NUMBER;
    }

    public void setHOME_ADDRESS(String HOME_ADDRESS) {
        this.HOME_ADDRESS = HOME_ADDRESS;
    }

    public void setID_CARD_IMAGE(String ID_CARD_IMAGE) {
        this.ID_CARD_IMAGE = ID_CARD_IMAGE;
    }

    public void setSTATE(String STATE) {
        this.STATE = STATE;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public void setLAST_MODIFY_TIME(String LAST_MODIFY_TIME) {
        this.LAST_MODIFY_TIME = LAST_MODIFY_TIME;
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

    public void setHEAD_PORTRAIT(String HEAD_PORTRAIT) {
        this.HEAD_PORTRAIT = HEAD_PORTRAIT;
    }

    public void setALLOW_ACCEPT_PET_NUMBER(String ALLOW_ACCEPT_PET_NUMBER) {
        this.ALLOW_ACCEPT_PET_NUMBER = ALLOW_ACCEPT_PET_NUMBER;
    }

    public void setSTATEMENT(String STATEMENT) {
        this.STATEMENT = STATEMENT;
    }

    public void setOPERATING_STATUS(String OPERATING_STATUS) {
        this.OPERATING_STATUS = OPERATING_STATUS;
    }

    public void setHOME_ENVIRONMENT_IMAGE(String HOME_ENVIRONMENT_IMAGE) {
        this.HOME_ENVIRONMENT_IMAGE = HOME_ENVIRONMENT_IMAGE;
    }

    public void setSERVICE_CONTENT(String SERVICE_CONTENT) {
        this.SERVICE_CONTENT = SERVICE_CONTENT;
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

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public void setTOTAL_EVALUATION_NUM(String TOTAL_EVALUATION_NUM) {
        this.TOTAL_EVALUATION_NUM = TOTAL_EVALUATION_NUM;
    }

    public void setFOSTER_PET_NUM(String FOSTER_PET_NUM) {
        this.FOSTER_PET_NUM = FOSTER_PET_NUM;
    }

    public void setOWN_PET_NUM(String OWN_PET_NUM) {
        this.OWN_PET_NUM = OWN_PET_NUM;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list by the caller show
     * through getATTACHMENTS, and passing null clears the field.
     */
    public void setATTACHMENTS(List<ATTACHMENTSEntity> ATTACHMENTS) {
        this.ATTACHMENTS = ATTACHMENTS;
    }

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

    public String getISSUE_DATE() {
        return ISSUE_DATE;
    }

    public String getEXPIRY_DATE() {
        return EXPIRY_DATE;
    }

    public String getPHONE_NUMBER() {
        return PHONE_NUMBER;
    }

    public String getHOME_ADDRESS() {
        return HOME_ADDRESS;
    }

    public String getID_CARD_IMAGE() {
        return ID_CARD_IMAGE;
    }

    public String getSTATE() {
        return STATE;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public String getLAST_MODIFY_TIME() {
        return LAST_MODIFY_TIME;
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

    public String getHEAD_PORTRAIT() {
        return HEAD_PORTRAIT;
    }

    public String getALLOW_ACCEPT_PET_NUMBER() {
        return ALLOW_ACCEPT_PET_NUMBER;
    }

    public String getSTATEMENT() {
        return STATEMENT;
    }

    public String getOPERATING_STATUS() {
        return OPERATING_STATUS;
    }

    public String getHOME_ENVIRONMENT_IMAGE() {
        return HOME_ENVIRONMENT_IMAGE;
    }

    public String getSERVICE_CONTENT() {
        return SERVICE_CONTENT;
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

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public String getTOTAL_EVALUATION_NUM() {
        return TOTAL_EVALUATION_NUM;
    }

    public String getFOSTER_PET_NUM() {
        return FOSTER_PET_NUM;
    }

    public String getOWN_PET_NUM() {
        return OWN_PET_NUM;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean's contents; it returns null if nothing was set.
     */
    public List<ATTACHMENTSEntity> getATTACHMENTS() {
        return ATTACHMENTS;
    }

    /**
     * Being static, entries can be created without an outer instance; it holds the same ten fields
     * as HeadImage but is a separate type, so moving data between them means copying field by
     * field.
     */
    public static class ATTACHMENTSEntity {

        private String ID;
        private String NAME;
        /**
         * The digest string is stored as given; nothing compares it with the file at the stored
         * path.
         */
        private String MD5;
        private String TYPE;
        /**
         * Size is text, so summing attachment sizes requires parsing each value and handling null.
         */
        private String SIZE;
        private String USER_ID;
        private String UPLOAD_STATUS;
        private String STORE_PATH;
        private String UPLOAD_TIME;
        private String DESCRIPTION;

        /**
         * Like the outer setters, these accept any value including null and overwrite the field
         * without checks.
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
