/*
 * Holds one order as a tree of plain serializable beans: the order's own values, a list of detail
 * items, and a list of operation log entries. Each detail item carries a pet record, with a head
 * portrait, a pet type and attachments, and a list of service items. Every scalar value, amounts,
 * days, times and flags included, is a String passed through unparsed, so callers do all
 * conversion and must expect null. Most getters return the field as stored. Only getPET_INFO and
 * getHEAD_PORTRAIT create and keep an empty object on first read, so
 * getPET_INFO().getHEAD_PORTRAIT() never meets null.
 */
package com.pelvelin.pethotel.hotel.jyorder;

import com.pelvelin.pethotel.bean.GosnPicBean;

import java.io.Serializable;
import java.util.List;

/**
 * 寄养订单信息
 */
public class HotelJyOrderInfoBean implements Serializable {

    /**
     * The class implements Serializable with no declared serialVersionUID, so the runtime computes
     * one from the class shape. Renaming, adding or removing a field or method here changes that
     * id, and streams written before the change then fail to deserialize.
     */
    private String LONGITUDE;
    private String LATITUDE;
    private String FOSTER_PHONE;
    private String ORDER_USER_ID;
    private String LAST_MODIFY_TIME;
    private String OID;
    private String CREATE_TIME;
    private String PAY_SERIAL_NUMBER;
    private String PET_FOSTER_NICK_NAME;
    private String STATUS;
    private String USER_HEAD_PORTRAIT;
    private String IS_DELETED;
    private String PET_FOSTER_ID;
    private String PET_FOSTER_HEAD_PORTRAIT;
    /**
     * PAID_AMOUNT, PAYMENT_AMOUNT, AMOUNT and DISCOUNT are separate strings that are never parsed,
     * summed or compared here, so a payable figure is whatever was last set and may disagree with
     * the others.
     */
    private String PAID_AMOUNT;
    private String PAID_RESULT;
    private String ID;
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
    private String AMOUNT;
    private String PAY_TYPE;
    private String HOME_ADDRESS;
    /**
     * Stored as the reference passed to the setter, not a copy, and null until set, so loops over
     * it need a null check first.
     */
    private List<ORDERDETAILITEMSEntity> ORDER_DETAIL_ITEMS;
    /**
     * Held like ORDER_DETAIL_ITEMS: no copy, no sorting by time, and null until set.
     */
    private List<OPLOGEntity> OP_LOG;

    /**
     * The coordinates stay text with no range check or number conversion, so a malformed value
     * only shows up where a caller parses it.
     */
    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public String getFOSTER_PHONE() {
        return FOSTER_PHONE;
    }

    public void setFOSTER_PHONE(String FOSTER_PHONE) {
        this.FOSTER_PHONE = FOSTER_PHONE;
    }

    public String getORDER_USER_ID() {
        return ORDER_USER_ID;
    }

    public void setORDER_USER_ID(String ORDER_USER_ID) {
        this.ORDER_USER_ID = ORDER_USER_ID;
    }

    /**
     * These setters assign the argument exactly as given, with no trimming or validation, so null
     * and empty strings are stored and later returned unchanged.
     */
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

    /**
     * STATUS accepts any string, since no set of allowed values is enforced here, so tests against
     * particular status codes are the caller's job.
     */
    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setUSER_HEAD_PORTRAIT(String USER_HEAD_PORTRAIT) {
        this.USER_HEAD_PORTRAIT = USER_HEAD_PORTRAIT;
    }

    /**
     * Kept as a String rather than a boolean, so the caller decides which values count as deleted.
     */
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

    /**
     * DAYS is stored apart from FOSTER_START_TIME and FOSTER_END_TIME. Nothing derives one from
     * the others or checks that they agree.
     */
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

    public void setHOME_ADDRESS(String HOME_ADDRESS) {
        this.HOME_ADDRESS = HOME_ADDRESS;
    }

    /**
     * Replaces the list reference outright; the old list is dropped, and the new one is shared
     * with the caller, so later edits to it show through getORDER_DETAIL_ITEMS.
     */
    public void setORDER_DETAIL_ITEMS(List<ORDERDETAILITEMSEntity> ORDER_DETAIL_ITEMS) {
        this.ORDER_DETAIL_ITEMS = ORDER_DETAIL_ITEMS;
    }

