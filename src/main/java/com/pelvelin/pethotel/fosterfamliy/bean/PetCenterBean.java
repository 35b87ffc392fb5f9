/*
 * Holds one pet center record as a flat set of String properties plus a list of nested attachment
 * records, with a public setter and getter for each. No method computes anything: each setter
 * stores its argument as given, and each getter returns the stored reference. The object only
 * carries values between whatever fills it and whatever reads it. Fields start as null and stay
 * null until set. The class defines no equals, hashCode or toString, so two instances compare by
 * identity even when every field matches.
 */
package com.pelvelin.pethotel.fosterfamliy.bean;

import java.util.List;

public class PetCenterBean {

    /**
     * Each accessor repeats its field name exactly (setID and getID for ID, setUSER_ID and
     * getUSER_ID for USER_ID). A rename must change the field and both accessors together to keep
     * each pair matched.
     */
    private String ID;
    private String USER_ID;
    private String NAME;
    private String PROVINCE_ID;
    private String CITY_ID;
    private String DISTRICT_ID;
    private String DETAIL_ADDRESS;
    /**
     * Coordinates are kept as Strings like every other field here, and no setter parses them. A
     * caller that needs numbers must convert them itself and must handle null and non-numeric
     * text.
     */
    private String LONGITUDE;
    private String LATITUDE;
    /**
     * This and the other time fields (business start and end, last modify, register start and end,
     * expiry) are raw Strings with no format enforced. Comparing or ordering them depends entirely
     * on the format the caller put in.
     */
    private String SET_UP_TIME;
    private String HEAD_PORTRAIT;
    private String NATIONALITY;
    private String ORGANIZATION_TYPE;
    private String CONTACT_PHONE;
    private String TELEPHONE;
    private String GRADE_ID;
    /**
     * The flag is a String rather than a boolean, so the accepted values are whatever the data
     * supplies. Nothing here maps it to true or false or rejects other text.
     */
    private String IS_NEED_PET_HEALTH_CERTIFICATE;
    private String DESCRIPTION;
    private String BUSINESS_START_TIME;
    private String BUSINESS_END_TIME;
    private String LAST_MODIFY_TIME;
    /**
     * As a String, SORT_VALUE orders by text if compared directly: "10" comes before "9" because
     * '1' is less than '9'. Numeric ordering therefore needs a parse first.
     */
    private String SORT_VALUE;
    private String REGISTRATION_NUMBER;
    private String LEGAL_PERSON;
    private String COMPANY_TYPE;
    private String REGISTRATION_AUTHORITY;
    private String REGISTER_START_TIME;
    private String REGISTER_END_TIME;
    private String LICENSE_SOURCE_TYPE;
    private String LICENSE_IMAGE_FILE;
    private String REGISTER_ADDRESS;
    private String ORGANIZATION_CODE;
    private String ID_CARD_NO;
    private String EXPIRY_DATE;
    private String STATE;
    /**
     * The counts from here down are Strings too. Adding two of them with + concatenates ("2" + "3"
     * gives "23") instead of summing, so parse before doing any arithmetic, and guard against
     * null.
     */
    private String MAX_ADOPT_PET;
    private String SERVICE_CONTENT;
    private String ACCEPTABLE_CONDITIONS;
    private String TOTAL_EVALUATION_NUM;
    private String FOSTER_PET_NUM;
    private String OWN_PET_NUM;
    /**
     * Attachments are held as a List of the nested entity type. The field is null until
     * setATTACHMENTS is called, so readers must check for null as well as for an empty list.
     */
    private List<ATTACHMENTSEntity> ATTACHMENTS;

