/*
 * Holds a response made of an int error code, a String message and one nested DataFamilyFosterBean
 * record, with plain get/set pairs and no other logic. The nested record has 21 String fields and
 * one list of IDCARDIMAGESFamilyFosterBean entries, each of which has 10 String fields of its own.
 * Nothing is checked, converted or copied on the way in or out. Each getter returns exactly the
 * value or reference last given to its setter, or the field's default if that setter never ran.
 */
package com.pelvelin.pethotel.petdoctor.bean;

import java.util.List;

public class RegistDoctorBean {

    /**
     * Null until setData runs, so code reading getData().getX() must check for null first.
     */
    private DataFamilyFosterBean data;
    /**
     * A primitive int, so it reads 0 when never set, which cannot be told apart from a received 0.
     */
    private int errorCode;
    private String message;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setData(DataFamilyFosterBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public DataFamilyFosterBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }


    /**
     * Static, so it can be built on its own without an outer RegistDoctorBean; the outer bean only
     * holds one by reference.
     */
    public static class DataFamilyFosterBean {

        /**
         * All 21 scalar fields are Strings, even those named for dates, times, coordinates, flags
         * and state. Any numeric or date use must parse them first, and a value never set stays
         * null.
         */
        private String ID;
        private String USER_ID;
        private String REAL_NAME;
        private String ID_CARD_NO;
        private String EXPIRY_DATE;
        private String ISSUE_DATE;
        private String PHONE_NUMBER;
        private String HOME_ADDRESS;
        /**
         * Coordinates are kept as text, so comparing or computing with them needs parsing first;
         * "12.5" and "12.50" are different Strings.
         */
        private String LONGITUDE;
        private String LATITUDE;
        /**
         * This single String and the ID_CARD_IMAGES list are separate fields; nothing here keeps
         * them in step.
         */
        private String ID_CARD_IMAGE;
        private String GRADUATION_SCHOOL;
        private String QUALIFICATION_IMAGE;
        private String POSITIONAL_TITLE;
        private String INAUGURATION_UNIT;
        private String IS_RECEIVE_CONSULT_MSG;
        private String CREATE_TIME;
        private String LAST_MODIFY_TIME;
        private String STATE;
        private String APPROVER_ID;
        private String APPROVE_TIME;
        /**
         * The list reference is stored as given. A change made to that list after
         * setID_CARD_IMAGES is seen through getID_CARD_IMAGES, and the field stays null until the
         * setter runs.
         */
        private List<IDCARDIMAGESFamilyFosterBean> ID_CARD_IMAGES;

        /**
         * Setters overwrite without any check; passing null clears the field.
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

        public void setGRADUATION_SCHOOL(String GRADUATION_SCHOOL) {
            this.GRADUATION_SCHOOL = GRADUATION_SCHOOL;
        }

        public void setQUALIFICATION_IMAGE(String QUALIFICATION_IMAGE) {
            this.QUALIFICATION_IMAGE = QUALIFICATION_IMAGE;
        }

        public void setPOSITIONAL_TITLE(String POSITIONAL_TITLE) {
            this.POSITIONAL_TITLE = POSITIONAL_TITLE;
        }

        public void setINAUGURATION_UNIT(String INAUGURATION_UNIT) {
            this.INAUGURATION_UNIT = INAUGURATION_UNIT;
        }

        public void setIS_RECEIVE_CONSULT_MSG(String IS_RECEIVE_CONSULT_MSG) {
            this.IS_RECEIVE_CONSULT_MSG = IS_RECEIVE_CONSULT_MSG;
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

        public void setID_CARD_IMAGES(List<IDCARDIMAGESFamilyFosterBean> ID_CARD_IMAGES) {
            this.ID_CARD_IMAGES = ID_CARD_IMAGES;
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

        public String getGRADUATION_SCHOOL() {
            return GRADUATION_SCHOOL;
        }

        public String getQUALIFICATION_IMAGE() {
            return QUALIFICATION_IMAGE;
        }

        public String getPOSITIONAL_TITLE() {
            return POSITIONAL_TITLE;
        }

        public String getINAUGURATION_UNIT() {
            return INAUGURATION_UNIT;
        }

        public String getIS_RECEIVE_CONSULT_MSG() {
            return IS_RECEIVE_CONSULT_MSG;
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

        public List<IDCARDIMAGESFamilyFosterBean> getID_CARD_IMAGES() {
            return ID_CARD_IMAGES;
        }

        /**
         * Static nested type with no constructor arguments, so every instance starts with all ten
         * fields null until its setters run.
         */
        public static class IDCARDIMAGESFamilyFosterBean {

            private String ID;
            private String NAME;
            /**
             * Held exactly as given; nothing here computes it or compares it with any file
             * content.
             */
            private String MD5;
            private String TYPE;
            /**
             * A String, not a number, so a size must be parsed before arithmetic. Sorting sizes as
             * text puts "9" after "10".
             */
            private String SIZE;
            /**
             * Separate from the outer record's USER_ID; nothing here makes the two match.
             */
            private String USER_ID;
            private String UPLOAD_STATUS;
            private String STORE_PATH;
            private String UPLOAD_TIME;
            private String DESCRIPTION;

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
}
