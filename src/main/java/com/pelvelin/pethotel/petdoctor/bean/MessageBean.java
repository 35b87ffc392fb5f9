/*
 * Three-level response structure: the envelope holds an error code, a message and a list of
 * `DataFamilyFosterBean` entries, and each entry nests one `DATAFamilyFosterBean` with a logo and
 * an order ID. Data flows one way, from outer getters down to `getDATA()` and then to `getLOGO()`
 * or `getORDER_ID()`. There are no checks on any level, so a missing list or missing nested object
 * comes back as null.
 */
package com.pelvelin.pethotel.petdoctor.bean;

import java.util.List;

public class MessageBean {

    private int errorCode;
    private String message;
    private List<DataFamilyFosterBean> data;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataFamilyFosterBean> data) {
        this.data = data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public List<DataFamilyFosterBean> getData() {
        return data;
    }

    /**
     * Static nested class; its shape matches `MesageDate` except that `DATA` is a typed object
     * rather than a string.
     */
    public static class DataFamilyFosterBean {

        private String ID;
        private String TYPE;
        private String TITLE;
        private String MESSAGE;
        private String USER_ID;
        private String STATUS;
        private String CREATE_TIME;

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

        public void setDATA(DATAFamilyFosterBean DATA) {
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

        /**
         * May return null when no nested data was set, so check before calling `getLOGO` or
         * `getORDER_ID`.
         */
        public DATAFamilyFosterBean getDATA() {
            return DATA;
        }

        private DATAFamilyFosterBean DATA;

        /**
         * Holds the logo and order ID carried by one entry.
         */
        public static class DATAFamilyFosterBean {
            private String LOGO;

            public void setORDER_ID(int ORDER_ID) {
                this.ORDER_ID = ORDER_ID;
            }

            public void setLOGO(String LOGO) {
                this.LOGO = LOGO;
            }

            /**
             * Because `ORDER_ID` is a primitive `int`, it reads 0 when never set, which cannot be
             * told apart from a real order ID of 0.
             */
            public int getORDER_ID() {
                return ORDER_ID;
            }

            public String getLOGO() {
                return LOGO;
            }

            private int ORDER_ID;
        }
    }
}
