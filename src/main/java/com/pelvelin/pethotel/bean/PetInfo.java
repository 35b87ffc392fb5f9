/*
 * Holds a pet record as public fields with no accessors, including a nested type object, a nested
 * head-portrait object and a list of plain strings. Both nested classes are non-static inner
 * classes.
 */
package com.pelvelin.pethotel.bean;

import java.util.List;

public class PetInfo {

	public String CREATE_TIME ;
	public String  PET_TYPE_ID ;
	public String  LAST_MODIFY_TIME ;
	public String  NAME;
	public String  SEX ;
	public String  IS_PROPHYLACTIC;
	public PetType  PET_TYPE ;
	public String  DESCRIPTION ;
	public String ID ;
	public HEADPORTRAITInfo HEAD_PORTRAIT;
	public String MASTER_ID ;
	public String HEIGHT ;
	/**
	 * WEIGHT is the only primitive field, so it defaults to 0 and an absent weight looks the same
	 * as a weight of 0.
	 */
	public int WEIGHT ;
	public String BIRTHDAY ;
	public List<String>  ATTACHMENTS ;
	public String HAIR_COLOR ;
	/**
	 * Non-static inner class, so creating one needs an outer instance, as in petInfo.new
	 * HEADPORTRAITInfo().
	 */
	public class HEADPORTRAITInfo {

	    public String DESCRIPTION ;
	    public String ID;
	    public String TYPE ;
	    public String MD5 ;
	    public String SIZE ;
	    public String STORE_PATH ;
	    public String UPLOAD_TIME ;
	    public String USER_ID ;
	    public String NAME ;
	    public String UPLOAD_STATUS ;
	}

	public class PetType {
		public String DESCRIPTION ;
		public String ID ;
		public String PARENT_ID ;
		public String IS_HOT;
		public String SORT_VALUE ;
		public String NAME;
	}

}
