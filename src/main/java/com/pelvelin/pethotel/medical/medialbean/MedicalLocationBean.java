/*
 * Holds one medical location's profile as plain string fields, with a get/set pair per field and a
 * toString for logging. Values that are numbers, coordinates, flags or times are all kept as text,
 * so parsing and validation fall to whoever reads them. The class has no constructor logic and no
 * shared state: each instance is filled field by field and then read back. It implements
 * Serializable so Java serialization can write an instance out whole.
 */
package com.pelvelin.pethotel.medical.medialbean;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, Java derives one from the class's shape. Adding, removing or
 * retyping a field therefore makes instances serialized under the old shape fail to read back.
 * Field names are upper case. Gson, which the response classes here use for other beans, matches
 * JSON keys to field names exactly by default, so renaming a field would change which key fills
 * it.
 */
public class MedicalLocationBean implements Serializable
{
    private String OPERATING_STATUS;  //营业状态
    private String USER_ID;  //用户登入ID
    /**
     * A count kept as text. Parse it before comparing or summing, and expect null when the source
     * omitted it.
     */
    private String GOOD_EVALUATION_NUM;  //好评数量
    private String  REGISTRATION_AUTHORITY;  //注册部门
    /**
     * Like the REGISTER_ times below, this is stored unparsed. String comparison matches time
     * order only if every value uses the same fixed-width layout.
     */
    private String LAST_MODIFY_TIME;  //工商执照信息最后修改时间
    private String CITY_ID;  //所在城市
    private String LICENSE_IMAGE_FILE;  //营业执照图片
    private String CONTACT_PHONE;  //移动电话
    private String  NATIONALITY;  //国籍
    /**
     * LATITUDE and LONGITUDE stay strings, so a map or distance calculation must parse them, for
     * example with Double.parseDouble. That call throws on null or non-numeric text, so the caller
     * has to handle those cases.
     */
    private String LATITUDE;  //纬度
    private String DETAIL_ADDRESS;  //详细地址
    /**
     * This class does not override equals or hashCode, so two instances with the same ID are still
     * distinct keys in a HashSet or HashMap.
     */
    private String ID;  //主键
    /**
     * A flag held as a string rather than a boolean, so callers must compare its text against
     * whatever values the source sends.
     */
    private String IS_NEED_PET_HEALTH_CERTIFICATE;  //是否需要健康证
    private String LEGAL_PERSON;  //负责人
    private String REGISTER_START_TIME;  //注册时间
    private String NAME;  //名称
    private String REGISTER_ADDRESS;  //注册地址
    private String DESCRIPTION;  //描述
    private String REGISTER_END_TIME;  //到期时间
    private String GRADE_ID;  //星级
    private String TELEPHONE;  //固定电话
    private String PROVINCE_ID;  //所在省份
    private String HEAD_PORTRAIT;  //logo文件
    private String COMPANY_TYPE;  //公司类型
    private String LICENSE_SOURCE_TYPE;  //证件来源类型
    private String ORGANIZATION_TYPE;  //类型：最小级别团队
    private String DISTRICT_ID;  //所在县
    /**
     * As text this sorts lexicographically: "10" comes before "9" because '1' < '9'. Numeric
     * ordering needs parsing first.
     */
    private String SORT_VALUE;  //排序
    private String LONGITUDE;  //经度
    private String REGISTRATION_NUMBER;  //统一工商注册号

    /**
     * Every accessor pair in this class is a direct field read or write. Getters return null until
     * set, and setters store the given reference with no check, so null and empty strings pass
     * through unchanged.
     */
    public String getOPERATING_STATUS() {
        return OPERATING_STATUS;
    }
    public void setOPERATING_STATUS(String OPERATING_STATUS) {
        this.OPERATING_STATUS = OPERATING_STATUS;
    }

    public String getUSER_ID() {
        return USER_ID;
    }
    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getGOOD_EVALUATION_NUM() {
        return GOOD_EVALUATION_NUM;
    }
    public void setGOOD_EVALUATION_NUM(String GOOD_EVALUATION_NUM) {
        this.GOOD_EVALUATION_NUM = GOOD_EVALUATION_NUM;
    }

