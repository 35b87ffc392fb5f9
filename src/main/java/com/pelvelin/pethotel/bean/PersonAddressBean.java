/*
 * Carries one address record as string fields, each with a getter and setter. It is Serializable,
 * so instances can go through Java serialization, and toString prints every field.
 */
package com.pelvelin.pethotel.bean;

import java.io.Serializable;

public class PersonAddressBean implements Serializable{
	/**
	 * A fixed serialVersionUID lets earlier serialized instances be read back while the fields
	 * stay compatible. Changing the number makes those reads fail with InvalidClassException.
	 */
	private final static long serialVersionUID = 11223;
	private String LAST_MODIFY_TIME;  //上次更新时间
	private String DETAIL_ADDRESS;//详细地址
	private String PHONE;
	private String CITY_ID;
	/**
	 * IS_DEFAULT and the id fields are plain strings. Nothing here checks their format or that
	 * they point to any other record.
	 */
	private String IS_DEFAULT;
	private String USER_ID;
	private String DISTRICT_ID;
	private String POST_CODE;
	private String ID;
	private String PROVINCE_ID;
	private String CONTACT; //联系人

	public String getLAST_MODIFY_TIME() {
		return LAST_MODIFY_TIME;
	}

	public void setLAST_MODIFY_TIME(String LAST_MODIFY_TIME) {
		this.LAST_MODIFY_TIME = LAST_MODIFY_TIME;
	}

	public String getDETAIL_ADDRESS() {
		return DETAIL_ADDRESS;
	}

	public void setDETAIL_ADDRESS(String DETAIL_ADDRESS) {
		this.DETAIL_ADDRESS = DETAIL_ADDRESS;
	}

	public String getPHONE() {
		return PHONE;
	}

	public void setPHONE(String PHONE) {
		this.PHONE = PHONE;
	}

	public String getCITY_ID() {
		return CITY_ID;
	}

	public void setCITY_ID(String CITY_ID) {
		this.CITY_ID = CITY_ID;
	}

	public String getIS_DEFAULT() {
		return IS_DEFAULT;
	}

	public void setIS_DEFAULT(String IS_DEFAULT) {
		this.IS_DEFAULT = IS_DEFAULT;
	}

	public String getUSER_ID() {
		return USER_ID;
	}

	public void setUSER_ID(String USER_ID) {
		this.USER_ID = USER_ID;
	}

	public String getDISTRICT_ID() {
		return DISTRICT_ID;
	}

	public void setDISTRICT_ID(String DISTRICT_ID) {
		this.DISTRICT_ID = DISTRICT_ID;
	}

	public String getPOST_CODE() {
		return POST_CODE;
	}

	public void setPOST_CODE(String POST_CODE) {
		this.POST_CODE = POST_CODE;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getPROVINCE_ID() {
		return PROVINCE_ID;
	}

	public void setPROVINCE_ID(String PROVINCE_ID) {
		this.PROVINCE_ID = PROVINCE_ID;
	}

	public String getCONTACT() {
		return CONTACT;
	}

	public void setCONTACT(String CONTACT) {
		this.CONTACT = CONTACT;
	}

	@Override
	public String toString() {
		// Each value is wrapped in single quotes. A null field therefore prints as 'null' and
		// cannot be told apart from the four-letter text null.
		return "PersonAddressBean{" +
				"LAST_MODIFY_TIME='" + LAST_MODIFY_TIME + '\'' +
				", DETAIL_ADDRESS='" + DETAIL_ADDRESS + '\'' +
				", PHONE='" + PHONE + '\'' +
				", CITY_ID='" + CITY_ID + '\'' +
				", IS_DEFAULT='" + IS_DEFAULT + '\'' +
				", USER_ID='" + USER_ID + '\'' +
				", DISTRICT_ID='" + DISTRICT_ID + '\'' +
				", POST_CODE='" + POST_CODE + '\'' +
				", ID='" + ID + '\'' +
				", PROVINCE_ID='" + PROVINCE_ID + '\'' +
				", CONTACT='" + CONTACT + '\'' +
				'}';
	}
}
