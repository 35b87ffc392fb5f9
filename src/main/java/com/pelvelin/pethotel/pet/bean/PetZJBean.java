/*
 * Serializable holder tying a record to a pet through petid, with two date strings, an info text,
 * a picture bean and two state fields. It only stores and returns values, and toString prints
 * every field.
 */
package com.pelvelin.pethotel.pet.bean;

import java.io.Serializable;

public class PetZJBean implements Serializable{

	private static final long serialVersionUID = 524424l;
	
	private String shixdate;
	
	private String sxdate;
	
	private String info;
	
	private String zjid;
	
	/**
	 * Serializing an instance also writes this bean, so PetPicBean must be serializable whenever
	 * the field is set.
	 */
	private PetPicBean petPicBean;

	/**
	 * This is a primitive, so it reads false until setZs_state is called, unlike isvalid, a String
	 * that stays null until set.
	 */
	private boolean zs_state;
	
	private String petid;
	
//	是否有效
	private String isvalid;
	

	public String getShixdate() {
		return shixdate;
	}

	public void setShixdate(String shixdate) {
		this.shixdate = shixdate;
	}


	public String getSxdate() {
		return sxdate;
	}


	public void setSxdate(String sxdate) {
		this.sxdate = sxdate;
	}


	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getZjid() {
		return zjid;
	}

	public void setZjid(String zjid) {
		this.zjid = zjid;
	}

	public PetPicBean getPetPicBean() {
		return petPicBean;
	}

	public void setPetPicBean(PetPicBean petPicBean) {
		this.petPicBean = petPicBean;
	}

	public boolean isZs_state() {
		return zs_state;
	}

	public void setZs_state(boolean zs_state) {
		this.zs_state = zs_state;
	}

	public String getPetid() {
		return petid;
	}

	public void setPetid(String petid) {
		this.petid = petid;
	}
	
	

	public String getIsvalid() {
		return isvalid;
	}

	public void setIsvalid(String isvalid) {
		this.isvalid = isvalid;
	}

	@Override
	public String toString() {
		return "PetZJBean [shixdate=" + shixdate + ", sxdate=" + sxdate + ", info=" + info + ", zjid=" + zjid
				+ ", petPicBean=" + petPicBean + ", zs_state=" + zs_state + ", petid=" + petid + ", isvalid=" + isvalid
				+ "]";
	}

}