    /**
     * Every setter accepts any value, including null or empty text, and simply overwrites the
     * field. There is no validation, trimming or change notification.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public void setPROVINCE_ID(String PROVINCE_ID) {
        this.PROVINCE_ID = PROVINCE_ID;
    }

    public void setCITY_ID(String CITY_ID) {
        this.CITY_ID = CITY_ID;
    }

    public void setDISTRICT_ID(String DISTRICT_ID) {
        this.DISTRICT_ID = DISTRICT_ID;
    }

    public void setDETAIL_ADDRESS(String DETAIL_ADDRESS) {
        this.DETAIL_ADDRESS = DETAIL_ADDRESS;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public void setHEAD_PORTRAIT(String HEAD_PORTRAIT) {
        this.HEAD_PORTRAIT = HEAD_PORTRAIT;
    }

    public void setNATIONALITY(String NATIONALITY) {
        this.NATIONALITY = NATIONALITY;
    }

    public void setORGANIZATION_TYPE(String ORGANIZATION_TYPE) {
        this.ORGANIZATION_TYPE = ORGANIZATION_TYPE;
    }

    public void setCONTACT_PHONE(String CONTACT_PHONE) {
        this.CONTACT_PHONE = CONTACT_PHONE;
    }

    public void setTELEPHONE(String TELEPHONE) {
        this.TELEPHONE = TELEPHONE;
    }

    public void setGRADE_ID(String GRADE_ID) {
        this.GRADE_ID = GRADE_ID;
    }

    /**
     * Stored unchanged like the other text fields; whoever reads it decides which values mean yes
     * or no.
     */
    public void setIS_NEED_PET_HEALTH_CERTIFICATE(String IS_NEED_PET_HEALTH_CERTIFICATE) {
        this.IS_NEED_PET_HEALTH_CERTIFICATE = IS_NEED_PET_HEALTH_CERTIFICATE;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public void setBUSINESS_START_TIME(String BUSINESS_START_TIME) {
        this.BUSINESS_START_TIME = BUSINESS_START_TIME;
    }

    public void setBUSINESS_END_TIME(String BUSINESS_END_TIME) {
        this.BUSINESS_END_TIME = BUSINESS_END_TIME;
    }

    public void setLAST_MODIFY_TIME(String LAST_MODIFY_TIME) {
        this.LAST_MODIFY_TIME = LAST_MODIFY_TIME;
    }

    public void setSORT_VALUE(String SORT_VALUE) {
        this.SORT_VALUE = SORT_VALUE;
    }

    public void setREGISTRATION_NUMBER(String REGISTRATION_NUMBER) {
        this.REGISTRATION_NUMBER = REGISTRATION_NUMBER;
    }

    public void setLEGAL_PERSON(String LEGAL_PERSON) {
        this.LEGAL_PERSON = LEGAL_PERSON;
    }

    public void setCOMPANY_TYPE(String COMPANY_TYPE) {
        this.COMPANY_TYPE = COMPANY_TYPE;
    }

    public void setREGISTRATION_AUTHORITY(String REGISTRATION_AUTHORITY) {
        this.REGISTRATION_AUTHORITY = REGISTRATION_AUTHORITY;
    }

    public void setREGISTER_START_TIME(String REGISTER_START_TIME) {
        this.REGISTER_START_TIME = REGISTER_START_TIME;
    }

    public void setREGISTER_END_TIME(String REGISTER_END_TIME) {
        this.REGISTER_END_TIME = REGISTER_END_TIME;
    }

    public void setSET_UP_TIME(String SET_UP_TIME) {
        this.SET_UP_TIME = SET_UP_TIME;
    }

    public void setLICENSE_SOURCE_TYPE(String LICENSE_SOURCE_TYPE) {
        this.LICENSE_SOURCE_TYPE = LICENSE_SOURCE_TYPE;
    }

    public void setLICENSE_IMAGE_FILE(String LICENSE_IMAGE_FILE) {
        this.LICENSE_IMAGE_FILE = LICENSE_IMAGE_FILE;
    }

    public void setREGISTER_ADDRESS(String REGISTER_ADDRESS) {
        this.REGISTER_ADDRESS = REGISTER_ADDRESS;
    }

    public void setORGANIZATION_CODE(String ORGANIZATION_CODE) {
        this.ORGANIZATION_CODE = ORGANIZATION_CODE;
    }

    public void setID_CARD_NO(String ID_CARD_NO) {
        this.ID_CARD_NO = ID_CARD_NO;
    }

    public void setEXPIRY_DATE(String EXPIRY_DATE) {
        this.EXPIRY_DATE = EXPIRY_DATE;
    }

    public void setSTATE(String STATE) {
        this.STATE = STATE;
    }

    public void setMAX_ADOPT_PET(String MAX_ADOPT_PET) {
        this.MAX_ADOPT_PET = MAX_ADOPT_PET;
    }

    public void setSERVICE_CONTENT(String SERVICE_CONTENT) {
        this.SERVICE_CONTENT = SERVICE_CONTENT;
    }

    public void setACCEPTABLE_CONDITIONS(String ACCEPTABLE_CONDITIONS) {
        this.ACCEPTABLE_CONDITIONS = ACCEPTABLE_CONDITIONS;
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
     * Stores the caller's list reference itself, not a copy. Later changes the caller makes to
     * that list show through getATTACHMENTS, and changes made through the getter show in the
     * caller's list.
     */
    public void setATTACHMENTS(List<ATTACHMENTSEntity> ATTACHMENTS) {
        this.ATTACHMENTS = ATTACHMENTS;
    }

    /**
     * Getters return the field directly, so a field that was never set reads as null, not as an
     * empty string.
     */
    public String getID() {
        return ID;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public String getNAME() {
        return NAME;
    }

    public String getPROVINCE_ID() {
        return PROVINCE_ID;
    }

    public String getCITY_ID() {
        return CITY_ID;
    }

    public String getDISTRICT_ID() {
        return DISTRICT_ID;
    }

    public String getDETAIL_ADDRESS() {
        return DETAIL_ADDRESS;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public String getHEAD_PORTRAIT() {
        return HEAD_PORTRAIT;
    }

    public String getNATIONALITY() {
        return NATIONALITY;
    }

    public String getORGANIZATION_TYPE() {
        return ORGANIZATION_TYPE;
    }

    public String getCONTACT_PHONE() {
        return CONTACT_PHONE;
    }

    public String getTELEPHONE() {
        return TELEPHONE;
    }

    public String getGRADE_ID() {
        return GRADE_ID;
    }

    public String getIS_NEED_PET_HEALTH_CERTIFICATE() {
        return IS_NEED_PET_HEALTH_CERTIFICATE;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public String getBUSINESS_START_TIME() {
        return BUSINESS_START_TIME;
    }

    public String getBUSINESS_END_TIME() {
        return BUSINESS_END_TIME;
    }

    public String getLAST_MODIFY_TIME() {
        return LAST_MODIFY_TIME;
    }

    public String getSORT_VALUE() {
        return SORT_VALUE;
    }

    public String getREGISTRATION_NUMBER() {
        return REGISTRATION_NUMBER;
    }

    public String getLEGAL_PERSON() {
        return LEGAL_PERSON;
    }

    public String getCOMPANY_TYPE() {
        return COMPANY_TYPE;
    }

    public String getREGISTRATION_AUTHORITY() {
        return REGISTRATION_AUTHORITY;
    }

    public String getREGISTER_START_TIME() {
        return REGISTER_START_TIME;
    }

    public String getREGISTER_END_TIME() {
        return REGISTER_END_TIME;
    }

    public String getSET_UP_TIME() {
        return SET_UP_TIME;
    }

    public String getLICENSE_SOURCE_TYPE() {
        return LICENSE_SOURCE_TYPE;
    }

    public String getLICENSE_IMAGE_FILE() {
        return LICENSE_IMAGE_FILE;
    }

    public String getREGISTER_ADDRESS() {
        return REGISTER_ADDRESS;
    }

    public String getORGANIZATION_CODE() {
        return ORGANIZATION_CODE;
    }

    public String getID_CARD_NO() {
        return ID_CARD_NO;
    }

    public String getEXPIRY_DATE() {
        return EXPIRY_DATE;
    }

    public String getSTATE() {
        return STATE;
    }

    public String getMAX_ADOPT_PET() {
        return MAX_ADOPT_PET;
    }

    public String getSERVICE_CONTENT() {
        return SERVICE_CONTENT;
    }

    public String getACCEPTABLE_CONDITIONS() {
        return ACCEPTABLE_CONDITIONS;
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
     * Returns the same list object that was set. A caller that adds or removes items changes the
     * state held by this bean and by anyone else sharing that list.
     */
    public List<ATTACHMENTSEntity> getATTACHMENTS() {
        return ATTACHMENTS;
    }

    /**
     * Describes one attached file record. The class is static, so an instance needs no enclosing
     * PetCenterBean and can be built and filled on its own before it is added to the list.
     */
    public static class ATTACHMENTSEntity {

        private String ID;
        private String NAME;
        /**
         * MD5 and SIZE are plain Strings. Nothing in this class computes a hash or measures a
         * file, so both hold only whatever value was set, and SIZE must be parsed before any
         * numeric use.
         */
        private String MD5;
        private String TYPE;
        private String SIZE;
        private String USER_ID;
        private String UPLOAD_STATUS;
        private String STORE_PATH;
        private String UPLOAD_TIME;
        private String DESCRIPTION;

        /**
         * As in the outer class, each setter overwrites its field unchecked and each getter
         * returns it as stored. No equals is defined, so two entries with the same ID stay
         * distinct in a list or a HashSet.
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
