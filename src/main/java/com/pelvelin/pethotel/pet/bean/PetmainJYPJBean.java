/*
 * Holds one evaluation tied to a pet foster order: the applicant's name and head image, the level,
 * the content and the creation time, all kept as plain strings with setters and getters. Unlike
 * the other beans in this package it does not implement Serializable, so writing it with
 * ObjectOutputStream throws NotSerializableException.
 */
package com.pelvelin.pethotel.pet.bean;

public class PetmainJYPJBean{
	
	/**
	 * 申请人
	 */
	private String NAME;
	
	/**
	 * 评价级别
	 */
	private String EVALUATION_LEVEL;

	/**
	 * 创建时间
	 */
	private String CREATE_TIME;
	
	/**
	 * 宠物寄养订单主键ID
	 */
	private String PET_FOSTER_ORDER_ID;
	
	/**
	 * 评价内容
	 */
	private String EVALUATION_CONTENT;
	
	/**
	 * 申请人头像
	 */
	private String HEAD_PORTRAIT;
	
	/**
	 * Setters assign the upper-case fields directly and do no checking, so null or empty values
	 * are stored as given.
	 */
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	
	public void setEVALUATION_LEVEL(String eVALUATION_LEVEL) {
		EVALUATION_LEVEL = eVALUATION_LEVEL;
	}
	public void setCREATE_TIME(String cREATE_TIME) {
		CREATE_TIME = cREATE_TIME;
	}
	public void setPET_FOSTER_ORDER_ID(String pET_FOSTER_ORDER_ID) {
		PET_FOSTER_ORDER_ID = pET_FOSTER_ORDER_ID;
	}

	public void setEVALUATION_CONTENT(String eVALUATION_CONTENT) {
		EVALUATION_CONTENT = eVALUATION_CONTENT;
	}
	
	public void setHEAD_PORTRAIT(String hEAD_PORTRAIT) {
		HEAD_PORTRAIT = hEAD_PORTRAIT;
	}
	
	public String getNAME() {
		return NAME;
	}
	public String getEVALUATION_LEVEL() {
		return EVALUATION_LEVEL;
	}
	public String getCREATE_TIME() {
		return CREATE_TIME;
	}
	public String getPET_FOSTER_ORDER_ID() {
		return PET_FOSTER_ORDER_ID;
	}
	public String getEVALUATION_CONTENT() {
		return EVALUATION_CONTENT;
	}
	public String getHEAD_PORTRAIT() {
		return HEAD_PORTRAIT;
	}
	
	@Override
	public boolean equals(Object obj) {
		if(this == obj)
			return true;
		if(obj == null)
			return false;
		if(this.getClass() != obj.getClass())
			return false;
		return false;
	}
	
}
