/*
 * Builds request addresses for a single remote API endpoint. Each request picks its operation with
 * three query parameters, SERVICE_NAME, CLASS_INSTANCE and FUNCTION_NAME, and then adds its own
 * parameters. Most methods only return the assembled string and leave sending it to the caller;
 * upLoadFiled instead performs a POST itself through xUtils' HttpUtils. Many builders start from
 * getHeadPath while others write the same prefix out in full, so both forms must change together
 * if the endpoint moves. The held Activity is the only shared state and is used to read the stored
 * login token and user id from UserData at the moment each URL is built.
 */
package com.pelvelin.pethotel.data;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pelvelin.pethotel.tools.MyImageTools;
import com.pelvelin.pethotel.tools.MyTools;

import java.io.File;

/**
 * Every URL reflects whatever UserData returns at the moment the method runs, so a string built
 * before login or before a token change keeps the value it was built with.
 */
public class HttpField {
	// 所有路径的头

	public final String HTTP_HEAD_PATH = "http://api.service.example:18860/server/ApiService.php?";
	/**
	 * Passed only to UserData to read the stored token and user id; no other use is made of it
	 * here.
	 */
	private Activity context;

	public HttpField(Activity context) {
		this.context = context;
	}

	/**
	 * Joins the base and the three routing values without encoding. For example, (HTTP_HEAD_PATH,
	 * "UserService", "User", "login") gives the base followed by
	 * "SERVICE_NAME=UserService&CLASS_INSTANCE=User&FUNCTION_NAME=login". Every caller shown
	 * passes HTTP_HEAD_PATH as the first argument, and every later parameter is appended with a
	 * leading "&".
	 */
	private String getHeadPath(String heardPath, String serviceName,
			String class_instance, String function_name) {

		String url = heardPath + "SERVICE_NAME=" + serviceName
				+ "&CLASS_INSTANCE=" + class_instance + "&FUNCTION_NAME="
				+ function_name;
		return url;
	}

	/**
	 * 注册
	 * 
	 * @param phone
	 * @return
	 */
	public String getPersonPathRegister(String phone, String pass,
			String token, String code, int source, double longitude,
			double latitude) {
		// The coordinates are doubles rendered by Java string concatenation, so 116.4 becomes
		// "116.4" and a whole number such as 30 becomes "30.0"; source is an int and is written as
		// its decimal text.
		String url = getHeadPath(HTTP_HEAD_PATH, "UserService", "User",
				"register");
		url = url + "&PHONE=" + phone + "&PASSWORD=" + pass
				+ "&SECURITY_TOKEN=" + token + "&SECURITY_CODE=" + code
				+ "&SOURCE=" + source + "&LONGITUDE=" + longitude
				+ "&LATITUDE=" + latitude;
		return url;
	}

	/**
	 * 登陆
	 * 
	 * @param phone
	 * @param pass
	 * @return
	 */
	public String getPersonPathLogin(String phone, String pass) {
		String url = getHeadPath(HTTP_HEAD_PATH, "UserService", "User", "login");
		// SOURCE is fixed at 0 for login, while register takes the source value from its caller.
		url = url + "&PHONE=" + phone + "&PASSWORD=" + pass + "&SOURCE=0";
		return url;
	}

	/**
	 * 获取验证码
	 * 
	 * @param phone
	 * @return
	 */
	public String getPersonPathCode(String phone) {
		String url = getHeadPath(HTTP_HEAD_PATH, "UserService", "User",
				"sendSecurityCode");
		url = url + "&PHONE=" + phone;
		return url;
	}

	/**
	 * 重置密码
	 * 
	 * @param phone
	 * @return
	 */
	public String getResetPassWord(String phone, String security_token,
			String code, String newpass) {
		String url = getHeadPath(HTTP_HEAD_PATH, "UserService", "User",
				"resetPassword");
		url = url + "&PHONE=" + phone + "&SECURITY_TOKEN=" + security_token
				+ "&SECURITY_CODE=" + code + "&PASSWORD=" + newpass;
		return url;
	}

