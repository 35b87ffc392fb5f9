/*
 * Holds one record as a tree of plain mutable objects. The outer object carries order-level values
 * plus two lists: detail items and log entries. Each detail item carries a pet-info object and a
 * list of service items. Each pet-info object carries an image object, a type object and an
 * untyped list. Every scalar is kept as a String, so nothing is parsed, validated or computed
 * here. Setters store the given reference and getters return that same reference, so nothing is
 * copied or defaulted, and any field never set stays null.
 */
package com.pelvelin.pethotel.fosterfamliy;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with every field null
 * and is filled through the setters. There are no equals, hashCode or toString overrides, so two
 * instances with the same values still compare by identity.
 */
public class FamilyFosterBean {

    /**
     * Identifier fields are opaque strings. Nothing here checks that they are unique or non-empty,
     * or that they agree with the identifiers held in the nested objects.
     */
    private String ID;
    private String OID;
    private String ORDER_USER_ID;
    private String USER_ID;
    /**
     * Times are raw strings with no format enforced, so comparing or sorting them needs parsing by
     * the caller. Nothing checks that the start time comes before the end time.
     */
    private String CREATE_TIME;
    private String FOSTER_START_TIME;
    private String FOSTER_END_TIME;
    /**
     * Stored on its own and never derived from the start and end times, so it can disagree with
     * them if only one side is updated.
     */
    private String DAYS;
    /**
     * Any string is accepted; there is no enumeration and no check on which status may follow
     * which.
     */
    private String STATUS;
    private String LAST_MODIFY_TIME;
    private String DESCRIPTION;
    /**
     * Money values are strings, so no rounding or arithmetic happens here. A caller that needs a
     * total must parse them itself, for example with BigDecimal, and handle null or malformed
     * text. No relationship among AMOUNT, DISCOUNT and PAYMENT_AMOUNT is enforced.
     */
    private String AMOUNT;
    private String DISCOUNT;
    private String PAYMENT_AMOUNT;
    /**
     * A string rather than a boolean, so callers must compare its text themselves; null only means
     * it was never set.
     */
    private String IS_DELETED;
    private String PAY_TYPE;
    private String PAY_SERIAL_NUMBER;
    private String PAY_ACCOUNT;
    /**
     * Kept apart from PAYMENT_AMOUNT and never reconciled with it, so a mismatch between what was
     * due and what was paid is not detected here.
     */
    private String PAID_AMOUNT;
    private String PAID_TIME;
    private String PAID_RESULT;
    private String PAID_ERROR_MESSAGE;
    private String COMPLAINT;
    private String USER_NICK_NAME;
    private String USER_HEAD_PORTRAIT;
    private String USER_PHONE;
    private String PET_FOSTER_NICK_NAME;
    private String PET_FOSTER_HEAD_PORTRAIT;
    private String HOME_ADDRESS;
    /**
     * Coordinates are strings; converting them to numbers and checking their range are left to the
     * caller.
     */
    private String LONGITUDE;
    private String LATITUDE;
    private String FOSTER_PHONE;
    /**
     * The list reference is stored exactly as given and may be null. Adding to or removing from
     * the list a getter returns changes this object's contents directly.
     */
    private List<ORDERDETAILITEMSFamilyFosterBean> ORDER_DETAIL_ITEMS;
    /**
     * Entries keep the order of the list that was supplied; nothing here sorts them by time or by
     * id.
     */
    private List<OPLOGFamilyFosterBean> OP_LOG;

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setOID(String OID) {
        this.OID = OID;
    }

