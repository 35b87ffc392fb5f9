/*
 * Holds the fields of a pet doctor registration form as plain strings. When it is passed to
 * ParamAdapter.convert, each field name becomes a request key exactly as written, so renaming a
 * field changes what is sent.
 */
package com.pelvelin.pethotel.petdoctor.param;

public class RegisterPetDoctor {
	public String USER_TOKEN;
	public String REAL_NAME;
	public String ID_CARD_IMAGE;
	public String ID_CARD_NO;
	public String QUALIFICATION_IMAGE;
	public String INAUGURATION_UNIT;
	public String ISSUE_DATE;
	public String EXPIRY_DATE;
	public String GOOD_AT_CATEGORY;
	public String IS_RECEIVE_CONSULT_MSG;
	public String IS_CKECK_FOSTER;
	public String HOME_ADDRESS;
	public String POSITIONAL_TITLE;
}
