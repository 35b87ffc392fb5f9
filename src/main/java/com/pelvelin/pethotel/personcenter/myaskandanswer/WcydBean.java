/*
 * Holds one record as plain string fields, with at most one nested ANSWEREntity attached through
 * ANSWER. Both classes are bare getter/setter holders with no validation, so every field stays
 * null until its setter is called. Equality and hashing of the outer record depend on ID alone.
 * Two instances with the same ID therefore count as the same entry in sets and maps, even if every
 * other field differs.
 */
package com.pelvelin.pethotel.personcenter.myaskandanswer;

public class WcydBean {
    public void setPET_TYPE_ID(String PET_TYPE_ID) {
        this.PET_TYPE_ID = PET_TYPE_ID;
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

    public void setPET_TYPE(String PET_TYPE) {
        this.PET_TYPE = PET_TYPE;
    }

    public void setADD_TIME(String ADD_TIME) {
        this.ADD_TIME = ADD_TIME;
    }

    public void setUSER_HEAD_PORTRAIT(String USER_HEAD_PORTRAIT) {
        this.USER_HEAD_PORTRAIT = USER_HEAD_PORTRAIT;
    }

    public void setANSWER(ANSWEREntity ANSWER) {
        this.ANSWER = ANSWER;
    }

    private String PET_TYPE_ID;
    private String USER_ID;
    private String DESCRIPTION;
    private String ID;
    private String PET_TYPE;
    private String ADD_TIME;
    private String USER_HEAD_PORTRAIT;
    /**
     * The single attached nested record. It is null until setANSWER is called, so callers reading
     * its fields must check it first.
     */
    private ANSWEREntity ANSWER;

    public String getPET_TYPE_ID() {
        return PET_TYPE_ID;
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

    public String getPET_TYPE() {
        return PET_TYPE;
    }

    public String getADD_TIME() {
        return ADD_TIME;
    }

    public String getUSER_HEAD_PORTRAIT() {
        return USER_HEAD_PORTRAIT;
    }

    public ANSWEREntity getANSWER() {
        return ANSWER;
    }


    /**
     * Static nested holder with its own ID and an ASK_ID string. It defines no equals or hashCode,
     * so two instances compare by identity only, unlike the outer class.
     */
    public static class ANSWEREntity {
        public void setCLIENT_IP(String CLIENT_IP) {
            this.CLIENT_IP = CLIENT_IP;
        }

        public void setUSER_TYPE_NAME(String USER_TYPE_NAME) {
            this.USER_TYPE_NAME = USER_TYPE_NAME;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public void setASK_ID(String ASK_ID) {
            this.ASK_ID = ASK_ID;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }

        public void setANSWER_TYPE(String ANSWER_TYPE) {
            this.ANSWER_TYPE = ANSWER_TYPE;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setADOPT_TIME(String ADOPT_TIME) {
            this.ADOPT_TIME = ADOPT_TIME;
        }

        public void setADD_TIME(String ADD_TIME) {
            this.ADD_TIME = ADD_TIME;
        }

        public void setUSER_TYPE(String USER_TYPE) {
            this.USER_TYPE = USER_TYPE;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public void setUSER_HEAD_PORTRAIT(String USER_HEAD_PORTRAIT) {
            this.USER_HEAD_PORTRAIT = USER_HEAD_PORTRAIT;
        }

        private String CLIENT_IP;
        private String USER_TYPE_NAME;
        private String USER_ID;
        private String CONTENT;
        private String ASK_ID;
        private String USER_NAME;
        private String ANSWER_TYPE;
        private String ID;
        private String ADOPT_TIME;
        private String ADD_TIME;
        private String USER_TYPE;
        private String STATUS;
        private String USER_HEAD_PORTRAIT;

        public String getCLIENT_IP() {
            return CLIENT_IP;
        }

        public String getUSER_TYPE_NAME() {
            return USER_TYPE_NAME;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public String getASK_ID() {
            return ASK_ID;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public String getANSWER_TYPE() {
            return ANSWER_TYPE;
        }

        public String getID() {
            return ID;
        }

        public String getADOPT_TIME() {
            return ADOPT_TIME;
        }

        public String getADD_TIME() {
            return ADD_TIME;
        }

        public String getUSER_TYPE() {
            return USER_TYPE;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public String getUSER_HEAD_PORTRAIT() {
            return USER_HEAD_PORTRAIT;
        }

    }


    /**
     * Compares by ID only. Using getClass() rather than instanceof means an instance of a subclass
     * never equals a plain WcydBean. ID must be non-null on this object because ID.equals is
     * called on it; a null ID on the other object just yields false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        WcydBean theOther = (WcydBean) o;
        return ID.equals(theOther.ID);
    }

    /**
     * Hashes only ID, which keeps it consistent with equals. ID must be set before the bean goes
     * into a HashSet or HashMap, and must not change while it is there, or later lookups will hash
     * to the wrong bucket and miss it.
     */
    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