	/**
	 * 获取hotellist数据
	 * 
	 * @param cityid
	 *            城市id
	 * @param organization_type
	 *            机构类型
	 * @param pageSize
	 *            每页最大条目
	 * @param pageIndex
	 *            第几页
	 * @param jkz
	 *            是否需要宠物健康证明可选
	 * @param GRADE_VALUES
	 *            等级值
	 * @param petType
	 * @param roomPrice_rang
	 * @param keywords
	 * @param sort_field
	 * @param sort_type
	 * @return
	 */
	public String getOrganizationPath(String cityid, int organization_type,
			int pageSize, int pageIndex, String jkz, String GRADE_VALUES,
			String petType, String roomPrice_rang, String keywords,
			String sort_field, String sort_type) {
		String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "Organization",
				"searchOrganization");
		// CITY_ID, ORGANIZATION_TYPE, PAGE_SIZE and PAGE_INDEX are always written, so pageSize 10
		// and pageIndex 1 give "&PAGE_SIZE=10&PAGE_INDEX=1", and a null cityid becomes the text
		// "null" through concatenation.
		url = url + "&CITY_ID=" + cityid + "&ORGANIZATION_TYPE="
				+ organization_type + "&PAGE_SIZE=" + pageSize + "&PAGE_INDEX="
				+ pageIndex;
		// Each optional filter below is added only when MyTools.isStringEmpty says it is not
		// empty. Anything that method treats as empty is left out entirely rather than sent blank,
		// and the order of these checks fixes the order of parameters in the URL.
		if (!MyTools.isStringEmpty(jkz)) {
			url = url + "&IS_NEED_PET_HEALTH_CERTIFICATE=" + jkz;
		}
		if (!MyTools.isStringEmpty(GRADE_VALUES)) {
			url = url + "&GRADE_VALUES=" + GRADE_VALUES;
		}
		if (!MyTools.isStringEmpty(petType)) {
			url = url + "&PET_TYPES=" + petType;
		}
		if (!MyTools.isStringEmpty(roomPrice_rang)) {
			url = url + "&ROOM_PRICE_RANGE=" + roomPrice_rang;
		}
		if (!MyTools.isStringEmpty(keywords)) {
			// Keywords are the only value in this class that passes through Uri.encode, so typed
			// text containing spaces or "&" stays a single parameter. Every other value in these
			// builders is appended exactly as the caller gives it.
			url = url + "&KEYWORDS=" + Uri.encode(keywords);
		}
		if (!MyTools.isStringEmpty(sort_field)) {
			url = url + "&SORT_FIELD=" + sort_field;
		}
		if (!MyTools.isStringEmpty(sort_type)) {
			url = url + "&SORT_TYPE=" + sort_type;
		}

