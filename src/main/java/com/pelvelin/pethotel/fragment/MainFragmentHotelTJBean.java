/*
 * Holds one recommended hotel record as plain mutable state: a flat set of private text fields,
 * each read and written through its own getter and setter, plus one nested HEADPORTRAITEntity
 * object for the head image. No method checks, converts or links values, and no call order is
 * needed. The class has no constructor of its own, so a fresh instance starts with every field
 * null until its setter runs. Any code that maps keys to these fields by name depends on the exact
 * upper-case, underscore spelling kept here.
 */
package com.pelvelin.pethotel.fragment;

/**
 * 推荐
 */
public class MainFragmentHotelTJBean {

    /**
     * Every field except HEAD_PORTRAIT is a String, even those that look numeric, so no parsing
     * happens here and malformed or missing values pass through untouched until a caller reads
     * them.
     */
    private String ORGANIZATION_BANK_ID;
    private String OPENING_BANK;
    private String THE_PUBLIC_BANK_ACCOUNTS;
    /**
     * The price is kept as text. A caller that needs a number must parse it: for "88.00",
     * Double.parseDouble gives 88.0, but Integer.parseInt throws NumberFormatException because of
     * the decimal point.
     */
    private String MIN_PRICE;
    /**
     * As text, counts do not sort numerically. Compared as strings, "10" comes before "9", so
     * compare parsed values when ordering by this field.
     */
    private String EVALUATION_NUMBER;
    private String ID;
    private String USER_ID;
    private String NAME;
    private String PROVINCE_ID;
    private String CITY_ID;
    private String DISTRICT_ID;
    private String DETAIL_ADDRESS;
    /**
     * Coordinates are text, not doubles. Double.parseDouble on a null value throws
     * NullPointerException, so check for null before parsing.
     */
    private String LONGITUDE;
    private String LATITUDE;
    /**
     * This is the only field that holds an object rather than a String. It stays null unless
     * setHEAD_PORTRAIT is called, so a caller that reads a field from it must check for null
     * first.
     */
    private HEADPORTRAITEntity HEAD_PORTRAIT;
    private String DESCRIPTION;
    private String ORGANIZATION_TYPE;
    private String NATIONALITY;
    /**
     * The sort key is a String like the others. Any ordering built on it follows string comparison
     * unless the caller parses it first.
     */
    private String SORT_VALUE;
    private String CONTACT_PHONE;
    private String GRADE_ID;
    /**
     * This flag is stored as free text, not a boolean. The class applies no true/false meaning to
     * it, so each reader must compare against whatever values the source sends.
     */
    private String IS_NEED_PET_HEALTH_CERTIFICATE;
    private String TELEPHONE;
    /**
     * The start and end times are two independent strings. Nothing here parses them or checks that
     * the end comes after the start.
     */
    private String BUSINESS_START_TIME;
    private String BUSINESS_END_TIME;
    private String LAST_MODIFY_TIME;
    private String REGISTRATION_NUMBER;
    private String ORGANIZATION_CODE;
    private String LEGAL_PERSON;
    private String ID_CARD_NO;
    private String EXPIRY_DATE;
    private String COMPANY_TYPE;
    private String REGISTRATION_AUTHORITY;
    private String REGISTER_START_TIME;
    private String REGISTER_END_TIME;
    private String SET_UP_TIME;
    private String LICENSE_IMAGE_FILE;
    private String LICENSE_SOURCE_TYPE;
    private String REGISTER_ADDRESS;
    private String STATE;
    private String IDENTITY_FRONT_IMAGE_FILE;
    private String IDENTITY_BACK_IMAGE_FILE;
    private String IDENTITY_TYPE;
    private String INSTITUTIONAL_FRAMEWORK_IMAGE_FILE;
    /**
     * The capacity is text as well, so any limit check against it needs a parse step in the
     * caller.
     */
    private String MAX_ADOPT_PET;
    private String SERVICE_CONTENT;
    private String ACCEPTABLE_CONDITIONS;
    private String PET_TYPE;
    private String GRADE_HOSPITAL_ID;

    /**
     * Getters and setters appear in no grouped order in this class. To find an accessor, search by
     * field name rather than by position.
     */
    public String getORGANIZATION_BANK_ID() {
        return ORGANIZATION_BANK_ID;
    }

    public String getOPENING_BANK() {
        return OPENING_BANK;
    }

    public String getTHE_PUBLIC_BANK_ACCOUNTS() {
        return THE_PUBLIC_BANK_ACCOUNTS;
    }

    /**
     * Each setter stores the given reference as is, with no trimming, validation or null check.
     * Passing null clears the field.
     */
    public void setIDENTITY_TYPE(String IDENTITY_TYPE) {
        this.IDENTITY_TYPE = IDENTITY_TYPE;
    }

    public void setSERVICE_CONTENT(String SERVICE_CONTENT) {
        this.SERVICE_CONTENT = SERVICE_CONTENT;
    }