    public String getREGISTRATION_AUTHORITY() {
        return REGISTRATION_AUTHORITY;
    }
    public void setREGISTRATION_AUTHORITY(String REGISTRATION_AUTHORITY) {
        this.REGISTRATION_AUTHORITY = REGISTRATION_AUTHORITY;
    }

    public String getLAST_MODIFY_TIME() {
        return LAST_MODIFY_TIME;
    }
    public void setLAST_MODIFY_TIME(String LAST_MODIFY_TIME) {
        this.LAST_MODIFY_TIME = LAST_MODIFY_TIME;
    }

    public String getCITY_ID() {
        return CITY_ID;
    }
    public void setCITY_ID(String CITY_ID) {
        this.CITY_ID = CITY_ID;
    }

    public String getLICENSE_IMAGE_FILE() {
        return LICENSE_IMAGE_FILE;
    }
    public void setLICENSE_IMAGE_FILE(String LICENSE_IMAGE_FILE) {
        this.LICENSE_IMAGE_FILE = LICENSE_IMAGE_FILE;
    }

    public String getCONTACT_PHONE() {
        return CONTACT_PHONE;
    }
    public void setCONTACT_PHONE(String CONTACT_PHONE) {
        this.CONTACT_PHONE = CONTACT_PHONE;
    }

    public String getNATIONALITY() {
        return NATIONALITY;
    }
    public void setNATIONALITY(String NATIONALITY) {
        this.NATIONALITY = NATIONALITY;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }
    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public String getDETAIL_ADDRESS() {
        return DETAIL_ADDRESS;
    }
    public void setDETAIL_ADDRESS(String DETAIL_ADDRESS) {
        this.DETAIL_ADDRESS = DETAIL_ADDRESS;
    }

    public String getID() {
        return ID;
    }
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getIS_NEED_PET_HEALTH_CERTIFICATE() {
        return IS_NEED_PET_HEALTH_CERTIFICATE;
    }
    public void setIS_NEED_PET_HEALTH_CERTIFICATE(String IS_NEED_PET_HEALTH_CERTIFICATE) {
        this.IS_NEED_PET_HEALTH_CERTIFICATE = IS_NEED_PET_HEALTH_CERTIFICATE;
    }

    public String getLEGAL_PERSON() {
        return LEGAL_PERSON;
    }
    public void setLEGAL_PERSON(String LEGAL_PERSON) {
        this.LEGAL_PERSON = LEGAL_PERSON;
    }

    public String getREGISTER_START_TIME() {
        return REGISTER_START_TIME;
    }
    public void setREGISTER_START_TIME(String REGISTER_START_TIME) {
        this.REGISTER_START_TIME = REGISTER_START_TIME;
    }

    public String getNAME() {
        return NAME;
    }
    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getREGISTER_ADDRESS() {
        return REGISTER_ADDRESS;
    }
    public void setREGISTER_ADDRESS(String REGISTER_ADDRESS) {
        this.REGISTER_ADDRESS = REGISTER_ADDRESS;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }
    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public String getREGISTER_END_TIME() {
        return REGISTER_END_TIME;
    }
    public void setREGISTER_END_TIME(String REGISTER_END_TIME) {
        this.REGISTER_END_TIME = REGISTER_END_TIME;
    }

    public String getGRADE_ID() {
        return GRADE_ID;
    }
    public void setGRADE_ID(String GRADE_ID) {
        this.GRADE_ID = GRADE_ID;
    }

    public String getTELEPHONE() {
        return TELEPHONE;
    }
    public void setTELEPHONE(String TELEPHONE) {
        this.TELEPHONE = TELEPHONE;
    }

    public String getPROVINCE_ID() {
        return PROVINCE_ID;
    }
    public void setPROVINCE_ID(String PROVINCE_ID) {
        this.PROVINCE_ID = PROVINCE_ID;
    }

    public String getHEAD_PORTRAIT() {
        return HEAD_PORTRAIT;
    }
    public void setHEAD_PORTRAIT(String HEAD_PORTRAIT) {
        this.HEAD_PORTRAIT = HEAD_PORTRAIT;
    }

