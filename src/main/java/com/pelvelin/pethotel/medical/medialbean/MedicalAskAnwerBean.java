/*
 * Holds one question record: string fields named after uppercase keys, a list of GosnPicBean
 * images and a list of MedicalAnswerBean answers. Getters and setters pass the list references
 * straight through, so changes made through a returned list show up in the bean. The class does
 * not override equals or hashCode, so two instances are equal only when they are the same object.
 * This differs from the answers it holds, which compare by ID. toString prints seventeen of the
 * nineteen fields, with the nested lists written through their own toString.
 */
package com.pelvelin.pethotel.medical.medialbean;

import com.pelvelin.pethotel.bean.GosnPicBean;

import java.util.List;

public class MedicalAskAnwerBean {
    private String VIEWS;
    private String LAST_ANSWER_TIME;
    private String ASK_FROM_UID;
    private String USER_ID;
    private String DESCRIPTION;
    private List<GosnPicBean> IMAGE;
    private String USER_TYPE;
    private String ADD_TIME;
    private String STATUS;
    private String USER_HEAD_PORTRAIT;
    /**
     * A string kept separately from the ANSWER list; setting either one never updates the other.
     */
    private String ANSWERS;
    private String PET_ID;
    private String CLIENT_IP;
    private String PET_TYPE_ID;
    private String USER_NAME;
    private String ID;
    /**
     * Because MedicalAnswerBean compares by ID, contains, indexOf and remove on this list match
     * answers by ID rather than by identity.
     */
    private List<MedicalAnswerBean> ANSWER;

    /**
     * ALLOW_ADOPT and DISPLAY_POSITION are the two fields missing from toString.
     */
    private String ALLOW_ADOPT;
    private String DISPLAY_POSITION;

    public String getDISPLAY_POSITION() {
        return DISPLAY_POSITION;
    }

    public void setDISPLAY_POSITION(String DISPLAY_POSITION) {
        this.DISPLAY_POSITION = DISPLAY_POSITION;
    }

    public String getALLOW_ADOPT() {
        return ALLOW_ADOPT;
    }

    public void setALLOW_ADOPT(String ALLOW_ADOPT) {
        this.ALLOW_ADOPT = ALLOW_ADOPT;
    }

    public String getVIEWS() {
        return VIEWS;
    }

    public void setVIEWS(String VIEWS) {
        this.VIEWS = VIEWS;
    }

    public String getLAST_ANSWER_TIME() {
        return LAST_ANSWER_TIME;
    }

    public void setLAST_ANSWER_TIME(String LAST_ANSWER_TIME) {
        this.LAST_ANSWER_TIME = LAST_ANSWER_TIME;
    }

    public String getASK_FROM_UID() {
        return ASK_FROM_UID;
    }

    public void setASK_FROM_UID(String ASK_FROM_UID) {
        this.ASK_FROM_UID = ASK_FROM_UID;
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

    public List<GosnPicBean> getIMAGE() {
        return IMAGE;
    }

    public void setIMAGE(List<GosnPicBean> IMAGE) {
        this.IMAGE = IMAGE;
    }

    public String getUSER_TYPE() {
        return USER_TYPE;
    }

    public void setUSER_TYPE(String USER_TYPE) {
        this.USER_TYPE = USER_TYPE;
    }

    public String getADD_TIME() {
        return ADD_TIME;
    }

    public void setADD_TIME(String ADD_TIME) {
        this.ADD_TIME = ADD_TIME;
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing answers through it changes
     * this bean.
     */
    public List<MedicalAnswerBean> getANSWER() {
        return ANSWER;
    }

    public void setANSWER(List<MedicalAnswerBean> ANSWER) {
        this.ANSWER = ANSWER;
    }

    public String getANSWERS() {
        return ANSWERS;
    }

    public void setANSWERS(String ANSWERS) {
        this.ANSWERS = ANSWERS;
    }

    public String getPET_ID() {
        return PET_ID;
    }

    public void setPET_ID(String PET_ID) {
        this.PET_ID = PET_ID;
    }

    public String getCLIENT_IP() {
        return CLIENT_IP;
    }

    public void setCLIENT_IP(String CLIENT_IP) {
        this.CLIENT_IP = CLIENT_IP;
    }

    public String getPET_TYPE_ID() {
        return PET_TYPE_ID;
    }

    public void setPET_TYPE_ID(String PET_TYPE_ID) {
        this.PET_TYPE_ID = PET_TYPE_ID;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    @Override
    public String toString() {
        // Lists are appended without quotes and print with their elements' toString. A null list
        // prints as null, and the answers appear in MedicalAnswerBean's format.
        return "MedicalAskAnwerBean{" +
                "VIEWS='" + VIEWS + '\'' +
                ", LAST_ANSWER_TIME='" + LAST_ANSWER_TIME + '\'' +
                ", ASK_FROM_UID='" + ASK_FROM_UID + '\'' +
                ", USER_ID='" + USER_ID + '\'' +
                ", DESCRIPTION='" + DESCRIPTION + '\'' +
                ", IMAGE=" + IMAGE +
                ", USER_TYPE='" + USER_TYPE + '\'' +
                ", ADD_TIME='" + ADD_TIME + '\'' +
                ", STATUS='" + STATUS + '\'' +
                ", USER_HEAD_PORTRAIT='" + USER_HEAD_PORTRAIT + '\'' +
                ", ANSWER=" + ANSWER +
                ", ANSWERS='" + ANSWERS + '\'' +
                ", PET_ID='" + PET_ID + '\'' +
                ", CLIENT_IP='" + CLIENT_IP + '\'' +
                ", PET_TYPE_ID='" + PET_TYPE_ID + '\'' +
                ", USER_NAME='" + USER_NAME + '\'' +
                ", ID='" + ID + '\'' +
                '}';
    }
}
