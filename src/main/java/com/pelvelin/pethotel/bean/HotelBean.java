/*
 * Mutable holder for one hotel, with only getters and setters. Every scalar value is kept as a
 * String, prices and coordinates included. Related data hangs off it: a GosnPicBean head image,
 * lists of pictures, pet types and amenities, and a HotelListPLBean review summary. Nothing is
 * parsed or validated, so each value stays exactly as its setter received it.
 */
package com.pelvelin.pethotel.bean;

import java.util.List;

/**
 * Hotel (organisation) record filled by MyJsonDataHelper.getHotelBean; the list screen adds the price range.
 */
public class HotelBean {
    private String organizationId;
    private String organizationName;
    private String provinceId;
    private String cityId;
    private String fullAddress;
    /**
     * Longitude and latitude are strings; a caller that places the hotel on a map or computes a
     * distance must parse both and handle null or malformed text.
     */
    private String longitude;
    private String regionId;
    private String latitude;
    /**
     * Head images compare by value through GosnPicBean.equals, so two separately parsed copies of
     * the same attachment count as equal.
     */
    private GosnPicBean headPath;
    private String intenational;
    private String phoneNumber;
    private String telephoneNumber;
    private String organizationType;
    private String levelId;
    private String jkz_need;
    private String infos;
    private String lastUpdataDate;
    private String legal_person;
    private String sortInt;
    /**
     * The three list fields start null and are stored by reference; each getter returns the very
     * list that was set, so a change made through either reference shows in both.
     */
    private List<PicsBean> pics;
    private List<PetBean> petTypes;
    /**
     * HotelConfigBean equality uses configId alone, so contains, or membership in a set, treats
     * entries that share an id as one amenity.
     */
    private List<HotelConfigBean> configs;
    /**
     * This stays null until it is set, so screens that read the review counts must check it first.
     */
    private HotelListPLBean plData;
    /**
     * Both price bounds are strings, and no order between them is enforced; compared as text,
     * "100" ranks below "99", so numeric use needs parsing.
     */
    private String lowPrice;
    private String heightPrice;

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

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public GosnPicBean getHeadPath() {
        return headPath;
    }

    public void setHeadPath(GosnPicBean headPath) {
        this.headPath = headPath;
    }

    public void setIntenational(String intenational) {
        this.intenational = intenational;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }

    public void setOrganizationType(String organizationType) {
        this.organizationType = organizationType;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setJkz_need(String jkz_need) {
        this.jkz_need = jkz_need;
    }

    public String getInfos() {
        return infos;
    }

    public void setInfos(String infos) {
        this.infos = infos;
    }

    public void setLastUpdataDate(String lastUpdataDate) {
        this.lastUpdataDate = lastUpdataDate;
    }

    public void setLegal_person(String legal_person) {
        this.legal_person = legal_person;
    }

    public void setSortInt(String sortInt) {
        this.sortInt = sortInt;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    public void setPics(List<PicsBean> pics) {
        this.pics = pics;
    }

    public List<PetBean> getPetTypes() {
        return petTypes;
    }

    public void setPetTypes(List<PetBean> petTypes) {
        this.petTypes = petTypes;
    }

    public List<HotelConfigBean> getConfigs() {
        return configs;
    }

    public void setConfigs(List<HotelConfigBean> configs) {
        this.configs = configs;
    }

    public HotelListPLBean getPlData() {
        return plData;
    }

    public void setPlData(HotelListPLBean plData) {
        this.plData = plData;
    }

    public String getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
    }

    public void setHeightPrice(String heightPrice) {
        this.heightPrice = heightPrice;
    }
}
