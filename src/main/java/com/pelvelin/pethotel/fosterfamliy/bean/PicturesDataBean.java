/*
 * Holds one record of order, pet and attachment data in private fields, each with a getter and
 * setter that store and return values without checks or conversion. Every scalar, including the
 * times and the status, is a String, so callers do any parsing.
 */
package com.pelvelin.pethotel.fosterfamliy.bean;

import java.util.List;
import java.util.Map;

public class PicturesDataBean {

    /**
     * Every field starts as null and stays null until its setter runs; no getter substitutes a
     * default.
     */
    private String ID;
    private String PET_FOSTER_ORDER_ID;
    private String ORDER_USER_ID;
    private String PET_FOSTER_ORDER_DETAIL_ITEM_ID;
    private String PET_ID;
    /**
     * SERVICE_TIME, ORDER_START_TIME and ORDER_END_TIME are raw text, and nothing here checks that
     * the start comes before the end.
     */
    private String SERVICE_TIME;
    private String ORDER_ID;
    private String ORDER_START_TIME;
    private String ORDER_END_TIME;
    private String ORDER_STATUS;
    private PetInfo PET_INFO;
    /**
     * The map and its lists are stored and returned by reference, so edits made through
     * getATTACHMENTS reach every holder of this bean.
     */
    private Map<String, List<ATTACHMENTSFamilyFosterBean>> ATTACHMENTS;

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
     * Under the JavaBeans naming rule, a name whose first two letters are capitals keeps its case,
     * so these accessors expose properties such as ID and PET_ID spelled exactly like the fields.
     */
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

    public PetInfo getPET_INFO() {
        return PET_INFO;
    }

    public void setPET_INFO(PetInfo PET_INFO) {
        this.PET_INFO = PET_INFO;
    }


    public Map<String, List<ATTACHMENTSFamilyFosterBean>> getATTACHMENTS() {
        return ATTACHMENTS;
    }

    public void setATTACHMENTS(Map<String, List<ATTACHMENTSFamilyFosterBean>> ATTACHMENTS) {
        this.ATTACHMENTS = ATTACHMENTS;
    }
}
