/*
 * Holds one timeline entry of a foster order as strings: order ids, a service time, order start
 * and end times, a status and a pictures value. It also nests PETINFOEntity for the pet, which
 * itself nests HEADPORTRAITEntity and PETTYPEEntity. Every field starts null, and setters and
 * getters pass values through unchanged. The one exception is getPET_INFO, which creates and keeps
 * an empty PETINFOEntity when none is set. Callers can therefore chain calls through the pet info
 * without a null check, but not through its head portrait or pet type.
 */
package com.pelvelin.pethotel.petFoster.bean;

public class MyTimelineBean {

    /**
     * A single String rather than a list, and nothing here splits or parses it.
     */
    private String Pictures;

    public String getPictures() {
        return Pictures;
    }

    /**
     * The field's capital P and the parameter's lowercase p are separate names, so this assignment
     * writes the field without needing this.
     */
    public void setPictures(String pictures) {
        Pictures = pictures;
    }

    private String ID;

    /**
     * The ids are kept as strings, so comparisons between entries must use equals rather than
     * numeric order.
     */
    private String PET_FOSTER_ORDER_ID;
    private String ORDER_USER_ID;
    private String PET_FOSTER_ORDER_DETAIL_ITEM_ID;
    private String PET_ID;
    /**
     * Times are raw strings that are never parsed here, so any ordering or date arithmetic is left
     * to the caller.
     */
    private String SERVICE_TIME;
    private String ORDER_ID;
    private String ORDER_START_TIME;
    private String ORDER_END_TIME;
    /**
     * The status is passed through exactly as received; no value is checked against a known set.
     */
    private String ORDER_STATUS;

    /**
     * May be null after construction or after setPET_INFO(null); getPET_INFO covers both cases.
     */
    private PETINFOEntity PET_INFO;

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setPET_FOSTER_ORDER_ID(String PET_FOSTER_ORDER_ID) {
        this.PET_FOSTER_ORDER_ID = PET_FOSTER_ORDER_ID;
    }

    public void setORDER_USER_ID(String ORDER_USER_ID) {
        this.ORDER_USER_ID = ORDER_USER_ID;
    }

    public void setPET_FOSTER_ORDER_DETAIL_ITEM_ID(String PET_FOSTER_ORDER_DETAIL_ITEM_ID) {
        this.PET_FOSTER_ORDER_DETAIL_ITEM_ID = PET_FOSTER_ORDER_DETAIL_ITEM_ID;
    }

    public void setPET_ID(String PET_ID) {
        this.PET_ID = PET_ID;
    }

    public void setSERVICE_TIME(String SERVICE_TIME) {
        this.SERVICE_TIME = SERVICE_TIME;
    }

    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    public void setORDER_START_TIME(String ORDER_START_TIME) {
        this.ORDER_START_TIME = ORDER_START_TIME;
    }

    public void setORDER_END_TIME(String ORDER_END_TIME) {
        this.ORDER_END_TIME = ORDER_END_TIME;
    }

    public void setORDER_STATUS(String ORDER_STATUS) {
        this.ORDER_STATUS = ORDER_STATUS;
    }

    /**
     * Accepts null, and a later getPET_INFO then replaces it with a new empty entity.
     */
    public void setPET_INFO(PETINFOEntity PET_INFO) {
        this.PET_INFO = PET_INFO;
    }

    public String getID() {
        return ID;
    }

    public String getPET_FOSTER_ORDER_ID() {
        return PET_FOSTER_ORDER_ID;
    }

    public String getORDER_USER_ID() {
        return ORDER_USER_ID;
    }

    public String getPET_FOSTER_ORDER_DETAIL_ITEM_ID() {
        return PET_FOSTER_ORDER_DETAIL_ITEM_ID;
    }

    public String getPET_ID() {
        return PET_ID;
    }

    public String getSERVICE_TIME() {
        return SERVICE_TIME;
    }

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public String getORDER_START_TIME() {
        return ORDER_START_TIME;
    }

    public String getORDER_END_TIME() {
        return ORDER_END_TIME;
    }

    public String getORDER_STATUS() {
        return ORDER_STATUS;
    }

    /**
     * Lazily fills the field on first access, so repeated calls return the same instance. An
     * entity created here has all fields null, and edits to it stay attached to this bean. For
     * example, getPET_INFO().setNAME("x") on a fresh bean leaves getPET_INFO().getNAME() returning
     * "x".
     */
    public PETINFOEntity getPET_INFO() {
        if (PET_INFO == null) {
            PET_INFO = new PETINFOEntity();
        }

        return PET_INFO;
    }

    /**
     * A static nested class, so getPET_INFO can create it directly and it holds no reference to
     * the outer bean. Its scalar fields, including birthday, height and weight, are strings with
     * no parsing.
     */
    public static class PETINFOEntity {
        private String ID;
        private String USER_ID;
        private String NAME;
        private String SEX;
        private String BIRTHDAY;
        private String PET_TYPE_ID;
        private String HEIGHT;
        private String WEIGHT;
        private String HAIR_COLOR;

        /**
         * Not created lazily, so getHEAD_PORTRAIT can return null even on an entity that
         * getPET_INFO just created.
         */
        private HEADPORTRAITEntity HEAD_PORTRAIT;
        private String IS_PROPHYLACTIC;
        private String DESCRIPTION;
        private String CREATE_TIME;
        private String LAST_MODIFY_TIME;
        private String HEALTH_CERTIFICATE;

        /**
         * Like HEAD_PORTRAIT, it is null until set, so callers must check it before reading its
         * name.
         */
        private PETTYPEEntity PET_TYPE;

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

        public void setHEAD_PORTRAIT(HEADPORTRAITEntity HEAD_PORTRAIT) {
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

        public void setHEALTH_CERTIFICATE(String HEALTH_CERTIFICATE) {
            this.HEALTH_CERTIFICATE = HEALTH_CERTIFICATE;
        }

        public void setPET_TYPE(PETTYPEEntity PET_TYPE) {
            this.PET_TYPE = PET_TYPE;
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

        /**
         * Returns the stored reference, or null if it was never set.
         */
        public HEADPORTRAITEntity getHEAD_PORTRAIT() {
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

        public String getHEALTH_CERTIFICATE() {
            return HEALTH_CERTIFICATE;
        }

        /**
         * Returns the stored reference, or null if it was never set.
         */
        public PETTYPEEntity getPET_TYPE() {
            return PET_TYPE;
        }

        /**
         * Describes an uploaded image as strings, covering name, type, size, owner, upload status,
         * store path and time. Nothing here builds a URL from STORE_PATH or checks any value.
         */
        public static class HEADPORTRAITEntity {
            private String ID;
            private String NAME;
            /**
             * Kept as an opaque string; nothing here computes or compares it.
             */
            private String MD5;
            private String TYPE;
            /**
             * The size is a string, so numeric use needs parsing first.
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

        /**
         * A pet type record of string fields. PARENT_ID is not resolved to another PETTYPEEntity
         * here, so any hierarchy is left to the caller to build.
         */
        public static class PETTYPEEntity {
            private String ID;
            private String NAME;
            private String PARENT_ID;
            /**
             * A string flag with no boolean conversion here, so callers must compare it as text.
             */
            private String IS_HOT;
            /**
             * If it holds digits, sort by the parsed number, since as strings "10" orders before
             * "9".
             */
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
    }
}
