/*
 * Builds the requests the app sends to one PHP API, where every call is routed by three fields:
 * SERVICE_NAME, CLASS_INSTANCE and FUNCTION_NAME. The methods come in three shapes. String
 * builders return a GET query string that starts either from getHeadPath or from an equal inline
 * literal. RequestParams builders start from getRequestParams and usually return through
 * addEndRequestParams. upLoadFiled posts a file itself through xUtils. The only shared state is
 * the Activity passed to the constructor, which most builders hand to UserData.getLogin_token to
 * attach USER_TOKEN; apart from upLoadFiled, nothing is sent here.
 */
package com.pelvelin.pethotel.httptools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.loopj.android.http.RequestParams;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.tools.MyImageTools;
import com.pelvelin.pethotel.tools.MyTools;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Apart from context, an instance holds no state, so one MyField can build any number of requests
 * in any order. registfosterSubmit and push are static and need no instance, because they take the
 * token or a Context as an argument.
 */
public class MyField {
    /**
     * 请求地址
     */
    public final static String HTTP_HEAD_PATH = "http://pethotel-api.example:18860/server/api.php?";

    /**
     * 医院类型
     */
    public final static int HOSPITAL_ORZATION_TYPE =0;

    /**
     * 寄养家庭
     */
    public final static int FOSTERFAMILY_ORZATION_TYPE =2;
    /**
     * Passed to UserData.getLogin_token, and once to UserData.getUserid, each time a builder runs.
     * No token is cached in this class, so every call performs a fresh lookup.
     */
    private Activity context;

    /**
     * Only stores the Activity; no request exists until a builder method is called.
     */
    public MyField(Activity context) {
        this.context = context;
    }

    /**
     * Joins the prefix and the three routing fields in a fixed order. For example,
     * getHeadPath(HTTP_HEAD_PATH, "UserService", "User", "login") yields HTTP_HEAD_PATH followed
     * by SERVICE_NAME=UserService&CLASS_INSTANCE=User&FUNCTION_NAME=login. Every caller then
     * appends more fields, each beginning with &, so the prefix passed in must already end with a
     * separator.
     */
    private String getHeadPath(String heardPath, String serviceName, String class_instance, String function_name) {
        String url = heardPath + "SERVICE_NAME=" + serviceName + "&CLASS_INSTANCE=" + class_instance + "&FUNCTION_NAME=" + function_name;
        return url;
    }

    /**
     * Percent-encodes a value with URLEncoder and UTF-8, so that it stays a single query value. A
     * space becomes + and & becomes %26, so "a b&c" turns into "a+b%26c" and cannot split into
     * extra fields. A null input is returned as null, and later string concatenation prints it as
     * the text null.
     */
    private static String encode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Seeds a form parameter set with the three routing fields. The RequestParams builders start
     * here, add their own fields with put, and then return. push repeats these three puts itself,
     * because as a static method it has no instance to call this on.
     */
    public RequestParams getRequestParams(String serviceName, String classInstance, String functionName) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("SERVICE_NAME", serviceName);
        requestParams.put("CLASS_INSTANCE", classInstance);
        requestParams.put("FUNCTION_NAME", functionName);

