/*
 * Holds one message from the list response. The upper-case string fields mirror the server's JSON
 * keys so that Gson can fill them by field name. data holds the DATA object, which MessageActivity
 * sets after parsing and reads when routing a tap and drawing the avatar.
 */
package com.pelvelin.pethotel.message;

import org.json.JSONObject;

public class MessageBean {
    /**
     * Must be non-null before messageOpration or the adapter uses it, because both call isNull on
     * it directly.
     */
    private JSONObject data;
    private String MESSAGE;
    private String USER_ID;
    private String CREATE_TIME;
    private String ID;
    private String STATUS;
    private String TYPE;
    private String TITLE;

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public String getID() {
        return ID;
    }

    public String getSTATUS() {
        return STATUS;
    }

    /**
     * Returned as text. messageOpration parses it with Integer.valueOf, so it must hold only
     * digits.
     */
    public String getTYPE() {
        return TYPE;
    }

    public String getTITLE() {
        return TITLE;
    }

    @Override
    public String toString() {
        // Printed into the click log, with data rendered as its JSON text.
        return "MessageBean{" +
                "MESSAGE='" + MESSAGE + '\'' +
                ", USER_ID='" + USER_ID + '\'' +
                ", CREATE_TIME='" + CREATE_TIME + '\'' +
                ", ID='" + ID + '\'' +
                ", STATUS='" + STATUS + '\'' +
                ", TYPE='" + TYPE + '\'' +
                ", TITLE='" + TITLE + '\'' +
                ", data=" + data +
                '}';
    }
}