		return url;
	}

	/**
	 * 上传文件
	 * 
	 */
	public void upLoadFiled(File file,String description,RequestCallBack<String> requestCallBack) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("SERVICE_NAME", "FileService");
		params.addBodyParameter("CLASS_INSTANCE", "Attachment");
		params.addBodyParameter("FUNCTION_NAME", "uploadWholeFile");
		params.addBodyParameter("USER_TOKEN", UserData.getLogin_token(context));
		params.addBodyParameter("NAME", file.getName());
		// MD5 and SIZE describe the bytes of the file on disk. SIZE is the length written as
		// decimal text, for example a 2048-byte file gives "2048".
		params.addBodyParameter("MD5", MyTools.getFileMD5(file));
		params.addBodyParameter("SIZE", file.length()+"");
		params.addBodyParameter("TYPE", MyTools.getFileType(file));
		// BitmapFactory.decodeFile returns null for a file it cannot decode, and that result goes
		// straight to MyImageTools.bitmaptoString. The FILE_DATA sent is therefore built from the
		// decoded bitmap, not copied from the raw file bytes that MD5 and SIZE were computed from.
		Bitmap bitmap=BitmapFactory.decodeFile(file.getPath());
		params.addBodyParameter("FILE_DATA", MyImageTools.bitmaptoString(bitmap));
		if (!MyTools.isStringEmpty(description)) {
			params.addBodyParameter("DESCRIPTION",description);
		}
		// The POST targets the bare base path, trailing "?" included, because the routing values
		// travel in the body instead of the query string.
		String url=HTTP_HEAD_PATH;
		// A fresh HttpUtils is made for each upload, and send hands the work to xUtils, so this
		// method returns before the upload finishes.
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallBack);

	}

	/**
	 * 获取宾馆星级列表
	 */
	public String getHotelLevelListFiled() {
		String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "Grade",
				"getGrades");
		return url;
	}

	/**
	 * 获取宠物类型列表
	 * 
	 * @return
	 */
	public String getHotelSreenPetType() {
		String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "PetType",
				"getPetTypes");
		return url;
	}

	/**
	 * An empty hotelId does not stop the method. It logs a line and still returns a URL, just
	 * without an ID parameter, so callers get no error signal.
	 */
	public String getHotelPetType(String hotelId) {
		String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "Organization",
				"getOrganizationAllowPetTypes");
		if (!MyTools.isStringEmpty(hotelId)) {
			url = url + "&ID=" + hotelId;
		} else {
			MyTools.writeLog("getHotelPetType-hotelid-null");
		}
		return url;
	}

	/**
	 * 获取hotel
	 * 
	 * @param hotelId
	 * @return
	 */
	public String getHotel(String hotelId) {
		// Same rule as getHotelPetType with the test inverted: a non-empty ID is appended, and an
		// empty one is only logged.
		String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "Organization",
				"getOrganization");
		if (MyTools.isStringEmpty(hotelId)) {
			MyTools.writeLog("getHotel-hotelid-null");
		} else {
			url = url + "&ID=" + hotelId;
		}
		return url;
	}

	/**
	 * 获取hotelroom
	 * 
	 * @param organizatinoId
	 * @return
	 */
	public String getHotelRoom(String organizatinoId) {
		// Same log-and-continue pattern; the identifier here is sent as ORGANIZATION_ID rather
		// than ID.
		String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "Organization",
				"getRoomTypes");
		if (MyTools.isStringEmpty(organizatinoId)) {
			MyTools.writeLog("getHotelRoom-organizatinoId-null");
		} else {
			url = url + "&ORGANIZATION_ID=" + organizatinoId;
		}
		return url;
	}

	/**
	 * 获取评论
	 * 
	 * @param organization_id
	 * @param evaluation_level
	 * @param pageSize
	 * @param pageIndex
	 * @return
	 */
	public String getHotelPLListData(String organization_id,
			int evaluation_level, int pageSize, int pageIndex) {
		String url = getHeadPath(HTTP_HEAD_PATH, "PetService",
				"PetInnEvaluation", "getPetInnEvaluation");
		if (MyTools.isStringEmpty(organization_id)) {
			MyTools.writeLog("getHotelPLListData-organization_id-null");
		} else {
			url = url + "&ORGANIZATION_ID=" + organization_id;
		}
		// The int arguments are turned into decimal text before the emptiness check. For example,
		// evaluation_level 2, pageSize 10 and pageIndex 1 end the URL with
		// "&EVALUATION_LEVEL=2&PAGE_SIZE=10&PAGE_INDEX=1".
		if (MyTools.isStringEmpty(evaluation_level + "")) {
			MyTools.writeLog("getHotelPLListData-evaluation_level-null");
		} else {
			url = url + "&EVALUATION_LEVEL=" + evaluation_level;
		}
		if (MyTools.isStringEmpty(pageSize + "")) {
			MyTools.writeLog("getHotelPLListData-pageSize-null");
		} else {
			url = url + "&PAGE_SIZE=" + pageSize;
		}
		if (MyTools.isStringEmpty(pageIndex + "")) {
			MyTools.writeLog("getHotelPLListData-pageIndex-null");
		} else {
			url = url + "&PAGE_INDEX=" + pageIndex;
		}
		return url;
	}

	/**
	 * 获取热门城市列表
	 * 
	 * @return
	 */
	public String getCityListPath() {
		String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "HotCity",
				"getHotCities");
		return url;
	}

	public String getPhoneVerify(String phone) {
		String url = getHeadPath(HTTP_HEAD_PATH, "UserService", "User",
				"checkPhoneNumber");
		url = url + "&PHONE=" + phone;
		return url;
	}

	/**
	 * Takes the token from UserData at call time, while getPetsUrl builds the same getPets request
	 * from a token the caller supplies.
	 */
	public String getPetList(String USER_ID) {
		String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "Pet", "getPets");
		// 参数 USER_TOKEN USER_ID
		url = url + "&USER_TOKEN=" + UserData.getLogin_token(context)
				+ "&USER_ID=" + USER_ID;
		return url;
	}

	/**
	 * Writes the whole prefix out instead of calling getHeadPath. The result matches getOnePet,
	 * except that here the token comes from the caller.
	 */
	public String getPetInfo(String user_token, String petid) {
		String url = "http://api.service.example:18860/server/ApiService.php?SERVICE_NAME=PetService&CLASS_INSTANCE=Pet&FUNCTION_NAME=getPet&USER_TOKEN="
				+ user_token + "&ID=" + petid;
		return url;
	}

	/**
	 * 修改pet数据
	 */
	public String updataPetData(String petid, String petname, String petsex,
			String petBirthday, String petTypeId, String weight, String isPhylactic,
			String height, String hairColor, String headimg, String petinfo) {
		// ID, NAME, SEX, BIRTHDAY, PET_TYPE_ID, WEIGHT and IS_PROPHYLACTIC are always written, so
		// a null among them is sent as the text "null". The optional fields follow below.
		String url = "http://api.service.example:18860/server/ApiService.php?SERVICE_NAME=PetService&CLASS_INSTANCE=Pet&FUNCTION_NAME=updatePet&USER_TOKEN="
				+ UserData.getLogin_token(context)
				+ "&ID="
				+ petid
				+ "&NAME="
				+ petname
				+ "&SEX="
				+ petsex
				+ "&BIRTHDAY="
				+ petBirthday
				+ "&PET_TYPE_ID="
				+ petTypeId
				+ "&WEIGHT=" + weight + "&IS_PROPHYLACTIC=" + isPhylactic + "";

		// HEIGHT, HAIR_COLOR, HEAD_PORTRAIT and DESCRIPTION appear only when non-empty; an empty
		// value leaves the parameter out of the request instead of sending it blank.
		if (!MyTools.isStringEmpty(height)) {
			url = url + "&HEIGHT=" + height;
		}
		if (!MyTools.isStringEmpty(hairColor)) {
			url = url + "&HAIR_COLOR=" + hairColor;
		}
		if (!MyTools.isStringEmpty(headimg)) {
			url = url + "&HEAD_PORTRAIT=" + headimg;
		}
		if (!MyTools.isStringEmpty(petinfo)) {
			url = url + "&DESCRIPTION=" + petinfo;
		}
		return url;
	}

	/**
	 * 创建pet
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
	public String createPetData(String petname, String petsex,
			String petBirthday, String petTypeId, String weight, String isPhylactic,
			String height, String hairColor, String headimg, String petinfo) {
		// Same parameter layout as updataPetData except that no ID is sent, and the optional
		// fields follow the same non-empty rule.
		String url = "http://api.service.example:18860/server/ApiService.php?SERVICE_NAME=PetService&CLASS_INSTANCE=Pet&FUNCTION_NAME=createPet&USER_TOKEN="
				+ UserData.getLogin_token(context)
				+ "&NAME="
				+ petname
				+ "&SEX="
				+ petsex
				+ "&BIRTHDAY="
				+ petBirthday
				+ "&PET_TYPE_ID="
				+ petTypeId
				+ "&WEIGHT=" + weight + "&IS_PROPHYLACTIC=" + isPhylactic + "";

		if (!MyTools.isStringEmpty(height)) {
			url = url + "&HEIGHT=" + height;
		}
		if (!MyTools.isStringEmpty(hairColor)) {
			url = url + "&HAIR_COLOR=" + hairColor;
		}
		if (!MyTools.isStringEmpty(headimg)) {
			url = url + "&HEAD_PORTRAIT=" + headimg;
		}
		if (!MyTools.isStringEmpty(petinfo)) {
			url = url + "&DESCRIPTION=" + petinfo;
		}
		return url;
	}

	public String deletePet(String petid) {
		String url = "http://api.service.example:18860/server/ApiService.php?SERVICE_NAME=PetService&CLASS_INSTANCE=Pet&FUNCTION_NAME=deletePet&USER_TOKEN="
				+ UserData.getLogin_token(context) + "&ID=" + petid + "";
		return url;
	}

	/**
	 * 获取体检记录列表
	 * 
	 * @return
	 */
	public String getTjRecordList(String petid) {
		// Lists records by PET_ID; the create, update and delete builders below share the
		// PetMedicalRecord class instance.
		String url = "http://api.service.example:18860/server/ApiService.php?SERVICE_NAME=PetService&CLASS_INSTANCE=PetMedicalRecord&FUNCTION_NAME=getPetMedicalRecords&USER_TOKEN="
				+ UserData.getLogin_token(context) + "&PET_ID=" + petid + "";
		return url;
	}

	/**
	 * 新建体检记录
	 * 
	 * @return
	 */
	public String addnewTjRecord(String petid, String tjdate, String tjname,
			String tjresult, String pics, String tjinfo) {
		// Visit time, institution and conclusion are always present. DESCRIPTION and ATTACHMENTS
		// follow only when non-empty, and pics is appended verbatim in whatever format the caller
		// built.
		String url = "http://api.service.example:18860/server/ApiService.php?SERVICE_NAME=PetService&CLASS_INSTANCE=PetMedicalRecord&FUNCTION_NAME=createPetMedicalRecord&USER_TOKEN="
				+ UserData.getLogin_token(context)
				+ "&PET_ID="
				+ petid
				+ "&VISIT_TIME="
				+ tjdate
				+ "&PET_MEDICAL_INSTITUION="
				+ tjname
				+ "&MEDICAL_CONCLUSION=" + tjresult + "";
		if (!MyTools.isStringEmpty(tjinfo)) {
			url = url + "&DESCRIPTION=" + tjinfo;
		}
		if (!MyTools.isStringEmpty(pics)) {
			url = url + "&ATTACHMENTS=" + pics;
		}
		return url;
	}

	public String updataTjRecord(String petid, String recordid, String tjdate,
			String tjname, String tjresult, String pics, String tjinfo) {
		// Matches addnewTjRecord except for the function name and the leading ID of the record
		// being changed, which together with PET_ID identifies what to update.
		String url = "http://api.service.example:18860/server/ApiService.php?SERVICE_NAME=PetService&CLASS_INSTANCE=PetMedicalRecord&FUNCTION_NAME=updatePetMedicalRecord&USER_TOKEN="
				+ UserData.getLogin_token(context)
				+ "&ID="
				+ recordid
				+ "&PET_ID="
				+ petid
				+ "&VISIT_TIME="
				+ tjdate
				+ "&PET_MEDICAL_INSTITUION="
				+ tjname
				+ "&MEDICAL_CONCLUSION=" + tjresult + "";
		if (!MyTools.isStringEmpty(tjinfo)) {
			url = url + "&DESCRIPTION=" + tjinfo;
		}
		if (!MyTools.isStringEmpty(pics)) {
			url = url + "&ATTACHMENTS=" + pics;
		}
		return url;
	}

	/**
	 * 删除体检记录
	 * 
	 * @return
	 */
	public String deleteTJRecord(String recordId) {
		String url = "http://api.service.example:18860/server/ApiService.php?SERVICE_NAME=PetService&CLASS_INSTANCE=PetMedicalRecord&FUNCTION_NAME=deletePetMedicalRecord&USER_TOKEN="
				+ UserData.getLogin_token(context) + "&ID=" + recordId + "";
		return url;
	}

	/**
	 * 获取宠物证明列表
	 * 
	 * @return
	 */
	public String getZjdata(String petid) {
		String url = "http://api.service.example:18860/server/ApiService.php?SERVICE_NAME=PetService&CLASS_INSTANCE=PetCertificate&FUNCTION_NAME=getPetCertificateList&USER_TOKEN="
				+ UserData.getLogin_token(context) + "&PET_ID=" + petid + "";
		return url;
	}

	/**
	 * 新建宠物证明
	 */
	public String creatZj(String petid, String startdate, String enddate,
			String picid) {
		// The dates are sent exactly as the caller formatted them, and the certificate image is
		// omitted when picid is empty.
		String url = "http://api.service.example:18860/server/ApiService.php?SERVICE_NAME=PetService&CLASS_INSTANCE=PetCertificate&FUNCTION_NAME=createPetCertificate&USER_TOKEN="
				+ UserData.getLogin_token(context)
				+ "&PET_ID="
				+ petid
				+ "&EFFECTIVE_DATE=" + startdate + "&EXPIRY_DATE=" + enddate;
		if (!MyTools.isStringEmpty(picid)) {
			url = url + "&PET_CERTIFICATE_IMAGE=" + picid;
		}
		return url;
	}

	/**
	 * 更新宠物证明
	 * 
	 * @param petid
	 * @param zjid
	 * @param startdate
	 * @param enddate
	 * @param picid
	 * @return
	 */
	public String updataPetZJ(String petid, String zjid, String startdate,
			String enddate, String picid) {
		// Same fields as creatZj plus the certificate ID, with the same optional image parameter.
		String url = "http://api.service.example:18860/server/ApiService.php?SERVICE_NAME=PetService&CLASS_INSTANCE=PetCertificate&FUNCTION_NAME=updatePetCertificate&USER_TOKEN="
				+ UserData.getLogin_token(context)
				+ "&PET_ID="
				+ petid
				+ "&ID="
				+ zjid
				+ "&EFFECTIVE_DATE=" + startdate + "&EXPIRY_DATE=" + enddate;
		if (!MyTools.isStringEmpty(picid)) {
			url = url + "&PET_CERTIFICATE_IMAGE=" + picid;
		}
		return url;
	}

	/**
	 * 删除照片
	 * 
	 * @param tjRecordId
	 * @param picId
	 * @return
	 */
	public String deletepic(String tjRecordId, String picId) {
		// Removing a picture needs the owning record's ID as well as the attachment ID, because
		// both are sent.
		String url = "http://api.service.example:18860/server/ApiService.php?SERVICE_NAME=PetService&CLASS_INSTANCE=PetMedicalRecord&FUNCTION_NAME=deletePetMedicalRecordAttachment&USER_TOKEN="
				+ UserData.getLogin_token(context)
				+ "&PET_MEDICAL_RECORD_ID="
				+ tjRecordId + "&ATTACHMENT_ID=" + picId;
		return url;
	}

	/**
	 * 验证登陆token isUserTokenStillValid
	 */
	public String yanzhengLoginToken() {
		// Sends only the stored token, so the answer concerns whatever token UserData held when
		// this string was built.
		String url = "http://api.service.example:18860/server/ApiService.php?SERVICE_NAME=UserService&CLASS_INSTANCE=User&FUNCTION_NAME=isUserTokenStillValid&USER_TOKEN="
				+ UserData.getLogin_token(context);
		return url;
	}

	/**
	 * 创建订单 createPetInnOrder
	 */
	public String creatHotelOrder(String ORGANIZATION_ID, int roomNumber,
			String ruzhu_time, String lidian_time, String ruzhuren,
			String phonenumber, String last_time_to_hotel, String roomTypeId,
			String pets, String info) {
		// The prefix is written out here, with ORGANIZATION_ID placed before USER_TOKEN.
		// roomNumber is an int, so 2 rooms gives "&ROOM_NUMBER=2". PETS and DESCRIPTION are the
		// only optional parts.
		String url = "http://api.service.example:18860/server/ApiService.php?SERVICE_NAME=PetService&CLASS_INSTANCE=PetInnOrder&FUNCTION_NAME=createPetInnOrder&ORGANIZATION_ID="
				+ ORGANIZATION_ID
				+ "&USER_TOKEN="
				+ UserData.getLogin_token(context)
				+ "&ROOM_NUMBER="
				+ roomNumber
				+ "&CHECK_IN_TIME="
				+ ruzhu_time
				+ "&CHECK_OUT_TIME="
				+ lidian_time
				+ "&CHECK_IN_PERSON="
				+ ruzhuren
				+ "&CONTACT_PHONE="
				+ phonenumber
				+ "&LATEST_TIME="
				+ last_time_to_hotel
				+ "&ROOM_TYPE_ID=" + roomTypeId + "";
		if (!MyTools.isStringEmpty(pets)) {
			url = url + "&PETS=" + pets;
		}
		if (!MyTools.isStringEmpty(info)) {
			url = url + "&DESCRIPTION=" + info;
		}

		return url;
	}

	/**
	 * 根据id 获取一条订单信息 getPetInnOrder
	 */
	public String getOrderById(String orderid) {
		// Uses getHeadPath where the neighbouring order builders write the prefix out; both forms
		// yield the same routing sequence.
		String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "PetInnOrder",
				"getPetInnOrder");
		url = url + "&USER_TOKEN=" + UserData.getLogin_token(context) + "&ID="
				+ orderid;
		return url;
	}

	/**
	 * 获取订单列表 getPetInnOrderList
	 * 
	 * @return
	 */
	public String getOrders() {
		String url = "http://api.service.example:18860/server/ApiService.php?SERVICE_NAME=PetService&CLASS_INSTANCE=PetInnOrder&FUNCTION_NAME=getPetInnOrderList&USER_TOKEN="
				+ UserData.getLogin_token(context);
		return url;
	}

	/**
	 * 删除订单 deletePetInnOrder
	 * 
	 * @return
	 */
	public String deleteOrder(String orderid) {
		String url = "http://api.service.example:18860/server/ApiService.php?SERVICE_NAME=PetService&CLASS_INSTANCE=PetInnOrder&FUNCTION_NAME=deletePetInnOrder&USER_TOKEN="
				+ UserData.getLogin_token(context) + "&ID=" + orderid;
		return url;
	}

	/**
	 * 注册寄养家庭 registerPetFoster
	 * REAL_NAME,ID_CARD_NO,ISSUE_DATE,EXPIRY_DATE,HOME_ADDRESS,
	 * ID_CARD_IMAGE
	 */
	public String getPetFoset(String realName, String IdCardNumber,
			String IssueData, String expiryData, String homeAddress,
			String IdcardImage) {
		// Every identity field, including the image reference, is appended without an emptiness
		// check, so none of them can be left out.
		String
		s = "http://api.service.example:18860/server/ApiService.php?SERVICE_NAME=PetService&CLASS_INSTANCE=PetFoster&FUNCTION_NAME=registerPetFoster&USER_TOKEN="
				+ UserData.getLogin_token(context)
				+ "&REAL_NAME="
				+ realName
				+ "&ID_CARD_NO="
				+ IdCardNumber
				+ "&ISSUE_DATE="
				+ IssueData
				+ "&EXPIRY_DATE="
				+ expiryData
				+ "&HOME_ADDRESS="
				+ homeAddress
				+ "&ID_CARD_IMAGE=" + IdcardImage;
		return s;
	}

	/**
	 * 修改营业状态changeOperatingStatusOpen
	 */
	public String modifyYystate(String USER_TOKEN, String OPERATING_STATUS) {
		// OPERATING_STATUS is passed through as given, and the function name stays
		// changeOperatingStatusOpen whatever status value is sent.
		String parm1 = "PetService", parm2 = "PetFoster", parm3 = "changeOperatingStatusOpen";
		String url = getHeadPath(HTTP_HEAD_PATH, parm1, parm2, parm3);
		url = url + "&USER_TOKEN=" + USER_TOKEN + "&OPERATING_STATUS="
				+ OPERATING_STATUS;
		return url;
	}

	/**
	 * 获取家养信息 getPetFoster
	 */
	public String getJYFamilyMessage(String USER_TOKEN) {
		// Sends only the caller's token and no ID, unlike getPetFosterUrl, which targets the same
		// function with an ID.
		String parm1 = "PetService", parm2 = "PetFoster", parm3 = "getPetFoster";
		String url = getHeadPath(HTTP_HEAD_PATH, parm1, parm2, parm3);
		url = url + "&USER_TOKEN=" + USER_TOKEN;
		return url;
	}

	/**
	 * 根据ID查询寄养家庭getPetFosterById
	 * 
	 * @param id
	 * @return
	 */
	public String getJYFamilyMessageByid(String id) {
		// No token is sent; getPetFosterByIdUrl below builds an identical string.
		String parm1 = "PetService", parm2 = "PetFoster", parm3 = "getPetFosterById";
		String url = getHeadPath(HTTP_HEAD_PATH, parm1, parm2, parm3);
		url = url + "&ID=" + id;
		return url;
	}

	/**
	 * addPetFosterServiceItem
	 * 
	 * @param USER_TOKEN
	 * @param SERVICE_ITEM_ID
	 * @param PRICE
	 * @param DESCRIPTION
	 * @return
	 */
	public String addServiceItem(String USER_TOKEN, String SERVICE_ITEM_ID,
			String PRICE, String DESCRIPTION) {
		String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "PetFoster",
				"addPetFosterServiceItem");
		// All four values are appended unconditionally, so a null description becomes the text
		// "null" rather than being omitted.
		url = url + "&USER_TOKEN=" + USER_TOKEN + "&SERVICE_ITEM_ID="
				+ SERVICE_ITEM_ID + "&PRICE=" + PRICE + "&DESCRIPTION="
				+ DESCRIPTION;
		return url;
	}

	/**
	 * removeFosterServiceItem
	 * 
	 * @param USER_TOKEN
	 * @param OWNER_ID
	 * @param SERVICE_ITEM_ID
	 * @return
	 */
	public String deleteServiceItem(String USER_TOKEN, String OWNER_ID,
			String SERVICE_ITEM_ID) {
		String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "PetFoster",
				"removeFosterServiceItem");
		// The item is identified by both OWNER_ID and SERVICE_ITEM_ID alongside the caller's
		// token.
		url = url + "&USER_TOKEN=" + USER_TOKEN + "&OWNER_ID=" + OWNER_ID
				+ "&SERVICE_ITEM_ID=" + SERVICE_ITEM_ID;
		return url;
	}

	/**
	 * 获取可选的服务列表 getSystemPetServiceItems
	 * 
	 * @return
	 */
	public String getSystemServiceItemsUrl() {
		String url = getHeadPath(HTTP_HEAD_PATH, "PetService",
				"PetFosterServiceItemConfig", "getSystemPetServiceItems");
		return url;
	}

	/**
	 * setPetFoster
	 */
	public String getsetPetFoster(String USER_TOKEN, String ID,
			String HOME_ENVIRONMENT_IMAGE, String HEAD_PORTRAIT,
			String NICK_NAME, String SERVICE_CONTENT,
			String ALLOW_ACCEPT_PET_NUMBER, String ACCEPT_PET_CONDITION,
			String ALIPAY_ACCOUNT, String PET_CERTIFICATE, String HOME_ADDRESS,
			String LONGITUDE, String LATITUDE) {
		String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "PetFoster",
				"setPetFoster");
		// The finished string goes into url1 while url keeps only the routing prefix. Every value
		// is appended without a check, and LONGITUDE and LATITUDE arrive already as text, unlike
		// the doubles taken by register.
		String url1 = url + "&USER_TOKEN=" + USER_TOKEN + "&ID=" + ID
				+ "&HOME_ENVIRONMENT_IMAGE=" + HOME_ENVIRONMENT_IMAGE
				+ "&HEAD_PORTRAIT=" + HEAD_PORTRAIT + "&NICK_NAME=" + NICK_NAME
				+ "&SERVICE_CONTENT=" + SERVICE_CONTENT
				+ "&ALLOW_ACCEPT_PET_NUMBER=" + ALLOW_ACCEPT_PET_NUMBER
				+ "&ACCEPT_PET_CONDITION=" + ACCEPT_PET_CONDITION
				+ "&ALIPAY_ACCOUNT=" + ALIPAY_ACCOUNT + "&PET_CERTIFICATE="
				+ PET_CERTIFICATE + "&HOME_ADDRESS=" + HOME_ADDRESS
				+ "&LONGITUDE=" + LONGITUDE + "&LATITUDE=" + LATITUDE;
		return url1;
	}

	/**
	 * 根据id查询宠物列表getPets url
	 * 
	 * @param USER_TOKEN
	 * @param USER_ID
	 * @return
	 */
	public String getPetsUrl(String USER_TOKEN, String USER_ID) {
		String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "Pet",
				"getPets");
		url = url + "&USER_TOKEN=" + USER_TOKEN + "&USER_ID=" + USER_ID;
		return url;
	}

	/**
	 * 根据寄养家庭id 获取已经提供的服务列表 getPetFosterServiceItems
	 * 
	 * @param USER_TOKEN
	 * @param ID
	 * @return
	 */
	public String getPetFosterServiceItemsUrl(String USER_TOKEN, String ID) {
		String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "PetFoster",
				"getPetFosterServiceItems");
		url = url + "&USER_TOKEN=" + USER_TOKEN + "&ID=" + ID;
		return url;
	}

	/**
	 * 根据寄养人id查询信息 getPetFoster url
	 * 
	 * @param USER_TOKEN
	 * @param ID
	 * @return
	 */
	public String getPetFosterUrl(String USER_TOKEN, String ID) {
		String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "PetFoster",
				"getPetFoster");
		url = url + "&USER_TOKEN=" + USER_TOKEN + "&ID=" + ID;
		return url;
	}

	/**
	 * 获取用户信息
	 * 
	 * @param USER_TOKEN
	 * @return
	 */
	public String getUserInfoUrl(String USER_TOKEN) {
		String url = getHeadPath(HTTP_HEAD_PATH, "UserService", "User",
				"getUserInfo");
		url = url + "&USER_TOKEN=" + USER_TOKEN;
		return url;
	}

	/**
	 * 修改寄养家庭信息
	 * 
	 * @param USER_TOKEN
	 * @param ID
	 * @param REAL_NAME
	 * @param ID_CARD_NO
	 * @param ISSUE_DATE
	 * @param EXPIRY_DATE
	 * @param HOME_ADDRESS
	 * @param ID_CARD_IMAGE
	 * @return
	 */
	public String changePetFosterInfo(String USER_TOKEN, String ID,
			String REAL_NAME, String ID_CARD_NO, String ISSUE_DATE,
			String EXPIRY_DATE, String HOME_ADDRESS, String ID_CARD_IMAGE) {
		String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "PetFoster",
				"changePetFosterInfo");
		url = url + "&USER_TOKEN=" + USER_TOKEN + "&ID=" + ID + "&REAL_NAME="
				+ REAL_NAME + "&ID_CARD_NO=" + ID_CARD_NO + "&ISSUE_DATE="
				+ ISSUE_DATE + "&EXPIRY_DATE=" + EXPIRY_DATE + "&HOME_ADDRESS="
				+ HOME_ADDRESS + "&ID_CARD_IMAGE=" + ID_CARD_IMAGE;
		return url;
	}

	/**
	 * 获取该寄养家庭的订单的日程信息
	 * 
	 * @return
	 */
	public String getPetFosterTaskScheduleUrl() {
		String url = getHeadPath(HTTP_HEAD_PATH, "PetService",
				"PetFosterTaskSchedule", "get");
		// The ID is the stored id of the logged-in user, so this always asks for the current
		// user's schedule rather than one the caller picks.
		url = url + "&USER_TOKEN=" + UserData.getLogin_token(context)
				+ "&ID=" + UserData.getUserid(context);
		return url;
	}

	/**
	 * 获取订单列表
	 * 
	 * @return
	 */
	public String getPetFosterOrderListUrl() {
		String url = getHeadPath(HTTP_HEAD_PATH, "PetService",
				"PetFosterOrder", "getPetFosterOrderList");
		url = url + "&USER_TOKEN=" + UserData.getLogin_token(context);
		return url;
	}

	public String getPetOrderDetail(String ID) {
		String url = getHeadPath(HTTP_HEAD_PATH, "PetService",
				"PetFosterOrder", "getPetFosterOrder");
		// Sends the stored token plus the order ID given by the caller.
		url = url + "&USER_TOKEN=" + UserData.getLogin_token(context) + "&ID="
				+ ID;
		return url;
	}

	/**
	 * getPetFosterById
	 * 
	 * @param ID
	 * @return
	 */
	public String getPetFosterByIdUrl(String ID) {
		String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "PetFoster",
				"getPetFosterById");
		url = url + "&ID=" + ID;
		return url;
	}

	/**
	 * getOrganization
	 * 
	 * @return
	 */
	public String getOrganizationUrl(String ID) {
		String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "Organization",
				"getOrganization");
		url = url + "&ID=" + ID;
		return url;
	}

	/**
	 * getPetDoctorHome 获取问单列表
	 * 
	 * @return
	 */
	public String getPetDoctorHome(int isAnswer, int pager) {
		String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "PetDoctor",
				"getPetDoctorHome");
		// Both ints are written as decimals, so isAnswer 1 with pager 2 gives
		// "&IS_ANSWER=1&PAGE=2".
		url = url + "&USER_TOKEN=" + UserData.getLogin_token(context)
				+ "&IS_ANSWER=" + isAnswer + "&PAGE=" + pager;
		return url;
	}

	/**
	 * 医生入驻该机构 addOrganizationPetDoctor
	 */
	public String getDoctorInToHosptial(String oranization) {
		// Routed to UserService's ProcessMessage class instance rather than PetService, with the
		// organization named by ORGANIZATION_ID.
		String url = getHeadPath(HTTP_HEAD_PATH, "UserService",
				"ProcessMessage", "addOrganizationPetDoctor");
		url = url + "&USER_TOKEN=" + UserData.getLogin_token(context)
				+ "&ORGANIZATION_ID=" + oranization;
		return url;
	}

	/**
	 * 获取一个pet
	 * 
	 * @return
	 */
	public String getOnePet(String petId) {
		// Same getPet request as getPetInfo, but the token comes from UserData rather than from an
		// argument.
		String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "Pet", "getPet");
		url = url + "&USER_TOKEN=" + UserData.getLogin_token(context) + "&ID="
				+ petId;
		return url;
	}

	/**
	 * 登录过去更多 PetDoctor的 getPetDoctor
	 * 
	 * @return
	 */
	public String getPetDoctorUrl() {
		String url = getHeadPath(HTTP_HEAD_PATH, "PetService", "PetDoctor",
				"getPetDoctor");
		url = url + "&USER_TOKEN=" + UserData.getLogin_token(context);
		return url;
	}

	/**
	 * These two builders send only the stored token and differ solely in FUNCTION_NAME, get_list
	 * here and push below.
	 */
	public String get_listUrl() {
		String url = getHeadPath(HTTP_HEAD_PATH, "PetService",
				"MessageQuery", "get_list");
		url = url + "&USER_TOKEN=" + UserData.getLogin_token(context);
		return url;
	}
	public String getpushUrl() {
		String url = getHeadPath(HTTP_HEAD_PATH, "PetService",
				"MessageQuery", "push");
		url = url + "&USER_TOKEN=" + UserData.getLogin_token(context);
		return url;
	}
}
