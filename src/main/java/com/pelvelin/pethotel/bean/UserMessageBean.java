/*
 * Carries a user's profile, balance and device data in private fields behind getters and setters
 * that only read and write each field. DataFromNet.getUserInfoData fills a list of these from JSON
 * through Gson, which sets the fields directly by reflection, so the field names themselves act as
 * the JSON keys.
 */
package com.pelvelin.pethotel.bean;

public class UserMessageBean {

	/**
	 * Renaming a field changes which JSON key Gson reads into it; the accessor names play no part
	 * in that mapping.
	 */
	private String ID;
	private String NAME;
	private String NICK_NAME;
	private String PHONE;
	private String PASSWORD;
	/**
	 * Times, birthday, sex, state and the other values below stay raw strings; this class does no
	 * parsing or validation.
	 */
	private String REGISTER_TIME;
	private String LAST_MODIFY_TIME;
	private String SEX;
	private String BIRTHDAY;
	/**
	 * Coordinates arrive as strings, so callers must parse them before doing any distance math.
	 */
	private String LONGITUDE;
	private String LATITUDE;
	private String DEVICE_INFO;
	private String CLIENT_IP;
	/**
	 * Balances are strings too, which keeps the server's formatting but leaves arithmetic and
	 * rounding to callers.
	 */
	private String USER_MONEY;
	private String FROZEN_MONEY;
	/**
	 * This field is declared as Object, so Gson picks its runtime type from the JSON: a String, a
	 * Double, a Boolean, a map or a list. Callers must check it with instanceof before casting.
	 */
	private Object HEAD_PORTRAIT;
	private String INTEGRATION;
	private String USER_TYPE;
	private String DEFAULT_ADDRESS_ID;
	private String STATE;
	private String ANSWERS;
	private String ADOPTS;
	private String DEVICE_TOKEN;

	/**
	 * Setters assign without checks, and a null argument is stored as given.
	 */
	public void setID(String ID) {
		this.ID = ID;
	}

	public void setNAME(String NAME) {
		this.NAME = NAME;
	}

	public void setNICK_NAME(String NICK_NAME) {
		this.NICK_NAME = NICK_NAME;
	}

	public void setPHONE(String PHONE) {
		this.PHONE = PHONE;
	}

	public void setPASSWORD(String PASSWORD) {
		this.PASSWORD = PASSWORD;
	}

	public void setREGISTER_TIME(String REGISTER_TIME) {
		this.REGISTER_TIME = REGISTER_TIME;
	}

	public void setLAST_MODIFY_TIME(String LAST_MODIFY_TIME) {
		this.LAST_MODIFY_TIME = LAST_MODIFY_TIME;
	}

	public void setSEX(String SEX) {
		this.SEX = SEX;
	}

	public void setBIRTHDAY(String BIRTHDAY) {
		this.BIRTHDAY = BIRTHDAY;
	}

	public void setLONGITUDE(String LONGITUDE) {
		this.LONGITUDE = LONGITUDE;
	}

	public void setLATITUDE(String LATITUDE) {
		this.LATITUDE = LATITUDE;
	}

	public void setDEVICE_INFO(String DEVICE_INFO) {
		this.DEVICE_INFO = DEVICE_INFO;
	}

	public void setCLIENT_IP(String CLIENT_IP) {
		this.CLIENT_IP = CLIENT_IP;
	}

	public void setUSER_MONEY(String USER_MONEY) {
		this.USER_MONEY = USER_MONEY;
	}

	public void setFROZEN_MONEY(String FROZEN_MONEY) {
		this.FROZEN_MONEY = FROZEN_MONEY;
	}

	public void setHEAD_PORTRAIT(Object HEAD_PORTRAIT) {
		this.HEAD_PORTRAIT = HEAD_PORTRAIT;
	}

	public void setINTEGRATION(String INTEGRATION) {
		this.INTEGRATION = INTEGRATION;
	}

	public void setUSER_TYPE(String USER_TYPE) {
		this.USER_TYPE = USER_TYPE;
	}

	public void setDEFAULT_ADDRESS_ID(String DEFAULT_ADDRESS_ID) {
		this.DEFAULT_ADDRESS_ID = DEFAULT_ADDRESS_ID;
	}

	public void setSTATE(String STATE) {
		this.STATE = STATE;
	}

	public void setANSWERS(String ANSWERS) {
		this.ANSWERS = ANSWERS;
	}

	public void setADOPTS(String ADOPTS) {
		this.ADOPTS = ADOPTS;
	}

	public void setDEVICE_TOKEN(String DEVICE_TOKEN) {
		this.DEVICE_TOKEN = DEVICE_TOKEN;
	}

	/**
	 * Getters return the stored references unchanged, including null for keys missing from the
	 * JSON.
	 */
	public String getID() {
		return ID;
	}

	public String getNAME() {
		return NAME;
	}

	public String getNICK_NAME() {
		return NICK_NAME;
	}

	public String getPHONE() {
		return PHONE;
	}

	public String getPASSWORD() {
		return PASSWORD;
	}

	public String getREGISTER_TIME() {
		return REGISTER_TIME;
	}

	public String getLAST_MODIFY_TIME() {
		return LAST_MODIFY_TIME;
	}

	public String getSEX() {
		return SEX;
	}

	public String getBIRTHDAY() {
		return BIRTHDAY;
	}

	public String getLONGITUDE() {
		return LONGITUDE;
	}

	public String getLATITUDE() {
		return LATITUDE;
	}

	public String getDEVICE_INFO() {
		return DEVICE_INFO;
	}

	public String getCLIENT_IP() {
		return CLIENT_IP;
	}

	public String getUSER_MONEY() {
		return USER_MONEY;
	}

	public String getFROZEN_MONEY() {
		return FROZEN_MONEY;
	}

	public Object getHEAD_PORTRAIT() {
		return HEAD_PORTRAIT;
	}

	public String getINTEGRATION() {
		return INTEGRATION;
	}

	public String getUSER_TYPE() {
		return USER_TYPE;
	}

	public String getDEFAULT_ADDRESS_ID() {
		return DEFAULT_ADDRESS_ID;
	}

	public String getSTATE() {
		return STATE;
	}

	public String getANSWERS() {
		return ANSWERS;
	}

	public String getADOPTS() {
		return ADOPTS;
	}

	public String getDEVICE_TOKEN() {
		return DEVICE_TOKEN;
	}
}
