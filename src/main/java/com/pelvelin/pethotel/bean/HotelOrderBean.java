/*
 * Serializable order record passed between screens. Scalar values are strings, the pet ids are a
 * String array, and nested data comes as PicsBean head images, the booked HotelRoomBean and a list
 * of HotelOrderOpraionBean log entries. Values are only stored and returned, never parsed or
 * cross-checked. No serialVersionUID is declared, so Java derives one from the class members;
 * adding or removing a field changes it, and a copy serialized before that change cannot be read
 * back afterwards.
 */
package com.pelvelin.pethotel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Hotel order filled by MyJsonDataHelper.getHotelOrderBean; passed to HotelOrderPlActivity as "orderbean".
 */
public class HotelOrderBean implements Serializable {
    private String oid;
    private String lastUpdataTime;
    private String orderstate;
    private String approveId;
    private String approveTime;
    /**
     * This is the only array field; getPetIds returns this same array rather than a copy, so
     * writing into the returned array alters the bean.
     */
    private String[] petIds;
    /**
     * unitPrice and discount are stored as given, and no total is derived from them here, so
     * amount and payment_amount must be set on their own.
     */
    private String unitPrice;
    private String roomTypeId;
    private String userId;
    private String createTime;
    private String info;
    private String payment_amount;
    private String amount;
    private String phoneNumber;
    /**
     * ruzhuTime, lastest_time and lidian_time are plain strings; any date arithmetic between them
     * needs parsing with the matching format first.
     */
    private String ruzhuTime;
    private String isDeleted;
    private String persons;
    private String orderId;
    private String organizationId;
    private String discount;
    private String lastest_time;
    private String lidian_time;
    private String organization_name;
    private String state_lable;
    private String roomNumber;
    /**
     * Serialization follows every non-transient reference, so PicsBean, HotelRoomBean and
     * HotelOrderOpraionBean objects must all be serializable for the order to be written. A
     * non-serializable object here makes writing fail with NotSerializableException, while a null
     * field is simply written as null.
     */
    private PicsBean organization_head;
    private PicsBean user_head;
    private HotelRoomBean hotelRoomBean;
    private String hotelTelephone;
    /**
     * The coordinates come as strings and need parsing before any use on a map.
     */
    private String latitude;
    private String longitude;
    /**
     * This list starts null, and an order whose log was never set keeps null here, so readers must
     * check it before iterating.
     */
    private List<HotelOrderOpraionBean> opraionBean;

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getLastUpdataTime() {
        return lastUpdataTime;
    }

    public void setLastUpdataTime(String lastUpdataTime) {
        this.lastUpdataTime = lastUpdataTime;
    }

    public String getOrderstate() {
        return orderstate;
    }

    public void setOrderstate(String orderstate) {
        this.orderstate = orderstate;
    }

    public void setApproveId(String approveId) {
        this.approveId = approveId;
    }

    public void setApproveTime(String approveTime) {
        this.approveTime = approveTime;
    }

    public String[] getPetIds() {
        return petIds;
    }

    public void setPetIds(String[] petIds) {
        this.petIds = petIds;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setRoomTypeId(String roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getPayment_amount() {
        return payment_amount;
    }

    public void setPayment_amount(String payment_amount) {
        this.payment_amount = payment_amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getRuzhuTime() {
        return ruzhuTime;
    }

    public void setRuzhuTime(String ruzhuTime) {
        this.ruzhuTime = ruzhuTime;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getPersons() {
        return persons;
    }

    public void setPersons(String persons) {
        this.persons = persons;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getLastest_time() {
        return lastest_time;
    }

    public void setLastest_time(String lastest_time) {
        this.lastest_time = lastest_time;
    }

    public String getLidian_time() {
        return lidian_time;
    }

    public void setLidian_time(String lidian_time) {
        this.lidian_time = lidian_time;
    }

    public String getOrganization_name() {
        return organization_name;
    }

    public void setOrganization_name(String organization_name) {
        this.organization_name = organization_name;
    }

    public String getState_lable() {
        return state_lable;
    }

    public void setState_lable(String state_lable) {
        this.state_lable = state_lable;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public PicsBean getOrganization_head() {
        return organization_head;
    }

    public void setOrganization_head(PicsBean organization_head) {
        this.organization_head = organization_head;
    }

    public void setUser_head(PicsBean user_head) {
        this.user_head = user_head;
    }

    public HotelRoomBean getHotelRoomBean() {
        return hotelRoomBean;
    }

    public void setHotelRoomBean(HotelRoomBean hotelRoomBean) {
        this.hotelRoomBean = hotelRoomBean;
    }

    public String getHotelTelephone() {
        return hotelTelephone;
    }

    public void setHotelTelephone(String hotelTelephone) {
        this.hotelTelephone = hotelTelephone;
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

    public List<HotelOrderOpraionBean> getOpraionBean() {
        return opraionBean;
    }

    public void setOpraionBean(List<HotelOrderOpraionBean> opraionBean) {
        this.opraionBean = opraionBean;
    }
}
