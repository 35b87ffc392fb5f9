/*
 * Serializable room type record, holding strings for name, area, count, price, bed type and timing
 * values plus a picture list. It is nested in HotelOrderBean, so it must stay serializable for
 * orders to be written.
 */
package com.pelvelin.pethotel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Room type of a hotel, from getRoomTypes or the ROOM_TYPE of an order; passed to InsertOrderActivity as "roombean".
 */
public class HotelRoomBean implements Serializable {
    private String organizatinoId;
    private String roomId;
    private String roomName;
    private String roomArea;
    private String roomCount;
    /**
     * price, roomArea and roomCount are text; computing a stay's cost, for example price "120"
     * times two nights, needs parsing first and a guard against null or malformed values.
     */
    private String price;
    private String sort;
    /**
     * isCanAddBed is a String, not a boolean, and this class does not define which values mean
     * yes.
     */
    private String isCanAddBed;
    /**
     * lastUpdataTime is kept as text, and no date format is enforced here.
     */
    private String lastUpdataTime;
    private String info;
    private String bedTypeName;
    private String bedTypeinfo;
    private String bedTypeSortValue;
    /**
     * This list starts null and is returned by reference. Each element must be serializable, or
     * writing the room, and any order that holds it, fails with NotSerializableException.
     */
    private List<PicsBean> pics;

    public void setOrganizatinoId(String organizatinoId) {
        this.organizatinoId = organizatinoId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomArea() {
        return roomArea;
    }

    public void setRoomArea(String roomArea) {
        this.roomArea = roomArea;
    }

    public String getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(String roomCount) {
        this.roomCount = roomCount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setIsCanAddBed(String isCanAddBed) {
        this.isCanAddBed = isCanAddBed;
    }

    public String getLastUpdataTime() {
        return lastUpdataTime;
    }

    public void setLastUpdataTime(String lastUpdataTime) {
        this.lastUpdataTime = lastUpdataTime;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getBedTypeName() {
        return bedTypeName;
    }

    public void setBedTypeName(String bedTypeName) {
        this.bedTypeName = bedTypeName;
    }

    public void setBedTypeinfo(String bedTypeinfo) {
        this.bedTypeinfo = bedTypeinfo;
    }

    public void setBedTypeSortValue(String bedTypeSortValue) {
        this.bedTypeSortValue = bedTypeSortValue;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    public void setPics(List<PicsBean> pics) {
        this.pics = pics;
    }
}
