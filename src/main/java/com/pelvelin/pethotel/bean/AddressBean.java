/*
 * Plain holder for one division node; nodes nest through childAddressBeans, and the coordinates
 * stay strings, so any map or distance use must parse them first.
 */
package com.pelvelin.pethotel.bean;

import java.util.List;

/**
 * Administrative division with its children, for PersonChooseAddressActivity.
 */
public class AddressBean {
    private String id;
    private String parentId;
    private String latitude;
    private String longitude;
    private String name;
    /**
     * This list is not initialised here, so it stays null until it is set; code walking the tree
     * has to check for null before iterating a node's children.
     */
    private List<AddressBean> childAddressBeans;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AddressBean> getChildAddressBeans() {
        return childAddressBeans;
    }

    public void setChildAddressBeans(List<AddressBean> childAddressBeans) {
        this.childAddressBeans = childAddressBeans;
    }
}
