/*
 * Mutable holder for one review: ids, names, a head image path, a level, the text and a time,
 * every value a String with no parsing or checks. Unlike the order and room beans it is not
 * Serializable, so it cannot go into an Intent as a Serializable extra the way they do.
 */
package com.pelvelin.pethotel.bean;

/**
 * One hotel review from getPetInnEvaluation.
 */
public class HotelPLBean {
    private String plId;
    private String organizationId;
    private String organizationName;
    private String orderId;
    private String userId;
    private String userName;
    /**
     * The head image is a bare path string here, unlike the picture objects that the hotel and
     * order beans carry, so no other attachment fields come with it.
     */
    private String userHeadPath;
    /**
     * plLevel is text; using it as a number, for example as a star count, needs parsing and a
     * fallback for null or non-numeric input.
     */
    private String plLevel;
    private String plcontext;
    private String plTime;

    public void setPlId(String plId) {
        this.plId = plId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadPath() {
        return userHeadPath;
    }

    public void setUserHeadPath(String userHeadPath) {
        this.userHeadPath = userHeadPath;
    }

    public String getPlLevel() {
        return plLevel;
    }

    public void setPlLevel(String plLevel) {
        this.plLevel = plLevel;
    }

    public String getPlcontext() {
        return plcontext;
    }

    public void setPlcontext(String plcontext) {
        this.plcontext = plcontext;
    }

    public String getPlTime() {
        return plTime;
    }

    public void setPlTime(String plTime) {
        this.plTime = plTime;
    }
}
