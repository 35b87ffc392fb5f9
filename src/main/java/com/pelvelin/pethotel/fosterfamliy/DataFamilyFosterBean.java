/*
 * Holds one record as plain mutable data: identifier strings, start, end and service time strings,
 * a status string, a nested pet record and an attachments object. The pet record owns a pet-type
 * record and a head-portrait record, so the data forms a tree rooted here. Every value other than
 * these nested objects and lists is a String. Nothing in the file parses, validates or defaults a
 * value, so any field never set stays null. The nested types only store and return references
 * through paired setters and getters, and no call order is required.
 */
package com.pelvelin.pethotel.fosterfamliy;

import com.pelvelin.pethotel.fosterfamliy.bean.ATTACHMENTSFamilyFosterBean;

import java.util.List;

public class DataFamilyFosterBean {

    private String ID;
    private String PET_FOSTER_ORDER_DETAIL_ITEM_ID;
    private String PET_FOSTER_ORDER_ID;
    private String ORDER_ID;
    private String ORDER_USER_ID;
    /**
     * Start and end times are raw strings, so nothing checks that the end is after the start;
     * callers must parse both before comparing them.
     */
    private String ORDER_START_TIME;
    private String ORDER_END_TIME;
    private String SERVICE_TIME;
    private String PET_ID;
    /**
     * Status is free text: no allowed set of values is enforced, and null is accepted.
     */
    private String ORDER_STATUS;
    /**
     * Qualified with the outer class name, but this is the same static nested type as the short
     * name PETINFOFamilyFosterBean.
     */
    private DataFamilyFosterBean.PETINFOFamilyFosterBean PET_INFO;
    /**
     * Uses a separate type from the bean subpackage, unlike the pet-level ATTACHMENTS, which is an
     * untyped list.
     */
    private ATTACHMENTSFamilyFosterBean ATTACHMENTS;

    /**
     * Static nested class, so it can be created without an enclosing DataFamilyFosterBean
     * instance.
     */
    public static class PETINFOFamilyFosterBean {

        private String ID;
        private String USER_ID;
        private String NAME;
        private String SEX;
        /**
         * Birthday, height and weight are strings with no format or unit fixed here, so callers
         * must parse them before any arithmetic.
         */
        private String BIRTHDAY;
        private String PET_TYPE_ID;
        private String HEIGHT;
        private String WEIGHT;
        private String HAIR_COLOR;
        private DataFamilyFosterBean.PETINFOFamilyFosterBean.HEADPORTRAITFamilyFosterBean HEAD_PORTRAIT;
        /**
         * This flag is a String rather than a boolean, so any text, including null, is stored as
         * given.
         */
        private String IS_PROPHYLACTIC;
        private String DESCRIPTION;
        private String CREATE_TIME;
        private String LAST_MODIFY_TIME;
        private PETTYPEFamilyFosterBean PET_TYPE;
        /**
         * Because of the wildcard element type, reading an element gives Object, and only null can
         * be added through this reference.
         */
        private List<?> ATTACHMENTS;

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public void setSEX(String SEX) {
            this.SEX = SEX;
        }

        public void setBIRTHDAY(String BIRTHDAY) {
            this.BIRTHDAY = BIRTHDAY;
        }

        public void setPET_TYPE_ID(String PET_TYPE_ID) {
            this.PET_TYPE_ID = PET_TYPE_ID;
        }

        public void setHEIGHT(String HEIGHT) {
            this.HEIGHT = HEIGHT;
        }

        public void setWEIGHT(String WEIGHT) {
            this.WEIGHT = WEIGHT;
        }

        public void setHAIR_COLOR(String HAIR_COLOR) {
            this.HAIR_COLOR = HAIR_COLOR;
        }

        /**
         * Stores the caller's object itself, so later changes to that object show through
         * getHEAD_PORTRAIT.
         */
        public void setHEAD_PORTRAIT(DataFamilyFosterBean.PETINFOFamilyFosterBean.HEADPORTRAITFamilyFosterBean HEAD_PORTRAIT) {
            this.HEAD_PORTRAIT = HEAD_PORTRAIT;
        }

