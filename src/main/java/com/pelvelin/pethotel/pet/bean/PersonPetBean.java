/*
 * Serializable holder for one pet's profile, with plain getters and setters. Identity rests on
 * petId alone: equals and hashCode both use only that field, so two beans with the same petId
 * count as one in sets and maps, whatever their other fields hold.
 */
package com.pelvelin.pethotel.pet.bean;

import com.pelvelin.pethotel.bean.PetBean;
import com.pelvelin.pethotel.bean.PicsBean;
import com.pelvelin.pethotel.tools.MyTools;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also writes petType, petHeadImg and pics, so their classes must be
 * serializable as well or writing fails.
 */
public class PersonPetBean implements Serializable{
	/**
	 * Java checks this value on read, so changing it stops older serialized instances from
	 * deserializing.
	 */
	private static final long serialVersionUID = 100l;
	/**
	 * 宠物id
	 */
	private String petId;
	/**
	 * 名字
	 */
	private String petName;
	/**
	 * 宠物的主人id
	 */
	private String petMasterId;
	/**
	 * 性别
	 */
	private String petSex;
	/**
	 * 生日
	 */
	private String petBirthday;
	/**
	 * 类型
	 */
	private PetBean petType;
	/**
	 * 身高
	 */
	private String petHeight;
	/**
	 * 体重
	 */
	private String petWeight;
	/**
	 * 毛发颜色
	 */
	private String petHairColor;
	/**
	 * 头像
	 */
	private PicsBean petHeadImg;
	/**
	 * 创建时间
	 */
	private String petCreatDate;
	/**
	 * 最后更新时间
	 */
	private String petLastUpdataDate;
	/**
	 * 宠物详细信息
	 */
	private String petInfo;
	/**
	 * 是否已经预防注射
	 */
	private String IsProphylactic;
	
	/**
	 * Returns false when MyTools.isStringEmpty reports the raw value empty. Otherwise it returns
	 * true only for exactly "1", so "0", "true" or " 1" all give false. The raw string is set
	 * through setIsProphylactic and has no string getter.
	 */
	public boolean getIsProphylactic(){
		return MyTools.isStringEmpty(IsProphylactic)?false:IsProphylactic.equals("1");
	}
	
	/**
	 * 宠物相关的图片
	 */
	private List<PicsBean> pics;
	
	public PicsBean getPetHeadImg() {
		return petHeadImg;
	}
	public void setPetHeadImg(PicsBean petimg) {
		this.petHeadImg = petimg;
	}
	public void setIsProphylactic(String isProphylactic) {
		IsProphylactic = isProphylactic;
	}
	public String getPetInfo() {
		return petInfo;
	}
	public void setPetInfo(String petInfo) {
		this.petInfo = petInfo;
	}
	/**
	 * petTypeId is a plain id string kept apart from the petType object, and setting one does not
	 * update the other.
	 */
	public String getPetTypeId() {
		return petTypeId;
	}
	public void setPetTypeId(String petTypeId) {
		this.petTypeId = petTypeId;
	}
	private String petTypeId;
	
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
	public String getPetMasterId() {
		return petMasterId;
	}
	public void setPetMasterId(String petMasterId) {
		this.petMasterId = petMasterId;
	}
	public String getPetSex() {
		return petSex;
	}
	public void setPetSex(String petSex) {
		this.petSex = petSex;
	}
	public String getPetBirthday() {
		return petBirthday;
	}
	public PetBean getPetType() {
		return petType;
	}
	public void setPetType(PetBean petType) {
		this.petType = petType;
	}
	public void setPetBirthday(String petBirthday) {
		this.petBirthday = petBirthday;
	}
	public String getPetHeight() {
		return petHeight;
	}
	public void setPetHeight(String petHeight) {
		this.petHeight = petHeight;
	}
	public String getPetWeight() {
		return petWeight;
	}
	public void setPetWeight(String petWeight) {
		this.petWeight = petWeight;
	}
	public String getPetHairColor() {
		return petHairColor;
	}
	public void setPetHairColor(String petHairColor) {
		this.petHairColor = petHairColor;
	}
	public String getPetCreatDate() {
		return petCreatDate;
	}
	public void setPetCreatDate(String petCreatDate) {
		this.petCreatDate = petCreatDate;
	}
	public String getPetLastUpdataDate() {
		return petLastUpdataDate;
	}
	public void setPetLastUpdataDate(String petLastUpdataDate) {
		this.petLastUpdataDate = petLastUpdataDate;
	}
	
	public List<PicsBean> getPics() {
		return pics;
	}
	public void setPics(List<PicsBean> pics) {
		this.pics = pics;
	}
	
	/**
	 * Lists most fields but leaves out petTypeId, petInfo and IsProphylactic.
	 */
	@Override
	public String toString() {
		return "PersonPetBean [petId=" + petId + ", petName=" + petName + ", petMasterId=" + petMasterId + ", petSex="
				+ petSex + ", petBirthday=" + petBirthday + ", petType=" + petType + ", petHeight=" + petHeight + ", petWeight="
				+ petWeight + ", petHairColor=" + petHairColor + ", petHeadImg=" + petHeadImg + ", petCreatDate=" + petCreatDate
				+ ", petLastUpdataDate=" + petLastUpdataDate + ", pics=" + pics + "]";
	}
	
	/**
	 * Hashes petId only, matching equals. A null petId hashes to 31, and equal petIds always give
	 * equal hashes.
	 */
	@Override
	public int hashCode() {
		return 31 + (petId == null ? 0 : petId.hashCode());
	}
	
	/**
	 * Returns false for null or any object that is not a PersonPetBean. Two beans whose petId is
	 * null equal each other; otherwise String.equals on petId decides.
	 */
	@Override
	public boolean equals(Object obj) {
		
		return !(obj instanceof PersonPetBean)? false : (petId == null) ? (((PersonPetBean)obj).petId == null) : petId.equals(((PersonPetBean)obj).petId);
	}
	
}