    public void setACCEPTABLE_CONDITIONS(String ACCEPTABLE_CONDITIONS) {
        this.ACCEPTABLE_CONDITIONS = ACCEPTABLE_CONDITIONS;
    }

    public void setORGANIZATION_BANK_ID(String ORGANIZATION_BANK_ID) {
        this.ORGANIZATION_BANK_ID = ORGANIZATION_BANK_ID;
    }

    public void setOPENING_BANK(String OPENING_BANK) {
        this.OPENING_BANK = OPENING_BANK;
    }

    public void setTHE_PUBLIC_BANK_ACCOUNTS(String THE_PUBLIC_BANK_ACCOUNTS) {
        this.THE_PUBLIC_BANK_ACCOUNTS = THE_PUBLIC_BANK_ACCOUNTS;
    }

    /**
     * The price is stored without any format check, so "88", "88.00" and "" are all accepted
     * alike.
     */
    public void setMIN_PRICE(String MIN_PRICE) {
        this.MIN_PRICE = MIN_PRICE;
    }

    public String getEVALUATION_NUMBER() {
        return EVALUATION_NUMBER;
    }

    public void setEVALUATION_NUMBER(String EVALUATION_NUMBER) {
        this.EVALUATION_NUMBER = EVALUATION_NUMBER;
    }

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