    public String getCOMPANY_TYPE() {
        return COMPANY_TYPE;
    }
    public void setCOMPANY_TYPE(String COMPANY_TYPE) {
        this.COMPANY_TYPE = COMPANY_TYPE;
    }

    public String getLICENSE_SOURCE_TYPE() {
        return LICENSE_SOURCE_TYPE;
    }
    public void setLICENSE_SOURCE_TYPE(String LICENSE_SOURCE_TYPE) {
        this.LICENSE_SOURCE_TYPE = LICENSE_SOURCE_TYPE;
    }

    public String getORGANIZATION_TYPE() {
        return ORGANIZATION_TYPE;
    }
    public void setORGANIZATION_TYPE(String ORGANIZATION_TYPE) {
        this.ORGANIZATION_TYPE = ORGANIZATION_TYPE;
    }

    public String getDISTRICT_ID() {
        return DISTRICT_ID;
    }
    public void setDISTRICT_ID(String DISTRICT_ID) {
        this.DISTRICT_ID = DISTRICT_ID;
    }

    public String getSORT_VALUE() {
        return SORT_VALUE;
    }
    public void setSORT_VALUE(String SORT_VALUE) {
        this.SORT_VALUE = SORT_VALUE;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }
    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public String getREGISTRATION_NUMBER() {
        return REGISTRATION_NUMBER;
    }
    public void setREGISTRATION_NUMBER(String REGISTRATION_NUMBER) {
        this.REGISTRATION_NUMBER = REGISTRATION_NUMBER;
    }


    /**
     * Lists every field except OPERATING_STATUS, USER_ID and GOOD_EVALUATION_NUM, so those three
     * do not appear in logged output. Unset fields print as null inside the quotes, for example
     * NAME='null'.
     */
    @Override
    public String toString() {
        return "MedicalLocationBean{" +
                "REGISTRATION_AUTHORITY='" + REGISTRATION_AUTHORITY + '\'' +
                ", LAST_MODIFY_TIME='" + LAST_MODIFY_TIME + '\'' +
                ", CITY_ID='" + CITY_ID + '\'' +
                ", LICENSE_IMAGE_FILE='" + LICENSE_IMAGE_FILE + '\'' +
                ", CONTACT_PHONE='" + CONTACT_PHONE + '\'' +
                ", NATIONALITY='" + NATIONALITY + '\'' +
                ", LATITUDE='" + LATITUDE + '\'' +
                ", DETAIL_ADDRESS='" + DETAIL_ADDRESS + '\'' +
                ", ID='" + ID + '\'' +
                ", IS_NEED_PET_HEALTH_CERTIFICATE='" + IS_NEED_PET_HEALTH_CERTIFICATE + '\'' +
                ", LEGAL_PERSON='" + LEGAL_PERSON + '\'' +
                ", REGISTER_START_TIME='" + REGISTER_START_TIME + '\'' +
                ", NAME='" + NAME + '\'' +
                ", REGISTER_ADDRESS='" + REGISTER_ADDRESS + '\'' +
                ", DESCRIPTION='" + DESCRIPTION + '\'' +
                ", REGISTER_END_TIME='" + REGISTER_END_TIME + '\'' +
                ", GRADE_ID='" + GRADE_ID + '\'' +
                ", TELEPHONE='" + TELEPHONE + '\'' +
                ", PROVINCE_ID='" + PROVINCE_ID + '\'' +
                ", HEAD_PORTRAIT='" + HEAD_PORTRAIT + '\'' +
                ", COMPANY_TYPE='" + COMPANY_TYPE + '\'' +
                ", LICENSE_SOURCE_TYPE='" + LICENSE_SOURCE_TYPE + '\'' +
                ", ORGANIZATION_TYPE='" + ORGANIZATION_TYPE + '\'' +
                ", DISTRICT_ID='" + DISTRICT_ID + '\'' +
                ", SORT_VALUE='" + SORT_VALUE + '\'' +
                ", LONGITUDE='" + LONGITUDE + '\'' +
                ", REGISTRATION_NUMBER='" + REGISTRATION_NUMBER + '\'' +
                '}';
    }
}
