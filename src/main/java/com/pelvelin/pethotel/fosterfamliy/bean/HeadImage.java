/*
 * Data holder for one uploaded image record, mirroring the attachment entity's ten string fields,
 * each stored by its setter and returned unchanged by its getter. Every field starts null and
 * nothing validates or converts values.
 */
package com.pelvelin.pethotel.fosterfamliy.bean;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it and makes previously serialized instances fail to deserialize.
 */
public class HeadImage implements java.io.Serializable {

    private String ID;
    private String NAME;
    private String MD5;
    private String TYPE;
    private String SIZE;
    private String USER_ID;
    private String UPLOAD_STATUS;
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

    /**
     * Kept as a string, so size checks need parsing and must handle null.
     */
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