    public void setORDER_USER_ID(String ORDER_USER_ID) {
        this.ORDER_USER_ID = ORDER_USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public void setFOSTER_START_TIME(String FOSTER_START_TIME) {
        this.FOSTER_START_TIME = FOSTER_START_TIME;
    }

    public void setFOSTER_END_TIME(String FOSTER_END_TIME) {
        this.FOSTER_END_TIME = FOSTER_END_TIME;
    }

    public void setDAYS(String DAYS) {
        this.DAYS = DAYS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setLAST_MODIFY_TIME(String LAST_MODIFY_TIME) {
        this.LAST_MODIFY_TIME = LAST_MODIFY_TIME;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public void setAMOUNT(String AMOUNT) {
        this.AMOUNT = AMOUNT;
    }

    public void setDISCOUNT(String DISCOUNT) {
        this.DISCOUNT = DISCOUNT;
    }

    public void setPAYMENT_AMOUNT(String PAYMENT_AMOUNT) {
        this.PAYMENT_AMOUNT = PAYMENT_AMOUNT;
    }

    public void setIS_DELETED(String IS_DELETED) {
        this.IS_DELETED = IS_DELETED;
    }

    public void setPAY_TYPE(String PAY_TYPE) {
        this.PAY_TYPE = PAY_TYPE;
    }

    public void setPAY_SERIAL_NUMBER(String PAY_SERIAL_NUMBER) {
        this.PAY_SERIAL_NUMBER = PAY_SERIAL_NUMBER;
    }

    public void setPAY_ACCOUNT(String PAY_ACCOUNT) {
        this.PAY_ACCOUNT = PAY_ACCOUNT;
    }

    public void setPAID_AMOUNT(String PAID_AMOUNT) {
        this.PAID_AMOUNT = PAID_AMOUNT;
    }

    public void setPAID_TIME(String PAID_TIME) {
        this.PAID_TIME = PAID_TIME;
    }

    public void setPAID_RESULT(String PAID_RESULT) {
        this.PAID_RESULT = PAID_RESULT;
    }

    public void setPAID_ERROR_MESSAGE(String PAID_ERROR_MESSAGE) {
        this.PAID_ERROR_MESSAGE = PAID_ERROR_MESSAGE;
    }

    public void setCOMPLAINT(String COMPLAINT) {
        this.COMPLAINT = COMPLAINT;
    }

    public void setUSER_NICK_NAME(String USER_NICK_NAME) {
        this.USER_NICK_NAME = USER_NICK_NAME;
    }

    public void setUSER_HEAD_PORTRAIT(String USER_HEAD_PORTRAIT) {
        this.USER_HEAD_PORTRAIT = USER_HEAD_PORTRAIT;
    }

    public void setUSER_PHONE(String USER_PHONE) {
        this.USER_PHONE = USER_PHONE;
    }

    public void setPET_FOSTER_NICK_NAME(String PET_FOSTER_NICK_NAME) {
        this.PET_FOSTER_NICK_NAME = PET_FOSTER_NICK_NAME;
    }

    public void setPET_FOSTER_HEAD_PORTRAIT(String PET_FOSTER_HEAD_PORTRAIT) {
        this.PET_FOSTER_HEAD_PORTRAIT = PET_FOSTER_HEAD_PORTRAIT;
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

    public void setFOSTER_PHONE(String FOSTER_PHONE) {
        this.FOSTER_PHONE = FOSTER_PHONE;
    }

    /**
     * Replaces the reference rather than copying it, so later changes the caller makes to the
     * passed list also show up through this object.
     */
    public void setORDER_DETAIL_ITEMS(List<ORDERDETAILITEMSFamilyFosterBean> ORDER_DETAIL_ITEMS) {
        this.ORDER_DETAIL_ITEMS = ORDER_DETAIL_ITEMS;
    }

    /**
     * Same sharing rule as the detail-item setter: the caller's list becomes this object's list.
     */
    public void setOP_LOG(List<OPLOGFamilyFosterBean> OP_LOG) {
        this.OP_LOG = OP_LOG;
    }

    public String getID() {
        return ID;
    }

    public String getOID() {
        return OID;
    }

    public String getORDER_USER_ID() {
        return ORDER_USER_ID;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public String getFOSTER_START_TIME() {
        return FOSTER_START_TIME;
    }

    public String getFOSTER_END_TIME() {
        return FOSTER_END_TIME;
    }

    public String getDAYS() {
        return DAYS;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public String getLAST_MODIFY_TIME() {
        return LAST_MODIFY_TIME;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public String getAMOUNT() {
        return AMOUNT;
    }

    public String getDISCOUNT() {
        return DISCOUNT;
    }

    public String getPAYMENT_AMOUNT() {
        return PAYMENT_AMOUNT;
    }

    public String getIS_DELETED() {
        return IS_DELETED;
    }

    public String getPAY_TYPE() {
        return PAY_TYPE;
    }

    public String getPAY_SERIAL_NUMBER() {
        return PAY_SERIAL_NUMBER;
    }

    public String getPAY_ACCOUNT() {
        return PAY_ACCOUNT;
    }

    public String getPAID_AMOUNT() {
        return PAID_AMOUNT;
    }

    public String getPAID_TIME() {
        return PAID_TIME;
    }

    public String getPAID_RESULT() {
        return PAID_RESULT;
    }

    public String getPAID_ERROR_MESSAGE() {
        return PAID_ERROR_MESSAGE;
    }

    public String getCOMPLAINT() {
        return COMPLAINT;
    }

    public String getUSER_NICK_NAME() {
        return USER_NICK_NAME;
    }

    public String getUSER_HEAD_PORTRAIT() {
        return USER_HEAD_PORTRAIT;
    }

    public String getUSER_PHONE() {
        return USER_PHONE;
    }

    public String getPET_FOSTER_NICK_NAME() {
        return PET_FOSTER_NICK_NAME;
    }

    public String getPET_FOSTER_HEAD_PORTRAIT() {
        return PET_FOSTER_HEAD_PORTRAIT;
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

    public String getFOSTER_PHONE() {
        return FOSTER_PHONE;
    }

    /**
     * Returns the live list, or null when it was never set, so code that iterates it should guard
     * against null.
     */
    public List<ORDERDETAILITEMSFamilyFosterBean> getORDER_DETAIL_ITEMS() {
        return ORDER_DETAIL_ITEMS;
    }

    /**
     * Returns the shared list itself, not a snapshot.
     */
    public List<OPLOGFamilyFosterBean> getOP_LOG() {
        return OP_LOG;
    }

    /**
     * Static nested, so instances need no enclosing order object. The link back to an order is
     * only the PET_FOSTER_ORDER_ID string, which is never checked against the enclosing object's
     * ID.
     */
    public static class ORDERDETAILITEMSFamilyFosterBean {

        private String ID;
        private String PET_FOSTER_ORDER_ID;
        private String PET_ID;
        /**
         * Not computed from SERVICE_ITEMS; it holds whatever value was set, even if it differs
         * from the sum of the item prices.
         */
        private String SUBTOTAL;
        private String SUB_TOTAL_DISCOUNT;
        private String DESCRIPTION;
        /**
         * A single nested object that stays null until set; callers that read pet fields through
         * it must check for null first.
         */
        private PETINFOFamilyFosterBean PET_INFO;
        /**
         * Stored by reference like the outer lists, so edits to the caller's list are visible
         * here.
         */
        private List<SERVICEITEMSFamilyFosterBean> SERVICE_ITEMS;

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setPET_FOSTER_ORDER_ID(String PET_FOSTER_ORDER_ID) {
            this.PET_FOSTER_ORDER_ID = PET_FOSTER_ORDER_ID;
        }

        public void setPET_ID(String PET_ID) {
            this.PET_ID = PET_ID;
        }

        public void setSUBTOTAL(String SUBTOTAL) {
            this.SUBTOTAL = SUBTOTAL;
        }

        public void setSUB_TOTAL_DISCOUNT(String SUB_TOTAL_DISCOUNT) {
            this.SUB_TOTAL_DISCOUNT = SUB_TOTAL_DISCOUNT;
        }

        public void setDESCRIPTION(String DESCRIPTION) {
            this.DESCRIPTION = DESCRIPTION;
        }

        public void setPET_INFO(PETINFOFamilyFosterBean PET_INFO) {
            this.PET_INFO = PET_INFO;
        }

        public void setSERVICE_ITEMS(List<SERVICEITEMSFamilyFosterBean> SERVICE_ITEMS) {
            this.SERVICE_ITEMS = SERVICE_ITEMS;
        }

        public String getID() {
            return ID;
        }

        public String getPET_FOSTER_ORDER_ID() {
            return PET_FOSTER_ORDER_ID;
        }

        public String getPET_ID() {
            return PET_ID;
        }

        public String getSUBTOTAL() {
            return SUBTOTAL;
        }

        public String getSUB_TOTAL_DISCOUNT() {
            return SUB_TOTAL_DISCOUNT;
        }

        public String getDESCRIPTION() {
            return DESCRIPTION;
        }

        public PETINFOFamilyFosterBean getPET_INFO() {
            return PET_INFO;
        }

        public List<SERVICEITEMSFamilyFosterBean> getSERVICE_ITEMS() {
            return SERVICE_ITEMS;
        }

        /**
         * Static nested, so it is created and filled independently of the detail item that holds
         * it. The same instance could be attached to several detail items, and each would share
         * its state.
         */
        public static class PETINFOFamilyFosterBean {

            private String ID;
            private String USER_ID;
            private String NAME;
            private String SEX;
            private String BIRTHDAY;
            /**
             * PET_TYPE_ID and PET_TYPE are set separately, so this id is not guaranteed to match
             * the ID inside PET_TYPE.
             */
            private String PET_TYPE_ID;
            /**
             * Height and weight are text with no unit attached, so any conversion or comparison is
             * the caller's job.
             */
            private String HEIGHT;
            private String WEIGHT;
            private String HAIR_COLOR;
            /**
             * Nested object; null until set, and not created on demand by the getter.
             */
            private HEADPORTRAITFamilyFosterBean HEAD_PORTRAIT;
            private String IS_PROPHYLACTIC;
            private String DESCRIPTION;
            private String CREATE_TIME;
            private String LAST_MODIFY_TIME;
            private PETTYPEFamilyFosterBean PET_TYPE;
            /**
             * The wildcard element type means callers can read elements only as Object. They
             * cannot add anything but null through this reference without a cast.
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

            public void setHEAD_PORTRAIT(HEADPORTRAITFamilyFosterBean HEAD_PORTRAIT) {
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
             * Accepts a list of any element type, so the compiler does not check what the
             * attachments contain.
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

            public HEADPORTRAITFamilyFosterBean getHEAD_PORTRAIT() {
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
             * Returns the same wildcard list, so callers must cast elements to whatever type they
             * expect.
             */
            public List<?> getATTACHMENTS() {
                return ATTACHMENTS;
            }

            /**
             * All fields are strings. SIZE is text, not a number, and MD5 is stored as given with
             * no check against any content.
             */
            public static class HEADPORTRAITFamilyFosterBean {

                private String ID;
                private String NAME;
                private String MD5;
                private String TYPE;
                private String SIZE;
                private String USER_ID;
                private String UPLOAD_STATUS;
                /**
                 * Kept as text; nothing here resolves or verifies the path.
                 */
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
             * PARENT_ID is only a string, so any hierarchy among type objects must be rebuilt by
             * the caller from these ids; no parent reference is held.
             */
            public static class PETTYPEFamilyFosterBean {

                private String ID;
                private String NAME;
                private String PARENT_ID;
                /**
                 * A string rather than a boolean, so its meaning depends on how callers compare
                 * it.
                 */
                private String IS_HOT;
                /**
                 * Sorting on this field as text puts "10" before "9", so parse it first if numeric
                 * order is wanted.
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

        /**
         * Linked to its detail item only by the PET_FOSTER_ORDER_DETAIL_ID text. The detail item
         * that holds it in SERVICE_ITEMS does not check that this id matches its own ID.
         */
        public static class SERVICEITEMSFamilyFosterBean {

            private String PET_FOSTER_ORDER_DETAIL_ID;
            private String PET_SERVICE_ITEM_ID;
            /**
             * UNIT_PRICE and PRICE are stored separately and neither is derived from the other;
             * with a unit price of "20", PRICE can still hold any value.
             */
            private String UNIT_PRICE;
            private String PRICE;
            /**
             * This per-item discount is independent of the detail item's SUB_TOTAL_DISCOUNT and of
             * the outer DISCOUNT; nothing combines them.
             */
            private String DISCOUNT;
            private String DESCRIPTION;
            private String PET_SERVICE_ITEM_NAME;

            public void setPET_FOSTER_ORDER_DETAIL_ID(String PET_FOSTER_ORDER_DETAIL_ID) {
                this.PET_FOSTER_ORDER_DETAIL_ID = PET_FOSTER_ORDER_DETAIL_ID;
            }

            public void setPET_SERVICE_ITEM_ID(String PET_SERVICE_ITEM_ID) {
                this.PET_SERVICE_ITEM_ID = PET_SERVICE_ITEM_ID;
            }

            public void setUNIT_PRICE(String UNIT_PRICE) {
                this.UNIT_PRICE = UNIT_PRICE;
            }

            public void setPRICE(String PRICE) {
                this.PRICE = PRICE;
            }

            public void setDISCOUNT(String DISCOUNT) {
                this.DISCOUNT = DISCOUNT;
            }

            public void setDESCRIPTION(String DESCRIPTION) {
                this.DESCRIPTION = DESCRIPTION;
            }

            public void setPET_SERVICE_ITEM_NAME(String PET_SERVICE_ITEM_NAME) {
                this.PET_SERVICE_ITEM_NAME = PET_SERVICE_ITEM_NAME;
            }

            public String getPET_FOSTER_ORDER_DETAIL_ID() {
                return PET_FOSTER_ORDER_DETAIL_ID;
            }

            public String getPET_SERVICE_ITEM_ID() {
                return PET_SERVICE_ITEM_ID;
            }

            public String getUNIT_PRICE() {
                return UNIT_PRICE;
            }

            public String getPRICE() {
                return PRICE;
            }

            public String getDISCOUNT() {
                return DISCOUNT;
            }

            public String getDESCRIPTION() {
                return DESCRIPTION;
            }

            public String getPET_SERVICE_ITEM_NAME() {
                return PET_SERVICE_ITEM_NAME;
            }
        }
    }

    /**
     * Each entry stands alone. Its ORDER_STATE is free text and is not tied to the outer STATUS,
     * so the latest entry and the current status can differ.
     */
    public static class OPLOGFamilyFosterBean {

        private String ID;
        private String PET_FOSTER_ORDER_ID;
        private String USER_ID;
        private String OP_USER;
        private String USER_TYPE;
        /**
         * Ordering entries by time requires parsing this string, because it is not stored as a
         * date type.
         */
        private String CREATE_TIME;
        /**
         * Any text is accepted; no sequence of states is enforced across entries.
         */
        private String ORDER_STATE;
        private String OP_DESCRIPTION;

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setPET_FOSTER_ORDER_ID(String PET_FOSTER_ORDER_ID) {
            this.PET_FOSTER_ORDER_ID = PET_FOSTER_ORDER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public void setOP_USER(String OP_USER) {
            this.OP_USER = OP_USER;
        }

        public void setUSER_TYPE(String USER_TYPE) {
            this.USER_TYPE = USER_TYPE;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public void setORDER_STATE(String ORDER_STATE) {
            this.ORDER_STATE = ORDER_STATE;
        }

        public void setOP_DESCRIPTION(String OP_DESCRIPTION) {
            this.OP_DESCRIPTION = OP_DESCRIPTION;
        }

        public String getID() {
            return ID;
        }

        public String getPET_FOSTER_ORDER_ID() {
            return PET_FOSTER_ORDER_ID;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getOP_USER() {
            return OP_USER;
        }

        public String getUSER_TYPE() {
            return USER_TYPE;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public String getORDER_STATE() {
            return ORDER_STATE;
        }

        public String getOP_DESCRIPTION() {
            return OP_DESCRIPTION;
        }
    }
}
