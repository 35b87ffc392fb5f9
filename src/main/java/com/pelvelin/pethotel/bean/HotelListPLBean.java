/*
 * Review summary that a HotelBean holds as plData. It has five string values, an empty constructor
 * for filling through setters, and a constructor that takes all five.
 */
package com.pelvelin.pethotel.bean;

/**
 * Review counts of a hotel: overall rating, total, good, neutral and bad.
 */
public class HotelListPLBean {
    private String hpl;
    /**
     * The counts are text; summing them, or computing a share such as good over total, needs
     * parsing and a guard against a zero or empty total.
     */
    private String plCount;
    private String goodplCount;
    private String centerplCount;
    private String badplCount;

    public HotelListPLBean() {
    }

    /**
     * All five parameters are Strings, so the compiler cannot catch a swapped count; keep the
     * argument order hpl, plCount, goodplCount, centerplCount, badplCount.
     */
    public HotelListPLBean(String hpl, String plCount, String goodplCount, String centerplCount, String badplCount) {
        this.hpl = hpl;
        this.plCount = plCount;
        this.goodplCount = goodplCount;
        this.centerplCount = centerplCount;
        this.badplCount = badplCount;
    }

    public String getHpl() {
        return hpl;
    }

    public void setHpl(String hpl) {
        this.hpl = hpl;
    }

    public String getPlCount() {
        return plCount;
    }

    public void setPlCount(String plCount) {
        this.plCount = plCount;
    }

    public String getGoodplCount() {
        return goodplCount;
    }

    public void setGoodplCount(String goodplCount) {
        this.goodplCount = goodplCount;
    }

    public String getCenterplCount() {
        return centerplCount;
    }

    public void setCenterplCount(String centerplCount) {
        this.centerplCount = centerplCount;
    }

    public String getBadplCount() {
        return badplCount;
    }

    public void setBadplCount(String badplCount) {
        this.badplCount = badplCount;
    }
}