    public void setOP_LOG(List<OPLOGEntity> OP_LOG) {
        this.OP_LOG = OP_LOG;
    }

    /**
     * These getters return the field directly, null included; none of them creates a value on
     * demand the way getPET_INFO does.
     */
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

    public String getHOME_ADDRESS() {
        return HOME_ADDRESS;
    }

    /**
     * Returns the live list, so adding or removing entries through it changes this order.
     */
    public List<ORDERDETAILITEMSEntity> getORDER_DETAIL_ITEMS() {
        return ORDER_DETAIL_ITEMS;
    }

    public List<OPLOGEntity> getOP_LOG() {
        return OP_LOG;
    }

    /**
     * Static nested, so an item keeps no reference to an enclosing order and can be built or
     * serialized on its own. Its only link back is the PET_FOSTER_ORDER_ID string, which nothing
     * checks against the outer ID.
     */
    public static class ORDERDETAILITEMSEntity implements Serializable{

        /**
         * SUBTOTAL and SUB_TOTAL_DISCOUNT are independent strings. SUBTOTAL is not recomputed from
         * the service items' PRICE values.
         */
        private String SUBTOTAL;
        private String DESCRIPTION;
        private String PET_FOSTER_ORDER_ID;
        private String ID;
        private String SUB_TOTAL_DISCOUNT;
        /**
         * Null after construction or after setPET_INFO(null); getPET_INFO fills it in on first
         * read.
         */
        private PETINFOEntity PET_INFO;
        /**
         * PET_ID is kept apart from PET_INFO's ID, so the two can differ if they are set
         * separately.
         */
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

        /**
         * Null is accepted here; the next getPET_INFO call then replaces it with a fresh empty
         * PETINFOEntity.
         */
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

        /**
         * Never returns null. On the first call with no pet set it creates an empty PETINFOEntity,
         * stores it and returns it, and every later call returns that same instance, so a read
         * changes state. Example: an item set up with no pet and then read once holds a pet whose
         * fields are all null, and that object is written if the item is serialized. A missing pet
         * therefore can't be detected by a null result; test a field such as getID instead.
         */
        public PETINFOEntity getPET_INFO() {
            if (PET_INFO == null) {
                PET_INFO = new PETINFOEntity();
            }
            return PET_INFO;
        }

        public String getPET_ID() {
            return PET_ID;
        }

        /**
         * Unlike getPET_INFO, this returns null when unset; no empty list is created.
         */
        public List<SERVICEITEMSEntity> getSERVICE_ITEMS() {
            return SERVICE_ITEMS;
        }

        /**
         * A pet record under a detail item. Its own ID and USER_ID sit beside the item's PET_ID
         * and the order's USER_ID, and nothing here ties them together.
         */
        public static class PETINFOEntity  implements  Serializable{

