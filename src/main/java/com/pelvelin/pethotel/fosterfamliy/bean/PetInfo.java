/*
 * Represents one pet record: String attributes, a nested pet type, a head image and a list of
 * attachment beans, each reachable through a setter and a getter. Accessors store and return
 * references as given, with no checks or copies. For collections, equals and hashCode use the ID
 * alone. toString writes out every field, printing the nested objects through their own toString
 * methods.
 */
package com.pelvelin.pethotel.fosterfamliy.bean;

import java.util.List;

public class PetInfo {

    private String ID;
    private String USER_ID;
    private String NAME;
    private String SEX;
    private String BIRTHDAY;
    /**
     * PET_TYPE_ID and the PET_TYPE object are set independently, and nothing here keeps them
     * consistent. One may be set while the other is null, or the two may refer to different types.
     */
    private String PET_TYPE_ID;
    private String HEIGHT;
    private String WEIGHT;
    private String HAIR_COLOR;
    /**
     * A String, not a boolean; its accepted values come from whoever sets it, and nothing here
     * interprets them.
     */
    private String IS_PROPHYLACTIC;
    private String DESCRIPTION;
    private String CREATE_TIME;
    private String LAST_MODIFY_TIME;
    private PetTypeBean PET_TYPE;
    private HeadImage HEAD_PORTRAIT;
    /**
     * Null until setATTACHMENTS is called, so readers must check for null as well as for
     * emptiness.
     */
    private List<ATTACHMENTSFamilyFosterBean> ATTACHMENTS;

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

    public PetTypeBean getPET_TYPE() {
        return PET_TYPE;
    }

    /**
     * Stores the given object reference, so later changes to that PetTypeBean are visible through
     * this PetInfo.
     */
    public void setPET_TYPE(PetTypeBean PET_TYPE) {
        this.PET_TYPE = PET_TYPE;
    }

    public HeadImage getHEAD_PORTRAIT() {
        return HEAD_PORTRAIT;
    }

    public void setHEAD_PORTRAIT(HeadImage HEAD_PORTRAIT) {
        this.HEAD_PORTRAIT = HEAD_PORTRAIT;
    }

    public List<ATTACHMENTSFamilyFosterBean> getATTACHMENTS() {
        return ATTACHMENTS;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so edits made through either reference
     * affect both.
     */
    public void setATTACHMENTS(List<ATTACHMENTSFamilyFosterBean> ATTACHMENTS) {
        this.ATTACHMENTS = ATTACHMENTS;
    }

    /**
     * Two PetInfo objects are equal when their IDs are equal, even if names, weights or
     * attachments differ. For example, two instances with ID "7" count as one entry in a HashSet.
     * ID must be non-null on this instance or equals throws NullPointerException; a null ID on the
     * other object just gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PetInfo petInfo = (PetInfo) o;
        return ID.equals(petInfo.ID);
    }

    /**
     * Consistent with equals because both use only ID. A null ID throws here too. Changing ID
     * while the object sits in a HashSet or HashMap key leaves it under its old hash, where
     * lookups no longer find it.
     */
    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    /**
     * Nested PET_TYPE, HEAD_PORTRAIT and ATTACHMENTS print through their own toString, and any
     * null field prints as null. PetTypeBean does not override toString, so the PET_TYPE part
     * shows the default class name and hash code form.
     */
    @Override
    public String toString() {
        return "PetInfo{" +
                "ID='" + ID + '\'' +
                ", USER_ID='" + USER_ID + '\'' +
                ", NAME='" + NAME + '\'' +
                ", SEX='" + SEX + '\'' +
                ", BIRTHDAY='" + BIRTHDAY + '\'' +
                ", PET_TYPE_ID='" + PET_TYPE_ID + '\'' +
                ", HEIGHT='" + HEIGHT + '\'' +
                ", WEIGHT='" + WEIGHT + '\'' +
                ", HAIR_COLOR='" + HAIR_COLOR + '\'' +
                ", IS_PROPHYLACTIC='" + IS_PROPHYLACTIC + '\'' +
                ", DESCRIPTION='" + DESCRIPTION + '\'' +
                ", CREATE_TIME='" + CREATE_TIME + '\'' +
                ", LAST_MODIFY_TIME='" + LAST_MODIFY_TIME + '\'' +
                ", PET_TYPE=" + PET_TYPE +
                ", HEAD_PORTRAIT=" + HEAD_PORTRAIT +
                ", ATTACHMENTS=" + ATTACHMENTS +
                '}';
    }


}
