/*
 * Holds one record made of text properties, two nested file descriptors and two lists: ATTACHMENTS
 * of GosnPicBean and PET_DOCTORS of MedicalDoctorBean. Every field has a setter that stores its
 * argument unchanged and a getter that returns the same reference, so lists and nested objects
 * obtained from a getter are shared with the bean, not copied. Nothing is validated or derived.
 * The only behaviour beyond storage is toString, which joins all thirty-seven fields into one
 * line. No constructor is declared, so every field starts null until set.
 */
package com.pelvelin.pethotel.medical.medialbean;

import com.pelvelin.pethotel.bean.GosnPicBean;

import java.util.List;

/**
 * Only toString is overridden. equals and hashCode keep Object's identity behaviour, so two beans
 * with the same field values count as different entries in a HashSet or as different HashMap keys.
 */
public class MedicalInfoBean {

    private String REGISTRATION_AUTHORITY;
    private String LAST_MODIFY_TIME;
    private String STATE;
    /**
     * CITY_ID, PROVINCE_ID and DISTRICT_ID are independent Strings. Nothing here checks that a
     * district belongs to the city or province stored beside it.
     */
    private String CITY_ID;
    //营业资格证照信息
    private LICENSEIMAGEFILEEntity LICENSE_IMAGE_FILE;
    private String ORGANIZATION_CODE;
    private String CONTACT_PHONE;
    private String NATIONALITY;
    /**
     * Stored as text like LONGITUDE, so a caller must parse both values before using them as
     * numbers, and a null makes Double.parseDouble throw.
     */
    private String LATITUDE;
    private String DETAIL_ADDRESS;
    private String ID;
    /**
     * A String flag, so tests must use equals on its contents; a null here makes a call such as
     * flag.equals(x) throw, while x.equals(flag) returns false.
     */
    private String IS_NEED_PET_HEALTH_CERTIFICATE;
    private String LEGAL_PERSON;
    /**
     * Start and end times for registration and business hours are stored separately, and no check
     * makes the start come before the end. Comparing them as Strings orders by character, which
     * matches time order only when both share one fixed-width format; for example
     * "9:00".compareTo("10:00") is positive because '9' sorts after '1'.
     */
    private String REGISTER_START_TIME;
    private String NAME;
    private String USER_ID;
    private String REGISTER_ADDRESS;
    private String DESCRIPTION;
    private String REGISTER_END_TIME;
    private String GRADE_ID;
    private String SET_UP_TIME;
    private String BUSINESS_START_TIME;
    private String TELEPHONE;
    private String PROVINCE_ID;
    //医院头像
    private HEADPORTRAITEntity HEAD_PORTRAIT;
    private String EXPIRY_DATE;
    private String COMPANY_TYPE;
    private String LICENSE_SOURCE_TYPE;
    private String ORGANIZATION_TYPE;
    private String DISTRICT_ID;
    private String BUSINESS_END_TIME;
    private String ID_CARD_NO;
    /**
     * SORT_VALUE is text, so sorting beans on it directly gives character order: if it holds
     * numbers, "10" sorts before "9". Parse it, for example with Integer.parseInt, for numeric
     * order.
     */
    private String SORT_VALUE;
    private String LONGITUDE;
    private String REGISTRATION_NUMBER;
    /**
     * The list is stored by reference and may be null or empty. Adding to the list returned by
     * getATTACHMENTS changes what this bean holds.
     */
    private List<GosnPicBean> ATTACHMENTS;
    /**
     * Each element is a MedicalDoctorBean; a null field and an empty list are both possible and
     * need separate handling before iterating.
     */
    private List<MedicalDoctorBean> PET_DOCTORS;

    public List<GosnPicBean> getATTACHMENTS() {
        return ATTACHMENTS;
    }

    public void setATTACHMENTS(List<GosnPicBean> ATTACHMENTS) {
        this.ATTACHMENTS = ATTACHMENTS;
    }

    public void setREGISTRATION_AUTHORITY(String REGISTRATION_AUTHORITY) {
        this.REGISTRATION_AUTHORITY = REGISTRATION_AUTHORITY;
    }

    public void setLAST_MODIFY_TIME(String LAST_MODIFY_TIME) {
        this.LAST_MODIFY_TIME = LAST_MODIFY_TIME;
    }

