/*
 * Serializable record of one pet's checkup, linked to the pet by petid, carrying the organization,
 * time, result text, report pictures and extra info. It has only getters and setters and no equals
 * or hashCode, so two records compare equal only when they are the same object.
 */
package com.pelvelin.pethotel.pet.bean;

import com.pelvelin.pethotel.bean.PicsBean;

import java.io.Serializable;
import java.util.List;

public class PetTjRecordBean implements Serializable {
	
	/**
	 * Must stay fixed for stored or passed instances to deserialize. Serializing also writes the
	 * pics list, whose element type must then be serializable.
	 */
	private static final long serialVersionUID = 134523L;
	
	/**
	 * 记录ID
	 */
	private String recordId;
	
	/**
	 * 宠物id
	 */
	private String petid;
	
	/**
	 * 体检机构名称
	 */
	private String TjOrganizationName;

	/**
	 * 体检时间
	 */
	private String TjTime;

	/**
	 * 体检结果
	 */
	private String TjResult;

	/**
	 * 最近更新时间
	 */
	private String lastUpdataTime;
	
	/**
	 * 体检报告图片
	 */
	private List<PicsBean> pics;
	
	/**
	 * 其他信息
	 */
	private String info;
	
	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getPetid() {
		return petid;
	}

	public void setPetid(String petid) {
		this.petid = petid;
	}

	public String getTjOrganizationName() {
		return TjOrganizationName;
	}

	public void setTjOrganizationName(String tjOrganizationName) {
		TjOrganizationName = tjOrganizationName;
	}

	public String getTjTime() {
		return TjTime;
	}

	public void setTjTime(String tjTime) {
		TjTime = tjTime;
	}

	public String getTjResult() {
		return TjResult;
	}

	public void setTjResult(String tjResult) {
		TjResult = tjResult;
	}

	public String getLastUpdataTime() {
		return lastUpdataTime;
	}

	public void setLastUpdataTime(String lastUpdataTime) {
		this.lastUpdataTime = lastUpdataTime;
	}
	
	public List<PicsBean> getPics() {
		return pics;
	}

	public void setPics(List<PicsBean> pics) {
		this.pics = pics;
	}
	
}
