/*
 * Holds one order as a tree of mutable beans: the order record, a list of detail items, and under
 * each detail item its pet info (with head portrait and pet type) and a list of service items. All
 * leaf values are Strings and are stored and returned unchanged, so amounts, times, flags and
 * coordinates must be parsed by callers. An order's identity rests only on its ID through equals
 * and hashCode. Two getters, getPET_INFO and getHEAD_PORTRAIT, create an empty object on first
 * read when their field is null; every other getter can return null.
 */
package com.pelvelin.pethotel.fosterfamliy.bean;

import java.util.List;

/**
 * Order-level bean with no constructor, so every field starts null until its setter runs. The
 * accessor names keep the upper-case field names, so renaming a field or accessor also changes its
 * JavaBeans property name.
 */
public class FosterFamilyOrderListBean {

    /**
     * Like every time field in these classes, kept as text; no format is checked or parsed here,
     * so ordering or comparing times needs parsing first.
     */
    private String LAST_MODIFY_TIME;
    private String OID;
    private String CREATE_TIME;
    private String PAY_SERIAL_NUMBER;
    private String PET_FOSTER_NICK_NAME;
    private String STATUS;
    private String USER_HEAD_PORTRAIT;
    /**
     * Latitude and longitude are Strings, so distance or map use needs parsing first, and a null
     * or blank value has to be handled there.
     */
    private String LATITUDE;
    /**
     * Flag held as text; no value is interpreted in this class.
     */
    private String IS_DELETED;
    private String FOSTER_PHONE;
    private String PET_FOSTER_HEAD_PORTRAIT;
    /**
     * The amount, discount and day-count fields are independent Strings, and nothing here checks
     * how they relate to each other or to the detail subtotals.
     */
    private String PAID_AMOUNT;
    private String PAID_RESULT;
    /**
     * The only field used by equals and hashCode, so it must be set before the bean goes into a
     * hash-based collection.
     */
    private String ID;
    private String ORDER_USER_ID;
    private String USER_NICK_NAME;
    private String PAID_TIME;
    private String DISCOUNT;
    private String PAY_ACCOUNT;
    private String DAYS;
    private String FOSTER_END_TIME;
    private String USER_ID;
    private String DESCRIPTION;
    private String PAID_ERROR_MESSAGE;
    private String PAYMENT_AMOUNT;
    private String FOSTER_START_TIME;
    private String COMPLAINT;
    private String AMOUNT;
    private String PAY_TYPE;
    private String HOME_ADDRESS;
    private String LONGITUDE;
    /**
     * Null until set; unlike PET_INFO, no empty list is created on read.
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

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public void setIS_DELETED(String IS_DELETED) {
        this.IS_DELETED = IS_DELETED;
    }

    public void setFOSTER_PHONE(String FOSTER_PHONE) {
        this.FOSTER_PHONE = FOSTER_PHONE;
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

    public void setORDER_USER_ID(String ORDER_USER_ID) {
        this.ORDER_USER_ID = ORDER_USER_ID;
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

    public void setCOMPLAINT(String COMPLAINT) {
        this.COMPLAINT = COMPLAINT;
    }

    public void setAMOUNT(String AMOUNT) {
        this.AMOUNT = AMOUNT;
    }

    public void setPAY_TYPE(String PAY_TYPE) {
        this.PAY_TYPE = PAY_TYPE;
    }

    public void setHOME_ADDRESS(String HOME_ADDRESS) {
        this.HOME_ADDRESS = HOME_ADDRESS;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getORDER_DETAIL_ITEMS.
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

    public String getLATITUDE() {
        return LATITUDE;
    }

    public String getIS_DELETED() {
        return IS_DELETED;
    }

    public String getFOSTER_PHONE() {
        return FOSTER_PHONE;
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

    public String getORDER_USER_ID() {
        return ORDER_USER_ID;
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

    public String getCOMPLAINT() {
        return COMPLAINT;
    }

    public String getAMOUNT() {
        return AMOUNT;
    }

    public String getPAY_TYPE() {
        return PAY_TYPE;
    }

    public String getHOME_ADDRESS() {
        return HOME_ADDRESS;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    /**
     * Returns the stored reference, which may be null; check before iterating.
     */
    public List<ORDERDETAILITEMSEntity> getORDER_DETAIL_ITEMS() {
        return ORDER_DETAIL_ITEMS;
    }