    /**
     * The setter keeps the caller's object itself, not a copy. Later changes made through that
     * object show up in this bean.
     */
    public void setHEAD_PORTRAIT(HEADPORTRAITEntity HEAD_PORTRAIT) {
        this.HEAD_PORTRAIT = HEAD_PORTRAIT;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public void setORGANIZATION_TYPE(String ORGANIZATION_TYPE) {
        this.ORGANIZATION_TYPE = ORGANIZATION_TYPE;
    }

    public void setNATIONALITY(String NATIONALITY) {
        this.NATIONALITY = NATIONALITY;
    }

    public void setSORT_VALUE(String SORT_VALUE) {
        this.SORT_VALUE = SORT_VALUE;
    }

    public void setCONTACT_PHONE(String CONTACT_PHONE) {
        this.CONTACT_PHONE = CONTACT_PHONE;
    }

    public void setGRADE_ID(String GRADE_ID) {
        this.GRADE_ID = GRADE_ID;
    }

    public void setIS_NEED_PET_HEALTH_CERTIFICATE(String IS_NEED_PET_HEALTH_CERTIFICATE) {
        this.IS_NEED_PET_HEALTH_CERTIFICATE = IS_NEED_PET_HEALTH_CERTIFICATE;
    }

    public void setTELEPHONE(String TELEPHONE) {
        this.TELEPHONE = TELEPHONE;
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

    public void setREGISTRATION_NUMBER(String REGISTRATION_NUMBER) {
        this.REGISTRATION_NUMBER = REGISTRATION_NUMBER;
    }

    public void setORGANIZATION_CODE(String ORGANIZATION_CODE) {
        this.ORGANIZATION_CODE = ORGANIZATION_CODE;
    }

    public void setLEGAL_PERSON(String LEGAL_PERSON) {
        this.LEGAL_PERSON = LEGAL_PERSON;
    }

    public void setID_CARD_NO(String ID_CARD_NO) {
        this.ID_CARD_NO = ID_CARD_NO;
    }

    public void setEXPIRY_DATE(String EXPIRY_DATE) {
        this.EXPIRY_DATE = EXPIRY_DATE;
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

    public void setLICENSE_IMAGE_FILE(String LICENSE_IMAGE_FILE) {
        this.LICENSE_IMAGE_FILE = LICENSE_IMAGE_FILE;
    }

    public void setLICENSE_SOURCE_TYPE(String LICENSE_SOURCE_TYPE) {
        this.LICENSE_SOURCE_TYPE = LICENSE_SOURCE_TYPE;
    }

    public void setREGISTER_ADDRESS(String REGISTER_ADDRESS) {
        this.REGISTER_ADDRESS = REGISTER_ADDRESS;
    }

    public void setSTATE(String STATE) {
        this.STATE = STATE;
    }

    public void setIDENTITY_FRONT_IMAGE_FILE(String IDENTITY_FRONT_IMAGE_FILE) {
        this.IDENTITY_FRONT_IMAGE_FILE = IDENTITY_FRONT_IMAGE_FILE;
    }

    public void setIDENTITY_BACK_IMAGE_FILE(String IDENTITY_BACK_IMAGE_FILE) {
        this.IDENTITY_BACK_IMAGE_FILE = IDENTITY_BACK_IMAGE_FILE;
    }

    public void setINSTITUTIONAL_FRAMEWORK_IMAGE_FILE(String INSTITUTIONAL_FRAMEWORK_IMAGE_FILE) {
        this.INSTITUTIONAL_FRAMEWORK_IMAGE_FILE = INSTITUTIONAL_FRAMEWORK_IMAGE_FILE;
    }

    public void setMAX_ADOPT_PET(String MAX_ADOPT_PET) {
        this.MAX_ADOPT_PET = MAX_ADOPT_PET;
    }

    public void setPET_TYPE(String PET_TYPE) {
        this.PET_TYPE = PET_TYPE;
    }

    public void setGRADE_HOSPITAL_ID(String GRADE_HOSPITAL_ID) {
        this.GRADE_HOSPITAL_ID = GRADE_HOSPITAL_ID;
    }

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

    /**
     * This returns the raw stored text, which may be null if it was never set.
     */
    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    /**
     * This hands out the same nested instance that the bean holds. Calling its setters through
     * this reference changes this bean's image data in place.
     */
    public HEADPORTRAITEntity getHEAD_PORTRAIT() {
        return HEAD_PORTRAIT;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public String getORGANIZATION_TYPE() {
        return ORGANIZATION_TYPE;
    }

    public String getNATIONALITY() {
        return NATIONALITY;
    }

    public String getSORT_VALUE() {
        return SORT_VALUE;
    }

    public String getCONTACT_PHONE() {
        return CONTACT_PHONE;
    }

    public String getGRADE_ID() {
        return GRADE_ID;
    }

    public String getIS_NEED_PET_HEALTH_CERTIFICATE() {
        return IS_NEED_PET_HEALTH_CERTIFICATE;
    }

    public String getTELEPHONE() {
        return TELEPHONE;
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

    public String getREGISTRATION_NUMBER() {
        return REGISTRATION_NUMBER;
    }

    public String getORGANIZATION_CODE() {
        return ORGANIZATION_CODE;
    }

    public String getLEGAL_PERSON() {
        return LEGAL_PERSON;
    }

    public String getID_CARD_NO() {
        return ID_CARD_NO;
    }

    public String getEXPIRY_DATE() {
        return EXPIRY_DATE;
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

    public String getLICENSE_IMAGE_FILE() {
        return LICENSE_IMAGE_FILE;
    }

    public String getLICENSE_SOURCE_TYPE() {
        return LICENSE_SOURCE_TYPE;
    }

    public String getREGISTER_ADDRESS() {
        return REGISTER_ADDRESS;
    }

    public String getSTATE() {
        return STATE;
    }

    public String getIDENTITY_FRONT_IMAGE_FILE() {
        return IDENTITY_FRONT_IMAGE_FILE;
    }

    public String getIDENTITY_BACK_IMAGE_FILE() {
        return IDENTITY_BACK_IMAGE_FILE;
    }

    public String getIDENTITY_TYPE() {
        return IDENTITY_TYPE;
    }

    public String getINSTITUTIONAL_FRAMEWORK_IMAGE_FILE() {
        return INSTITUTIONAL_FRAMEWORK_IMAGE_FILE;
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

    public String getPET_TYPE() {
        return PET_TYPE;
    }

    public String getGRADE_HOSPITAL_ID() {
        return GRADE_HOSPITAL_ID;
    }

    /**
     * This returns exactly what setMIN_PRICE stored. No rounding or formatting is applied on the
     * way out.
     */
    public String getMIN_PRICE() {
        return MIN_PRICE;
    }

    /**
     * A static nested type holds the image details for the parent record. Like the outer class, it
     * has only private String fields and one getter and one setter per field. Being static, it
     * keeps no link to any outer instance and can be created and filled on its own.
     */
    public static class HEADPORTRAITEntity {

        private String ID;
        private String NAME;
        /**
         * This value is plain text. Nothing here computes it from the file or checks it against
         * the file.
         */
        private String MD5;
        private String TYPE;
        /**
         * The size is kept as a String. Any arithmetic on it, such as turning 2048 into 2
         * kilobytes by dividing by 1024, needs the caller to parse it first.
         */
        private String SIZE;
        private String USER_ID;
        /**
         * The upload status is free text, and this class assigns no fixed set of states to it.
         */
        private String UPLOAD_STATUS;
        /**
         * The stored path is returned exactly as set. This class does not join it with any base
         * path or check that it exists.
         */
        private String STORE_PATH;
        private String UPLOAD_TIME;
        private String DESCRIPTION;

        /**
         * This returns the stored text as is, and it stays null until setMD5 is called.
         */
        public String getMD5() {
            return MD5;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public void setMD5(String MD5) {
            this.MD5 = MD5;
        }

        /**
         * The type is accepted without validation, so any string, including an empty one, is
         * stored.
         */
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

        public String getSIZE() {
            return SIZE;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getUPLOAD_STATUS() {
            return UPLOAD_STATUS;
        }

        /**
         * Callers that build an image location from this value get it untouched, and must handle
         * null when no path was set.
         */
        public String getSTORE_PATH() {
            return STORE_PATH;
        }

        public String getUPLOAD_TIME() {
            return UPLOAD_TIME;
        }

        /**
         * This description belongs to the image and is kept apart from the outer class's
         * DESCRIPTION field. The two are set and read independently.
         */
        public String getDESCRIPTION() {
            return DESCRIPTION;
        }
    }
}
