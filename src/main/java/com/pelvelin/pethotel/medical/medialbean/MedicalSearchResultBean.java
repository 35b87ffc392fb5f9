package com.pelvelin.pethotel.medical.medialbean;

/**
 * One hit of a search by name (ID, NAME, DETAIL_ADDRESS, LONGITUDE, LATITUDE,
 * GOOD_EVALUATION_NUM): a MedicalLocationBean.
 */
public class MedicalSearchResultBean extends MedicalLocationBean {
}
