/*
 * Holds one order record as Gson builds it from a JSON object. Gson matches each field by its
 * exact name and writes fields directly rather than through the setters, so the JSON keys must
 * equal these upper-case names. The top-level fields carry the order's parties, times, amounts and
 * payment outcome. ORDER_DETAIL_ITEMS nests a list of detail entries, each with a pet description
 * (its portrait file and pet type) and a list of service lines. Every scalar is a String, so
 * callers parse numbers and times themselves, and any key missing from the JSON leaves its field
 * null.
 */
package com.pelvelin.pethotel.hotel.jyorder;

import java.util.List;

/**
 * Relies on the implicit no-argument constructor, which Gson runs before assigning fields; a field
 * initializer added here would still be overwritten by any matching key present in the JSON.
 */
public class HotelJYOrderBean {

    /**
     * Times are stored exactly as the text received; nothing here parses or checks their format,
     * so ordering or arithmetic on them needs the caller to parse them first.
     */
    private String LAST_MODIFY_TIME;
    private String OID;
    private String CREATE_TIME;
    private String PAY_SERIAL_NUMBER;
    private String PET_FOSTER_NICK_NAME;
    private String STATUS;
    private String USER_HEAD_PORTRAIT;
    /**
     * Flag kept as text: a JSON boolean true becomes "true" and a JSON number 1 becomes "1", so a
     * check has to match whichever form the server sends.
     */
    private String IS_DELETED;
    private String PET_FOSTER_ID;
    private String PET_FOSTER_HEAD_PORTRAIT;
    /**
     * Money values are Strings: a JSON number 12.50 is stored as "12.50" with its trailing zero
     * kept, so summing AMOUNT, DISCOUNT or PAID_AMOUNT needs parsing first, for example new
     * BigDecimal("12.50") keeps both decimals; each is null when its key is absent.
     */
    private String PAID_AMOUNT;
    private String PAID_RESULT;
    /**
     * ID and OID are separate keys read independently; nothing here derives one from the other.
     */
    private String ID;
    private String USER_NICK_NAME;
    private String PAID_TIME;
    private String DISCOUNT;
    private String PAY_ACCOUNT;
    /**
     * A count held as text: Integer.parseInt throws NumberFormatException both for null and for a
     * decimal form such as "2.0", which Gson produces if the JSON carries 2.0.
     */
    private String DAYS;
    private String FOSTER_END_TIME;
    private String USER_ID;
    private String DESCRIPTION;
    private String PAID_ERROR_MESSAGE;
    private String PAYMENT_AMOUNT;
    private String FOSTER_START_TIME;
    private String AMOUNT;
    private String PAY_TYPE;

    /**
     * Stays null when the JSON has no ORDER_DETAIL_ITEMS key and becomes an empty list for [];
     * Gson creates the list and each ORDERDETAILITEMSEntity itself, using the generic type
     * declared here to pick the element class.
     */
    private List<ORDERDETAILITEMSEntity> ORDER_DETAIL_ITEMS;

    public void setLAST_MODIFY_TIME(String LAST_MODIFY_TIME) {
        this.LAST_MODIFY_TIME = LAST_MODIFY_TIME;
    }

