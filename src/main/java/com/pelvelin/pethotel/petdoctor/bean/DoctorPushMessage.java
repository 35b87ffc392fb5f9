/*
 * Response envelope for pushed doctor messages: an error code, a message and a list of
 * `MesageDate` entries, each with ID, type, title, text, user, status, creation time and a `DATA`
 * field. Everything is reached through plain setters and getters, with no derived logic. Unlike
 * `BeanArrayWrapper`, it has no success or emptiness helper, so callers compare `getErrorCode()`
 * themselves.
 */
package com.pelvelin.pethotel.petdoctor.bean;

import java.util.List;

public class DoctorPushMessage {

    private int errorCode;
    private String message;
    private List<MesageDate> data;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<MesageDate> data) {
        this.data = data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<MesageDate> getData() {
        return data;
    }

    /**
     * Static nested class, so entries can be created without an outer `DoctorPushMessage`
     * instance.
     */
    public static class MesageDate {

        private String ID;
        private String TYPE;
        private String TITLE;
        private String MESSAGE;
        private String USER_ID;
        private String STATUS;
        private String CREATE_TIME;
        /**
         * Stored as a plain string; any structure inside it is left to the caller to parse.
         */
        private String DATA;

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public void setMESSAGE(String MESSAGE) {
            this.MESSAGE = MESSAGE;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public void setDATA(String DATA) {
            this.DATA = DATA;
        }

        public String getID() {
            return ID;
        }

        public String getTYPE() {
            return TYPE;
        }

        public String getTITLE() {
            return TITLE;
        }

        public String getMESSAGE() {
            return MESSAGE;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public String getDATA() {
            return DATA;
        }
    }
}