        return requestParams;
    }

    /**
     * Returns its argument unchanged. Every builder that starts from getRequestParams returns
     * through here except getsetPetFoster, and push never reaches it. Any step placed here
     * therefore applies to all the other RequestParams builders at once.
     */
    public RequestParams addEndRequestParams(RequestParams requestParams) {
        return requestParams;
    }


    /**
     * 注册
     *
     * @param phone
     * @param pass
     * @param token
     * @param code
     * @return
     */
    public String getPersonPathRegister(String phone, String pass, String token, String code, int source, double longitude, double latitude) {
        // Every field is appended unconditionally and without encode. source is an int and
        // longitude and latitude are doubles, so they print through Java's default conversion:
        // 116.5 prints as 116.5, but 0.00001 prints as 1.0E-5.
        String url = getHeadPath(HTTP_HEAD_PATH, "UserService", "User", "register");
        url += "&PHONE=" + phone + "&PASSWORD=" + pass + "&SECURITY_TOKEN=" + token + "&SECURITY_CODE="
                + code + "&SOURCE=" + source + "&LONGITUDE=" + longitude + "&LATITUDE=" + latitude;
        return url;
    }

    /**
     * 登录
     *
     * @param phone
     * @param pass
     * @return
     */
    public String getPersonPathLogin(String phone, String pass) {
        // Uses the same UserService/User route as register but the login function. Here SOURCE is
        // fixed at 0, while register takes it as a parameter.
        String url = getHeadPath(HTTP_HEAD_PATH, "UserService", "User", "login");
        url += "&PHONE=" + phone + "&PASSWORD=" + pass + "&SOURCE=0";

        return url;
    }

    /**
     * 发送短信验证码（创建用户）
     *
     * @param phone
     * @return
     */
    public String getPersonPathCode(String phone) {
        // Only the phone number is added to the UserService/User/sendSecurityCode route, appended
        // as given.
        String url = getHeadPath(HTTP_HEAD_PATH, "UserService", "User", "sendSecurityCode");
        url = url + "&PHONE=" + phone;
        return url;
    }

    /**
     * 重设密码
     *
     * @param phone
     * @param security_token
     * @param code
     * @param newpass
     * @return
     */
    public String getResetPassWord(String phone, String security_token, String code, String newpass) {
        // Uses the same SECURITY_TOKEN and SECURITY_CODE field names as register, updataPhone and
        // tx. The new password travels as PASSWORD, and no token is sent, because the user is
        // identified by PHONE.
        String url = getHeadPath(HTTP_HEAD_PATH, "UserService", "User", "resetPassword");
        url += "&PHONE=" + phone + "&SECURITY_TOKEN=" + security_token + "&SECURITY_CODE=" + code + "&PASSWORD=" + newpass;
        return url;
    }

    /**
     * 搜索宠物医院
     *
     * @param cityid
     * @param organization_type
     * @param pageSize
     * @param pageIndex
     * @param jkz
     * @param GRADE_VALUES
     * @param petType
     * @param roomPrice_rang
     * @param keywords
     * @param sort_field
     * @param sort_type
     * @return
     */
    public String getOrganizationPath(String cityid, int organization_type, int pageSize, int pageIndex,
                                      String jkz, String GRADE_VALUES, String petType, String roomPrice_rang,
                                      String keywords, String sort_field, String sort_type) {
        // City, organization type and paging fields are always appended. Each filter after them is
        // appended only when MyTools.isStringEmpty reports it non-empty, so an empty filter is
        // left out of the query entirely rather than sent blank.
        String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "Organization", "searchOrganization");
        // Worked example: take cityid "10", type 0, size 20, index 1 and keywords "a b", with
        // every other filter empty. The tail then becomes
        // &CITY_ID=10&ORGANIZATION_TYPE=0&PAGE_SIZE=20&PAGE_INDEX=1&KEYWORDS=a+b.
        url += "&CITY_ID="+cityid+"&ORGANIZATION_TYPE="+organization_type+"&PAGE_SIZE="+pageSize+"&PAGE_INDEX="+pageIndex;
        if(!MyTools.isStringEmpty(jkz)) {
            url+="&IS_NEED_PET_HEALTH_CERTIFICATE="+jkz;
        }
        if(!MyTools.isStringEmpty(GRADE_VALUES)) {
            url += "&GRADE_VALUES=" + GRADE_VALUES;
        }
        if(!MyTools.isStringEmpty(petType)) {
            url += "&PET_TYPES=" + petType;
        }
        if(!MyTools.isStringEmpty(roomPrice_rang)) {
            url += "&ROOM_PRICE_RANGE=" + roomPrice_rang;
        }
        // keywords is the only value in this method passed through encode, so spaces and & in it
        // become + and %26. The other filters are appended exactly as given.
        if(!MyTools.isStringEmpty(keywords)) {
            url += "&KEYWORDS=" + encode(keywords);
        }
        if(!MyTools.isStringEmpty(sort_field)) {
            url+="&SORT_FIELD="+sort_field;
        }
        if(!MyTools.isStringEmpty(sort_type)) {
            url+="&SORT_TYPE="+sort_type;
        }

        return url;
    }

    /**
     * 上传文件
     * @param file
     * @param description
     * @param requestCallBack
     */
    public void upLoadFiled(File file,String description,RequestCallBack<String> requestCallBack) {
        // This is xUtils' RequestParams, written with its full name because the imported
        // RequestParams is the android-async-http one. Its body parameters form the POST body that
        // HttpUtils sends below.
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("SERVICE_NAME", "FileService");
        params.addBodyParameter("CLASS_INSTANCE", "Attachment");
        params.addBodyParameter("FUNCTION_NAME", "uploadWholeFile");
        // The token is read through context when the upload is built, like in the URL builders.
        params.addBodyParameter("USER_TOKEN", UserData.getLogin_token(context));
        params.addBodyParameter("NAME", file.getName());
        // MD5, SIZE and TYPE are all computed from the file on disk. The work runs on the calling
        // thread before the request is handed to HttpUtils, and so does the bitmap decode below.
        params.addBodyParameter("MD5", MyTools.getFileMD5(file));
        // Appending "" turns the long byte count into text, so a 2048-byte file sends SIZE=2048.
        params.addBodyParameter("SIZE", file.length()+"");
        params.addBodyParameter("TYPE", MyTools.getFileType(file));
        // BitmapFactory.decodeFile loads the whole image into memory on the calling thread.
        // FILE_DATA then carries the string that MyImageTools.bitmaptoString builds from that
        // decoded bitmap.
        Bitmap mBitmap = BitmapFactory.decodeFile(file.getPath());
        String bitmap64= MyImageTools.bitmaptoString(mBitmap);
        params.addBodyParameter("FILE_DATA", bitmap64);
        // DESCRIPTION is the only optional body field; it is added only when non-empty.
        if (!MyTools.isStringEmpty(description)) {
            params.addBodyParameter("DESCRIPTION", description);
        }

        // The same three routing values travel both in this query string and in the body
        // parameters above.
        String url = getHeadPath(HTTP_HEAD_PATH, "FileService", "Attachment", "uploadWholeFile");

        // HttpUtils.send performs the POST asynchronously and reports success or failure through
        // requestCallBack. This method returns before the upload finishes, so all outcome handling
        // belongs in the callback.
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST,
                url,
                params,
                requestCallBack);
    }


    /**
     * 搜索星级
     *
     * @return
     */
    public String getHotelLevelListFiled() {
        // Takes no arguments and sends no token; the URL is just the PetService/Grade/getGrades
        // route.
        String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "Grade", "getGrades");
        return url;
    }

    /**
     * 搜索宠物类型
     * @return
     */
    public String getHotelSreenPetType() {
        // Carries only the PetService/PetType/getPetTypes routing fields, with no token.
        String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "PetType", "getPetTypes");
        return url;
    }

    /**
     * 获取宠物所属类型
     * @param hotelId
     * @return
     */
    public String getHotelPetType(String hotelId) {
        // When hotelId is empty, a log line is written and the URL is still returned, just without
        // ID. The caller gets a string either way, and the log does not stop the request from
        // being built.
        String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "Organization", "getOrganizationAllowPetTypes");
        if(MyTools.isStringEmpty(hotelId)) {
            MyTools.writeLog("getHotelPetType-hotelid-null");
        }else {
            url += "&ID="+hotelId;
        }
        return url;
    }

    /**
     * 获取酒店信息
     * @param hotelId
     * @return
     */
    public String getHotel(String hotelId) {
        // Uses the same guard as getHotelPetType: an empty hotelId is logged and the ID field is
        // left out.
        String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "Organization", "getOrganization");
        if(MyTools.isStringEmpty(hotelId)) {
            MyTools.writeLog("getHotel-hotelid-null");
        }else {
            url += "&ID="+hotelId;
        }
        return url;
    }

    /**
     * 获取酒店房间种类
     * @param organizatinoId
     * @return
     */
    public String getHotelRoom(String organizatinoId) {
        // Uses the same guard, but the id goes out as ORGANIZATION_ID rather than ID.
        String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "Organization", "getRoomTypes");
        if(MyTools.isStringEmpty(organizatinoId)) {
            MyTools.writeLog("getHotelRoom-organizatinoId-null");
        }else {
            url += "&ORGANIZATION_ID="+organizatinoId;
        }
        return url;
    }

    /**
     * 获取酒店评论列表数据
     * @param organization_id
     * @param evaluation_level
     * @param pageSize
     * @param pageIndex
     * @return
     */
    public String getHotelPLListData(String organization_id,int evaluation_level,int pageSize,int pageIndex) {
        // All four fields get the same guard: an empty value is logged under a tag naming the
        // method and the field, and otherwise the field is appended.
        String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "PetInnEvaluation", "getPetInnEvaluation");
        if(MyTools.isStringEmpty(organization_id)) {
            MyTools.writeLog("getHotelPLListData-organization_id-null");
        }else {
            url += "&ORGANIZATION_ID="+organization_id;
        }

        // The int is turned into text with +"" so it can go through the same isStringEmpty check
        // as the String above. For example, level 5, size 10 and index 2 append
        // &EVALUATION_LEVEL=5&PAGE_SIZE=10&PAGE_INDEX=2 in that order.
        if(MyTools.isStringEmpty(evaluation_level+"")) {
            MyTools.writeLog("getHotelPLListData-evaluation_level-null");
        }else {
            url += "&EVALUATION_LEVEL="+evaluation_level;
        }
        if(MyTools.isStringEmpty(pageSize+"")) {
            MyTools.writeLog("getHotelPLListData-pageSize-null");
        }else {
            url += "&PAGE_SIZE="+pageSize;
        }
        if(MyTools.isStringEmpty(pageIndex+"")) {
            MyTools.writeLog("getHotelPLListData-pageIndex-null");
        }else {
            url += "&PAGE_INDEX="+pageIndex;
        }
        return url;
    }

    /**
     * 获取城市列表
     *
     * @return
     */
    public String getCityListPath() {
        // Sends only the HotCity/getHotCities routing fields, with no token.
        String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "HotCity", "getHotCities");
        return url;
    }

    /**
     * 注册：手机验证
     *
     * @return
     */
    public String getPhoneVerify(String phone) {
        // Appends the phone number, as given, to the checkPhoneNumber route; no token is involved.
        String url = getHeadPath(HTTP_HEAD_PATH, "UserService", "User", "checkPhoneNumber");
        url = url + "&PHONE=" + phone;
        return url;
    }

    /**
     * 获取宠物列表
     *
     * @param userid
     * @return
     */
    public String getPetList(String userid) {
        // USER_TOKEN comes from UserData through context, while USER_ID comes from the userid
        // argument. The two values are independent of each other.
        String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "Pet", "getPets");
        url += "&USER_TOKEN=" + UserData.getLogin_token(context);
        url = url + "&USER_ID=" + userid;
        return url;
    }

    /**
     * 根据petid获取宠物详情
     *
     * @param user_token
     * @param petid
     * @return
     */
    public String getPetInfo(String user_token, String petid) {
        // The prefix here, as in many builders below, is a literal equal to what
        // getHeadPath(HTTP_HEAD_PATH, ...) would produce, so a change to HTTP_HEAD_PATH does not
        // reach these methods. Unlike most builders, this one takes the token as an argument and
        // sends it only when non-empty.
        String url = "http://pethotel-api.example:18860/server/api.php?SERVICE_NAME=PetService&CLASS_INSTANCE=Pet&FUNCTION_NAME=getPet&ID=" + petid;
        if (!MyTools.isStringEmpty(user_token)) {
            url += "&USER_TOKEN=" + user_token;
        }

        return url;
    }

    /**
     * 跟新宠物信息
     *
     * @param petname
     * @param petsex
     * @param petBirthday
     * @param petTypeId
     * @param weight
     * @param isPhylactic
     * @param height
     * @param hairColor
     * @param headimg
     * @param petinfo
     * @return
     */
    public String updataPetData(String petid, String petname, String petsex, String petBirthday,
                                String petTypeId, String weight, String isPhylactic, String height,
                                String hairColor, String headimg, String petinfo) {
        // The required fields are appended unconditionally in a fixed order, starting with the
        // stored token and ID. isPhylactic is sent as IS_PROPHYLACTIC.
        String url = "http://pethotel-api.example:18860/server/api.php?SERVICE_NAME=PetService&CLASS_INSTANCE=Pet&FUNCTION_NAME=updatePet";
        url += "&USER_TOKEN=" + UserData.getLogin_token(context) + "&ID=" + petid
                + "&NAME=" + petname + "&SEX=" + petsex + "&BIRTHDAY=" + petBirthday + "&PET_TYPE_ID=" + petTypeId
                + "&WEIGHT=" + weight + "&IS_PROPHYLACTIC=" + isPhylactic;
        // Height, hair colour, head portrait and description are each added only when non-empty,
        // so a blank value omits the field rather than sending an empty one.
        if (!MyTools.isStringEmpty(height)) {
            url += "&HEIGHT=" + height;
        }
        if (!MyTools.isStringEmpty(hairColor)) {
            url += "&HAIR_COLOR=" + hairColor;
        }
        if (!MyTools.isStringEmpty(headimg)) {
            url += "&HEAD_PORTRAIT=" + headimg;
        }
        if (!MyTools.isStringEmpty(petinfo)) {
            url += "&DESCRIPTION=" + petinfo;
        }
        return url;
    }

    /**
     * 创建宠物
     *
     * @param petname
     * @param petsex
     * @param petBirthday
     * @param petTypeId
     * @param weight
     * @param isPhylactic
     * @param height
     * @param hairColor
     * @param headimg
     * @param petinfo
     * @return
     */
    public String createPetData(String petname, String petsex, String petBirthday,
                                String petTypeId, String weight, String isPhylactic, String height,
                                String hairColor, String headimg, String petinfo) {
        // Has the same field layout as updataPetData, minus ID, on the createPet function, with
        // the same four optional fields.
        String url = "http://pethotel-api.example:18860/server/api.php?SERVICE_NAME=PetService&CLASS_INSTANCE=Pet&FUNCTION_NAME=createPet";
        url += "&USER_TOKEN=" + UserData.getLogin_token(context) + "&NAME=" + petname + "&SEX=" + petsex +
                "&BIRTHDAY=" + petBirthday + "&PET_TYPE_ID=" + petTypeId + "&WEIGHT=" + weight + "&IS_PROPHYLACTIC="
                + isPhylactic;
        if (!MyTools.isStringEmpty(height)) {
            url += "&HEIGHT=" + height;
        }
        if (!MyTools.isStringEmpty(hairColor)) {
            url += "&HAIR_COLOR=" + hairColor;
        }
        if (!MyTools.isStringEmpty(headimg)) {
            url += "&HEAD_PORTRAIT=" + headimg;
        }
        if (!MyTools.isStringEmpty(petinfo)) {
            url += "&DESCRIPTION=" + petinfo;
        }
        return url;
    }

    /**
     * 删除宠物
     *
     * @param petid
     * @return
     */
    public String deletePet(String petid) {
        // The literal is split across two lines but forms one continuous prefix ending in
        // FUNCTION_NAME=deletePet; the token and pet ID follow.
        String url = "http://pethotel-api.example:18860/server/api.php?SERVICE_NAME=PetService&CLASS_INSTANCE=Pet&" +
                "FUNCTION_NAME=deletePet";
        url += "&USER_TOKEN=" + UserData.getLogin_token(context) + "&ID=" + petid;
        return url;
    }

    /**
     * 获取体检记录
     *
     * @param petid
     * @return
     */
    public String getTjRecordList(String petid) {
        // Lists a pet's records under PetMedicalRecord, keyed by PET_ID rather than ID.
        String url = "http://pethotel-api.example:18860/server/api.php?SERVICE_NAME=PetService&CLASS_INSTANCE=PetMedicalRecord&" +
                "FUNCTION_NAME=getPetMedicalRecords";
        url += "&USER_TOKEN=" + UserData.getLogin_token(context) + "&PET_ID=" + petid;
        return url;
    }

    /**
     * 创建體檢记录
     *
     * @param petid
     * @param tjdate
     * @param tjname
     * @param tjresult
     * @param tjinfo
     * @return
     */
    public String addnewTjRecord(String petid, String tjdate, String tjname, String tjresult, String pics, String tjinfo) {
        // Argument mapping: tjdate becomes VISIT_TIME, tjname becomes PET_MEDICAL_INSTITUION, and
        // tjresult becomes MEDICAL_CONCLUSION. In the signature pics comes before tjinfo, while
        // the optional appends below add DESCRIPTION first and ATTACHMENTS second.
        String url = "http://pethotel-api.example:18860/server/api.php?SERVICE_NAME=PetService&CLASS_INSTANCE=PetMedicalRecord&" +
                "FUNCTION_NAME=createPetMedicalRecord";
        url += "&USER_TOKEN=" + UserData.getLogin_token(context) + "&PET_ID=" + petid + "&VISIT_TIME=" + tjdate +
                "&PET_MEDICAL_INSTITUION=" + tjname + "&MEDICAL_CONCLUSION=" + tjresult;
        if (!MyTools.isStringEmpty(tjinfo)) {
            url += "&DESCRIPTION=" + tjinfo;
        }
        if(!MyTools.isStringEmpty(pics)) {
            url += "&ATTACHMENTS=" + pics;
        }
        return url;
    }

    /**
     * 跟新体检记录
     *
     * @param petid
     * @param tjdate
     * @param tjname
     * @param tjresult
     * @param tjinfo
     * @return
     */
    public String updataTjRecord(String petid, String recordid, String tjdate, String tjname, String tjresult,
                                 String pics, String tjinfo) {
        // Builds the same fields as addnewTjRecord plus ID=recordid. recordid is the second
        // argument, right after petid, and both are plain Strings, so the compiler cannot catch a
        // swap.
        String url = "http://pethotel-api.example:18860/server/api.php?SERVICE_NAME=PetService&CLASS_INSTANCE=PetMedicalRecord&" +
                "FUNCTION_NAME=updatePetMedicalRecord";
        url += "&USER_TOKEN=" + UserData.getLogin_token(context) + "&ID=" + recordid + "&PET_ID=" + petid + "&VISIT_TIME=" + tjdate +
                "&PET_MEDICAL_INSTITUION=" + tjname + "&MEDICAL_CONCLUSION=" + tjresult;
        if (!MyTools.isStringEmpty(tjinfo)) {
            url += "&DESCRIPTION=" + tjinfo;
        }
        if(!MyTools.isStringEmpty(pics)) {
            url += "&ATTACHMENTS=" + pics;
        }
        return url;
    }

    /**
     * 删除体检记录
     *
     * @param recordId
     * @return
     */
    public String deleteTJRecord(String recordId) {
        // Sends the token and the record ID to deletePetMedicalRecord.
        String url = "http://pethotel-api.example:18860/server/api.php?SERVICE_NAME=PetService&CLASS_INSTANCE=PetMedicalRecord&" +
                "FUNCTION_NAME=deletePetMedicalRecord";
        url += "&USER_TOKEN=" + UserData.getLogin_token(context) + "&ID=" + recordId;
        return url;
    }

    /**
     * 获取证件数据
     *
     * @param petid
     * @return
     */
    public String getZjdata(String petid) {
        // Lists certificates under PetCertificate by PET_ID, with the stored token.
        String url = "http://pethotel-api.example:18860/server/api.php?SERVICE_NAME=PetService&CLASS_INSTANCE=PetCertificate&" +
                "FUNCTION_NAME=getPetCertificateList";
        url += "&USER_TOKEN=" + UserData.getLogin_token(context) + "&PET_ID=" + petid;
        return url;
    }


    /**
     * 创建证件数据
     *
     * @param petid
     * @param startdate
     * @param enddate
     * @param picid
     * @return
     */
    public String creatZj(String petid, String startdate, String enddate, String picid) {
        // startdate maps to EFFECTIVE_DATE and enddate to EXPIRY_DATE. PET_CERTIFICATE_IMAGE is
        // added only when picid is non-empty.
        String url = "http://pethotel-api.example:18860/server/api.php?SERVICE_NAME=PetService&CLASS_INSTANCE=PetCertificate&" +
                "FUNCTION_NAME=createPetCertificate";
        url += "&USER_TOKEN=" + UserData.getLogin_token(context) + "&PET_ID=" + petid +
                "&EFFECTIVE_DATE=" + startdate + "&EXPIRY_DATE=" + enddate;
        if (!MyTools.isStringEmpty(picid)) {
            url += "&PET_CERTIFICATE_IMAGE=" + picid;
        }
        return url;
    }

    /**
     * 修改证件数据
     *
     * @param petid
     * @param zjid
     * @param startdate
     * @param enddate
     * @param picid
     * @return
     */
    public String updataPetZJ(String petid, String zjid, String startdate, String enddate, String picid) {
        // Builds the same fields as creatZj plus ID=zjid, placed after PET_ID. zjid is the second
        // argument, so it must not be swapped with petid.
        String url = "http://pethotel-api.example:18860/server/api.php?SERVICE_NAME=PetService&CLASS_INSTANCE=PetCertificate&" +
                "FUNCTION_NAME=updatePetCertificate";
        url += "&USER_TOKEN=" + UserData.getLogin_token(context) + "&PET_ID=" + petid + "&ID=" + zjid +
                "&EFFECTIVE_DATE=" + startdate + "&EXPIRY_DATE=" + enddate;
        if (!MyTools.isStringEmpty(picid)) {
            url += "&PET_CERTIFICATE_IMAGE=" + picid;
        }
        return url;
    }


    /***
     * 删除图片
     *
     */
    public String deletepic(String tjRecordId, String picId) {
        // Despite the general name, this targets PetMedicalRecord attachments: it sends the record
        // id as PET_MEDICAL_RECORD_ID and the picture id as ATTACHMENT_ID.
        String url = "http://pethotel-api.example:18860/server/api.php?SERVICE_NAME=PetService&CLASS_INSTANCE=PetMedicalRecord&" +
                "FUNCTION_NAME=deletePetMedicalRecordAttachment";
        url += "&USER_TOKEN=" + UserData.getLogin_token(context) + "&PET_MEDICAL_RECORD_ID=" + tjRecordId + "&ATTACHMENT_ID=" + picId;
        return url;
    }

    /**
     * 验证登录账号是否有效
     *
     * @return
     */
    public String yanzhengLoginToken() {
        // Sends only the stored token to isUserTokenStillValid. The validity answer arrives in the
        // response, which this method never sees.
        String url = "http://pethotel-api.example:18860/server/api.php?SERVICE_NAME=UserService&CLASS_INSTANCE=User&" +
                "FUNCTION_NAME=isUserTokenStillValid";
        url = url + "&USER_TOKEN=" + UserData.getLogin_token(context);
        return url;
    }

    /**
     * 产生酒店订单
     */

    public String creatHotelOrder(String ORGANIZATION_ID, int roomNumber, String ruzhu_time, String lidian_time,
                                  String ruzhuren, String phonenumber, String last_time_to_hotel,
                                  String roomTypeId, String pets, String info) {
        // Argument mapping: ruzhu_time becomes CHECK_IN_TIME, lidian_time becomes CHECK_OUT_TIME,
        // ruzhuren becomes CHECK_IN_PERSON, phonenumber becomes CONTACT_PHONE and
        // last_time_to_hotel becomes LATEST_TIME. roomNumber is an int and prints as digits.
        String url = "http://pethotel-api.example:18860/server/api.php?SERVICE_NAME=PetService&CLASS_INSTANCE=PetInnOrder&" +
                "FUNCTION_NAME=createPetInnOrder";
        url += "&ORGANIZATION_ID=" + ORGANIZATION_ID + "&USER_TOKEN=" + UserData.getLogin_token(context) + "&ROOM_NUMBER=" + roomNumber +
                "&CHECK_IN_TIME=" + ruzhu_time + "&CHECK_OUT_TIME=" + lidian_time + "&CHECK_IN_PERSON=" + ruzhuren +
                "&CONTACT_PHONE=" + phonenumber + "&LATEST_TIME=" + last_time_to_hotel + "&ROOM_TYPE_ID=" + roomTypeId;
        // PETS and DESCRIPTION are the only optional fields, and both are appended as given.
        if (!MyTools.isStringEmpty(pets)) {
            url += "&PETS=" + pets;
        }
        if (!MyTools.isStringEmpty(info)) {
            url += "&DESCRIPTION=" + info;
        }
        return url;
    }

    /**
     * 获取酒店订单数据
     *
     * @param orderid
     * @return
     */
    public String getOrderById(String orderid) {
        // Unlike its inline-literal neighbours, this builder starts from getHeadPath, so it
        // follows HTTP_HEAD_PATH.
        String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "PetInnOrder", "getPetInnOrder");

        url = url + "&USER_TOKEN=" + UserData.getLogin_token(context) + "&ID=" + orderid;
        return url;
    }

    /**
     * 获取订单列表数据
     *
     * @return
     */
    public String getOrders() {
        // Sends only the stored token to getPetInnOrderList.
        String url = "http://pethotel-api.example:18860/server/api.php?SERVICE_NAME=PetService&CLASS_INSTANCE=PetInnOrder&" +
                "FUNCTION_NAME=getPetInnOrderList";
        url += "&USER_TOKEN=" + UserData.getLogin_token(context);
        return url;
    }

    /**
     * 刪除訂單
     *
     * @param orderid
     * @return
     */
    public String deleteOrder(String orderid) {
        // Sends the token and order ID to deletePetInnOrder.
        String url = "http://pethotel-api.example:18860/server/api.php?SERVICE_NAME=PetService&CLASS_INSTANCE=PetInnOrder&" +
                "FUNCTION_NAME=deletePetInnOrder";
        url += "&USER_TOKEN=" + UserData.getLogin_token(context) + "&ID=" + orderid;
        return url;
    }

    /**
     * 酒店订单评论
     *
     * @param organizationId
     * @param orderId
     * @param plLeve
     * @param pltext
     * @return
     */
    public String creatHotelPl(String organizationId, String orderId, String plLeve, String pltext) {
        // Only the free-text CONTENT goes through encode. EVALUATION_LEVEL is a String here, sent
        // as given, whereas getHotelPLListData takes the level as an int.
        String url = "http://pethotel-api.example:18860/server/api.php?SERVICE_NAME=PetService&CLASS_INSTANCE=PetInnEvaluation&" +
                "FUNCTION_NAME=createPetInnEvaluation";
        url += "&USER_TOKEN=" + UserData.getLogin_token(context) + "&ORGANIZATION_ID=" + organizationId + "&ORDER_ID="
                + orderId + "&EVALUATION_LEVEL=" + plLeve + "&CONTENT=" + encode(pltext);
        return url;
    }
    /**
     * 宾馆付款
     * @param orderId
     * @param payType
     * @param pay_serial_number
     * @param pay_amount
     * @param payTime
     * @param payResult
     * @param pay_error_message
     * @return
     */
    public RequestParams hotelPay(String orderId, int payType, String pay_serial_number, String pay_amount, String payTime,
                                  String payResult, String pay_error_message) {
        // Routed to PetInnOrder/payPetInnOrder. payType is put as an int, the remaining payment
        // details as Strings, all without emptiness checks.
        RequestParams requestParams = getRequestParams("PetService", "PetInnOrder", "payPetInnOrder");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        requestParams.put("ID", orderId);
        requestParams.put("PAY_TYPE", payType);

        requestParams.put("PAY_SERIAL_NUMBER", pay_serial_number);
        requestParams.put("PAID_AMOUNT", pay_amount);
        requestParams.put("PAID_TIME", payTime);
        requestParams.put("PAID_RESULT", payResult);
        requestParams.put("PAID_RESULT", payResult);
        requestParams.put("PAID_ERROR_MESSAGE", pay_error_message);
        return addEndRequestParams(requestParams);
    }

    /**
     * 紧急寄养付款
     * @param orderId
     * @param payType
     * @param pay_serial_number
     * @param pay_amount
     * @param payTime
     * @param payResult
     * @param pay_error_message
     * @return
     */
    public RequestParams jyPay(String orderId, int payType, String pay_serial_number, String pay_amount, String payTime,
                                  String payResult, String pay_error_message) {
        // Field for field the same as hotelPay, but routed to PetFosterOrder/payPetFosterOrder. A
        // payment field added to one of the two does not appear in the other.
        RequestParams requestParams = getRequestParams("PetService", "PetFosterOrder", "payPetFosterOrder");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        requestParams.put("ID", orderId);
        requestParams.put("PAY_TYPE", payType);

        requestParams.put("PAY_SERIAL_NUMBER", pay_serial_number);
        requestParams.put("PAID_AMOUNT", pay_amount);
        requestParams.put("PAID_TIME", payTime);
        requestParams.put("PAID_RESULT", payResult);
        requestParams.put("PAID_RESULT", payResult);
        requestParams.put("PAID_ERROR_MESSAGE", pay_error_message);
        return addEndRequestParams(requestParams);
    }

    /**
     * 撤销寄养房订单
     *
     * @param orderId
     * @return
     */
    public String cancleOrer(String orderId) {
        // Sends the token and order ID to PetInnOrder/cancelPetInnOrder.
        String url = "http://pethotel-api.example:18860/server/api.php?SERVICE_NAME=PetService&CLASS_INSTANCE=PetInnOrder&" +
                "FUNCTION_NAME=cancelPetInnOrder";
        url += "&USER_TOKEN=" + UserData.getLogin_token(context) + "&ID=" + orderId;
        return url;
    }


    /**
     * 确认寄养房订单
     *
     * @param orderId
     * @return
     */
    public String hotelMakeSureOrder(String orderId) {
        // Sends the token and order ID to PetInnOrder/confirmPetInnOrder.
        String url = "http://pethotel-api.example:18860/server/api.php?SERVICE_NAME=PetService&CLASS_INSTANCE=PetInnOrder&" +
                "FUNCTION_NAME=confirmPetInnOrder";
        url += "&USER_TOKEN=" + UserData.getLogin_token(context) + "&ID=" + orderId;
        return url;
    }


    /**
     * 跟新密碼
     *
     * @param oldPass
     * @param newPass
     * @return
     */
    public String updataPass(String oldPass, String newPass) {
        // The old and new passwords are appended as given to changePassword, alongside the stored
        // token.
        String url = "http://pethotel-api.example:18860/server/api.php?SERVICE_NAME=UserService&CLASS_INSTANCE=User&FUNCTION_NAME=changePassword";
        url += "&USER_TOKEN=" + UserData.getLogin_token(context) + "&OLD_PASSWORD=" + oldPass + "&PASSWORD=" + newPass;
        return url;
    }

    /**
     * 跟新手机号
     *
     * @param codeToken
     * @param code
     * @param phoneNumber
     * @return
     */
    public String updataPhone(String codeToken, String code, String phoneNumber) {
        // codeToken becomes SECURITY_TOKEN and code becomes SECURITY_CODE; the new number goes out
        // as PHONE.
        String url = "http://pethotel-api.example:18860/server/api.php?SERVICE_NAME=UserService&CLASS_INSTANCE=User&FUNCTION_NAME=changePhoneNumber";
        url += "&USER_TOKEN=" + UserData.getLogin_token(context) + "&SECURITY_TOKEN=" +
                codeToken + "&SECURITY_CODE=" + code + "&PHONE=" + phoneNumber;

        return url;
    }

    /**
     * 兽医加入医院
     *
     * @param oranization
     * @return
     */
    public String getDoctorInToHosptial(String oranization) {
        // Routed through UserService/ProcessMessage rather than PetService, with the organization
        // id sent as ORGANIZATION_ID.
        String url = getHeadPath(HTTP_HEAD_PATH, "UserService", "ProcessMessage", "addOrganizationPetDoctor");

        url += "&USER_TOKEN=" + UserData.getLogin_token(context) + "&ORGANIZATION_ID=" + oranization;
        return url;
    }


    /**
     * 跟新个人信息
     *
     * @param name
     * @param sex
     * @param birthday
     * @param deviceInfo
     * @param head
     * @param nicheng
     * @return
     */
    public String updataUserInfo(String name, String sex, String birthday, String deviceInfo, String head, String nicheng) {
        // NAME and NICK_NAME pass through encode, while SEX and BIRTHDAY are appended as given.
        // SOURCE is fixed at 0, as in login.
        String url = "http://pethotel-api.example:18860/server/api.php?SERVICE_NAME=UserService&CLASS_INSTANCE=User&" +
                "FUNCTION_NAME=changeUserInfo";
        url += "&USER_TOKEN="+UserData.getLogin_token(context)+"&NAME="+encode(name)+"&SEX="+sex+"&BIRTHDAY="+birthday+"&SOURCE=0";
        // DEVICE_INFO, HEAD_PORTRAIT and NICK_NAME are each added only when non-empty.
        if (!MyTools.isStringEmpty(deviceInfo)) {
            url += "&DEVICE_INFO=" + deviceInfo;
        }
        if(!MyTools.isStringEmpty(head)) {
            url += "&HEAD_PORTRAIT=" + head;
        }
        if(!MyTools.isStringEmpty(nicheng)) {
            url += "&NICK_NAME=" + encode(nicheng);
        }
        return url;
    }

    /**
     * 获取个人信息
     *
     * @return
     */
    public String getUserInfo() {
        // This is the only builder that calls the two-argument getLogin_token(context, false);
        // every other token lookup in this class uses the one-argument form.
        String url = "http://pethotel-api.example:18860/server/api.php?SERVICE_NAME=UserService&CLASS_INSTANCE=User&" +
                "FUNCTION_NAME=getUserInfo&USER_TOKEN="+ UserData.getLogin_token(context,false);
        return url;
    }

    /**
     * 获取个人地址
     *
     * @return
     */
    public String getPersonAddressList() {
        // Sends only the stored token to getUserAddressList.
        String url = "http://pethotel-api.example:18860/server/api.php?SERVICE_NAME=UserService&CLASS_INSTANCE=UserAddress&FUNCTION_NAME=getUserAddressList";
        url += "&USER_TOKEN=" + UserData.getLogin_token(context);
        return url;
    }

    /**
     * 获取省市区地址
     *
     * @param parentId
     * @param id
     * @return
     */
    public String getAddress(String parentId, String id) {
        // Both parentId and id are optional. With both empty, the URL carries only the routing
        // fields; parentId "1" with an empty id adds just &PARENT_ID=1.
        String url = "http://pethotel-api.example:18860/server/api.php?SERVICE_NAME=PetService&CLASS_INSTANCE=AdministrativeDivision&FUNCTION_NAME=getAdministrativeDivisions";
        if (!MyTools.isStringEmpty(parentId)) {
            url += "&PARENT_ID=" + parentId;
        }
        if (!MyTools.isStringEmpty(id)) {
            url += "&ID=" + id;
        }
        return url;
    }

    /**
     * 跟新用户个人地址
     *
     * @param addressId
     * @param provinceId
     * @param cityID
     * @param district_id
     * @param person
     * @param phone
     * @param info
     * @return
     */
    public String updataUserAddress(String addressId, String provinceId, String cityID,
                                    String district_id, String person, String phone, String info) {
        // CONTACT and DETAIL_ADDRESS go through encode; the ids and the phone do not. POST_CODE is
        // a fixed literal inside the string, not an argument.
        String url = "http://pethotel-api.example:18860/server/api.php?SERVICE_NAME=UserService&CLASS_INSTANCE=UserAddress&FUNCTION_NAME=updateAddress";
        url += "&USER_TOKEN=" + UserData.getLogin_token(context) + "&ID=" + addressId + "&PROVINCE_ID=" + provinceId +
                "&CITY_ID=" + cityID + "&DISTRICT_ID=" + district_id +
                "&POST_CODE=100000&CONTACT=" + encode(person) + "&PHONE=" + phone + "&DETAIL_ADDRESS=" + encode(info);
        return url;
    }

    /**
     * 删除用户个人地址
     *
     * @param addressId
     * @return
     */
    public String deleteUserAddress(String addressId) {
        // Sends the token and address ID to deleteAddress.
        String url = "http://pethotel-api.example:18860/server/api.php?SERVICE_NAME=UserService&CLASS_INSTANCE=UserAddress&FUNCTION_NAME=deleteAddress";
        url += "&USER_TOKEN=" + UserData.getLogin_token(context)
                + "&ID=" + addressId;
        return url;
    }

    /**
     * 添加用户地址
     *
     * @param provinceId
     * @param cityID
     * @param district_id
     * @param person
     * @param phone
     * @param info
     * @return
     */
    public String addNewUserAddress(String provinceId, String cityID,
                                    String district_id, String person, String phone, String info) {
        // Builds the same field set as updataUserAddress without ID, on createAddress, with the
        // same encoding and the same fixed POST_CODE.
        String url = "http://pethotel-api.example:18860/server/api.php?SERVICE_NAME=UserService&CLASS_INSTANCE=UserAddress&FUNCTION_NAME=createAddress";
        url += "&USER_TOKEN=" + UserData.getLogin_token(context) + "&PROVINCE_ID=" + provinceId +
                "&CITY_ID=" + cityID + "&DISTRICT_ID=" + district_id +
                "&POST_CODE=100000&CONTACT=" + encode(person) + "&PHONE=" + phone + "&DETAIL_ADDRESS=" + encode(info);
        return url;
    }

    /**
     * 跟新用户默认
     *
     * @param addressId
     * @return
     */
    public String userSetToDefaultAddress(String addressId) {
        // Sends the token and the chosen address ID to changeDefaultAddress.
        String url = "http://pethotel-api.example:18860/server/api.php?SERVICE_NAME=UserService&CLASS_INSTANCE=UserAddress&FUNCTION_NAME=changeDefaultAddress";
        url += "&USER_TOKEN=" + UserData.getLogin_token(context)
                + "&ID=" + addressId;
        return url;
    }

    /**
     * 寄养家庭注册提交申请
     *
     * @param USER_TOKEN
     * @param REAL_NAME
     * @param ID_CARD_NO
     * @param ISSUE_DATE
     * @param EXPIRY_DATE
     * @param HOME_ADDRESS
     * @param ID_CARD_IMAGE
     * @param NICK_NAME
     * @param HEAD_PORTRAIT
     * @param ALLOW_ACCEPT_PET_NUMBER
     * @param STATEMENT
     * @return
     */
    public static String registfosterSubmit(String USER_TOKEN, String REAL_NAME, String ID_CARD_NO,
                                            String ISSUE_DATE, String EXPIRY_DATE, String HOME_ADDRESS,
                                            String ID_CARD_IMAGE, String NICK_NAME, String HEAD_PORTRAIT,
                                            String ALLOW_ACCEPT_PET_NUMBER, String STATEMENT) {
        // As a static method it cannot reach context, so the token is a parameter. Every field is
        // appended unconditionally, none through encode. registerToFosterFamliy sends a smaller
        // field set with the stored token instead.
        String url = "http://pethotel-api.example:18860/server/api.php?SERVICE_NAME=PetService&" +
                "CLASS_INSTANCE=PetFoster&FUNCTION_NAME=registerPetFoster";
        url += "&USER_TOKEN=" + USER_TOKEN + "&REAL_NAME=" + REAL_NAME + "&ID_CARD_NO=" + ID_CARD_NO +
                "&ISSUE_DATE=" + ISSUE_DATE + "&EXPIRY_DATE=" + EXPIRY_DATE + "&HOME_ADDRESS=" + HOME_ADDRESS +
                "&ID_CARD_IMAGE=" + ID_CARD_IMAGE + "&NICK_NAME=" + NICK_NAME + "&HEAD_PORTRAIT=" + HEAD_PORTRAIT +
                "&ALLOW_ACCEPT_PET_NUMBER=" + ALLOW_ACCEPT_PET_NUMBER + "&STATEMENT=" + STATEMENT;

        return url;
    }

    /**
     * 创建健康咨询
     *
     * @param petId
     * @param info
     * @param pic
     * @param askformId
     * @return
     */
    public RequestParams createMedicalAsk(String petId, String info, String pic, String askformId) {
        // Every field is put without an emptiness check, including IMAGE and ASK_FROM_UID.
        RequestParams requestParams = getRequestParams("PetService", "PetConsultAsk", "createPetConsultAsk");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        requestParams.put("PET_ID", petId);
        requestParams.put("DESCRIPTION", info);
        requestParams.put("IMAGE", pic);
        requestParams.put("ASK_FROM_UID", askformId);
        return addEndRequestParams(requestParams);
    }


    /**
     * 获取 健康咨询列表 信息
     *
     * @param page
     * @param pettypeId
     * @return
     */
    public RequestParams getMedicalList(int page, String pettypeId) {
        // Sends no token. PAGE is always put, and PET_TYPE_ID only when non-empty, so an empty
        // type leaves the field out.
        RequestParams requestParams = getRequestParams("PetService", "PetConsultAsk", "getPetConsultAskList");
        requestParams.put("PAGE", page);
        if (!MyTools.isStringEmpty(pettypeId)) {
            requestParams.put("PET_TYPE_ID", pettypeId);
        }
        return addEndRequestParams(requestParams);
    }


    /**
     * 获取 咨询详细信息
     *
     * @param askId
     * @return
     */
    public RequestParams getAskList(String askId) {
        // Despite the name, this fetches a single ask by ID through getPetConsultAsk, with the
        // stored token.
        RequestParams requestParams = getRequestParams("PetService", "PetConsultAsk", "getPetConsultAsk");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        requestParams.put("ID", askId);
        return addEndRequestParams(requestParams);
    }


    /**
     * 采纳一个回答
     *
     * @param id
     * @return
     */
    public RequestParams cnAnwer(String id) {
        // Sends the token and the ID argument to PetConsultAnswer/adoptPetConsultAnswer.
        RequestParams requestParams = getRequestParams("PetService", "PetConsultAnswer", "adoptPetConsultAnswer");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        requestParams.put("ID", id);
        return addEndRequestParams(requestParams);
    }

    /**
     * 提问则进行回答
     *
     * @param askId
     * @param content
     * @return
     */
    public RequestParams anwerAsk(String askId, String content) {
        // ASK_ID ties the new answer to its ask, and CONTENT is put as given.
        RequestParams requestParams = getRequestParams("PetService", "PetConsultAnswer", "createPetConsultAnswer");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        requestParams.put("ASK_ID", askId);
        requestParams.put("CONTENT", content);
        return addEndRequestParams(requestParams);
    }

    /**
     * 获取附近医院
     *
     * @param left_bottom_longitude
     * @param left_bottom_latitude
     * @param right_top_longitude
     * @param right_top_latitude
     * @return
     */
    public RequestParams getRoundHospital(double left_bottom_longitude, double left_bottom_latitude,
                                          double right_top_longitude, double right_top_latitude) {
        // Describes a rectangle by two opposite corners as longitude and latitude, for example
        // bottom-left (10.0, 20.0) and top-right (10.5, 20.5). Results are restricted to
        // ORGANIZATION_TYPE HOSPITAL_ORZATION_TYPE, which is 0.
        RequestParams requestParams = getRequestParams("PetService", "Organization", "searchOrganizationByCoordinates");
        requestParams.put("LEFT_BOTTOM_LONGITUDE",left_bottom_longitude);
        requestParams.put("LEFT_BOTTOM_LATITUDE",left_bottom_latitude);
        requestParams.put("RIGHT_TOP_LONGITUDE",right_top_longitude);
        requestParams.put("RIGHT_TOP_LATITUDE",right_top_latitude);
        requestParams.put("ORGANIZATION_TYPE",HOSPITAL_ORZATION_TYPE);
        return addEndRequestParams(requestParams);
    }

    /**
     * 附近寄养中心
     * @param left_bottom_longitude
     * @param left_bottom_latitude
     * @param right_top_longitude
     * @param right_top_latitude
     * @return
     */
    public RequestParams getRoundFosterOrganization(double left_bottom_longitude,double left_bottom_latitude,
                                                    double right_top_longitude,double right_top_latitude) {
        // Uses the same corner fields and route as getRoundHospital, but with ORGANIZATION_TYPE 2.
        RequestParams requestParams = getRequestParams("PetService", "Organization", "searchOrganizationByCoordinates");
        requestParams.put("LEFT_BOTTOM_LONGITUDE",left_bottom_longitude);
        requestParams.put("LEFT_BOTTOM_LATITUDE",left_bottom_latitude);
        requestParams.put("RIGHT_TOP_LONGITUDE",right_top_longitude);
        requestParams.put("RIGHT_TOP_LATITUDE",right_top_latitude);
        requestParams.put("ORGANIZATION_TYPE", 2);

        return addEndRequestParams(requestParams);
    }

    /**
     * 附近寄养家庭
     * @param left_bottom_longitude
     * @param left_bottom_latitude
     * @param right_top_longitude
     * @param right_top_latitude
     * @return
     */
    public RequestParams getRoundFosterFamily(double left_bottom_longitude,double left_bottom_latitude,
                                              double right_top_longitude,double right_top_latitude) {
        // Uses the same four corner fields but on PetFoster/searchPetFosterByCoordinates, which is
        // sent no ORGANIZATION_TYPE.
        RequestParams requestParams = getRequestParams("PetService", "PetFoster", "searchPetFosterByCoordinates");
        requestParams.put("LEFT_BOTTOM_LONGITUDE",left_bottom_longitude);
        requestParams.put("LEFT_BOTTOM_LATITUDE",left_bottom_latitude);
        requestParams.put("RIGHT_TOP_LONGITUDE",right_top_longitude);
        requestParams.put("RIGHT_TOP_LATITUDE",right_top_latitude);

        return addEndRequestParams(requestParams);
    }

    /**
     * 根据医院名称，查询医院
     * @param name
     * @return
     */
    public RequestParams searchHospital(String name) {
        // Searches by NAME, restricted to HOSPITAL_ORZATION_TYPE, with no token.
        RequestParams requestParams = getRequestParams("PetService", "Organization", "searchOrganizationByName");
        requestParams.put("NAME",name);
        requestParams.put("ORGANIZATION_TYPE",HOSPITAL_ORZATION_TYPE);
        return addEndRequestParams(requestParams);
    }

    /**
     * 根据寄养中心名称，查询寄养中心
     * @param name
     * @return
     */
    public RequestParams searchFoster(String name) {
        // Makes the same name search as searchHospital, but with ORGANIZATION_TYPE 2.
        RequestParams requestParams = getRequestParams("PetService", "Organization", "searchOrganizationByName");
        requestParams.put("NAME",name);
        requestParams.put("ORGANIZATION_TYPE",2);
        return addEndRequestParams(requestParams);
    }

    /**
     * 根据名称，查询寄养家庭
     * @param name
     * @return
     */
    public RequestParams searchFosterFamily(String name) {
        // Matches on NICK_NAME rather than NAME, under the PetFoster class instance.
        RequestParams requestParams = getRequestParams("PetService", "PetFoster", "searchPetFosterByName");
        requestParams.put("NICK_NAME",name);
        return addEndRequestParams(requestParams);
    }

    /**
     * 获取我的寄养订单
     * @return
     */
    public RequestParams getJYOrders() {
        // Calls getMyPetFosterOrderList with the token, whereas getFosterAllOrder calls
        // getPetFosterOrderList.
        RequestParams requestParams = getRequestParams("PetService", "PetFosterOrder", "getMyPetFosterOrderList");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        return addEndRequestParams(requestParams);
    }

    /**
     * Sends the same routing fields, USER_TOKEN and ID as getBHotelJYOrderInfo, so the two produce
     * identical requests for the same order id.
     */
    public RequestParams getJYOrderinfo(String orderId) {
        RequestParams requestParams = getRequestParams("PetService", "PetFosterOrder", "getPetFosterOrder");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        requestParams.put("ID", orderId);
        return addEndRequestParams(requestParams);
    }

    /**
     * 输入基本信息，注册成为寄养家庭
     * @param REAL_NAME
     * @param ID_CARD_NO
     * @param ISSUE_DATE
     * @param EXPIRY_DATE
     * @param HOME_ADDRESS
     * @param ID_CARD_IMAGE
     * @return
     */
    public String registerToFosterFamliy(String REAL_NAME,String ID_CARD_NO, String ISSUE_DATE,
                                         String EXPIRY_DATE,String HOME_ADDRESS,String ID_CARD_IMAGE) {
        // Uses the stored token and encodes only HOME_ADDRESS; the other identity fields are
        // appended as given.
        String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "PetFoster", "registerPetFoster");

        url += "&USER_TOKEN=" + UserData.getLogin_token(context) +
                "&REAL_NAME=" + REAL_NAME + "&ID_CARD_NO=" + ID_CARD_NO +
                "&ISSUE_DATE=" + ISSUE_DATE + "&EXPIRY_DATE=" + EXPIRY_DATE +
                "&HOME_ADDRESS="+encode(HOME_ADDRESS)+"&ID_CARD_IMAGE="+ID_CARD_IMAGE;
        return url;
    }

    /**
     * 修改基本注册信息
     * @param REAL_NAME
     * @param ID_CARD_NO
     * @param ISSUE_DATE
     * @param EXPIRY_DATE
     * @param HOME_ADDRESS
     * @param ID_CARD_IMAGE
     * @return
     */
    public String updataRegisterToFosterFamliy(String REAL_NAME,String ID_CARD_NO, String ISSUE_DATE,
                                         String EXPIRY_DATE,String HOME_ADDRESS,String ID_CARD_IMAGE) {
        // Builds the identical field list to registerToFosterFamliy, but on changePetFosterInfo.
        String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "PetFoster", "changePetFosterInfo");

        url += "&USER_TOKEN=" + UserData.getLogin_token(context) +
                "&REAL_NAME=" + REAL_NAME + "&ID_CARD_NO=" + ID_CARD_NO +
                "&ISSUE_DATE=" + ISSUE_DATE + "&EXPIRY_DATE=" + EXPIRY_DATE +
                "&HOME_ADDRESS="+encode(HOME_ADDRESS)+"&ID_CARD_IMAGE="+ID_CARD_IMAGE;
        return url;
    }

    /**
     * 老板给用戶评价
     * @return
     */
    public RequestParams createJYPJ(String orderId, String pjLevel, String content,String fosterid,String Orderuserid) {
        // PET_FOSTER_ORDER_ID, PET_FOSTER_ID and ORDER_USER_ID together identify the order, the
        // foster and the order's user. Every field is put without checks.
        RequestParams requestParams = getRequestParams("PetService", "PetFosterOrderEvaluationForPetFoster", "createPetFosterOrderEvaluationForPetFoster");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        requestParams.put("PET_FOSTER_ORDER_ID", orderId);
        requestParams.put("EVALUATION_LEVEL", pjLevel);
        requestParams.put("EVALUATION_CONTENT", content);
        requestParams.put("PET_FOSTER_ID", fosterid);
        requestParams.put("ORDER_USER_ID", Orderuserid);


        return addEndRequestParams(requestParams);
    }

    /**
     * 紧急寄养撤销订单
     *
     * @return
     */
    public RequestParams cancelJYOrder(String orderId) {
        // Sends the token and order ID to PetFosterOrder/cancelPetFosterOrder.
        RequestParams requestParams = getRequestParams("PetService", "PetFosterOrder", "cancelPetFosterOrder");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        requestParams.put("ID", orderId);
        return addEndRequestParams(requestParams);
    }

    /**
     * 删除紧急寄养订单
     *
     * @return
     */
    public RequestParams deleeteJYOrder(String orderId) {
        // Sends the token and order ID to PetFosterOrder/deletePetFosterOrder.
        RequestParams requestParams = getRequestParams("PetService", "PetFosterOrder", "deletePetFosterOrder");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        requestParams.put("ID", orderId);
        return addEndRequestParams(requestParams);
    }

    /**
     * 确认紧急寄养订单
     *
     * @return
     */
    public RequestParams qrmyJYOrder(String orderId) {
        // Calls confirmCompletePetFosterOrder, which is distinct from qr_fosterorder
        // (confirmPetFosterOrder) and fosterorder_over (completePetFosterOrder).
        RequestParams requestParams = getRequestParams("PetService", "PetFosterOrder", "confirmCompletePetFosterOrder");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        requestParams.put("ID", orderId);
        return addEndRequestParams(requestParams);
    }

    /**
     * 投诉紧急寄养
     *
     * @param orderId
     * @param content
     * @return
     */
    public RequestParams tousu(String orderId, String content) {
        // The complaint text is put as COMPLAINT next to the order ID.
        RequestParams requestParams = getRequestParams("PetService", "PetFosterOrder", "complaintPetFosterOrder");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        requestParams.put("ID", orderId);
        requestParams.put("COMPLAINT", content);
        return addEndRequestParams(requestParams);
    }




    /**
     * 获取我的咨询列表
     * @return
     * @param pageIndex
     */
    public RequestParams getIAskList(int pageIndex) {
        // Routed to UserService/User/getMyConsultAsk and paged by PAGE, the same paging field that
        // getMyConsultAnswer and getMedicalList use.
        RequestParams requestParams = getRequestParams("UserService", "User", "getMyConsultAsk");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        requestParams.put("PAGE", pageIndex);
        return addEndRequestParams(requestParams);
    }

    /**
     * 获取主人上传的宠物照片列表
     * @param orderid
     * @return
     */
    public RequestParams getPetMainPhotoList(String orderid) {
        // ID here is the signed-in user's id from UserData.getUserid, not an argument.
        // getFosterFamliy_zggdpet_photo calls the same PetFosterTaskSchedule/get, but takes ID
        // from the caller and makes the order id optional.
        RequestParams requestParams = getRequestParams("PetService", "PetFosterTaskSchedule", "get");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        requestParams.put("ID", UserData.getUserid(context));
        requestParams.put("PET_FOSTER_ORDER_ID", orderid);
        return addEndRequestParams(requestParams);
    }

    /**
     * 获取消息列表
     * @return
     */
    public RequestParams getMessageList() {
        // Sends only the stored token to MessageQuery/get_list.
        RequestParams requestParams = getRequestParams("PetService", "MessageQuery", "get_list");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        return addEndRequestParams(requestParams);
    }

    /**
     * 获取我的每日宠物动态图片集
     * @param petid
     * @return
     */
    public RequestParams getPetPhotoList(String petid) {
        // Sends the token and the pet id as ID to Pet/getSchedule.
        RequestParams requestParams = getRequestParams("PetService", "Pet", "getSchedule");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        requestParams.put("ID", petid);
        return addEndRequestParams(requestParams);
    }

    /**
     * 获取我的宠物咨询中的回答列表
     * @return
     */
    public RequestParams getMyConsultAnswer(int index) {
        // Uses the same token-plus-PAGE shape as getIAskList, on getMyConsultAnswer.
        RequestParams requestParams = getRequestParams("UserService", "User", "getMyConsultAnswer");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        requestParams.put("PAGE", index);
        return addEndRequestParams(requestParams);
    }

    /**
     * 获取宠物评价列表
     * @param petid
     * @return
     */
    public RequestParams getJYPJ(String petid,int pagesize,int pageIndex) {
        // Paged with PAGE_SIZE and PAGE_INDEX rather than PAGE, filtered by PET_ID.
        RequestParams requestParams = getRequestParams("PetService", "PetFosterEvaluationForPet", "searchPetFosterOrderEvaluationForPet");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        requestParams.put("PET_ID", petid);
        requestParams.put("PAGE_SIZE", pagesize);
        requestParams.put("PAGE_INDEX", pageIndex);
        return addEndRequestParams(requestParams);
    }

    /**
     * 获取寄养家庭首页推荐
     * @return
     */
    public RequestParams mainTJ() {
        // Sends only the routing fields, with no token.
        RequestParams requestParams = getRequestParams("UserService", "User", "index");
        return addEndRequestParams(requestParams);
    }

    /**
     * 获取寄养家庭基本信息
     * @return
     */
    public RequestParams getjyjtInfo() {
        // Produces an identical request to getFosterFamilyInfo.
        RequestParams requestParams = getRequestParams("PetService", "PetFoster", "getPetFoster");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        return addEndRequestParams(requestParams);
    }

    /**
     * 提现
     * @param money
     * @param code_token
     * @param code
     * @return
     */
    public RequestParams tx(String money,String code_token,String code) {
        // MONEY is a String put as given. SECURITY_TOKEN and SECURITY_CODE use the same field
        // names as register and updataPhone.
        RequestParams requestParams = getRequestParams("UserService", "User", "cashOut");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        requestParams.put("MONEY", money);
        requestParams.put("SECURITY_TOKEN", code_token);
        requestParams.put("SECURITY_CODE", code);
        return addEndRequestParams(requestParams);
    }

    /**
     * 获取寄养家庭接完订单样式
     * @return
     */
    public RequestParams getBHotelJYOrderInfo(String orderid) {
        // Produces an identical request to getJYOrderinfo for the same order id.
        RequestParams requestParams = getRequestParams("PetService", "PetFosterOrder", "getPetFosterOrder");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        requestParams.put("ID", orderid);
        return addEndRequestParams(requestParams);
    }

    /**
     * 寄养家庭确定订单
     * @param orderid
     * @return
     */
    public RequestParams qr_fosterorder(String orderid) {
        // Calls confirmPetFosterOrder, which is not confirmCompletePetFosterOrder (see
        // qrmyJYOrder).
        RequestParams requestParams = getRequestParams("PetService", "PetFosterOrder", "confirmPetFosterOrder");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        requestParams.put("ID", orderid);
        return addEndRequestParams(requestParams);
    }

    /**
     * 寄养家庭完成订单
     * @param orderid
     * @return
     */
    public RequestParams fosterorder_over(String orderid) {
        // Calls completePetFosterOrder with the token and order ID.
        RequestParams requestParams = getRequestParams("PetService", "PetFosterOrder", "completePetFosterOrder");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        requestParams.put("ID", orderid);
        return addEndRequestParams(requestParams);
    }

    /**
     * 给寄养宠物加评论
     * @param orderid
     * @param pjlevel
     * @param content
     * @return
     */
    public RequestParams creatFosterPJUser(String orderid, String petid, String pjlevel, String content) {
        // Unlike createJYPJ, this names PET_ID and uses the PetFosterEvaluationForPet class
        // instance.
        RequestParams requestParams = getRequestParams("PetService", "PetFosterEvaluationForPet", "createPetFosterOrderEvaluationForPet");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        requestParams.put("PET_FOSTER_ORDER_ID", orderid);
        requestParams.put("PET_ID", petid);
        requestParams.put("EVALUATION_LEVEL", pjlevel);
        requestParams.put("EVALUATION_CONTENT", content);
        return addEndRequestParams(requestParams);
    }

    /**
     * 获取所有我的紧急寄养订单数据
     * @return
     */
    public RequestParams getFosterAllOrder() {
        // Sends only the token to getPetFosterOrderList.
        RequestParams requestParams = getRequestParams("PetService", "PetFosterOrder", "getPetFosterOrderList");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        return addEndRequestParams(requestParams);
    }

    /**
     * 获取寄养家庭信息
     * @param fosterId
     * @return
     */
    public RequestParams getFosterFamilyinfo(String fosterId) {
        // Looks a foster up by ID without sending any token. getFosterFamilyInfo, which differs
        // only in letter case, instead sends the token to getPetFoster.
        RequestParams requestParams = getRequestParams("PetService", "PetFoster", "getPetFosterById");
        requestParams.put("ID", fosterId);
        return addEndRequestParams(requestParams);
    }

    /**
     * 寄养家庭获取个人信息
     * @return
     */
    public RequestParams getFosterFamilyInfo() {
        RequestParams requestParams = getRequestParams("PetService", "PetFoster", "getPetFoster");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        return addEndRequestParams(requestParams);
    }

    /**
     * 获取兽医信息
     * @return
     */
    public RequestParams getFosterDoctorInfo() {
        // Produces an identical request to getPersonDoctorInfo.
        RequestParams requestParams = getRequestParams("PetService", "PetDoctor", "getPetDoctor");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        return addEndRequestParams(requestParams);
    }

    /**
     * 获取用户对家庭的评价
     * @param orderid
     * @return
     */
    public RequestParams getUserPLJY(String orderid,String pllevel,String order_userid,int page_size,int pageIndex) {
        // Sends no token. All five filters are put unconditionally: pllevel as a String and the
        // two paging values as ints.
        RequestParams requestParams = getRequestParams("PetService", "PetFosterOrderEvaluationForPetFoster", "searchPetFosterOrderEvaluationForPetFoster");
        requestParams.put("PET_FOSTER_ORDER_ID", orderid);
        requestParams.put("EVALUATION_LEVEL", pllevel);
        requestParams.put("ORDER_USER_ID", order_userid);
        requestParams.put("PAGE_SIZE", page_size);
        requestParams.put("PAGE_INDEX", pageIndex);
        return addEndRequestParams(requestParams);
    }

    /**
     * 获取寄养回家庭的宠物状态
     * @param foster_userId
     * @param petfoster_order_id
     * @return
     */
    public RequestParams getFosterFamliy_zggdpet_photo(String foster_userId, String petfoster_order_id) {
        // foster_userId is sent as ID, and PET_FOSTER_ORDER_ID is added only when non-empty.
        RequestParams requestParams = getRequestParams("PetService", "PetFosterTaskSchedule", "get");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        requestParams.put("ID", foster_userId);
        if(!MyTools.isStringEmpty(petfoster_order_id)) {
            requestParams.put("PET_FOSTER_ORDER_ID", petfoster_order_id);
        }
        return addEndRequestParams(requestParams);
    }

    /**
     * 寄养家庭上传宠物照片
     * @param photoId
     * @return
     */
    public RequestParams petFosterFamliy_uploadPetPic(String photoId,String pics) {
        // Calls PetFosterTaskSchedule/put with ID and ATTACHMENTS; petFosterFamliy_deletePic sends
        // the same two fields to remove.
        RequestParams requestParams = getRequestParams("PetService", "PetFosterTaskSchedule", "put");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        requestParams.put("ID", photoId);
        requestParams.put("ATTACHMENTS", pics);
        return addEndRequestParams(requestParams);
    }

    /**
     * 寄养家庭删除宠物照片
     * @param photoId
     * @param pics
     * @return
     */
    public RequestParams petFosterFamliy_deletePic(String photoId,String pics) {
        // Sends the same fields as petFosterFamliy_uploadPetPic, on the remove function.
        RequestParams requestParams = getRequestParams("PetService", "PetFosterTaskSchedule", "remove");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        requestParams.put("ID", photoId);
        requestParams.put("ATTACHMENTS", pics);
        return addEndRequestParams(requestParams);
    }

    /**
     * 获取兽医信息
     * @return
     */
    public RequestParams getPersonDoctorInfo() {
        // Produces an identical request to getFosterDoctorInfo.
        RequestParams requestParams = getRequestParams("PetService", "PetDoctor", "getPetDoctor");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        return addEndRequestParams(requestParams);
    }

    /**
     * 获取寄养家庭服务项目
     * @param id
     * @return
     */
    public RequestParams getFosterServiceItems(String id) {
        // Sends only the foster ID, with no token.
        RequestParams requestParams = getRequestParams("PetService", "PetFoster", "getPetFosterServiceItems");
        requestParams.put("ID", id);
        return addEndRequestParams(requestParams);
    }


    /**
     * Sends a whole order as one JSON string in ORDER_DATA. URL encoding keeps its braces, quotes
     * and colons inside a single query value, so {"a":1} becomes %7B%22a%22%3A1%7D.
     */
    public String creatJYOrder(String json) {
        String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "PetFosterOrder", "createPetFosterOrder");
        url += "&USER_TOKEN=" + UserData.getLogin_token(context);
        try {
            url += "&ORDER_DATA=" + URLEncoder.encode(json,"UTF-8");
        }catch (UnsupportedEncodingException e) {

        }
        return url;
    }

    /**
     * Static and given a Context, so it can be called without a MyField. It repeats
     * getRequestParams' three puts because a static method cannot call that instance method, and
     * it returns without passing through addEndRequestParams.
     */
    public static RequestParams push(Context context) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("SERVICE_NAME", "PetService");
        requestParams.put("CLASS_INSTANCE", "MessageQuery");
        requestParams.put("FUNCTION_NAME", "push");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        return requestParams;
    }

    /**
     * Puts all twelve fields unconditionally, with LONGITUDE and LATITUDE as Strings rather than
     * the doubles the coordinate searches use. It returns the params directly instead of through
     * addEndRequestParams.
     */
    public RequestParams getsetPetFoster(String ID,String HOME_ENVIRONMENT_IMAGE,String HEAD_PORTRAIT,
                                         String NICK_NAME,String SERVICE_CONTENT,String ALLOW_ACCEPT_PET_NUMBER,
                                         String ACCEPT_PET_CONDITION,String ALIPAY_ACCOUNT,
                                         String PET_CERTIFICATE,String HOME_ADDRESS,String LONGITUDE,String LATITUDE) {
        RequestParams requestParams = getRequestParams("PetService", "PetFoster", "setPetFoster");
        requestParams.put("USER_TOKEN", UserData.getLogin_token(context));
        requestParams.put("ID", ID);
        requestParams.put("HOME_ENVIRONMENT_IMAGE", HOME_ENVIRONMENT_IMAGE);
        requestParams.put("HEAD_PORTRAIT", HEAD_PORTRAIT);
        requestParams.put("NICK_NAME", NICK_NAME);
        requestParams.put("SERVICE_CONTENT", SERVICE_CONTENT);
        requestParams.put("ALLOW_ACCEPT_PET_NUMBER", ALLOW_ACCEPT_PET_NUMBER);
        requestParams.put("ACCEPT_PET_CONDITION", ACCEPT_PET_CONDITION);
        requestParams.put("ALIPAY_ACCOUNT", ALIPAY_ACCOUNT);
        requestParams.put("PET_CERTIFICATE", PET_CERTIFICATE);
        requestParams.put("HOME_ADDRESS", HOME_ADDRESS);
        requestParams.put("LONGITUDE", LONGITUDE);
        requestParams.put("LATITUDE", LATITUDE);
        return requestParams;
    }
}
