/*
 * Holds one pet type as six String fields, each with a setter and a getter that store and return
 * values unchanged. It defines no equals, hashCode or toString, so instances compare by identity
 * and print in the Object default form.
 */
package com.pelvelin.pethotel.fosterfamliy.bean;

public class PetTypeBean {

    private String ID;
    private String NAME;
    /**
     * PARENT_ID is only a String. Nothing here links it to another PetTypeBean or checks that it
     * names an existing type.
     */
    private String PARENT_ID;
    private String IS_HOT;
    /**
     * Compared as text, a SORT_VALUE of "10" orders before "2"; parse it to order numerically.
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
