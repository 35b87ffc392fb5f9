/*
 * Serializable form data for a doctor application: two GosnPicBean pictures plus strings for
 * identity, card dates, address, images, title, speciality, workplace and a consult-message flag.
 * Each picture has two getter pairs with different behaviour. getIDCARD1_PORTRAIT and
 * getIDCARD2_PORTRAIT create an empty GosnPicBean on first use and keep it. getIDCARDPHO1 and
 * getIDCARDPHO2 return the field as it stands, which may be null. Calling the PORTRAIT getters
 * therefore changes state that equals, hashCode and toString later see.
 */
package com.pelvelin.pethotel.petdoctor.bean;

import com.pelvelin.pethotel.bean.GosnPicBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and changing the
 * fields makes older serialized forms unreadable. Serializing a bean that holds a picture also
 * needs GosnPicBean to be Serializable.
 */
public class ApplyDoctorBean implements Serializable{
    /**
     * These can stay null until a PORTRAIT getter or a setter fills them.
     */
    private GosnPicBean IDCARDPHO1;
    private GosnPicBean IDCARDPHO2;
    private String USER_TOKEN;
    private String REAL_NAME;
    private String ID_CARD_NO;
    private String ISSUE_DATE;
    private String EXPIRY_DATE;
    private String HOME_ADDRESS;
    private String ID_CARD_IMAGE;
    private String QUALIFICATION_IMAGE;
    private String POSITIONAL_TITLE;
    private String GOOD_AT_CATEGORY;
    private String INAUGURATION_UNIT;
    private String IS_RECEIVE_CONSULT_MSG;


    /**
     * Lazy creation: on a new bean getIDCARDPHO1() returns null, but after this call both getters
     * return the same instance on every later call. Callers can fill the picture in place without
     * checking for null.
     */
    public GosnPicBean getIDCARD1_PORTRAIT() {
        if(IDCARDPHO1==null){
            IDCARDPHO1 = new GosnPicBean();
        }
        return IDCARDPHO1;
    }

    /**
     * This is the same lazy pattern as the first picture, applied to IDCARDPHO2.
     */
    public GosnPicBean getIDCARD2_PORTRAIT() {
        if(IDCARDPHO2==null){
            IDCARDPHO2 = new GosnPicBean();
        }
        return IDCARDPHO2;
    }

    /**
     * Unlike getIDCARD1_PORTRAIT, this getter never creates the picture, so it returns null until
     * one exists.
     */
    public GosnPicBean getIDCARDPHO1() {
        return IDCARDPHO1;
    }

    /**
     * Setting null here makes the next getIDCARD1_PORTRAIT call create a new, empty picture.
     */
    public void setIDCARDPHO1(GosnPicBean IDCARDPHO1) {
        this.IDCARDPHO1 = IDCARDPHO1;
    }

    public GosnPicBean getIDCARDPHO2() {
        return IDCARDPHO2;
    }

    public void setIDCARDPHO2(GosnPicBean IDCARDPHO2) {
        this.IDCARDPHO2 = IDCARDPHO2;
    }

    public String getUSER_TOKEN() {
        return USER_TOKEN;
    }

    public void setUSER_TOKEN(String USER_TOKEN) {
        this.USER_TOKEN = USER_TOKEN;
    }

    public String getREAL_NAME() {
        return REAL_NAME;
    }

    public void setREAL_NAME(String REAL_NAME) {
        this.REAL_NAME = REAL_NAME;
    }

    public String getID_CARD_NO() {
        return ID_CARD_NO;
    }

    public void setID_CARD_NO(String ID_CARD_NO) {
        this.ID_CARD_NO = ID_CARD_NO;
    }

    public String getISSUE_DATE() {
        return ISSUE_DATE;
    }

    public void setISSUE_DATE(String ISSUE_DATE) {
        this.ISSUE_DATE = ISSUE_DATE;
    }

    public String getEXPIRY_DATE() {
        return EXPIRY_DATE;
    }

    public void setEXPIRY_DATE(String EXPIRY_DATE) {
        this.EXPIRY_DATE = EXPIRY_DATE;
    }

