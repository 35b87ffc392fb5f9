/*
 * Holds one organization's profile as a mutable record: its identity, location, contact details,
 * business hours, license registration data, and capacity and service settings. It also nests
 * holders for two uploaded-file descriptors and for a list of device entries. Data goes in only
 * through the public setters and comes back through the matching getters. There is no constructor
 * logic, validation or derived state, so each field stays null until its setter runs, and setters
 * may be called in any order or repeatedly, with the last call winning.
 */
package com.pelvelin.pethotel.fosterfamliy.bean;

import java.util.List;

/**
 * Each private field has a one-line setter that assigns the argument directly and a getter that
 * returns the stored reference. Nothing is checked, trimmed or copied, so an empty string, null or
 * malformed text passes through unchanged.
 */
public class OrgnazationMessageBean {
    /**
     * Identifiers are kept as text, so comparing two beans by ID needs equals rather than ==, and
     * a null ID is possible until setID is called.
     */
    private String ID;
    private String USER_ID;
    private String NAME;
    private String PROVINCE_ID;
    private String CITY_ID;
    private String DISTRICT_ID;
    private String DETAIL_ADDRESS;
    /**
     * Longitude and latitude are Strings rather than numbers, so any distance or map code must
     * parse them itself and handle null or non-numeric text; for example "120.5" needs
     * Double.parseDouble before arithmetic.
     */
    private String LONGITUDE;
    private String LATITUDE;
    /**
     * Uses the nested file-descriptor type declared below; it stays null unless setHEAD_PORTRAIT
     * is called, so callers should null-check before reading its STORE_PATH or other fields.
     */
    private HEADPORTRAITFamilyFosterBean HEAD_PORTRAIT;
    private String NATIONALITY;
    private String ORGANIZATION_TYPE;
    private String CONTACT_PHONE;
    private String TELEPHONE;
    private String GRADE_ID;
    /**
     * This yes/no setting is stored as a String, not a boolean, so callers must compare the exact
     * text they expect; a null value is simply returned as null by the getter.
     */
    private String IS_NEED_PET_HEALTH_CERTIFICATE;
    private String DESCRIPTION;
    /**
     * Start and end times are independent Strings with no check that one precedes the other or
     * that either follows a format.
     */
    private String BUSINESS_START_TIME;
    private String BUSINESS_END_TIME;
    private String LAST_MODIFY_TIME;
    /**
     * As a String, this value orders lexically if compared directly: "10".compareTo("9") is
     * negative, so "10" sorts before "9" unless the caller parses it to a number first.
     */
    private String SORT_VALUE;
    private String REGISTRATION_NUMBER;// 营业执照
    private String LEGAL_PERSON;// 法人
    private String COMPANY_TYPE;// 公司类型
    private String REGISTRATION_AUTHORITY; //登记机关
    private String REGISTER_START_TIME;//营业期限开始时间
    private String REGISTER_END_TIME;//营业期限结束时间
    private String SET_UP_TIME;//法人成立时间
    private String LICENSE_SOURCE_TYPE;//营业执照来源类型
    private LICENSEIMAGEFILEFamilyFosterBean LICENSE_IMAGE_FILE;//营业执照图片
    private String REGISTER_ADDRESS;//住所
    private String ORGANIZATION_CODE;//组织机构代码
    private String ID_CARD_NO;//身份证号码
    private String EXPIRY_DATE;//有效期
    private String STATE;//营业期限长/短期标志
    /**
     * A count held as text; arithmetic on it requires parsing, and parsing null or non-digit text
     * would throw NumberFormatException in the caller, not here.
     */
    private String MAX_ADOPT_PET;
    private String SERVICE_CONTENT;//服务内容
    private String ACCEPTABLE_CONDITIONS;
    /**
     * These three lists declare Object elements, so callers must inspect or cast each element
     * before use. Only ALLOW_DEVICES below has a concrete element type.
     */
    private List<Object> ATTACHMENTS;
    private List<Object> ALLOW_PET_TYPES;
    /**
     * Entries are instances of the nested ALLOWDEVICESFamilyFosterBean, which carries ICON, ID,
     * DESCRIPTION and NAME for each device.
     */
    private List<ALLOWDEVICESFamilyFosterBean> ALLOW_DEVICES;
    private List<Object> EVALUATION_STAT_INFO;