    public void setSTATE(String STATE) {
        this.STATE = STATE;
    }

    public void setCITY_ID(String CITY_ID) {
        this.CITY_ID = CITY_ID;
    }

    /**
     * Stores the entity object itself, so later calls to its setters, even made through another
     * reference, show up when read back through this bean.
     */
    public void setLICENSE_IMAGE_FILE(LICENSEIMAGEFILEEntity LICENSE_IMAGE_FILE) {
        this.LICENSE_IMAGE_FILE = LICENSE_IMAGE_FILE;
    }

    public void setORGANIZATION_CODE(String ORGANIZATION_CODE) {
        this.ORGANIZATION_CODE = ORGANIZATION_CODE;
    }

    public void setCONTACT_PHONE(String CONTACT_PHONE) {
        this.CONTACT_PHONE = CONTACT_PHONE;
    }

    public void setNATIONALITY(String NATIONALITY) {
        this.NATIONALITY = NATIONALITY;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public void setDETAIL_ADDRESS(String DETAIL_ADDRESS) {
        this.DETAIL_ADDRESS = DETAIL_ADDRESS;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setIS_NEED_PET_HEALTH_CERTIFICATE(String IS_NEED_PET_HEALTH_CERTIFICATE) {
        this.IS_NEED_PET_HEALTH_CERTIFICATE = IS_NEED_PET_HEALTH_CERTIFICATE;
    }

    public void setLEGAL_PERSON(String LEGAL_PERSON) {
        this.LEGAL_PERSON = LEGAL_PERSON;
    }

    public void setREGISTER_START_TIME(String REGISTER_START_TIME) {
        this.REGISTER_START_TIME = REGISTER_START_TIME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public void setREGISTER_ADDRESS(String REGISTER_ADDRESS) {
        this.REGISTER_ADDRESS = REGISTER_ADDRESS;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public void setREGISTER_END_TIME(String REGISTER_END_TIME) {
        this.REGISTER_END_TIME = REGISTER_END_TIME;
    }

    public void setGRADE_ID(String GRADE_ID) {
        this.GRADE_ID = GRADE_ID;
    }

    public void setSET_UP_TIME(String SET_UP_TIME) {
        this.SET_UP_TIME = SET_UP_TIME;
    }

    public void setBUSINESS_START_TIME(String BUSINESS_START_TIME) {
        this.BUSINESS_START_TIME = BUSINESS_START_TIME;
    }

    public void setTELEPHONE(String TELEPHONE) {
        this.TELEPHONE = TELEPHONE;
    }

    public void setPROVINCE_ID(String PROVINCE_ID) {
        this.PROVINCE_ID = PROVINCE_ID;
    }

    public void setHEAD_PORTRAIT(HEADPORTRAITEntity HEAD_PORTRAIT) {
        this.HEAD_PORTRAIT = HEAD_PORTRAIT;
    }

    public void setEXPIRY_DATE(String EXPIRY_DATE) {
        this.EXPIRY_DATE = EXPIRY_DATE;
    }

    public void setCOMPANY_TYPE(String COMPANY_TYPE) {
        this.COMPANY_TYPE = COMPANY_TYPE;
    }

    public void setLICENSE_SOURCE_TYPE(String LICENSE_SOURCE_TYPE) {
        this.LICENSE_SOURCE_TYPE = LICENSE_SOURCE_TYPE;
    }

    public void setORGANIZATION_TYPE(String ORGANIZATION_TYPE) {
        this.ORGANIZATION_TYPE = ORGANIZATION_TYPE;
    }

    public void setDISTRICT_ID(String DISTRICT_ID) {
        this.DISTRICT_ID = DISTRICT_ID;
    }

    public void setBUSINESS_END_TIME(String BUSINESS_END_TIME) {
        this.BUSINESS_END_TIME = BUSINESS_END_TIME;
    }

    public void setID_CARD_NO(String ID_CARD_NO) {
        this.ID_CARD_NO = ID_CARD_NO;
    }

    public void setSORT_VALUE(String SORT_VALUE) {
        this.SORT_VALUE = SORT_VALUE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public void setREGISTRATION_NUMBER(String REGISTRATION_NUMBER) {
        this.REGISTRATION_NUMBER = REGISTRATION_NUMBER;
    }

    public String getREGISTRATION_AUTHORITY() {
        return REGISTRATION_AUTHORITY;
    }

    public String getLAST_MODIFY_TIME() {
        return LAST_MODIFY_TIME;
    }

    public String getSTATE() {
        return STATE;
    }

    public String getCITY_ID() {
        return CITY_ID;
    }

    public LICENSEIMAGEFILEEntity getLICENSE_IMAGE_FILE() {
        return LICENSE_IMAGE_FILE;
    }

    public String getORGANIZATION_CODE() {
        return ORGANIZATION_CODE;
    }

    public String getCONTACT_PHONE() {
        return CONTACT_PHONE;
    }

    public String getNATIONALITY() {
        return NATIONALITY;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public String getDETAIL_ADDRESS() {
        return DETAIL_ADDRESS;
    }

    public String getID() {
        return ID;
    }

    public String getIS_NEED_PET_HEALTH_CERTIFICATE() {
        return IS_NEED_PET_HEALTH_CERTIFICATE;
    }

    public String getLEGAL_PERSON() {
        return LEGAL_PERSON;
    }

    public String getREGISTER_START_TIME() {
        return REGISTER_START_TIME;
    }

    public String getNAME() {
        return NAME;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public String getREGISTER_ADDRESS() {
        return REGISTER_ADDRESS;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public String getREGISTER_END_TIME() {
        return REGISTER_END_TIME;
    }

    public String getGRADE_ID() {
        return GRADE_ID;
    }

    public String getSET_UP_TIME() {
        return SET_UP_TIME;
    }

    public String getBUSINESS_START_TIME() {
        return BUSINESS_START_TIME;
    }

    public String getTELEPHONE() {
        return TELEPHONE;
    }

    public String getPROVINCE_ID() {
        return PROVINCE_ID;
    }

    public HEADPORTRAITEntity getHEAD_PORTRAIT() {
        return HEAD_PORTRAIT;
    }

    public String getEXPIRY_DATE() {
        return EXPIRY_DATE;
    }

    public String getCOMPANY_TYPE() {
        return COMPANY_TYPE;
    }

    public String getLICENSE_SOURCE_TYPE() {
        return LICENSE_SOURCE_TYPE;
    }

    public String getORGANIZATION_TYPE() {
        return ORGANIZATION_TYPE;
    }

    public String getDISTRICT_ID() {
        return DISTRICT_ID;
    }

    public String getBUSINESS_END_TIME() {
        return BUSINESS_END_TIME;
    }

    public String getID_CARD_NO() {
        return ID_CARD_NO;
    }

    public String getSORT_VALUE() {
        return SORT_VALUE;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public String getREGISTRATION_NUMBER() {
        return REGISTRATION_NUMBER;
    }

    /**
     * Returns null until setPET_DOCTORS has been called, so callers iterating the result need a
     * null guard.
     */
    public List<MedicalDoctorBean> getPET_DOCTORS() {
        return PET_DOCTORS;
    }

    public void setPET_DOCTORS(List<MedicalDoctorBean> PET_DOCTORS) {
        this.PET_DOCTORS = PET_DOCTORS;
    }

    /**
     * Being a static nested class, it can be created as new
     * MedicalInfoBean.LICENSEIMAGEFILEEntity() with no outer instance. Its ten fields are all
     * Strings. It has no toString of its own, so MedicalInfoBean.toString prints it in Object's
     * class-name-and-hash form.
     */
    public static class LICENSEIMAGEFILEEntity {

        private String NAME;
        private String USER_ID;
        private String DESCRIPTION;
        private String ID;
        private String UPLOAD_TIME;
        private String STORE_PATH;
        private String UPLOAD_STATUS;
        /**
         * SIZE is text, so comparing sizes as Strings misorders them; for example
         * "2048".compareTo("512") is negative. Convert first, for example with Long.parseLong,
         * before comparing or adding.
         */
        private String SIZE;
        private String MD5;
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

        public String getNAME() {
            return NAME;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getDESCRIPTION() {
            return DESCRIPTION;
        }

        public String getID() {
            return ID;
        }

        public String getUPLOAD_TIME() {
            return UPLOAD_TIME;
        }

        public String getSTORE_PATH() {
            return STORE_PATH;
        }

        public String getUPLOAD_STATUS() {
            return UPLOAD_STATUS;
        }

        public String getSIZE() {
            return SIZE;
        }

        public String getMD5() {
            return MD5;
        }

        public void setMD5(String MD5) {
            this.MD5 = MD5;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }
    }

    /**
     * Has the same ten String fields as LICENSEIMAGEFILEEntity but is a separate type sharing no
     * supertype beyond Object. One cannot be assigned to the other, and code that handles both
     * must copy field by field.
     */
    public static class HEADPORTRAITEntity {

        private String NAME;
        private String USER_ID;
        private String DESCRIPTION;
        private String MD5;
        private String ID;
        private String UPLOAD_TIME;
        private String STORE_PATH;
        private String UPLOAD_STATUS;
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

    /**
     * The labels are literal text written beside each field. Adding or renaming a field therefore
     * needs a matching edit here, or the new field is silently left out of the output. Every value
     * appears verbatim, including ID_CARD_NO, CONTACT_PHONE and TELEPHONE, wherever this string is
     * logged or shown.
     */
    @Override
    public String toString() {
        // String concatenation turns a null String field into the text null inside quotes, so
        // NAME='null' cannot be told apart from a name that is literally "null". The lists print
        // through List.toString: an empty list shows as [] and an unset one as null.
        // MedicalDoctorBean elements and both entities print as class name and hash.
        return "MedicalInfoBean{" +
                "REGISTRATION_AUTHORITY='" + REGISTRATION_AUTHORITY + '\'' +
                ", LAST_MODIFY_TIME='" + LAST_MODIFY_TIME + '\'' +
                ", STATE='" + STATE + '\'' +
                ", CITY_ID='" + CITY_ID + '\'' +
                ", LICENSE_IMAGE_FILE=" + LICENSE_IMAGE_FILE +
                ", ORGANIZATION_CODE='" + ORGANIZATION_CODE + '\'' +
                ", CONTACT_PHONE='" + CONTACT_PHONE + '\'' +
                ", NATIONALITY='" + NATIONALITY + '\'' +
                ", LATITUDE='" + LATITUDE + '\'' +
                ", DETAIL_ADDRESS='" + DETAIL_ADDRESS + '\'' +
                ", ID='" + ID + '\'' +
                ", IS_NEED_PET_HEALTH_CERTIFICATE='" + IS_NEED_PET_HEALTH_CERTIFICATE + '\'' +
                ", LEGAL_PERSON='" + LEGAL_PERSON + '\'' +
                ", REGISTER_START_TIME='" + REGISTER_START_TIME + '\'' +
                ", NAME='" + NAME + '\'' +
                ", USER_ID='" + USER_ID + '\'' +
                ", REGISTER_ADDRESS='" + REGISTER_ADDRESS + '\'' +
                ", DESCRIPTION='" + DESCRIPTION + '\'' +
                ", REGISTER_END_TIME='" + REGISTER_END_TIME + '\'' +
                ", GRADE_ID='" + GRADE_ID + '\'' +
                ", SET_UP_TIME='" + SET_UP_TIME + '\'' +
                ", BUSINESS_START_TIME='" + BUSINESS_START_TIME + '\'' +
                ", TELEPHONE='" + TELEPHONE + '\'' +
                ", PROVINCE_ID='" + PROVINCE_ID + '\'' +
                ", HEAD_PORTRAIT=" + HEAD_PORTRAIT +
                ", EXPIRY_DATE='" + EXPIRY_DATE + '\'' +
                ", COMPANY_TYPE='" + COMPANY_TYPE + '\'' +
                ", LICENSE_SOURCE_TYPE='" + LICENSE_SOURCE_TYPE + '\'' +
                ", ORGANIZATION_TYPE='" + ORGANIZATION_TYPE + '\'' +
                ", DISTRICT_ID='" + DISTRICT_ID + '\'' +
                ", BUSINESS_END_TIME='" + BUSINESS_END_TIME + '\'' +
                ", ID_CARD_NO='" + ID_CARD_NO + '\'' +
                ", SORT_VALUE='" + SORT_VALUE + '\'' +
                ", LONGITUDE='" + LONGITUDE + '\'' +
                ", REGISTRATION_NUMBER='" + REGISTRATION_NUMBER + '\'' +
                ", ATTACHMENTS=" + ATTACHMENTS +
                ", PET_DOCTORS=" + PET_DOCTORS +
                '}';
    }
}
