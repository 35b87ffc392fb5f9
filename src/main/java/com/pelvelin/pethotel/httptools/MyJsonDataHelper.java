/*
 * Turns org.json responses from the server into the app's bean objects. Each converter creates its
 * bean first and copies fields by key or by array position. On a JSONException it logs through
 * MyTools.writeLog and returns the bean with only the fields read before the failure, instead of
 * throwing. The larger converters are built from the smaller ones: getHotelBean calls getPicsList,
 * getPetBean, getRoomConfig and getHotelListPLBean; getHotelOrderBean and getPersonPetBean reuse
 * getPicsBean, jsonArryToStringArr and getPetBean; getPicsList passes object elements to
 * getPicsBean. The class has no fields, so its methods can be called in any order.
 */
package com.pelvelin.pethotel.httptools;

import com.google.gson.Gson;
import com.pelvelin.pethotel.bean.GosnPicBean;
import com.pelvelin.pethotel.bean.HotelBean;
import com.pelvelin.pethotel.bean.HotelConfigBean;
import com.pelvelin.pethotel.bean.HotelListPLBean;
import com.pelvelin.pethotel.bean.HotelOrderBean;
import com.pelvelin.pethotel.bean.HotelOrderOpraionBean;
import com.pelvelin.pethotel.bean.HotelRoomBean;
import com.pelvelin.pethotel.bean.PetBean;
import com.pelvelin.pethotel.bean.PetTypeBean;
import com.pelvelin.pethotel.bean.PicsBean;
import com.pelvelin.pethotel.pet.bean.PersonPetBean;
import com.pelvelin.pethotel.pet.bean.PetPicBean;
import com.pelvelin.pethotel.tools.MyTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyJsonDataHelper {

	/**
	 * json数据转为对象的公共类
	 */
	public MyJsonDataHelper() {

	}

	/**
	 * 将JSONArray转换为图片列表，元素可以是JSON对象或按字段顺序排列的JSON数组
	 * */
	public List<PicsBean> getPicsList(JSONArray array) {
		List<PicsBean> pics = new ArrayList<>();
		if (array != null && array.length() != 0) {
			for (int j = 0; j < array.length(); j++) {
				try {
					// This bean is only filled in the positional-array branch; the object branch
					// gets its bean from getPicsBean.
					PicsBean picsBean = new PicsBean();
					// Picks the format from the element's text: a leading "{" means a keyed
					// object, and anything else is read as a positional array. A plain string
					// element makes getJSONArray throw, so it is logged and skipped.
					if (array.get(j).toString().startsWith("{")) {
						JSONObject object = array.getJSONObject(j);
						// getPicsBean catches its own errors, so an object element is always
						// added, even when it is incomplete.
						pics.add(getPicsBean(object.toString()));
					} else {
						JSONArray picarr = array.getJSONArray(j);
						// Index order is 0 id, 1 name, 2 md5, 3 type, 4 size, 5 user, 6 state, 7
						// url, 8 info; unlike the keyed form, no upload time is set. An array
						// shorter than nine entries throws before the add on the last line of the
						// branch, so that element is dropped.
						picsBean.setPicId(picarr.getString(0));
						picsBean.setUploadFileName(picarr.getString(1));
						picsBean.setFileMd5(picarr.getString(2));
						picsBean.setFileType(picarr.getString(3));
						picsBean.setFileLenght(picarr.getString(4));
						picsBean.setUserCode(picarr.getString(5));
						picsBean.setUploadState(picarr.getString(6));
						picsBean.setFileURl(picarr.getString(7));
						picsBean.setFileInfo(picarr.getString(8));
						pics.add(picsBean);
					}
				} catch (JSONException e) {
					// Only the failing element is lost; the loop goes on with the next one.
					MyTools.writeLog("getPicsList_arg_JSONArray_jsonexception"+e.getLocalizedMessage());
				}
			}
		}
		return pics;
	}

	/**
	 * 将json字符串转换为PicsBean
	 * */
	public PicsBean getPicsBean(String str) {
		PicsBean picsBean = new PicsBean();
		// Text that starts with "[" is an array, not an object, so it and strings that
		// MyTools.isStringEmpty rejects give a bean with nothing set.
		if (!MyTools.isStringEmpty(str) && !str.startsWith("[")) {
			try {
				JSONObject picarr = new JSONObject(str);
				// All ten keys are required and read in this order; the first missing one stops
				// the rest. For example, a missing "TYPE" leaves ID, NAME, MD5 and UPLOAD_TIME set
				// and the last five fields unset.
				picsBean.setPicId(picarr.getString("ID"));
				picsBean.setUploadFileName(picarr.getString("NAME"));
				picsBean.setFileMd5(picarr.getString("MD5"));
				picsBean.setUpLoadTime(picarr.getString("UPLOAD_TIME"));
				picsBean.setFileType(picarr.getString("TYPE"));
				picsBean.setFileLenght(picarr.getString("SIZE"));
				picsBean.setUserCode(picarr.getString("USER_ID"));
				picsBean.setUploadState(picarr.getString("UPLOAD_STATUS"));
				picsBean.setFileURl(picarr.getString("STORE_PATH"));
				picsBean.setFileInfo(picarr.getString("DESCRIPTION"));
			} catch (JSONException e) {
				MyTools.writeLog("getPicsBean_arg_String_jsonexception"+e.getLocalizedMessage());
			}
		}
		return picsBean;
	}

	/**
	 * 宠物类型的转换，从jsonarray中获取petbean ，然后继续递归所有节点，转换宠物类型。
	 * */
	public List<PetTypeBean> getPetTypeBean(JSONArray response) {

		// Each element is a positional pet array: indexes 0 to 5 go to getPetBean, and index 6
		// holds the list of child types in the same format.
		List<PetTypeBean> data = new ArrayList<>();
		if (response != null && response.length() != 0) {
			for (int i = 0; i < response.length(); i++) {
				PetTypeBean bean = new PetTypeBean();
				try {
					JSONArray array = response.getJSONArray(i);
					bean.setPetBean(getPetBean(array));
					// Recursion ends at a node whose index 6 is an empty array, because the nested
					// loop never runs. If index 6 is missing or not an array, the child list stays
					// unset but the pet data read above is kept.
					bean.setChildPetTypeData(getPetTypeBean(array.getJSONArray(6)));
				} catch (JSONException e) {
					MyTools.writeLog("getPetTypeBean_arg_JSONArray"+e.getLocalizedMessage());
				}
				// The add happens even after an exception, so the result always has one entry per
				// input element.
				data.add(bean);
			}
		}
		return data;
	}

	/**
	 * 从JSONArray中转换宠物对象-petbean
	 */
	public PetBean getPetBean(JSONArray response) {
		PetBean bean ;
		// Logs the whole input array on every call, including recursive calls from getPetTypeBean.
		MyTools.writeLog("getPetBean"+response);
		if (response != null && response.length() != 0) {
			bean= new PetBean();
			try {
				bean.setPetId(response.getString(0));
				bean.setPetName(response.getString(1));
				bean.setParentId(response.getString(2));
				// Index 3 must parse as an integer: exactly 1 means hot and any other number means
				// not hot. Non-numeric text throws NumberFormatException, which is only printed,
				// so sort index and info stay unset.
				bean.setHot(Integer.valueOf(response.getString(3)) == 1 ? true : false);
				bean.setSortIndex(Integer.valueOf(response.getString(4)));
				bean.setPetinfo(response.getString(5));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				MyTools.writeLog("getPetBean_arg_JSONArray"+e.getLocalizedMessage());
			}
		} else {
			// Null or empty input gives a placeholder built from four "0" arguments instead of
			// null.
			bean=new PetBean("0", "0", "0", "0");
		}
		return bean;
	}

	/**
	 * 从JSONObject中转换宠物对象-petbean
	 */
	public PetBean getPetBean(JSONObject response) {
		PetBean bean ;

		if (response != null && response.length() != 0) {
			bean= new PetBean();
			try {
				// Only ID and NAME are required. The other four keys are skipped when they are
				// absent or JSON null, because isNull is true in both cases.
				bean.setPetId(response.getString("ID"));
				bean.setPetName(response.getString("NAME"));
				if (!response.isNull("PARENT_ID")) {
					bean.setParentId(response.getString("PARENT_ID"));
				}
				if (!response.isNull("IS_HOT")) {
					// Same rule as the array form: the value 1 means hot. A non-numeric value here
					// also skips SORT_VALUE and DESCRIPTION.
					bean.setHot(Integer.valueOf(response.getString("IS_HOT")) == 1 ? true : false);

				}

				if (!response.isNull("SORT_VALUE")) {
					bean.setSortIndex(Integer.valueOf(response.getString("SORT_VALUE")));

				}
				if (!response.isNull("DESCRIPTION")) {
					bean.setPetinfo(response.getString("DESCRIPTION"));
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				MyTools.writeLog("getPetBean_arg_JSONObject_jsonexception"+e.getLocalizedMessage());
			}
		} else {
			bean=new PetBean("0", "0", "0", "0");
		}
		return bean;
	}

	/**
	 * 获取房间配置信息
	 */
	public List<HotelConfigBean> getRoomConfig(JSONArray array) {
		List<HotelConfigBean> data = new ArrayList<>();
		if (array != null && array.length() != 0) {
			for (int i = 0; i < array.length(); i++) {
				// The bean is added even when a key is missing, so the list length matches the
				// input. A failed entry keeps only the fields read before the missing key.
				HotelConfigBean bean=new HotelConfigBean();
				try {
					JSONObject bean_arr=array.getJSONObject(i);
					bean.setConfigId(bean_arr.getString("ID"));
					bean.setConfigName(bean_arr.getString("NAME"));
					bean.setConfigPicPath(bean_arr.getString("ICON"));
					bean.setConfiginfo(bean_arr.getString("DESCRIPTION"));
				} catch (JSONException e) {
					MyTools.writeLog("getRoomConfig_arg_JJSONArray_jsonexception"+e.getLocalizedMessage());
				}
				data.add(bean);

			}
		}
		return data;
	}

	/**
	 * 将json数组转换为HotelListPLBean
	 * */

	public HotelListPLBean getHotelListPLBean(JSONArray array) {
		HotelListPLBean bean;
		if (array != null && array.length() != 0) {
			MyTools.writeLog("HotelListPLBean,JSONArray-----"+array);
			bean=new HotelListPLBean();
			try {
				// The positions are fixed: index 0 goes to setHpl, 1 to setPlCount, and 2, 3 and 4
				// to the good, center and bad counts.
				bean.setHpl(array.getString(0));
				bean.setPlCount(array.getString(1));
				bean.setGoodplCount(array.getString(2));
				bean.setCenterplCount(array.getString(3));
				bean.setBadplCount(array.getString(4));
			} catch (JSONException e) {
				MyTools.writeLog("getHotelListPLBean_arg_JJSONArray_jsonexception"+e.getLocalizedMessage());
			}
			MyTools.writeLog("HotelListPLBean----"+bean);
		} else {
			// Null or empty input gives a placeholder built from five "0" arguments, so callers
			// always get a non-null bean.
			bean = new HotelListPLBean("0", "0", "0", "0", "0");
		}
		return bean;
	}

	/**
	 * 将json转换为宠物照片
	 */
	public PetPicBean getPetPicBean(JSONObject response) {
		PetPicBean bean;
		// Only null gets the placeholder with two empty strings. An empty JSONObject takes the
		// else branch, where getString("ID") throws, and it returns a bean with nothing set.
		if (response == null) {
			bean = new PetPicBean("", "");
		} else {
			bean = new PetPicBean();
			try {
				bean.setId(response.getString("ID"));
				bean.setName(response.getString("NAME"));
				bean.setUserId(response.getString("USER_ID"));
				bean.setDescription(response.getString("DESCRIPTION"));
				bean.setMd5(response.getString("MD5"));
				bean.setUploadTime(response.getString("UPLOAD_TIME"));
				bean.setStore_path(response.getString("STORE_PATH"));
				bean.setUpload_status(response.getString("UPLOAD_STATUS"));
				bean.setSize(response.getString("SIZE"));
				bean.setType(response.getString("TYPE"));
			} catch (JSONException e) {
				MyTools.writeLog("getPetPicBean_arg_JSONObject_jsonexception"+e.getLocalizedMessage());
			}
		}
		return bean;
	}

	/**
	 * json数组转为String[]
	 */

	public String[] jsonArryToStringArr(JSONArray jsonArray) {
		// The caller must pass a non-null array. The result has the same length as the input, and
		// a slot whose read fails stays null while the loop goes on.
		String[] strarr = new String[jsonArray.length()];
		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				strarr[i] = jsonArray.getString(i);
			} catch (JSONException e) {
				MyTools.writeLog("jsonArryToStringArr_arg_JSONArray_jsonexception"+e.getLocalizedMessage());
			}
		}
		return strarr;
	}
	/**
	 * 从json字符串转换为订单bean
	 * */
	public HotelOrderBean getHotelOrderBean(JSONObject data) {
		HotelOrderBean orderBean = new HotelOrderBean();
		// Null or empty input returns a bean with nothing set.
		if (data != null&&data.length()!=0) {
			try {
				// Every key up to ROOM_TYPE is required, and the first missing one aborts the
				// rest, including the room, telephone, coordinates and operation log. For example,
				// a missing DISCOUNT leaves LATEST_TIME and every later field unset.
				orderBean.setOid(data.getString("OID"));
				orderBean.setLastUpdataTime(data.getString("LAST_MODIFY_TIME"));
				orderBean.setOrderstate(data.getString("STATE"));
				orderBean.setApproveId(data.getString("APPROVE_ID"));
				orderBean.setPetIds(jsonArryToStringArr(data.getJSONArray("PETS")));
				orderBean.setUnitPrice(data.getString("UNIT_PRICE"));
				orderBean.setRoomTypeId(data.getString("ROOM_TYPE_ID"));
				orderBean.setUserId(data.getString("USER_ID"));
				orderBean.setCreateTime(data.getString("CREATE_TIME"));
				orderBean.setInfo(data.getString("DESCRIPTION"));
				orderBean.setPayment_amount(data.getString("PAYMENT_AMOUNT"));
				orderBean.setAmount(data.getString("AMOUNT"));
				orderBean.setPhoneNumber(data.getString("CONTACT_PHONE"));
				orderBean.setRuzhuTime(data.getString("CHECK_IN_TIME"));
				orderBean.setIsDeleted(data.getString("IS_DELETED"));
				orderBean.setPersons(data.getString("CHECK_IN_PERSON"));
				orderBean.setOrderId(data.getString("ID"));
				orderBean.setApproveTime(data.getString("APPROVE_TIME"));
				orderBean.setOrganizationId(data.getString("ORGANIZATION_ID"));
				orderBean.setDiscount(data.getString("DISCOUNT"));
				orderBean.setLastest_time(data.getString("LATEST_TIME"));
				orderBean.setLidian_time(data.getString("CHECK_OUT_TIME"));
				orderBean.setOrganization_name(data.getString("ORGANIZATION_NAME"));
				orderBean.setState_lable(data.getString("STATE_LABEL"));
				orderBean.setRoomNumber(data.getString("ROOM_NUMBER"));
				// Both portraits must be JSON objects. Their text is parsed again by getPicsBean,
				// which needs all ten picture keys.
				orderBean.setOrganization_head(getPicsBean(data.getJSONObject("ORGANIZATION_HEAD_PORTRAIT").toString()));
				orderBean.setUser_head(getPicsBean(data.getJSONObject("USER_HEAD_PORTRAIT").toString()));
				//房间信息
				HotelRoomBean roomBean = new HotelRoomBean();
				// ROOM_TYPE is optional; when it is absent, an empty HotelRoomBean is still set on
				// the order. When it is present, its BED_TYPE object and all listed keys are
				// required.
				if (!data.isNull("ROOM_TYPE")) {
					JSONObject roomObject = data.getJSONObject("ROOM_TYPE");
					roomBean.setLastUpdataTime(roomObject.getString("LAST_MODIFY_TIME"));
					roomBean.setPrice(roomObject.getString("PRICE"));
					roomBean.setRoomName(roomObject.getString("NAME"));
					roomBean.setRoomArea(roomObject.getString("AREA"));
					roomBean.setInfo(roomObject.getString("DESCRIPTION"));
					roomBean.setIsCanAddBed(roomObject.getString("IS_ALLOW_ADD_BED"));
					roomBean.setRoomId(roomObject.getString("ID"));
					roomBean.setSort(roomObject.getString("SORT_VALUE"));
					roomBean.setOrganizatinoId(roomObject.getString("ORGANIZATION_ID"));
					roomBean.setRoomCount(roomObject.getString("ROOM_NUMBER"));
					JSONObject bedObject = roomObject.getJSONObject("BED_TYPE");
					roomBean.setBedTypeinfo(bedObject.getString("DESCRIPTION"));
					roomBean.setBedTypeSortValue(bedObject.getString("SORT_VALUE"));
					roomBean.setBedTypeName(bedObject.getString("NAME"));
				}
				orderBean.setHotelRoomBean(roomBean);
				// TELEPHONE, LATITUDE and LONGITUDE are optional and are set only when present and
				// not JSON null.
				if (!data.isNull("TELEPHONE")) {
					orderBean.setHotelTelephone(data.getString("TELEPHONE"));
				}
				if (!data.isNull("LATITUDE")) {
					orderBean.setLatitude(data.getString("LATITUDE"));
				}
				if (!data.isNull("LONGITUDE")) {
					orderBean.setLongitude(data.getString("LONGITUDE"));
				}
				// ORDER_OP_LOG is required. The list is set only after every entry has been read,
				// so one bad entry leaves the order with no operation list at all.
				JSONArray oprationArray = data.getJSONArray("ORDER_OP_LOG");
				List<HotelOrderOpraionBean> hotelOrderOpraionBeans = new ArrayList<>();
				for (int i = 0; i < oprationArray.length(); i++) {
					HotelOrderOpraionBean hotelOrderOpraionBean = new HotelOrderOpraionBean();
					JSONObject oprationObject = oprationArray.getJSONObject(i);
					hotelOrderOpraionBean.setOrderState(oprationObject.getString("ORDER_STATE"));
					hotelOrderOpraionBean.setUserid(oprationObject.getString("USER_ID"));
					hotelOrderOpraionBean.setCreattime(oprationObject.getString("CREATE_TIME"));
					hotelOrderOpraionBean.setOp_description(oprationObject.getString("OP_DESCRIPTION"));
					hotelOrderOpraionBean.setOp_user(oprationObject.getString("OP_USER"));
					hotelOrderOpraionBean.setOrderid(oprationObject.getString("PET_INN_ORDER_ID"));
					hotelOrderOpraionBean.setOpration_id(oprationObject.getString("ID"));
					hotelOrderOpraionBean.setUsertype(oprationObject.getString("USER_TYPE"));
					hotelOrderOpraionBeans.add(hotelOrderOpraionBean);
				}
				orderBean.setOpraionBean(hotelOrderOpraionBeans);
			} catch (JSONException e) {
				MyTools.writeLog("getHotelOrderBean_arg_JSONObject_jsonexception"+e.getLocalizedMessage());
			}
		}
		return orderBean;
	}

	/**
	 * json字符串转为personpetBean
	 * */
	public PersonPetBean getPersonPetBean(JSONObject jsonObject) {
		PersonPetBean personPetBean = new PersonPetBean();
		if (jsonObject != null&&jsonObject.length()!=0) {
			try {
				personPetBean.setPetLastUpdataDate(jsonObject.getString("LAST_MODIFY_TIME"));
				personPetBean.setPetBirthday(jsonObject.getString("BIRTHDAY"));
				personPetBean.setPetName(jsonObject.getString("NAME"));
				personPetBean.setPetInfo(jsonObject.getString("DESCRIPTION"));
				personPetBean.setPetCreatDate(jsonObject.getString("CREATE_TIME"));
				personPetBean.setPetHeight(jsonObject.getString("HEIGHT"));
				// HEAD_PORTRAIT is passed to getPicsBean as text. Text starting with "[" yields an
				// empty picture bean instead of an error.
				personPetBean.setPetHeadImg(getPicsBean(jsonObject.getString("HEAD_PORTRAIT")));
				personPetBean.setPetTypeId(jsonObject.getString("PET_TYPE_ID"));
				personPetBean.setIsProphylactic(jsonObject.getString("IS_PROPHYLACTIC"));
				personPetBean.setPetHairColor(jsonObject.getString("HAIR_COLOR"));
				personPetBean.setPetWeight(jsonObject.getString("WEIGHT"));
				personPetBean.setPetSex(jsonObject.getString("SEX"));
				personPetBean.setPetId(jsonObject.getString("ID"));
				// PET_TYPE must be an object, so the JSONObject overload of getPetBean is used; a
				// missing PET_TYPE aborts the two optional reads below.
				personPetBean.setPetType(getPetBean(jsonObject.getJSONObject("PET_TYPE")));
				// ATTACHMENTS and MASTER_ID are optional, but they are reached only when every
				// required key above is present.
				if (!jsonObject.isNull("ATTACHMENTS")) {
					personPetBean.setPics(getPicsList(jsonObject.getJSONArray("ATTACHMENTS")));
				}
				if (!jsonObject.isNull("MASTER_ID")) {
					personPetBean.setPetMasterId(jsonObject.getString("MASTER_ID"));
				}
			} catch (JSONException e) {
				MyTools.writeLog("getPersonPetBean_jsonexception====="+e.getLocalizedMessage());
			}

		}
		return personPetBean;
	}

	/**
	 * 将JSONObject转换为酒店信息
	 * */
	public HotelBean getHotelBean(JSONObject h_arr) {
		HotelBean hotelBean = new HotelBean();
		if (h_arr != null&&h_arr.length()!=0) {
			try {
				hotelBean.setOrganizationId(h_arr.getString("ID"));
				hotelBean.setOrganizationName(h_arr.getString("NAME"));
				hotelBean.setProvinceId(h_arr.getString("PROVINCE_ID"));
				hotelBean.setCityId(h_arr.getString("CITY_ID"));
				hotelBean.setFullAddress(h_arr.getString("DETAIL_ADDRESS"));
				hotelBean.setLongitude(h_arr.getString("LONGITUDE"));
				hotelBean.setRegionId(h_arr.getString("DISTRICT_ID"));
				hotelBean.setLatitude(h_arr.getString("LATITUDE"));
				Gson gson = new Gson();
				// HEAD_PORTRAIT is turned into JSON text by the string concatenation and mapped
				// with Gson into GosnPicBean, not into PicsBean through getPicsBean.
				GosnPicBean pb = gson.fromJson("" + h_arr.getJSONObject("HEAD_PORTRAIT"), GosnPicBean.class);
				hotelBean.setHeadPath(pb);
				hotelBean.setIntenational(h_arr.getString("NATIONALITY"));
				hotelBean.setPhoneNumber(h_arr.getString("CONTACT_PHONE"));
				hotelBean.setTelephoneNumber(h_arr.getString("TELEPHONE"));
				hotelBean.setOrganizationType(h_arr.getString("ORGANIZATION_TYPE"));
				hotelBean.setLevelId(h_arr.getString("GRADE_ID"));
				hotelBean.setJkz_need(h_arr.getString("IS_NEED_PET_HEALTH_CERTIFICATE"));
				hotelBean.setInfos(h_arr.getString("DESCRIPTION"));
				hotelBean.setLastUpdataDate(h_arr.getString("LAST_MODIFY_TIME"));
				hotelBean.setLegal_person(h_arr.getString("LEGAL_PERSON"));
				hotelBean.setSortInt(h_arr.getString("SORT_VALUE"));
				// 开始获取附加的JSONArray中的信息
				List<PicsBean> pics = getPicsList(h_arr.getJSONArray("ATTACHMENTS"));
				hotelBean.setPics(pics);

				// 获取允许入住的宠物类型
				List<PetBean> petData = new ArrayList<>();
				JSONArray petarr = h_arr.getJSONArray("ALLOW_PET_TYPES");
				// Every allowed pet type must be an object. A non-object element throws, so the
				// pet list, room configs and evaluation stats are all left unset.
				for (int i = 0; i < petarr.length(); i++) {
					petData.add(getPetBean(petarr.getJSONObject(i)));
				} 
				hotelBean.setPetTypes(petData);
				hotelBean.setConfigs(getRoomConfig(h_arr.getJSONArray("ALLOW_DEVICES")));// 获取房间设置信息
				// An empty EVALUATION_STAT_INFO array gives the all-"0" HotelListPLBean
				// placeholder instead of an error.
				hotelBean.setPlData(getHotelListPLBean(h_arr.getJSONArray("EVALUATION_STAT_INFO")));
			} catch (JSONException e) {
				MyTools.writeLog("datahelper_getHotelBean_jsonexception==="+e.getLocalizedMessage());
			}

		}
		return hotelBean;
	}

}