    /**
     * Setters like this one overwrite the previous value without returning anything, so they
     * cannot be chained.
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


    /**
     * Stores the nested object by reference; later changes made through that object are visible
     * via getHEAD_PORTRAIT.
     */
    public void setHEAD_PORTRAIT(HEADPORTRAITFamilyFosterBean HEAD_PORTRAIT) {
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

    public void setMAX_ADOPT_PET(String MAX_ADOPT_PET) {
        this.MAX_ADOPT_PET = MAX_ADOPT_PET;
    }

    public void setACCEPTABLE_CONDITIONS(String ACCEPTABLE_CONDITIONS) {
        this.ACCEPTABLE_CONDITIONS = ACCEPTABLE_CONDITIONS;
    }

    /**
     * Keeps the caller's list instance rather than a copy, so adding to or clearing that list
     * afterwards changes what getATTACHMENTS returns. Passing null leaves the field null.
     */
    public void setATTACHMENTS(List<Object> ATTACHMENTS) {
        this.ATTACHMENTS = ATTACHMENTS;
    }

    public void setALLOW_PET_TYPES(List<Object> ALLOW_PET_TYPES) {
        this.ALLOW_PET_TYPES = ALLOW_PET_TYPES;
    }

    /**
     * Same reference-sharing rule as the other list setters: the bean and the caller hold one list
     * object.
     */
    public void setALLOW_DEVICES(List<ALLOWDEVICESFamilyFosterBean> ALLOW_DEVICES) {
        this.ALLOW_DEVICES = ALLOW_DEVICES;
    }

    public void setEVALUATION_STAT_INFO(List<Object> EVALUATION_STAT_INFO) {
        this.EVALUATION_STAT_INFO = EVALUATION_STAT_INFO;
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

    /**
     * The license image uses a different nested type from the head portrait even though both have
     * identical fields, so one cannot be passed where the other is expected.
     */
    public void setLICENSE_IMAGE_FILE(LICENSEIMAGEFILEFamilyFosterBean LICENSE_IMAGE_FILE) {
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

    public void setSERVICE_CONTENT(String SERVICE_CONTENT) {
        this.SERVICE_CONTENT = SERVICE_CONTENT;
    }

    /**
     * Getters return the field exactly as stored, including null when the matching setter was
     * never called.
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


    public HEADPORTRAITFamilyFosterBean getHEAD_PORTRAIT() {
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

    public String getMAX_ADOPT_PET() {
        return MAX_ADOPT_PET;
    }

    public String getACCEPTABLE_CONDITIONS() {
        return ACCEPTABLE_CONDITIONS;
    }

    /**
     * Returns the internal list itself; modifying the returned list modifies this bean's state
     * directly.
     */
    public List<Object> getATTACHMENTS() {
        return ATTACHMENTS;
    }

    public List<Object> getALLOW_PET_TYPES() {
        return ALLOW_PET_TYPES;
    }

    /**
     * Null until setALLOW_DEVICES is called, so iterating the result without a null check can
     * throw NullPointerException.
     */
    public List<ALLOWDEVICESFamilyFosterBean> getALLOW_DEVICES() {
        return ALLOW_DEVICES;
    }

    public List<Object> getEVALUATION_STAT_INFO() {
        return EVALUATION_STAT_INFO;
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

    /**
     * Returns the shared nested object, so edits to its fields through this reference also change
     * this bean's license image data.
     */
    public LICENSEIMAGEFILEFamilyFosterBean getLICENSE_IMAGE_FILE() {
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

    public String getSERVICE_CONTENT() {
        return SERVICE_CONTENT;
    }

    /**
     * Declared static, so it can be created without an OrgnazationMessageBean instance, for
     * example new OrgnazationMessageBean.LICENSEIMAGEFILEFamilyFosterBean(). Its ten String fields
     * describe one uploaded file.
     */
    public static class LICENSEIMAGEFILEFamilyFosterBean {

        private String UPLOAD_TIME;
        /**
         * The digest is stored as given; nothing here computes it or checks it against the file at
         * STORE_PATH.
         */
        private String MD5;
        private String TYPE;
        private String DESCRIPTION;
        /**
         * Size is text, so comparing or summing sizes requires parsing first; "900" and "1000"
         * compare lexically with "1000" first.
         */
        private String SIZE;
        private String ID;
        private String NAME;
        private String USER_ID;
        /**
         * Only the stored path string; this class performs no file access and cannot tell whether
         * the path exists.
         */
        private String STORE_PATH;
        /**
         * Upload status is free text with no fixed set of values enforced here, so callers decide
         * how to interpret it.
         */
        private String UPLOAD_STATUS;

        public void setUPLOAD_TIME(String UPLOAD_TIME) {
            this.UPLOAD_TIME = UPLOAD_TIME;
        }

        public void setMD5(String MD5) {
            this.MD5 = MD5;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        public void setDESCRIPTION(String DESCRIPTION) {
            this.DESCRIPTION = DESCRIPTION;
        }

        public void setSIZE(String SIZE) {
            this.SIZE = SIZE;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public void setSTORE_PATH(String STORE_PATH) {
            this.STORE_PATH = STORE_PATH;
        }

        public void setUPLOAD_STATUS(String UPLOAD_STATUS) {
            this.UPLOAD_STATUS = UPLOAD_STATUS;
        }

        public String getUPLOAD_TIME() {
            return UPLOAD_TIME;
        }

        public String getMD5() {
            return MD5;
        }

        public String getTYPE() {
            return TYPE;
        }

        public String getDESCRIPTION() {
            return DESCRIPTION;
        }

        public String getSIZE() {
            return SIZE;
        }

        public String getID() {
            return ID;
        }

        public String getNAME() {
            return NAME;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getSTORE_PATH() {
            return STORE_PATH;
        }

        public String getUPLOAD_STATUS() {
            return UPLOAD_STATUS;
        }
    }

    /**
     * Static nested type with the same ten fields and accessors as
     * LICENSEIMAGEFILEFamilyFosterBean. Because the two types share no common supertype,
     * converting one to the other means copying each field through its setter.
     */
    public static class HEADPORTRAITFamilyFosterBean {

        private String UPLOAD_TIME;
        private String MD5;
        private String TYPE;
        private String DESCRIPTION;
        private String SIZE;
        private String ID;
        /**
         * NAME here belongs to the file entry and is separate from the outer bean's NAME, which
         * has its own accessors.
         */
        private String NAME;
        private String USER_ID;
        private String STORE_PATH;
        private String UPLOAD_STATUS;

        public void setUPLOAD_TIME(String UPLOAD_TIME) {
            this.UPLOAD_TIME = UPLOAD_TIME;
        }

        public void setMD5(String MD5) {
            this.MD5 = MD5;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        public void setDESCRIPTION(String DESCRIPTION) {
            this.DESCRIPTION = DESCRIPTION;
        }

        public void setSIZE(String SIZE) {
            this.SIZE = SIZE;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public void setSTORE_PATH(String STORE_PATH) {
            this.STORE_PATH = STORE_PATH;
        }

        public void setUPLOAD_STATUS(String UPLOAD_STATUS) {
            this.UPLOAD_STATUS = UPLOAD_STATUS;
        }

        public String getUPLOAD_TIME() {
            return UPLOAD_TIME;
        }

        public String getMD5() {
            return MD5;
        }

        public String getTYPE() {
            return TYPE;
        }

        public String getDESCRIPTION() {
            return DESCRIPTION;
        }

        public String getSIZE() {
            return SIZE;
        }

        public String getID() {
            return ID;
        }

        public String getNAME() {
            return NAME;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getSTORE_PATH() {
            return STORE_PATH;
        }

        public String getUPLOAD_STATUS() {
            return UPLOAD_STATUS;
        }
    }

    /**
     * Static nested element type for the ALLOW_DEVICES list; each instance carries four
     * independent String fields with plain accessors.
     */
    public static class ALLOWDEVICESFamilyFosterBean {

        /**
         * The icon is stored as a String only; loading or displaying it is left to the caller.
         */
        private String ICON;
        private String ID;
        private String DESCRIPTION;
        private String NAME;

        public void setICON(String ICON) {
            this.ICON = ICON;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setDESCRIPTION(String DESCRIPTION) {
            this.DESCRIPTION = DESCRIPTION;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getICON() {
            return ICON;
        }

        public String getID() {
            return ID;
        }

        public String getDESCRIPTION() {
            return DESCRIPTION;
        }

        public String getNAME() {
            return NAME;
        }
    }
}
