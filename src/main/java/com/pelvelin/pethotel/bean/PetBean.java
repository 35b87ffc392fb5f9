/*
 * Describes one pet type with an id, a name, a parent id, info text, pinyinName, a hot flag and a
 * sort index. Identity for equals and hashCode rests on petId alone.
 */
package com.pelvelin.pethotel.bean;

import java.io.Serializable;

public class PetBean implements Serializable {
	private static final long serialVersionUID = 1111L;

	private String petId;
	private String petName;
	
	private String parentId;
	private String petinfo;
	private String pinyinName;
	private boolean isHot; // 是否是热门品种
	private int sortIndex;
	
	
	public PetBean(){}
	/**
	 * Leaves petId null. Every instance built this way equals every other one under equals,
	 * whatever its name, since two null ids match.
	 */
	public PetBean(String petName,String pinyinNmae){
		this.petName = petName;
		this.pinyinName = pinyinNmae;
	}
	/**
	 * Leaves pinyinName null, isHot false and sortIndex 0.
	 */
	public PetBean(String petId, String petName, String parentId, String petinfo) {
		this.petId = petId;
		this.petName = petName;
		this.parentId = parentId;
		this.petinfo = petinfo;
	}
	
	public int getSortIndex() {
		return sortIndex;
	}
	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}
	public boolean isHot() {
		return isHot;
	}
	public void setHot(boolean isHot) {
		this.isHot = isHot;
	}
	public String getPinyinName() {
		return pinyinName;
	}
	public void setPinyinName(String pinyinName) {
		this.pinyinName = pinyinName;
	}
	public String getPetId() {
		return petId;
	}
	public void setPetId(String petId) {
		this.petId = petId;
	}
	public String getPetName() {
		return petName;
	}
	public void setPetName(String petName) {
		this.petName = petName;
	}
	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public String getPetinfo() {
		return petinfo;
	}
	public void setPetinfo(String petinfo) {
		this.petinfo = petinfo;
	}
	@Override
	public String toString() {
		// Omits pinyinName, isHot and sortIndex.
		return "PetBean [petId=" + petId + ", petName=" + petName + ", parentId=" + parentId
				+ ", petinfo=" + petinfo + "]";
	}
	@Override
	public int hashCode() {
		// Folds petId alone with multiplier 31, as equals compares petId alone.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((petId == null) ? 0 : petId.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		// Only petId is compared: a non-null id goes through String.equals, and a null id matches
		// only another null id. As a result, PetBean("-1", ...) entries with different names count
		// as one entry in a HashSet.
		if(obj!=null){
			PetBean p = (PetBean) obj;
			return this.petId == null ? p.petId == null : this.petId.equals(p.petId);
		}
		return false;
	}
	
	
}
