/*
 * Serializable city entry for the hotel main page, holding an id, a name, a sort value, two text
 * fields and a picture list, with every scalar kept as a string.
 */
package com.pelvelin.pethotel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Hot city of the hotel main page; the list is passed on as "citybeans".
 */
public class HotelMainListBean implements Serializable {
    private String cityId;
    private String cityMessage;
    /**
     * The sort value is text, so ordering by it as a string puts "10" before "9".
     */
    private String citySort;
    private String info;
    private String cityName;
    /**
     * Because the list of beans travels in an Intent, every element of this list must be
     * serializable too; otherwise writing fails with NotSerializableException.
     */
    private List<PicsBean> pics;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityMessage() {
        return cityMessage;
    }

    public void setCityMessage(String cityMessage) {
        this.cityMessage = cityMessage;
    }

    public String getCitySort() {
        return citySort;
    }

    public void setCitySort(String citySort) {
        this.citySort = citySort;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    public void setPics(List<PicsBean> pics) {
        this.pics = pics;
    }
}