    public String getHOME_ADDRESS() {
        return HOME_ADDRESS;
    }

    public void setHOME_ADDRESS(String HOME_ADDRESS) {
        this.HOME_ADDRESS = HOME_ADDRESS;
    }

    public String getID_CARD_IMAGE() {
        return ID_CARD_IMAGE;
    }

    public void setID_CARD_IMAGE(String ID_CARD_IMAGE) {
        this.ID_CARD_IMAGE = ID_CARD_IMAGE;
    }

    public String getQUALIFICATION_IMAGE() {
        return QUALIFICATION_IMAGE;
    }

    public void setQUALIFICATION_IMAGE(String QUALIFICATION_IMAGE) {
        this.QUALIFICATION_IMAGE = QUALIFICATION_IMAGE;
    }

    public String getPOSITIONAL_TITLE() {
        return POSITIONAL_TITLE;
    }

    public void setPOSITIONAL_TITLE(String POSITIONAL_TITLE) {
        this.POSITIONAL_TITLE = POSITIONAL_TITLE;
    }

    public String getGOOD_AT_CATEGORY() {
        return GOOD_AT_CATEGORY;
    }

    public void setGOOD_AT_CATEGORY(String GOOD_AT_CATEGORY) {
        this.GOOD_AT_CATEGORY = GOOD_AT_CATEGORY;
    }

    public String getINAUGURATION_UNIT() {
        return INAUGURATION_UNIT;
    }

    public void setINAUGURATION_UNIT(String INAUGURATION_UNIT) {
        this.INAUGURATION_UNIT = INAUGURATION_UNIT;
    }

    public String getIS_RECEIVE_CONSULT_MSG() {
        return IS_RECEIVE_CONSULT_MSG;
    }

    public void setIS_RECEIVE_CONSULT_MSG(String IS_RECEIVE_CONSULT_MSG) {
        this.IS_RECEIVE_CONSULT_MSG = IS_RECEIVE_CONSULT_MSG;
    }

    @Override
    public String toString() {
        // The pictures print through GosnPicBean's own toString, without the quotes the strings
        // get.
        return "ApplyDoctorBean{" +
                "IDCARDPHO1=" + IDCARDPHO1 +
                ", IDCARDPHO2=" + IDCARDPHO2 +
                ", USER_TOKEN='" + USER_TOKEN + '\'' +
                ", REAL_NAME='" + REAL_NAME + '\'' +
                ", ID_CARD_NO='" + ID_CARD_NO + '\'' +
                ", ISSUE_DATE='" + ISSUE_DATE + '\'' +
                ", EXPIRY_DATE='" + EXPIRY_DATE + '\'' +
                ", HOME_ADDRESS='" + HOME_ADDRESS + '\'' +
                ", ID_CARD_IMAGE='" + ID_CARD_IMAGE + '\'' +
                ", QUALIFICATION_IMAGE='" + QUALIFICATION_IMAGE + '\'' +
                ", POSITIONAL_TITLE='" + POSITIONAL_TITLE + '\'' +
                ", GOOD_AT_CATEGORY='" + GOOD_AT_CATEGORY + '\'' +
                ", INAUGURATION_UNIT='" + INAUGURATION_UNIT + '\'' +
                ", IS_RECEIVE_CONSULT_MSG='" + IS_RECEIVE_CONSULT_MSG + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only an ApplyDoctorBean of exactly this class can be equal.
        if (o == null || getClass() != o.getClass()) return false;

        ApplyDoctorBean that = (ApplyDoctorBean) o;

        // Pictures are compared with GosnPicBean.equals. Without an override there, that is
        // identity, so two beans holding separate but similar pictures compare unequal.
        if (IDCARDPHO1 != null ? !IDCARDPHO1.equals(that.IDCARDPHO1) : that.IDCARDPHO1 != null)
            return false;
        if (IDCARDPHO2 != null ? !IDCARDPHO2.equals(that.IDCARDPHO2) : that.IDCARDPHO2 != null)
            return false;
        if (USER_TOKEN != null ? !USER_TOKEN.equals(that.USER_TOKEN) : that.USER_TOKEN != null)
            return false;
        if (REAL_NAME != null ? !REAL_NAME.equals(that.REAL_NAME) : that.REAL_NAME != null)
            return false;
        if (ID_CARD_NO != null ? !ID_CARD_NO.equals(that.ID_CARD_NO) : that.ID_CARD_NO != null)
            return false;
        if (ISSUE_DATE != null ? !ISSUE_DATE.equals(that.ISSUE_DATE) : that.ISSUE_DATE != null)
            return false;
        if (EXPIRY_DATE != null ? !EXPIRY_DATE.equals(that.EXPIRY_DATE) : that.EXPIRY_DATE != null)
            return false;
        if (HOME_ADDRESS != null ? !HOME_ADDRESS.equals(that.HOME_ADDRESS) : that.HOME_ADDRESS != null)
            return false;
        if (ID_CARD_IMAGE != null ? !ID_CARD_IMAGE.equals(that.ID_CARD_IMAGE) : that.ID_CARD_IMAGE != null)
            return false;
        if (QUALIFICATION_IMAGE != null ? !QUALIFICATION_IMAGE.equals(that.QUALIFICATION_IMAGE) : that.QUALIFICATION_IMAGE != null)
            return false;
        if (POSITIONAL_TITLE != null ? !POSITIONAL_TITLE.equals(that.POSITIONAL_TITLE) : that.POSITIONAL_TITLE != null)
            return false;
        if (GOOD_AT_CATEGORY != null ? !GOOD_AT_CATEGORY.equals(that.GOOD_AT_CATEGORY) : that.GOOD_AT_CATEGORY != null)
            return false;
        if (INAUGURATION_UNIT != null ? !INAUGURATION_UNIT.equals(that.INAUGURATION_UNIT) : that.INAUGURATION_UNIT != null)
            return false;
        // The last field is returned directly, so all fourteen fields must match, with null
        // matching only null.
        return IS_RECEIVE_CONSULT_MSG != null ? IS_RECEIVE_CONSULT_MSG.equals(that.IS_RECEIVE_CONSULT_MSG) : that.IS_RECEIVE_CONSULT_MSG == null;

    }

