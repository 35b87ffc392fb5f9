/*
 * Holds one profile record with approval, contact, identity, location and capacity data, plus a
 * list of attached files described by the nested ATTACHMENTSEntity class. Both classes are plain
 * containers: each private field has one setter that stores the argument and one getter that
 * returns it, with no validation, copying or conversion. Every scalar, counts and coordinates
 * included, is a String, so callers parse what they need, and any field left unset reads as null.
 */
package com.pelvelin.pethotel.fosterfamliy.bean;

import java.util.List;

public class SomeFamilyBean {

    /**
     * LAST_MODIFY_TIME, CREATE_TIME and APPROVE_TIME keep whatever text they are given; nothing
     * here orders or compares them.
     */
    private String LAST_MODIFY_TIME;
    private String STATE;
    private String CREATE_TIME;
    private String REAL_NAME;
    /**
     * ALLOW_ACCEPT_PET_NUMBER, OWN_PET_NUM, FOSTER_PET_NUM and TOTAL_EVALUATION_NUM are counts
     * held as Strings, so arithmetic needs parsing first, and nothing here keeps FOSTER_PET_NUM
     * within ALLOW_ACCEPT_PET_NUMBER.
     */
    private String ALLOW_ACCEPT_PET_NUMBER;
    private String OPERATING_STATUS;
    private String OWN_PET_NUM;
    private String TOTAL_EVALUATION_NUM;
    /**
     * LATITUDE and LONGITUDE are set independently, so a record can hold one without the other;
     * check both for null before building a coordinate.
     */
    private String LATITUDE;
    private String ID;
    private String APPROVE_TIME;
    private String STATEMENT;
    /**
     * ID_CARD_IMAGE, HOME_ENVIRONMENT_IMAGE and HEAD_PORTRAIT are single String fields kept apart
     * from the ATTACHMENTS list, and setting one leaves the list untouched.
     */
    private String ID_CARD_IMAGE;
    private String ALIPAY_ACCOUNT;
    private String USER_ID;
    private String SERVICE_CONTENT;
    private String HOME_ENVIRONMENT_IMAGE;
    private String FOSTER_PET_NUM;
    /**
     * ISSUE_DATE and EXPIRY_DATE are independent text values; nothing here checks that expiry
     * follows issue.
     */
    private String ISSUE_DATE;
    private String NICK_NAME;
    private String PHONE_NUMBER;
    private String HEAD_PORTRAIT;
    private String ACCEPT_PET_CONDITION;
    private String EXPIRY_DATE;
    private String ID_CARD_NO;
    private String HOME_ADDRESS;
    private String LONGITUDE;
    private String APPROVER_ID;
    private String PET_CERTIFICATE;
    /**
     * Stays null until setATTACHMENTS runs, so callers should check for null before iterating.
     */
    private List<ATTACHMENTSEntity> ATTACHMENTS;

    /**
     * Setters come first and getters after, in the same field order; a field that loses either
     * half of its pair stops appearing as a read-write property to tools that read bean
     * properties.
     */
    public void setLAST_MODIFY_TIME(String LAST_MODIFY_TIME) {
        this.LAST_MODIFY_TIME = LAST_MODIFY_TIME;
    }

