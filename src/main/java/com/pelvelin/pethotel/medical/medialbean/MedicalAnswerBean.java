/*
 * Holds a single answer record as string fields named after uppercase keys, plus a boolean
 * canSendAagin flag. Equality and hashing depend only on ID, so two instances with the same ID are
 * treated as the same answer by lists, sets and maps whatever their other fields hold. toString
 * prints the twelve string fields declared at the top.
 */
package com.pelvelin.pethotel.medical.medialbean;

public class MedicalAnswerBean {
    private String CLIENT_IP;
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
    /**
     * The only non-string field. It is left out of toString and has no effect on equality.
     */
    private boolean canSendAagin;

    public boolean isCanSendAagin() {
        return canSendAagin;
    }

    public void setCanSendAagin(boolean canSendAagin) {
        this.canSendAagin = canSendAagin;
    }

    /**
     * Declared apart from the other fields and, like canSendAagin, absent from toString.
     */
    private String DISPLAY_POSITION;

    public String getDISPLAY_POSITION() {
        return DISPLAY_POSITION;
    }

    public void setDISPLAY_POSITION(String DISPLAY_POSITION) {
        this.DISPLAY_POSITION = DISPLAY_POSITION;
    }

    public String getCLIENT_IP() {
        return CLIENT_IP;
    }

    public void setCLIENT_IP(String CLIENT_IP) {
        this.CLIENT_IP = CLIENT_IP;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getASK_ID() {
        return ASK_ID;
    }

    public void setASK_ID(String ASK_ID) {
        this.ASK_ID = ASK_ID;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public String getANSWER_TYPE() {
        return ANSWER_TYPE;
    }

    public void setANSWER_TYPE(String ANSWER_TYPE) {
        this.ANSWER_TYPE = ANSWER_TYPE;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getADOPT_TIME() {
        return ADOPT_TIME;
    }

    public void setADOPT_TIME(String ADOPT_TIME) {
        this.ADOPT_TIME = ADOPT_TIME;
    }

    public String getADD_TIME() {
        return ADD_TIME;
    }

    public void setADD_TIME(String ADD_TIME) {
        this.ADD_TIME = ADD_TIME;
    }

    public String getUSER_TYPE() {
        return USER_TYPE;
    }

    public void setUSER_TYPE(String USER_TYPE) {
        this.USER_TYPE = USER_TYPE;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getUSER_HEAD_PORTRAIT() {
        return USER_HEAD_PORTRAIT;
    }

    public void setUSER_HEAD_PORTRAIT(String USER_HEAD_PORTRAIT) {
        this.USER_HEAD_PORTRAIT = USER_HEAD_PORTRAIT;
    }

    @Override
    public String toString() {
        return "MedicalAnswerBean{" +
                "CLIENT_IP='" + CLIENT_IP + '\'' +
                ", USER_ID='" + USER_ID + '\'' +
                ", CONTENT='" + CONTENT + '\'' +
                ", ASK_ID='" + ASK_ID + '\'' +
                ", USER_NAME='" + USER_NAME + '\'' +
                ", ANSWER_TYPE='" + ANSWER_TYPE + '\'' +
                ", ID='" + ID + '\'' +
                ", ADOPT_TIME='" + ADOPT_TIME + '\'' +
                ", ADD_TIME='" + ADD_TIME + '\'' +
                ", USER_TYPE='" + USER_TYPE + '\'' +
                ", STATUS='" + STATUS + '\'' +
                ", USER_HEAD_PORTRAIT='" + USER_HEAD_PORTRAIT + '\'' +
                '}';
    }

    /**
     * Only ID is compared, and getClass rules out subclasses. For example, two beans with ID "7"
     * but different CONTENT are equal, so contains or remove on a list will match either one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MedicalAnswerBean that = (MedicalAnswerBean) o;

        // ID on this instance must be set before equals or hashCode is called, since both
        // dereference it. A null ID on the other bean simply gives false.
        return ID.equals(that.ID);
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing ID alone, so a HashSet or HashMap keeps one entry per ID.
        return ID.hashCode();
    }
}
