/*
 * Collects string constants naming the data classes that requests operate on, one per kind of
 * record: users, pets and pet types, certificates, medical records, attachments, foster orders,
 * tasks and evaluations, inn orders, addresses, messages, administrative divisions, hot cities,
 * doctors and consultations. Each constant is public static final, so callers read it without
 * creating an instance.
 */
package com.pelvelin.pethotel.httptools;

/**
 * 这是操作的类实例
 */
public class HttpPathClassInstance {
    public static final String USER_CLASS_INSTANCE = "User";
    public static final String PET_CLASS_INSTANCE = "Pet";
    public static final String PETTYPE_CLASS_INSTANCE = "PetType";
    public static final String PET_CERTIFICATE_CLASS_INSTANCE = "PetCertificate";
    public static final String PET_MEDICALRECORD_CLASS_INSTANCE = "PetMedicalRecord";
    /**
     * The field name says upload, but the value it carries is the class name "Attachment".
     */
    public static final String FILE_UPLOAD = "Attachment";
    public static final String PetFosterOrder="PetFosterOrder";
    public static final String PetFosterOrderEvaluationForPetFoster="PetFosterOrderEvaluationForPetFoster";

    //上传花了多少时间
    public static final String PetFosterTaskSchedule="PetFosterTaskSchedule";
    //宠物住宿的评价
    public static final String PETINNEVALUATION_CLASS_INSTANCE="PetInnEvaluation";



    /**
     * Holds the same "PetFoster" value as HttpPathServiceName.FOSTER_CLASS_INSTANCE.
     */
    public static final String PetFoster="PetFoster";

    //    查询所有组别
    public static final String GRADE_CLASS_INSTANCE="Grade";
    //    组织的class
    public static final String ORGANIZATION_CLASS_INSTANCE="Organization";
    //    热门城市的class
    public static final String HOTCITYLIST_CLASS_INSTANCE="HotCity";


    //我的宠物住宿查找
    public static final String PETINNORDER="PetInnOrder";
    public static final String USERADDRESS= "UserAddress";//用户收货地址
//    消息中心模块
    public static final String  MessageQuery="MessageQuery";

    //搜索城市，查询省市县城
    public static final String  AdministrativeDivision="AdministrativeDivision";
    //获取我领取的普通任务
    public static final String PetMyFosterOrder="PetMyFosterOrder";
    public static final String PetDoctor="PetDoctor";
    public static final String PetConsultAsk="PetConsultAsk";
    public static final String PetConsultAnswer="PetConsultAnswer";
    public static final String PetFosterEvaluationForPet="PetFosterEvaluationForPet";

}
