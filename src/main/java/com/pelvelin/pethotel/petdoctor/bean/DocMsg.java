/*
 * Mutable record for a consultation message: pet type, description, author, time, head portrait
 * and one attached answer object. It has no `equals` or `hashCode`, so instances compare by
 * identity.
 */
package com.pelvelin.pethotel.petdoctor.bean;

public class DocMsg {
    private String PET_TYPE_ID;
    private String USER_ID;
    private String DESCRIPTION;
    private String ID;
    private String PET_TYPE;
    private String ADD_TIME;
    private String USER_HEAD_PORTRAIT;

    /**
     * Returns the attached answer as stored, possibly null if none was set.
     */
    public ANSWER getANSWER() {
        return ANSWER;
    }

    public void setANSWER(ANSWER ANSWER) {
        this.ANSWER = ANSWER;
    }

    public String getUSER_HEAD_PORTRAIT() {
        return USER_HEAD_PORTRAIT;
    }

    public void setUSER_HEAD_PORTRAIT(String USER_HEAD_PORTRAIT) {
        this.USER_HEAD_PORTRAIT = USER_HEAD_PORTRAIT;
    }

    /**
     * The field shares its name with its type `ANSWER`; Java keeps type and variable names in
     * separate namespaces, so this compiles, and declaring it after the accessors is legal.
     */
    private ANSWER ANSWER;

    public String getPET_TYPE_ID() {
        return PET_TYPE_ID;
    }

    public void setPET_TYPE_ID(String PET_TYPE_ID) {
        this.PET_TYPE_ID = PET_TYPE_ID;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPET_TYPE() {
        return PET_TYPE;
    }

    public void setPET_TYPE(String PET_TYPE) {
        this.PET_TYPE = PET_TYPE;
    }

    public String getADD_TIME() {
        return ADD_TIME;
    }

    public void setADD_TIME(String ADD_TIME) {
        this.ADD_TIME = ADD_TIME;
    }
}