    /**
     * Two orders are equal only when their IDs are equal; every other field is ignored, so beans
     * with ID "7" and differing STATUS compare equal. The getClass check means an instance of a
     * subclass never equals an instance of this class. This bean's ID must be non-null, because it
     * is dereferenced directly; a null ID on the other bean just gives false.
     */
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || object.getClass() != this.getClass()) return false;
        return this.ID.equals(((FosterFamilyOrderListBean) object).ID);
    }


    /**
     * Matches equals by hashing the ID alone, so equal orders hash alike. ID must be non-null
     * here, and changing ID while the bean sits in a HashSet or as a HashMap key leaves it under
     * its old hash, where lookups miss it.
     */
    public int hashCode() {
        return this.ID.hashCode();
    }

    /**
     * One detail line of an order, holding a pet, its service items and subtotal strings. It is a
     * static nested class, so it can be created without an enclosing order. It does not override
     * equals, so two detail items are equal only if they are the same object.
     */
    public static class ORDERDETAILITEMSEntity {

        /**
         * SUBTOTAL and SUB_TOTAL_DISCOUNT are stored as given; nothing here derives them from the
         * service items' prices.
         */
        private String SUBTOTAL;
        private String DESCRIPTION;
        /**
         * Kept only as text and never compared with the enclosing order's ID; the link between the
         * two is the nesting plus this value.
         */
        private String PET_FOSTER_ORDER_ID;
        private String ID;
        private String SUB_TOTAL_DISCOUNT;
        /**
         * Left null until set or first read through getPET_INFO, which fills in an empty object.
         */
        private PETINFOEntity PET_INFO;
        private String PET_ID;
        private List<SERVICEITEMSEntity> SERVICE_ITEMS;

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

        /**
         * Stores the caller's list reference, as the order-level list setter does.
         */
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

        /**
         * Lazily creates an empty pet info and keeps it, so every later call returns that same
         * instance and callers can set fields on it directly. Reading changes the bean: after the
         * first call the field is never null again. For a freshly built detail,
         * getPET_INFO().getNAME() yields null instead of throwing.
         */
        public PETINFOEntity getPET_INFO() {
            if(PET_INFO==null){
                PET_INFO = new PETINFOEntity();
            }
            return PET_INFO;
        }

        public String getPET_ID() {
            return PET_ID;
        }

        /**
         * May return null; no default list is created here, unlike getPET_INFO.
         */
        public List<SERVICEITEMSEntity> getSERVICE_ITEMS() {
            return SERVICE_ITEMS;
        }


        /**
         * Pet description with text fields plus two nested objects. The head portrait is filled in
         * lazily on read, but the pet type is not.
         */
        public static class PETINFOEntity {

            private String LAST_MODIFY_TIME;
            private String BIRTHDAY;
            private String NAME;
            private String USER_ID;
            private String CREATE_TIME;
            private String DESCRIPTION;
            /**
             * HEIGHT and WEIGHT are plain text with no unit or range check, so the same value can
             * arrive in any format.
             */
            private String HEIGHT;
            /**
             * Null until set or first read through getHEAD_PORTRAIT.
             */
            private HEADPORTRAITEntity HEAD_PORTRAIT;
            private String PET_TYPE_ID;
            /**
             * Flag kept as text; this class gives it no meaning.
             */
            private String IS_PROPHYLACTIC;
            private String HAIR_COLOR;
            private String WEIGHT;
            private String SEX;
            private String ID;
            /**
             * Stays null unless set, since getPET_TYPE creates no default.
             */
            private PETTYPEEntity PET_TYPE;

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

            /**
             * Same lazy pattern as getPET_INFO: the first read stores and returns a new empty
             * portrait, so a chain like getPET_INFO().getHEAD_PORTRAIT().getSTORE_PATH() never
             * throws and returns null for an unset path.
             */
            public HEADPORTRAITEntity getHEAD_PORTRAIT() {
                if(HEAD_PORTRAIT==null){
                    HEAD_PORTRAIT = new HEADPORTRAITEntity();
                }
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

            /**
             * Returns null when no type was set, so getPET_INFO().getPET_TYPE().getNAME() can
             * throw NullPointerException, while the head-portrait chain cannot.
             */
            public PETTYPEEntity getPET_TYPE() {
                return PET_TYPE;
            }

            /**
             * Metadata for an image record, every field as text. Nothing here reads, checks or
             * hashes file contents, so MD5 and SIZE are only what was set.
             */
            public static class HEADPORTRAITEntity {

                private String NAME;
                private String USER_ID;
                private String DESCRIPTION;
                /**
                 * Stored as given; this class neither computes nor checks it.
                 */
                private String MD5;
                private String ID;
                private String UPLOAD_TIME;
                private String STORE_PATH;
                private String UPLOAD_STATUS;
                /**
                 * Text, so comparing sizes needs parsing first; as Strings, "900" sorts after
                 * "1200".
                 */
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
             * Pet category with its own ID, name and a PARENT_ID stored as text. No lookup or
             * hierarchy is built from PARENT_ID here.
             */
            public static class PETTYPEEntity {

                private String ID;
                /**
                 * Kept as a String, so sorting on it directly compares text: "10" comes before
                 * "9". Parse it first for numeric order.
                 */
                private String SORT_VALUE;
                private String NAME;
                private String DESCRIPTION;
                private String PARENT_ID;
                /**
                 * Text flag with no interpretation in this class.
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
         * One service line under a detail item, storing price figures as separate Strings. No
         * arithmetic links PRICE, UNIT_PRICE and DISCOUNT, and nothing checks them against the
         * detail's SUBTOTAL.
         */
        public static class SERVICEITEMSEntity {

            private String PET_SERVICE_ITEM_ID;
            /**
             * PRICE and UNIT_PRICE are independent values; setting one never updates the other.
             */
            private String PRICE;
            private String PET_SERVICE_ITEM_NAME;
            private String UNIT_PRICE;
            private String DESCRIPTION;
            private String DISCOUNT;
            /**
             * Holds the detail item's ID as text only; it is never compared with the enclosing
             * ORDERDETAILITEMSEntity's ID.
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

            /**
             * Returns the stored value, which is null when never set.
             */
            public String getPET_FOSTER_ORDER_DETAIL_ID() {
                return PET_FOSTER_ORDER_DETAIL_ID;
            }
        }
    }
}