    @Override
    public int hashCode() {
        // The hash starts from the first picture and folds in each field with 31 in the same order
        // as equals. A bean whose picture was lazily created therefore hashes differently from
        // before, so mutate a bean only after it has left any HashSet or HashMap that holds it.
        int result = IDCARDPHO1 != null ? IDCARDPHO1.hashCode() : 0;
        result = 31 * result + (IDCARDPHO2 != null ? IDCARDPHO2.hashCode() : 0);
        result = 31 * result + (USER_TOKEN != null ? USER_TOKEN.hashCode() : 0);
        result = 31 * result + (REAL_NAME != null ? REAL_NAME.hashCode() : 0);
        result = 31 * result + (ID_CARD_NO != null ? ID_CARD_NO.hashCode() : 0);
        result = 31 * result + (ISSUE_DATE != null ? ISSUE_DATE.hashCode() : 0);
        result = 31 * result + (EXPIRY_DATE != null ? EXPIRY_DATE.hashCode() : 0);
        result = 31 * result + (HOME_ADDRESS != null ? HOME_ADDRESS.hashCode() : 0);
        result = 31 * result + (ID_CARD_IMAGE != null ? ID_CARD_IMAGE.hashCode() : 0);
        result = 31 * result + (QUALIFICATION_IMAGE != null ? QUALIFICATION_IMAGE.hashCode() : 0);
        result = 31 * result + (POSITIONAL_TITLE != null ? POSITIONAL_TITLE.hashCode() : 0);
        result = 31 * result + (GOOD_AT_CATEGORY != null ? GOOD_AT_CATEGORY.hashCode() : 0);
        result = 31 * result + (INAUGURATION_UNIT != null ? INAUGURATION_UNIT.hashCode() : 0);
        // All-null fields give 0, and the int arithmetic may wrap around without error.
        result = 31 * result + (IS_RECEIVE_CONSULT_MSG != null ? IS_RECEIVE_CONSULT_MSG.hashCode() : 0);
        return result;
    }
}