    public void setSTATE(String STATE) {
        this.STATE = STATE;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public void setREAL_NAME(String REAL_NAME) {
        this.REAL_NAME = REAL_NAME;
    }

    public void setALLOW_ACCEPT_PET_NUMBER(String ALLOW_ACCEPT_PET_NUMBER) {
        this.ALLOW_ACCEPT_PET_NUMBER = ALLOW_ACCEPT_PET_NUMBER;
    }

    public void setOPERATING_STATUS(String OPERATING_STATUS) {
        this.OPERATING_STATUS = OPERATING_STATUS;
    }

    public void setOWN_PET_NUM(String OWN_PET_NUM) {
        this.OWN_PET_NUM = OWN_PET_NUM;
    }

    public void setTOTAL_EVALUATION_NUM(String TOTAL_EVALUATION_NUM) {
        this.TOTAL_EVALUATION_NUM = TOTAL_EVALUATION_NUM;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setAPPROVE_TIME(String APPROVE_TIME) {
        this.APPROVE_TIME = APPROVE_TIME;
    }

    public void setSTATEMENT(String STATEMENT) {
        this.STATEMENT = STATEMENT;
    }

    public void setID_CARD_IMAGE(String ID_CARD_IMAGE) {
        this.ID_CARD_IMAGE = ID_CARD_IMAGE;
    }

    public void setALIPAY_ACCOUNT(String ALIPAY_ACCOUNT) {
        this.ALIPAY_ACCOUNT = ALIPAY_ACCOUNT;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public void setSERVICE_CONTENT(String SERVICE_CONTENT) {
        this.SERVICE_CONTENT = SERVICE_CONTENT;
    }

    public void setHOME_ENVIRONMENT_IMAGE(String HOME_ENVIRONMENT_IMAGE) {
        this.HOME_ENVIRONMENT_IMAGE = HOME_ENVIRONMENT_IMAGE;
    }

    public void setFOSTER_PET_NUM(String FOSTER_PET_NUM) {
        this.FOSTER_PET_NUM = FOSTER_PET_NUM;
    }

    public void setISSUE_DATE(String ISSUE_DATE) {
        this.ISSUE_DATE = ISSUE_DATE;
    }

    public void setNICK_NAME(String NICK_NAME) {
        this.NICK_NAME = NICK_NAME;
    }

    public void setPHONE_NUMBER(String PHONE_NUMBER) {
        this.PHONE_NUMBER = PHONE_NUMBER;
    }

    public void setHEAD_PORTRAIT(String HEAD_PORTRAIT) {
        this.HEAD_PORTRAIT = HEAD_PORTRAIT;
    }

    public void setACCEPT_PET_CONDITION(String ACCEPT_PET_CONDITION) {
        this.ACCEPT_PET_CONDITION = ACCEPT_PET_CONDITION;
    }

    public void setEXPIRY_DATE(String EXPIRY_DATE) {
        this.EXPIRY_DATE = EXPIRY_DATE;
    }

    public void setID_CARD_NO(String ID_CARD_NO) {
        this.ID_CARD_NO = ID_CARD_NO;
    }

    public void setHOME_ADDRESS(String HOME_ADDRESS) {
        this.HOME_ADDRESS = HOME_ADDRESS;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public void setAPPROVER_ID(String APPROVER_ID) {
        this.APPROVER_ID = APPROVER_ID;
    }

    public void setPET_CERTIFICATE(String PET_CERTIFICATE) {
        this.PET_CERTIFICATE = PET_CERTIFICATE;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list, or to the
     * one returned by getATTACHMENTS, change this bean.
     */
    public void setATTACHMENTS(List<ATTACHMENTSEntity> ATTACHMENTS) {
        this.ATTACHMENTS = ATTACHMENTS;
    }

    public String getLAST_MODIFY_TIME() {
        return LAST_MODIFY_TIME;
    }

    public String getSTATE() {
        return STATE;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public String getREAL_NAME() {
        return REAL_NAME;
    }

    public String getALLOW_ACCEPT_PET_NUMBER() {
        return ALLOW_ACCEPT_PET_NUMBER;
    }

    public String getOPERATING_STATUS() {
        return OPERATING_STATUS;
    }

    public String getOWN_PET_NUM() {
        return OWN_PET_NUM;
    }

    public String getTOTAL_EVALUATION_NUM() {
        return TOTAL_EVALUATION_NUM;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public String getID() {
        return ID;
    }

    public String getAPPROVE_TIME() {
        return APPROVE_TIME;
    }

    public String getSTATEMENT() {
        return STATEMENT;
    }

    public String getID_CARD_IMAGE() {
        return ID_CARD_IMAGE;
    }

    public String getALIPAY_ACCOUNT() {
        return ALIPAY_ACCOUNT;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public String getSERVICE_CONTENT() {
        return SERVICE_CONTENT;
    }

    public String getHOME_ENVIRONMENT_IMAGE() {
        return HOME_ENVIRONMENT_IMAGE;
    }

    public String getFOSTER_PET_NUM() {
        return FOSTER_PET_NUM;
    }

    public String getISSUE_DATE() {
        return ISSUE_DATE;
    }

    public String getNICK_NAME() {
        return NICK_NAME;
    }

    public String getPHONE_NUMBER() {
        return PHONE_NUMBER;
    }

    public String getHEAD_PORTRAIT() {
        return HEAD_PORTRAIT;
    }

    public String getACCEPT_PET_CONDITION() {
        return ACCEPT_PET_CONDITION;
    }

    public String getEXPIRY_DATE() {
        return EXPIRY_DATE;
    }

    public String getID_CARD_NO() {
        return ID_CARD_NO;
    }

    public String getHOME_ADDRESS() {
        return HOME_ADDRESS;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public String getAPPROVER_ID() {
        return APPROVER_ID;
    }

    public String getPET_CERTIFICATE() {
        return PET_CERTIFICATE;
    }

    public List<ATTACHMENTSEntity> getATTACHMENTS() {
        return ATTACHMENTS;
    }

    /**
     * Describes one attached file with its name, uploader, checksum, store path, upload state,
     * size and type, all as Strings. Being a static nested class, it can be created without an
     * enclosing SomeFamilyBean instance, so list items can be built on their own.
     */
    public static class ATTACHMENTSEntity {

        private String NAME;
        private String USER_ID;
        private String DESCRIPTION;
        /**
         * Holds whatever text was set; nothing here computes it or compares it with the stored
         * file.
         */
        private String MD5;
        private String ID;
        private String UPLOAD_TIME;
        private String STORE_PATH;
        /**
         * UPLOAD_STATUS and TYPE are free text, and no fixed set of values is enforced here.
         */
        private String UPLOAD_STATUS;
        /**
         * SIZE is text, so comparing sizes needs parsing: as Strings, "10" sorts before "9"
         * because '1' is less than '9'.
         */
        private String SIZE;
        private String TYPE;

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public void setDESCRIPTION(String DESCRIPTION) {
            this.DESCRIPTION = DESCRIPTION;
        }

        public void setMD5(String MD5) {
            this.MD5 = MD5;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setUPLOAD_TIME(String UPLOAD_TIME) {
            this.UPLOAD_TIME = UPLOAD_TIME;
        }

        public void setSTORE_PATH(String STORE_PATH) {
            this.STORE_PATH = STORE_PATH;
        }

        public void setUPLOAD_STATUS(String UPLOAD_STATUS) {
            this.UPLOAD_STATUS = UPLOAD_STATUS;
        }

        public void setSIZE(String SIZE) {
            this.SIZE = SIZE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        public String getNAME() {
            return NAME;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getDESCRIPTION() {
            return DESCRIPTION;
        }

        public String getMD5() {
            return MD5;
        }

        public String getID() {
            return ID;
        }

        public String getUPLOAD_TIME() {
            return UPLOAD_TIME;
        }

        /**
         * Returns the path text exactly as set; it is neither resolved nor checked for existence.
         */
        public String getSTORE_PATH() {
            return STORE_PATH;
        }

        public String getUPLOAD_STATUS() {
            return UPLOAD_STATUS;
        }

        public String getSIZE() {
            return SIZE;
        }

        public String getTYPE() {
            return TYPE;
        }
    }
}