            private String LAST_MODIFY_TIME;
            private String BIRTHDAY;
            private String NAME;
            private String USER_ID;
            private String CREATE_TIME;
            private String DESCRIPTION;
            private String HEIGHT;
            /**
             * Filled in on first read by getHEAD_PORTRAIT, so callers never get null for it.
             */
            private HEADPORTRAITEntity HEAD_PORTRAIT;
            private String PET_TYPE_ID;
            private String IS_PROPHYLACTIC;
            private String HAIR_COLOR;
            /**
             * WEIGHT and HEIGHT are plain text with no unit or numeric check here.
             */
            private String WEIGHT;
            private String SEX;
            private String ID;
            /**
             * Not created on demand: getPET_TYPE returns null when unset, so
             * getPET_INFO().getPET_TYPE().getNAME() throws NullPointerException for a pet with no
             * type.
             */
            private PETTYPEEntity PET_TYPE;
            /**
             * The list is stored and returned by reference and is null until setATTACHMENTS runs.
             */
            private List<GosnPicBean> ATTACHMENTS;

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
             * Works like getPET_INFO: it creates, stores and returns an empty HEADPORTRAITEntity
             * on first read, then returns that instance on every later call. A portrait created
             * this way has every field null, STORE_PATH included, so test getSTORE_PATH before
             * building an image reference from it.
             */
            public HEADPORTRAITEntity getHEAD_PORTRAIT() {
                if (HEAD_PORTRAIT == null) {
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
             * Returns null when no type was set; nothing is created on demand here.
             */
            public PETTYPEEntity getPET_TYPE() {
                return PET_TYPE;
            }

            /**
             * Returns the stored list itself, or null if setATTACHMENTS was never called.
             */
            public List<GosnPicBean> getATTACHMENTS() {
                return ATTACHMENTS;
            }

            public void setATTACHMENTS(List<GosnPicBean> ATTACHMENTS) {
                this.ATTACHMENTS = ATTACHMENTS;
            }

            /**
             * Describes one stored file by name, checksum, size, type, upload status and store
             * path, all kept exactly as set. SIZE and UPLOAD_TIME are strings, so size limits or
             * time ordering need parsing by the caller.
             */
            public static class HEADPORTRAITEntity implements Serializable{

                private String NAME;
                private String USER_ID;
                private String DESCRIPTION;
                /**
                 * MD5 is only carried here; no hash is computed or checked against any file.
                 */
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
             * PARENT_ID is only a string; no parent object is resolved here. SORT_VALUE is text
             * too, so sorting by it compares lexically unless the caller parses it: "10" sorts
             * before "9".
             */
            public static class PETTYPEEntity implements Serializable{

                private String ID;
                private String SORT_VALUE;
                private String NAME;
                private String DESCRIPTION;
                private String PARENT_ID;
                /**
                 * IS_HOT is a string flag, and its values are left to callers to interpret.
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
         * One service line under a detail item. PRICE, UNIT_PRICE and DISCOUNT are independent
         * strings: nothing computes PRICE from UNIT_PRICE or applies DISCOUNT, so any of them may
         * disagree with the others.
         */
        public static class SERVICEITEMSEntity implements Serializable{

            private String PET_SERVICE_ITEM_ID;
            private String PRICE;
            private String PET_SERVICE_ITEM_NAME;
            private String UNIT_PRICE;
            private String DESCRIPTION;
            private String DISCOUNT;
            /**
             * A back-reference by ID string only; it is not checked against the owning item's ID.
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

    /**
     * One entry of the order's operation log. Its PET_FOSTER_ORDER_ID and ORDER_STATE strings are
     * not checked against the enclosing order's ID or STATUS. CREATE_TIME is text, so the entries
     * keep whatever order the list was given, and time ordering means parsing it.
     */
    public static class OPLOGEntity implements Serializable{

        private String ORDER_STATE;
        private String USER_ID;
        private String CREATE_TIME;
        private String PET_FOSTER_ORDER_ID;
        private String OP_DESCRIPTION;
        private String OP_USER;
        private String ID;
        /**
         * USER_TYPE and OP_USER are stored as given, with no mapping to any enum or user record
         * here.
         */
        private String USER_TYPE;

        public void setORDER_STATE(String ORDER_STATE) {
            this.ORDER_STATE = ORDER_STATE;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public void setPET_FOSTER_ORDER_ID(String PET_FOSTER_ORDER_ID) {
            this.PET_FOSTER_ORDER_ID = PET_FOSTER_ORDER_ID;
        }

        public void setOP_DESCRIPTION(String OP_DESCRIPTION) {
            this.OP_DESCRIPTION = OP_DESCRIPTION;
        }

        public void setOP_USER(String OP_USER) {
            this.OP_USER = OP_USER;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setUSER_TYPE(String USER_TYPE) {
            this.USER_TYPE = USER_TYPE;
        }

        public String getORDER_STATE() {
            return ORDER_STATE;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public String getPET_FOSTER_ORDER_ID() {
            return PET_FOSTER_ORDER_ID;
        }

        public String getOP_DESCRIPTION() {
            return OP_DESCRIPTION;
        }

        public String getOP_USER() {
            return OP_USER;
        }

        public String getID() {
            return ID;
        }

        /**
         * Returns null if unset, like the other plain getters in this class.
         */
        public String getUSER_TYPE() {
            return USER_TYPE;
        }
    }
}
