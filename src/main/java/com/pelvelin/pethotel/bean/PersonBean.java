/*
 * Carries one user record of twenty fields, all strings except HEAD_PORTRAIT, with getter and
 * setter pairs, and is Serializable. Equality and hashing are value-based over all twenty fields,
 * so two separately built instances holding equal values are equal and share a hash code, which
 * lets them serve as HashMap keys or HashSet members. The HEAD_PORTRAIT getter writes to the field
 * when it is null, so reading it can change what equals and hashCode see. toString and the two
 * comparison methods read the field directly and never trigger that.
 */
package com.pelvelin.pethotel.bean;

import java.io.Serializable;

public class PersonBean implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable as long as the fields remain
	 * compatible. Changing it makes older serialized forms fail to load.
	 */
	private static final long serialVersionUID = 8123947L;
	private String LAST_MODIFY_TIME;
	/**
	 * Money, points and coordinates are held as strings, and nothing in this class parses or
	 * checks them. Any arithmetic needs its own conversion and must handle null and non-numeric
	 * text.
	 */
	private String FROZEN_MONEY;
	private String BIRTHDAY; //生日
	private String STATE;
	private String DEVICE_INFO;
	private String NAME;
	private String DEFAULT_ADDRESS_ID;
	private String USER_TYPE;
	private String LATITUDE;
	private String NICK_NAME;
	/**
	 * This is the only non-String field. The getter never returns null, but the field itself may
	 * be null.
	 */
	private GosnPicBean HEAD_PORTRAIT;
	private String PHONE;
	private String CLIENT_IP;
	private String SEX;
	private String ID;
	private String REGISTER_TIME;
	private String LONGITUDE;
	private String PASSWORD;
	private String INTEGRATION;
	private String USER_MONEY;

	/**
	 * Creates an empty GosnPicBean on the first read when none is set and keeps it, so later calls
	 * return that same object and callers can fill it without a null check. After this runs,
	 * hashCode folds that object's hash instead of 0, and equals compares the field through
	 * GosnPicBean.equals instead of taking the null branch.
	 */
	public GosnPicBean getHEAD_PORTRAIT() {
		if (HEAD_PORTRAIT == null) {
			HEAD_PORTRAIT = new GosnPicBean();
		}
		return HEAD_PORTRAIT;
	}

	/**
	 * Accepts null, in which case the next getHEAD_PORTRAIT call creates a fresh empty object
	 * again.
	 */
	public void setHEAD_PORTRAIT(GosnPicBean hEAD_PORTRAIT) {
		HEAD_PORTRAIT = hEAD_PORTRAIT;
	}

	public String getLAST_MODIFY_TIME() {
		return LAST_MODIFY_TIME;
	}

	public void setLAST_MODIFY_TIME(String lAST_MODIFY_TIME) {
		LAST_MODIFY_TIME = lAST_MODIFY_TIME;
	}

	public String getFROZEN_MONEY() {
		return FROZEN_MONEY;
	}

	public void setFROZEN_MONEY(String fROZEN_MONEY) {
		FROZEN_MONEY = fROZEN_MONEY;
	}

	public String getBIRTHDAY() {
		return BIRTHDAY;
	}

	public void setBIRTHDAY(String bIRTHDAY) {
		BIRTHDAY = bIRTHDAY;
	}

	public String getSTATE() {
		return STATE;
	}

	public void setSTATE(String sTATE) {
		STATE = sTATE;
	}

	public String getDEVICE_INFO() {
		return DEVICE_INFO;
	}

	public void setDEVICE_INFO(String dEVICE_INFO) {
		DEVICE_INFO = dEVICE_INFO;
	}


	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public String getDEFAULT_ADDRESS_ID() {
		return DEFAULT_ADDRESS_ID;
	}

	public void setDEFAULT_ADDRESS_ID(String dEFAULT_ADDRESS_ID) {
		DEFAULT_ADDRESS_ID = dEFAULT_ADDRESS_ID;
	}

	public String getUSER_TYPE() {
		return USER_TYPE;
	}

	public void setUSER_TYPE(String uSER_TYPE) {
		USER_TYPE = uSER_TYPE;
	}

	public String getLATITUDE() {
		return LATITUDE;
	}

	public void setLATITUDE(String lATITUDE) {
		LATITUDE = lATITUDE;
	}

	public String getNICK_NAME() {
		return NICK_NAME;
	}

	public void setNICK_NAME(String nICK_NAME) {
		NICK_NAME = nICK_NAME;
	}

	public String getPHONE() {
		return PHONE;
	}

	public void setPHONE(String pHONE) {
		PHONE = pHONE;
	}

	public String getCLIENT_IP() {
		return CLIENT_IP;
	}

	public void setCLIENT_IP(String cLIENT_IP) {
		CLIENT_IP = cLIENT_IP;
	}

	public String getSEX() {
		return SEX;
	}

	public void setSEX(String sEX) {
		SEX = sEX;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getREGISTER_TIME() {
		return REGISTER_TIME;
	}

	public void setREGISTER_TIME(String rEGISTER_TIME) {
		REGISTER_TIME = rEGISTER_TIME;
	}

	public String getLONGITUDE() {
		return LONGITUDE;
	}

	public void setLONGITUDE(String lONGITUDE) {
		LONGITUDE = lONGITUDE;
	}

	public String getPASSWORD() {
		return PASSWORD;
	}

	public void setPASSWORD(String pASSWORD) {
		PASSWORD = pASSWORD;
	}

	public String getINTEGRATION() {
		return INTEGRATION;
	}

	public void setINTEGRATION(String INTEGRATION) {
		this.INTEGRATION = INTEGRATION;
	}

	public String getUSER_MONEY() {
		return USER_MONEY;
	}

	public void setUSER_MONEY(String USER_MONEY) {
		this.USER_MONEY = USER_MONEY;
	}

	@Override
	public String toString() {
		// Prints every field in declaration order. HEAD_PORTRAIT is read directly, so an unset
		// portrait shows as null and no empty object is created. A set portrait prints through
		// GosnPicBean's own toString.
		return "PersonBean [LAST_MODIFY_TIME=" + LAST_MODIFY_TIME + ", FROZEN_MONEY="
				+ FROZEN_MONEY + ", BIRTHDAY=" + BIRTHDAY + ", STATE=" + STATE + ", DEVICE_INFO="
				+ DEVICE_INFO + ", NAME=" + NAME + ", DEFAULT_ADDRESS_ID=" + DEFAULT_ADDRESS_ID
				+ ", USER_TYPE=" + USER_TYPE + ", LATITUDE=" + LATITUDE + ", NICK_NAME="
				+ NICK_NAME + ", HEAD_PORTRAIT=" + HEAD_PORTRAIT  + ", PHONE=" + PHONE
				+ ", CLIENT_IP=" + CLIENT_IP + ", SEX=" + SEX + ", ID=" + ID + ", REGISTER_TIME="
				+ REGISTER_TIME + ", LONGITUDE=" + LONGITUDE + ", PASSWORD=" + PASSWORD
				+ ", INTEGRATION=" + INTEGRATION + ", USER_MONEY=" + USER_MONEY + "]";
	}

	@Override
	public int hashCode() {
		// Starts at 1. For each of the twenty fields, in alphabetical order, it multiplies by 31
		// and adds the field's hash, using 0 for null, and int overflow wraps. With every field
		// null the result is 31 to the twentieth power wrapped to int. Setting only USER_TYPE adds
		// that string's hash to this value, because USER_TYPE is folded last.
		final int prime = 31;
		int result = 1;
		// A field added here must also be compared in equals. Otherwise two instances that are
		// equal under equals could get different hashes.
		result = prime * result + ((BIRTHDAY == null) ? 0 : BIRTHDAY.hashCode());
		result = prime * result + ((CLIENT_IP == null) ? 0 : CLIENT_IP.hashCode());
		result = prime * result + ((DEFAULT_ADDRESS_ID == null) ? 0 : DEFAULT_ADDRESS_ID.hashCode());
		result = prime * result + ((DEVICE_INFO == null) ? 0 : DEVICE_INFO.hashCode());
		result = prime * result + ((FROZEN_MONEY == null) ? 0 : FROZEN_MONEY.hashCode());
		result = prime * result + ((HEAD_PORTRAIT == null) ? 0 : HEAD_PORTRAIT.hashCode());

		result = prime * result + ((ID == null) ? 0 : ID.hashCode());
		result = prime * result + ((INTEGRATION == null) ? 0 : INTEGRATION.hashCode());
		result = prime * result + ((LAST_MODIFY_TIME == null) ? 0 : LAST_MODIFY_TIME.hashCode());
		result = prime * result + ((LATITUDE == null) ? 0 : LATITUDE.hashCode());
		result = prime * result + ((LONGITUDE == null) ? 0 : LONGITUDE.hashCode());
		result = prime * result + ((NAME == null) ? 0 : NAME.hashCode());
		result = prime * result + ((NICK_NAME == null) ? 0 : NICK_NAME.hashCode());
		result = prime * result + ((PASSWORD == null) ? 0 : PASSWORD.hashCode());
		result = prime * result + ((PHONE == null) ? 0 : PHONE.hashCode());
		result = prime * result + ((REGISTER_TIME == null) ? 0 : REGISTER_TIME.hashCode());
		result = prime * result + ((SEX == null) ? 0 : SEX.hashCode());
		result = prime * result + ((STATE == null) ? 0 : STATE.hashCode());
		result = prime * result + ((USER_MONEY == null) ? 0 : USER_MONEY.hashCode());
		result = prime * result + ((USER_TYPE == null) ? 0 : USER_TYPE.hashCode());
		return result;
	}
	@Override
		public boolean equals(Object obj) {
			// A reference to itself is equal without comparing any fields.
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			// Uses a getClass comparison rather than instanceof. A subclass instance never equals
			// a plain PersonBean, which keeps the relation symmetric.
			if (getClass() != obj.getClass())
				return false;
			PersonBean other = (PersonBean) obj;
			// Each field follows the same null-safe pattern: two nulls match, null against a value
			// fails, and otherwise String.equals decides. The method returns false at the first
			// field that differs. The twenty fields are the ones folded in hashCode, so equal
			// instances hash alike, provided GosnPicBean keeps its own equals and hashCode
			// consistent.
			if (BIRTHDAY == null) {
				if (other.BIRTHDAY != null)
					return false;
			} else if (!BIRTHDAY.equals(other.BIRTHDAY))
				return false;
			if (CLIENT_IP == null) {
				if (other.CLIENT_IP != null)
					return false;
			} else if (!CLIENT_IP.equals(other.CLIENT_IP))
				return false;
			if (DEFAULT_ADDRESS_ID == null) {
				if (other.DEFAULT_ADDRESS_ID != null)
					return false;
			} else if (!DEFAULT_ADDRESS_ID.equals(other.DEFAULT_ADDRESS_ID))
				return false;
			if (DEVICE_INFO == null) {
				if (other.DEVICE_INFO != null)
					return false;
			} else if (!DEVICE_INFO.equals(other.DEVICE_INFO))
				return false;
			if (FROZEN_MONEY == null) {
				if (other.FROZEN_MONEY != null)
					return false;
			} else if (!FROZEN_MONEY.equals(other.FROZEN_MONEY))
				return false;
			// Compares the raw field, so a null portrait here only matches a null portrait there.
			// Calling getHEAD_PORTRAIT on only one side beforehand can make an otherwise equal
			// pair compare unequal.
			if (HEAD_PORTRAIT == null) {
				if (other.HEAD_PORTRAIT != null)
					return false;
			} else if (!HEAD_PORTRAIT.equals(other.HEAD_PORTRAIT))
				return false;

			if (ID == null) {
				if (other.ID != null)
					return false;
			} else if (!ID.equals(other.ID))
				return false;
			if (INTEGRATION == null) {
				if (other.INTEGRATION != null)
					return false;
			} else if (!INTEGRATION.equals(other.INTEGRATION))
				return false;
			if (LAST_MODIFY_TIME == null) {
				if (other.LAST_MODIFY_TIME != null)
					return false;
			} else if (!LAST_MODIFY_TIME.equals(other.LAST_MODIFY_TIME))
				return false;
			if (LATITUDE == null) {
				if (other.LATITUDE != null)
					return false;
			} else if (!LATITUDE.equals(other.LATITUDE))
				return false;
			if (LONGITUDE == null) {
				if (other.LONGITUDE != null)
					return false;
			} else if (!LONGITUDE.equals(other.LONGITUDE))
				return false;
			if (NAME == null) {
				if (other.NAME != null)
					return false;
			} else if (!NAME.equals(other.NAME))
				return false;
			if (NICK_NAME == null) {
				if (other.NICK_NAME != null)
					return false;
			} else if (!NICK_NAME.equals(other.NICK_NAME))
				return false;
			if (PASSWORD == null) {
				if (other.PASSWORD != null)
					return false;
			} else if (!PASSWORD.equals(other.PASSWORD))
				return false;
			if (PHONE == null) {
				if (other.PHONE != null)
					return false;
			} else if (!PHONE.equals(other.PHONE))
				return false;
			if (REGISTER_TIME == null) {
				if (other.REGISTER_TIME != null)
					return false;
			} else if (!REGISTER_TIME.equals(other.REGISTER_TIME))
				return false;
			if (SEX == null) {
				if (other.SEX != null)
					return false;
			} else if (!SEX.equals(other.SEX))
				return false;
			if (STATE == null) {
				if (other.STATE != null)
					return false;
			} else if (!STATE.equals(other.STATE))
				return false;
			if (USER_MONEY == null) {
				if (other.USER_MONEY != null)
					return false;
			} else if (!USER_MONEY.equals(other.USER_MONEY))
				return false;
			if (USER_TYPE == null) {
				if (other.USER_TYPE != null)
					return false;
			} else if (!USER_TYPE.equals(other.USER_TYPE))
				return false;
			// Reached only when all twenty fields match.
			return true;
		}
}