        public void setIS_PROPHYLACTIC(String IS_PROPHYLACTIC) {
            this.IS_PROPHYLACTIC = IS_PROPHYLACTIC;
        }

        public void setDESCRIPTION(String DESCRIPTION) {
            this.DESCRIPTION = DESCRIPTION;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public void setLAST_MODIFY_TIME(String LAST_MODIFY_TIME) {
            this.LAST_MODIFY_TIME = LAST_MODIFY_TIME;
        }

        public void setPET_TYPE(PETTYPEFamilyFosterBean PET_TYPE) {
            this.PET_TYPE = PET_TYPE;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so this bean and the caller share
         * one list, and changes made by either side are visible to the other.
         */
        public void setATTACHMENTS(List<?> ATTACHMENTS) {
            this.ATTACHMENTS = ATTACHMENTS;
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

        public String getSEX() {
            return SEX;
        }

        public String getBIRTHDAY() {
            return BIRTHDAY;
        }

        public String getPET_TYPE_ID() {
            return PET_TYPE_ID;
        }

        public String getHEIGHT() {
            return HEIGHT;
        }

        public String getWEIGHT() {
            return WEIGHT;
        }

        public String getHAIR_COLOR() {
            return HAIR_COLOR;
        }

        public DataFamilyFosterBean.PETINFOFamilyFosterBean.HEADPORTRAITFamilyFosterBean getHEAD_PORTRAIT() {
            return HEAD_PORTRAIT;
        }

        public String getIS_PROPHYLACTIC() {
            return IS_PROPHYLACTIC;
        }

        public String getDESCRIPTION() {
            return DESCRIPTION;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public String getLAST_MODIFY_TIME() {
            return LAST_MODIFY_TIME;
        }

        public PETTYPEFamilyFosterBean getPET_TYPE() {
            return PET_TYPE;
        }

        /**
         * Returns the stored list itself, so a caller that changes it also changes this bean's
         * data.
         */
        public List<?> getATTACHMENTS() {
            return ATTACHMENTS;
        }

        /**
         * Static nested type. SORT_VALUE is a String, so ordering by it compares text: "10" sorts
         * before "9" unless the values are parsed as numbers first.
         */
        public static class PETTYPEFamilyFosterBean {

            private String ID;
            private String NAME;
            private String PARENT_ID;
            /**
             * This flag is kept as text, and no set of accepted values is checked.
             */
            private String IS_HOT;
            private String SORT_VALUE;
            private String DESCRIPTION;

            public void setID(String ID) {
                this.ID = ID;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public void setPARENT_ID(String PARENT_ID) {
                this.PARENT_ID = PARENT_ID;
            }

            public void setIS_HOT(String IS_HOT) {
                this.IS_HOT = IS_HOT;
            }

            public void setSORT_VALUE(String SORT_VALUE) {
                this.SORT_VALUE = SORT_VALUE;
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

            public String getPARENT_ID() {
                return PARENT_ID;
            }

            public String getIS_HOT() {
                return IS_HOT;
            }

            public String getSORT_VALUE() {
                return SORT_VALUE;
            }

            public String getDESCRIPTION() {
                return DESCRIPTION;
            }
        }

        /**
         * Static nested type. MD5, SIZE and STORE_PATH are stored as given, and none of them is
         * checked against the others.
         */
        public static class HEADPORTRAITFamilyFosterBean {

            private String ID;
            private String NAME;
            private String MD5;
            private String TYPE;
            /**
             * SIZE must be parsed before use: "2048" becomes 2048 only through something like
             * Long.parseLong. A null or non-numeric value fails at that call, not when it is
             * stored here.
             */
            private String SIZE;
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

            /**
             * The path is stored verbatim and is not resolved or tested for existence.
             */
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
                // Returns null until setDESCRIPTION has been called, because no constructor or
                // initialiser gives the field a value.
                return DESCRIPTION;
            }
        }
    }

}
