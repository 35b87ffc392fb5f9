/*
 * One log entry held in HotelOrderBean's opraionBean list. It implements Serializable because that
 * list is written whenever the order bean is serialized, and a non-serializable element would make
 * that write fail.
 */
package com.pelvelin.pethotel.bean;

import java.io.Serializable;

/**
 * One entry of an order's ORDER_OP_LOG.
 */
public class HotelOrderOpraionBean implements Serializable {
    private String orderState;
    private String userid;
    /**
     * creattime is a plain string that is never parsed here, so sorting entries by it compares
     * text; that orders correctly only when every value uses the same fixed-width format.
     */
    private String creattime;
    private String op_description;
    private String op_user;
    private String orderid;
    private String opration_id;
    private String usertype;

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCreattime() {
        return creattime;
    }

    public void setCreattime(String creattime) {
        this.creattime = creattime;
    }

    public String getOp_description() {
        return op_description;
    }

    public void setOp_description(String op_description) {
        this.op_description = op_description;
    }

    public void setOp_user(String op_user) {
        this.op_user = op_user;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOpration_id(String opration_id) {
        this.opration_id = opration_id;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }
}