    public void setOID(String OID) {
        this.OID = OID;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public void setPAY_SERIAL_NUMBER(String PAY_SERIAL_NUMBER) {
        this.PAY_SERIAL_NUMBER = PAY_SERIAL_NUMBER;
    }

    public void setPET_FOSTER_NICK_NAME(String PET_FOSTER_NICK_NAME) {
        this.PET_FOSTER_NICK_NAME = PET_FOSTER_NICK_NAME;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setUSER_HEAD_PORTRAIT(String USER_HEAD_PORTRAIT) {
        this.USER_HEAD_PORTRAIT = USER_HEAD_PORTRAIT;
    }

    public void setIS_DELETED(String IS_DELETED) {
        this.IS_DELETED = IS_DELETED;
    }

    public void setPET_FOSTER_ID(String PET_FOSTER_ID) {
        this.PET_FOSTER_ID = PET_FOSTER_ID;
    }

    public void setPET_FOSTER_HEAD_PORTRAIT(String PET_FOSTER_HEAD_PORTRAIT) {
        this.PET_FOSTER_HEAD_PORTRAIT = PET_FOSTER_HEAD_PORTRAIT;
    }

    public void setPAID_AMOUNT(String PAID_AMOUNT) {
        this.PAID_AMOUNT = PAID_AMOUNT;
    }

    public void setPAID_RESULT(String PAID_RESULT) {
        this.PAID_RESULT = PAID_RESULT;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setUSER_NICK_NAME(String USER_NICK_NAME) {
        this.USER_NICK_NAME = USER_NICK_NAME;
    }

    public void setPAID_TIME(String PAID_TIME) {
        this.PAID_TIME = PAID_TIME;
    }

    public void setDISCOUNT(String DISCOUNT) {
        this.DISCOUNT = DISCOUNT;
    }

    public void setPAY_ACCOUNT(String PAY_ACCOUNT) {
        this.PAY_ACCOUNT = PAY_ACCOUNT;
    }

    public void setDAYS(String DAYS) {
        this.DAYS = DAYS;
    }

    public void setFOSTER_END_TIME(String FOSTER_END_TIME) {
        this.FOSTER_END_TIME = FOSTER_END_TIME;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public void setPAID_ERROR_MESSAGE(String PAID_ERROR_MESSAGE) {
        this.PAID_ERROR_MESSAGE = PAID_ERROR_MESSAGE;
    }

    public void setPAYMENT_AMOUNT(String PAYMENT_AMOUNT) {
        this.PAYMENT_AMOUNT = PAYMENT_AMOUNT;
    }

    public void setFOSTER_START_TIME(String FOSTER_START_TIME) {
        this.FOSTER_START_TIME = FOSTER_START_TIME;
    }

    public void setAMOUNT(String AMOUNT) {
        this.AMOUNT = AMOUNT;
    }

    public void setPAY_TYPE(String PAY_TYPE) {
        this.PAY_TYPE = PAY_TYPE;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through this
     * bean.
     */
    public void setORDER_DETAIL_ITEMS(List<ORDERDETAILITEMSEntity> ORDER_DETAIL_ITEMS) {
        this.ORDER_DETAIL_ITEMS = ORDER_DETAIL_ITEMS;
    }

    public String getLAST_MODIFY_TIME() {
        return LAST_MODIFY_TIME;
    }

    public String getOID() {
        return OID;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public String getPAY_SERIAL_NUMBER() {
        return PAY_SERIAL_NUMBER;
    }

    public String getPET_FOSTER_NICK_NAME() {
        return PET_FOSTER_NICK_NAME;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public String getUSER_HEAD_PORTRAIT() {
        return USER_HEAD_PORTRAIT;
    }

    public String getIS_DELETED() {
        return IS_DELETED;
    }

    public String getPET_FOSTER_ID() {
        return PET_FOSTER_ID;
    }

    public String getPET_FOSTER_HEAD_PORTRAIT() {
        return PET_FOSTER_HEAD_PORTRAIT;
    }

    public String getPAID_AMOUNT() {
        return PAID_AMOUNT;
    }

    public String getPAID_RESULT() {
        return PAID_RESULT;
    }

    public String getID() {
        return ID;
    }

    public String getUSER_NICK_NAME() {
        return USER_NICK_NAME;
    }

    public String getPAID_TIME() {
        return PAID_TIME;
    }

    public String getDISCOUNT() {
        return DISCOUNT;
    }

    public String getPAY_ACCOUNT() {
        return PAY_ACCOUNT;
    }

    public String getDAYS() {
        return DAYS;
    }

    public String getFOSTER_END_TIME() {
        return FOSTER_END_TIME;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public String getPAID_ERROR_MESSAGE() {
        return PAID_ERROR_MESSAGE;
    }

    public String getPAYMENT_AMOUNT() {
        return PAYMENT_AMOUNT;
    }

    public String getFOSTER_START_TIME() {
        return FOSTER_START_TIME;
    }

    public String getAMOUNT() {
        return AMOUNT;
    }

    public String getPAY_TYPE() {
        return PAY_TYPE;
    }

    /**
     * Returns the stored reference itself, which may be null, and changes made through it alter
     * this bean's contents.
     */
    public List<ORDERDETAILITEMSEntity> getORDER_DETAIL_ITEMS() {
        return ORDER_DETAIL_ITEMS;
    }

    /**
     * One entry of ORDER_DETAIL_ITEMS. Being static, it can be built without an outer
     * HotelJYOrderBean instance; besides its own text fields it holds a pet (PET_INFO) and the
     * entry's service lines (SERVICE_ITEMS).
     */
    public static class ORDERDETAILITEMSEntity {
        /**
         * SUBTOTAL and SUB_TOTAL_DISCOUNT are separate strings from the order-level AMOUNT and
         * DISCOUNT; no code here relates or totals them.
         */
        private String SUBTOTAL;
        private String DESCRIPTION;
        /**
         * Plain text read from the JSON; nothing links it to the enclosing object's ID or OID, so
         * matching them is up to callers.
         */
        private String PET_FOSTER_ORDER_ID;
        private String ID;
        private String SUB_TOTAL_DISCOUNT;

        /**
         * A single nested object, null when the JSON omits the key or gives null.
         */
        private PETINFOEntity PET_INFO;

        /**
         * A nested array converted element by element into SERVICEITEMSEntity; null when the key
         * is absent.
         */
        private List<SERVICEITEMSEntity> SERVICE_ITEMS;
        /**
         * Read from the entry's own key and stored independently of PET_INFO's ID, so the two may
         * differ or either may be null.
         */
        private String PET_ID;

        public void setSUBTOTAL(String SUBTOTAL) {
            this.SUBTOTAL = SUBTOTAL;
        }

        public void setDESCRIPTION(String DESCRIPTION) {
            this.DESCRIPTION = DESCRIPTION;
        }

        public void setPET_FOSTER_ORDER_ID(String PET_FOSTER_ORDER_ID) {
            this.PET_FOSTER_ORDER_ID = PET_FOSTER_ORDER_ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setSUB_TOTAL_DISCOUNT(String SUB_TOTAL_DISCOUNT) {
            this.SUB_TOTAL_DISCOUNT = SUB_TOTAL_DISCOUNT;
        }

        public void setPET_INFO(PETINFOEntity PET_INFO) {
            this.PET_INFO = PET_INFO;
        }

        public void setPET_ID(String PET_ID) {
            this.PET_ID = PET_ID;
        }

        public void setSERVICE_ITEMS(List<SERVICEITEMSEntity> SERVICE_ITEMS) {
            this.SERVICE_ITEMS = SERVICE_ITEMS;
        }

        public String getSUBTOTAL() {
            return SUBTOTAL;
        }

        public String getDESCRIPTION() {
            return DESCRIPTION;
        }

        public String getPET_FOSTER_ORDER_ID() {
            return PET_FOSTER_ORDER_ID;
        }

        public String getID() {
            return ID;
        }

        public String getSUB_TOTAL_DISCOUNT() {
            return SUB_TOTAL_DISCOUNT;
        }

        public PETINFOEntity getPET_INFO() {
            return PET_INFO;
        }

        public String getPET_ID() {
            return PET_ID;
        }

        public List<SERVICEITEMSEntity> getSERVICE_ITEMS() {
            return SERVICE_ITEMS;
        }

        /**
         * The pet description nested under PET_INFO, mixing text fields with two nested objects
         * (portrait file and pet type) and a list whose element type is not given.
         */
        public static class PETINFOEntity {
            private String BIRTHDAY;
            private String CREATE_TIME;
            private String DESCRIPTION;
            private String HAIR_COLOR;

            private HEADPORTRAITEntity HEAD_PORTRAIT;
            /**
             * Measurements kept as the received text, with no unit or range enforced here.
             */
            private String HEIGHT;
            private String ID;
            private String IS_PROPHYLACTIC;
            private String LAST_MODIFY_TIME;
            private String NAME;

            /**
             * PET_TYPE is the nested object and PET_TYPE_ID a separate key; each is filled on its
             * own from the JSON, so the object may be null while the id is set.
             */
            private PETTYPEEntity PET_TYPE;
            private String PET_TYPE_ID;
            private String SEX;
            private String USER_ID;
            private String WEIGHT;
            /**
             * Declared with a wildcard element type, so Gson has no element class to target and
             * builds generic values: objects become maps, numbers become Double and strings stay
             * String, leaving the caller to cast or convert them.
             */
            private List<?> ATTACHMENTS;

            public void setLAST_MODIFY_TIME(String LAST_MODIFY_TIME) {
                this.LAST_MODIFY_TIME = LAST_MODIFY_TIME;
            }

            public void setBIRTHDAY(String BIRTHDAY) {
                this.BIRTHDAY = BIRTHDAY;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public void setUSER_ID(String USER_ID) {
                this.USER_ID = USER_ID;
            }

            public void setCREATE_TIME(String CREATE_TIME) {
                this.CREATE_TIME = CREATE_TIME;
            }

            public void setDESCRIPTION(String DESCRIPTION) {
                this.DESCRIPTION = DESCRIPTION;
            }

            public void setHEIGHT(String HEIGHT) {
                this.HEIGHT = HEIGHT;
            }

            public void setHEAD_PORTRAIT(HEADPORTRAITEntity HEAD_PORTRAIT) {
                this.HEAD_PORTRAIT = HEAD_PORTRAIT;
            }

            public void setPET_TYPE_ID(String PET_TYPE_ID) {
                this.PET_TYPE_ID = PET_TYPE_ID;
            }

            public void setIS_PROPHYLACTIC(String IS_PROPHYLACTIC) {
                this.IS_PROPHYLACTIC = IS_PROPHYLACTIC;
            }

            public void setHAIR_COLOR(String HAIR_COLOR) {
                this.HAIR_COLOR = HAIR_COLOR;
            }

            public void setWEIGHT(String WEIGHT) {
                this.WEIGHT = WEIGHT;
            }

            public void setSEX(String SEX) {
                this.SEX = SEX;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public void setPET_TYPE(PETTYPEEntity PET_TYPE) {
                this.PET_TYPE = PET_TYPE;
            }

            public void setATTACHMENTS(List<?> ATTACHMENTS) {
                this.ATTACHMENTS = ATTACHMENTS;
            }

            public String getLAST_MODIFY_TIME() {
                return LAST_MODIFY_TIME;
            }

            public String getBIRTHDAY() {
                return BIRTHDAY;
            }

            public String getNAME() {
                return NAME;
            }

            public String getUSER_ID() {
                return USER_ID;
            }

            public String getCREATE_TIME() {
                return CREATE_TIME;
            }

            public String getDESCRIPTION() {
                return DESCRIPTION;
            }

            public String getHEIGHT() {
                return HEIGHT;
            }

            public HEADPORTRAITEntity getHEAD_PORTRAIT() {
                return HEAD_PORTRAIT;
            }

            public String getPET_TYPE_ID() {
                return PET_TYPE_ID;
            }

            public String getIS_PROPHYLACTIC() {
                return IS_PROPHYLACTIC;
            }

            public String getHAIR_COLOR() {
                return HAIR_COLOR;
            }

            public String getWEIGHT() {
                return WEIGHT;
            }

            public String getSEX() {
                return SEX;
            }

            public String getID() {
                return ID;
            }

            public PETTYPEEntity getPET_TYPE() {
                return PET_TYPE;
            }

            /**
             * Returns the list as Gson built it; through a List<?> reference nothing but null can
             * be added.
             */
            public List<?> getATTACHMENTS() {
                return ATTACHMENTS;
            }

            /**
             * File record for the pet's portrait, holding metadata such as MD5, SIZE and
             * STORE_PATH as text; nothing here builds a path or URL from STORE_PATH or checks the
             * MD5 value.
             */
            public static class HEADPORTRAITEntity {
                private String DESCRIPTION;
                private String ID;
                private String MD5;
                private String NAME;
                /**
                 * SIZE is a String, so comparing the text directly puts "900" after "1200";
                 * numeric comparison needs parsing first.
                 */
                private String SIZE;
                private String STORE_PATH;
                private String TYPE;
                private String UPLOAD_STATUS;
                private String UPLOAD_TIME;
                private String USER_ID;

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
             * Pet type nested under PET_TYPE; PARENT_ID is plain text and no code here resolves it
             * to another PETTYPEEntity, so any hierarchy is built by callers.
             */
            public static class PETTYPEEntity {
                private String ID;
                /**
                 * SORT_VALUE is text: String.compareTo puts "10" before "9", so numeric ordering
                 * needs Integer.parseInt or similar first.
                 */
                private String SORT_VALUE;
                private String NAME;
                private String DESCRIPTION;
                private String PARENT_ID;
                /**
                 * Follows the same text-flag rule as IS_DELETED: a JSON boolean arrives as "true"
                 * or "false".
                 */
                private String IS_HOT;

                public void setID(String ID) {
                    this.ID = ID;
                }

                public void setSORT_VALUE(String SORT_VALUE) {
                    this.SORT_VALUE = SORT_VALUE;
                }

                public void setNAME(String NAME) {
                    this.NAME = NAME;
                }

                public void setDESCRIPTION(String DESCRIPTION) {
                    this.DESCRIPTION = DESCRIPTION;
                }

                public void setPARENT_ID(String PARENT_ID) {
                    this.PARENT_ID = PARENT_ID;
                }

                public void setIS_HOT(String IS_HOT) {
                    this.IS_HOT = IS_HOT;
                }

                public String getID() {
                    return ID;
                }

                public String getSORT_VALUE() {
                    return SORT_VALUE;
                }

                public String getNAME() {
                    return NAME;
                }

                public String getDESCRIPTION() {
                    return DESCRIPTION;
                }

                public String getPARENT_ID() {
                    return PARENT_ID;
                }

                public String getIS_HOT() {
                    return IS_HOT;
                }
            }
        }

        /**
         * One service line inside an entry's SERVICE_ITEMS. PRICE, UNIT_PRICE and DISCOUNT are
         * independent strings; no code here derives PRICE from UNIT_PRICE or applies DISCOUNT.
         */
        public static class SERVICEITEMSEntity {
            private String PET_SERVICE_ITEM_ID;
            private String PRICE;
            private String PET_SERVICE_ITEM_NAME;
            private String UNIT_PRICE;
            private String DESCRIPTION;
            private String DISCOUNT;
            /**
             * Read as text and not tied by code to the enclosing ORDERDETAILITEMSEntity's ID.
             */
            private String PET_FOSTER_ORDER_DETAIL_ID;

            public void setPET_SERVICE_ITEM_ID(String PET_SERVICE_ITEM_ID) {
                this.PET_SERVICE_ITEM_ID = PET_SERVICE_ITEM_ID;
            }

            public void setPRICE(String PRICE) {
                this.PRICE = PRICE;
            }

            public void setPET_SERVICE_ITEM_NAME(String PET_SERVICE_ITEM_NAME) {
                this.PET_SERVICE_ITEM_NAME = PET_SERVICE_ITEM_NAME;
            }

            public void setUNIT_PRICE(String UNIT_PRICE) {
                this.UNIT_PRICE = UNIT_PRICE;
            }

            public void setDESCRIPTION(String DESCRIPTION) {
                this.DESCRIPTION = DESCRIPTION;
            }

            public void setDISCOUNT(String DISCOUNT) {
                this.DISCOUNT = DISCOUNT;
            }

            public void setPET_FOSTER_ORDER_DETAIL_ID(String PET_FOSTER_ORDER_DETAIL_ID) {
                this.PET_FOSTER_ORDER_DETAIL_ID = PET_FOSTER_ORDER_DETAIL_ID;
            }

            public String getPET_SERVICE_ITEM_ID() {
                return PET_SERVICE_ITEM_ID;
            }

            public String getPRICE() {
                return PRICE;
            }

            public String getPET_SERVICE_ITEM_NAME() {
                return PET_SERVICE_ITEM_NAME;
            }

            public String getUNIT_PRICE() {
                return UNIT_PRICE;
            }

            public String getDESCRIPTION() {
                return DESCRIPTION;
            }

            public String getDISCOUNT() {
                return DISCOUNT;
            }

            public String getPET_FOSTER_ORDER_DETAIL_ID() {
                return PET_FOSTER_ORDER_DETAIL_ID;
            }
        }
    }
}
