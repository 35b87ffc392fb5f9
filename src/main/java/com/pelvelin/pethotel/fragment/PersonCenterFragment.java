/*
 * Shows the signed-in user's personal page: nickname and avatar, badge counts of pending orders, a
 * message red dot, and rows that open other screens. Each onResume sends three requests through
 * the host RootActivity. The user-info reply fills the header. The hotel-order and foster-order
 * replies each tally their own counts and set a ready flag, and showOrderNumber draws the badges
 * only once both flags are set. Tapping the foster-family or doctor row first asks the server for
 * a STATE value, then picks the screen to open from it.
 */
package com.pelvelin.pethotel.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.bean.BeanArrayWrapper;
import com.pelvelin.pethotel.bean.HotelOrderBean;
import com.pelvelin.pethotel.bean.UserMessageBean;
import com.pelvelin.pethotel.data.HttpField;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.hotel.control.httpresponse.HotelAllOrdersResponse;
import com.pelvelin.pethotel.hotel.jyorder.HotelJYOrderBean;
import com.pelvelin.pethotel.hotel.jyorder.HotelJYOrderResponse;
import com.pelvelin.pethotel.hotel.order.PersonAllOrderActivity;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.personcenter.myaskandanswer.MyAskAnswerActivity;
import com.pelvelin.pethotel.personcenter.settings.PersonSettingsMainActivity;
import com.pelvelin.pethotel.pet.MyLovePetActivity;
import com.pelvelin.pethotel.petFoster.MainPetHotelActivity;
import com.pelvelin.pethotel.petFoster.MyPetFosterActivity;
import com.pelvelin.pethotel.petdoctor.DoctorHomeActi;
import com.pelvelin.pethotel.petdoctor.DoctorRealNameRegisterActivity;
import com.pelvelin.pethotel.petdoctor.RegisterPersonalDoctorActivity;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.view.CircleImageView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonCenterFragment extends RootFragment implements View.OnClickListener {
	private PopupWindow rightPopupWindow;
	String token;
	private TextView nikeName;
	private HttpUtils httpUtils;
	private HttpField httpField;
	private ImageLoader imageLoader;
	private CircleImageView head;// 用户头像
	private TextView wait_pay_number_tv, wait_pj_number_tv, going_number_tv;
	private UserMessageBean userMessageBean;
	private List<UserMessageBean> userMessageBeanLsit;
	private BroadcastReceiver redDotReceiver;
	private ImageView redDot;
	private Gson gson;
	private String jy_family_state;
	private String doctor_state;
	private String user_type;
	private boolean realNameClick = false;
	/**
	 * Per-status counts from the getJYOrder reply, summed with the hotel counts below into the
	 * wait_pay, going and wait_pj badges.
	 */
	private int dfk_nmu_jy, going_num_jy, dpj_num_jy;
	private int dfk_nmu, going_num, dpj_num;
	/**
	 * Ready flags: each is cleared when its request is sent and set when its reply has been
	 * tallied; showOrderNumber needs both.
	 */
	private boolean isHaveFosterOrderNumber, isHaveHotelOrderNumber;
	/**
	 * Built while the fragment is constructed, when getActivity() still returns null; onCreateView
	 * sets its context afterwards.
	 */
	HotelAllOrdersResponse allOrdersResponse = new HotelAllOrdersResponse(getActivity()) {
		@Override
		public void beanResponse(List<HotelOrderBean> beanData) {
			dfk_nmu = 0;
			going_num = 0;
			dpj_num = 0;
			for (int i = 0; i < beanData.size(); i++) {
				// State 0 counts as wait-pay, 1 or 2 as going, 3 as wait-review; any other state
				// is not counted, so states [0, 1, 3, 5] give 1, 1, 1. Integer.valueOf throws
				// NumberFormatException on a non-numeric state.
				if (Integer.valueOf(beanData.get(i).getOrderstate()) == 0) {
					dfk_nmu++;
				}
				if (Integer.valueOf(beanData.get(i).getOrderstate()) == 2 || Integer.valueOf(beanData.get(i).getOrderstate()) == 1) {
					going_num++;
				}
				if (Integer.valueOf(beanData.get(i).getOrderstate()) == 3) {
					dpj_num++;
				}
			}
			isHaveHotelOrderNumber = true;
			showOrderNumber();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_person_center, container, false);
		// Both response objects were created before the fragment was attached, so their context is
		// filled in here.
		allOrdersResponse.myhttpContext = userinfoResponse.myhttpContext = getActivity();
		httpField = new HttpField(getActivity());
		httpUtils = new HttpUtils();
		token = UserData.getLogin_token(getActivity());
		rightPopupWindow = rootActivity.getTitleRightPop();
		imageLoader = ImageLoader.getInstance();
		LinearLayout allorder = (LinearLayout) view.findViewById(R.id.person_main_myorder_llt);
		LinearLayout mypet = (LinearLayout) view.findViewById(R.id.person_main_mylovepet_llt);
		RelativeLayout waitpay = (RelativeLayout) view.findViewById(R.id.person_main_dfk_rlt);
		RelativeLayout going = (RelativeLayout) view.findViewById(R.id.person_main_clz_rlt);
		RelativeLayout waitPj = (RelativeLayout) view.findViewById(R.id.person_main_dpj_rlt);
		LinearLayout settings = (LinearLayout) view.findViewById(R.id.person_main_settings_llt);
		redDot = (ImageView) view.findViewById(R.id.person_right_reddot_img);
		LinearLayout doctor = (LinearLayout) view.findViewById(R.id.person_main_doctoer_llt);
		LinearLayout myaskAnswer = (LinearLayout) view.findViewById(R.id.person_main_mywd_llt);
		ImageView right_img = (ImageView) view.findViewById(R.id.person_title_right_img);
		nikeName = (TextView) view.findViewById(R.id.person_main_name_tv);
		head = (CircleImageView) view.findViewById(R.id.person_main_head_img);
		LinearLayout jyjt = (LinearLayout) view.findViewById(R.id.person_main_jyjt_tv_llt);
		wait_pay_number_tv = getView(view, R.id.person_main_dfk_number_tv);
		going_number_tv = getView(view, R.id.person_main_jxz_numbertv);
		wait_pj_number_tv = getView(view, R.id.person_main_dpj_numbertv);
		right_img.setOnClickListener(this);
		myaskAnswer.setOnClickListener(this);
		settings.setOnClickListener(this);
		mypet.setOnClickListener(this);
		waitpay.setOnClickListener(this);
		going.setOnClickListener(this);
		allorder.setOnClickListener(this);
		waitPj.setOnClickListener(this);
		doctor.setOnClickListener(this);
		token = UserData.getLogin_token(getActivity());
		httpField = new HttpField(getActivity());
		httpUtils = new HttpUtils();
		gson = new Gson();
		imageLoader = ImageLoader.getInstance();

		jyjt.setOnClickListener(this);
		// The red dot shows if the "dot" preference is set or a showRedDotAction broadcast
		// arrives. It is hidden only by tapping the title's right image.
		boolean isdot = RootActivity.getSp(getActivity()).getBoolean("dot", false);
		if (isdot) {
			redDot.setVisibility(View.VISIBLE);
		}
		// If the view is created again, the receiver from the earlier call is unregistered first,
		// so only one stays registered and onDestroy removes that one.
		if (redDotReceiver != null) {
			rootActivity.unregisterReceiver(redDotReceiver);
		}
		redDotReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				redDot.setVisibility(View.VISIBLE);
			}
		};
		IntentFilter filter = new IntentFilter(RootActivity.showRedDotAction);
		rootActivity.registerReceiver(redDotReceiver, filter);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to this screen, so the header and badges follow the latest server
		// data; the three replies can arrive in any order.
		getPersonData();
		getHotelOrders();
		getJYOrder();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		rootActivity.unregisterReceiver(redDotReceiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The item extra is 0 to 3 by row tapped: all orders, wait-pay, going, wait-review.
		case R.id.person_main_myorder_llt:
			startActivity(new Intent(getActivity(), PersonAllOrderActivity.class).putExtra("item", 0));
			break;
		case R.id.person_main_dfk_rlt:
			startActivity(new Intent(getActivity(), PersonAllOrderActivity.class).putExtra("item", 1));
			break;
		case R.id.person_main_clz_rlt:
			startActivity(new Intent(getActivity(), PersonAllOrderActivity.class).putExtra("item", 2));
			break;
		case R.id.person_main_dpj_rlt:
			startActivity(new Intent(getActivity(), PersonAllOrderActivity.class).putExtra("item", 3));
			break;
		case R.id.person_main_mylovepet_llt:
			startActivity(new Intent(getActivity(), MyLovePetActivity.class));
			break;
		case R.id.person_main_mywd_llt:
			startActivity(new Intent(getActivity(), MyAskAnswerActivity.class));
			break;
		case R.id.person_main_jyjt_tv_llt:// 家园家庭
			getFosterFamliyInfo();
			break;
		case R.id.person_main_doctoer_llt:
			getPersonDoctorInfo();
			break;
		case R.id.person_main_settings_llt:// 设置
			startActivity(new Intent(getActivity(), PersonSettingsMainActivity.class));
			break;
		case R.id.person_title_right_img:// 信息
			// Opening the message popup also hides the red dot; the "dot" preference is not
			// changed here.
			rightPopupWindow.showAsDropDown(v);
			redDot.setVisibility(View.GONE);
			break;
		}
	}

	private void getHotelOrders() {
		// Clear the ready flag before the request, so showOrderNumber does not draw with half the
		// data. The reply resets the counts before it adds them up.
		isHaveHotelOrderNumber = false;
		rootActivity.getJsonDataFromGetHttp(rootActivity.field.getOrders(), allOrdersResponse);
	}

	private void getJYOrder() {
		isHaveFosterOrderNumber = false;
		// Same tally as allOrdersResponse, but reads getSTATUS from each foster-order bean and
		// fills the _jy counts.
		rootActivity.getJsonDataFromPostHttp(rootActivity.field.getJYOrders(), new HotelJYOrderResponse(getActivity()) {
			@Override
			public void jYOrderBeanResponse(List<HotelJYOrderBean> response) {
				dfk_nmu_jy = 0;
				going_num_jy = 0;
				dpj_num_jy = 0;
				for (int i = 0; i < response.size(); i++) {
					if (Integer.valueOf(response.get(i).getSTATUS()) == 0) {
						dfk_nmu_jy++;
					}
					if (Integer.valueOf(response.get(i).getSTATUS()) == 2 || Integer.valueOf(response.get(i).getSTATUS()) == 1) {
						going_num_jy++;
					}
					if (Integer.valueOf(response.get(i).getSTATUS()) == 3) {
						dpj_num_jy++;
					}
				}
				isHaveFosterOrderNumber = true;
				showOrderNumber();
			}
		});
	}

	private void getPersonDoctorInfo() {
		// Asks for the user's doctor STATE: "0" opens DoctorHomeActi, any other non-empty value
		// opens RegisterPersonalDoctorActivity, and an empty value calls noNetWork.
		rootActivity.getJsonDataFromPostHttp(rootActivity.field.getPersonDoctorInfo(), new MyHttpSucceedResponse(getActivity()) {
			@Override
			public void jsonResponse(JSONArray response) {

			}

			@Override
			public void allJsonObjectData(JSONObject response) {
				super.allJsonObjectData(response);
				try {
					// On a JSONException, doctor_state is cleared, so the check below calls
					// noNetWork.
					JSONObject jsonObject = response.getJSONObject("data");
					doctor_state = jsonObject.getString("STATE");
				} catch (JSONException e) {
					doctor_state = null;
					MyTools.writeLog("getFosterFamliyInfo_JSONException" + e.toString());
				}
				if (MyTools.isStringEmpty(doctor_state)) {
					rootActivity.noNetWork();
				} else {
					if ("0".equals(doctor_state)) {
						Intent intent = new Intent(getActivity(), DoctorHomeActi.class);
						startActivity(intent);
					} else if ("2".equals(doctor_state)) {
						Intent intent = new Intent(getActivity(), RegisterPersonalDoctorActivity.class);
						startActivity(intent);
					} else if ("1".equals(doctor_state)) {
						Intent intent = new Intent(getActivity(), RegisterPersonalDoctorActivity.class);
						startActivity(intent);
					} else {
						Intent intent = new Intent(getActivity(), RegisterPersonalDoctorActivity.class);
						startActivity(intent);
					}
				}
			}

			@Override
			public void errorCodeError(int errorCode, String message) {
				super.errorCodeError(errorCode, message);
				// A server error code also opens the registration screen, with a chenking extra.
				Intent intent = new Intent(getActivity(), RegisterPersonalDoctorActivity.class);
				intent.putExtra("chenking", "返回码错误");
				startActivity(intent);
			}
		});
	}

	/**
	 * Example: the hotel reply has 1 wait-pay order and the foster reply has 2, so the wait-pay
	 * badge reads 3; a sum of 0 hides that badge.
	 */
	private void showOrderNumber() {
		if (!isHaveFosterOrderNumber || !isHaveHotelOrderNumber) {
			return;
		}
		int dfk = dfk_nmu + dfk_nmu_jy;
		int going = going_num + going_num_jy;
		int dpj = dpj_num + dpj_num_jy;
		if (dfk != 0) {
			wait_pay_number_tv.setVisibility(View.VISIBLE);
			wait_pay_number_tv.setText(dfk + "");
		} else {
			wait_pay_number_tv.setVisibility(View.GONE);
		}
		if (going != 0) {
			going_number_tv.setVisibility(View.VISIBLE);
			going_number_tv.setText(going + "");
		} else {
			going_number_tv.setVisibility(View.GONE);
		}
		if (dpj != 0) {
			wait_pj_number_tv.setVisibility(View.VISIBLE);
			wait_pj_number_tv.setText(dpj + "");
		} else {
			wait_pj_number_tv.setVisibility(View.GONE);
		}
	}

	// 家园家庭的验证，状态验证
	public void getFosterFamliyInfo() {
		// Same flow as getPersonDoctorInfo for the foster-family STATE: "0" opens
		// MainPetHotelActivity; "1", "2" and any other value open MyPetFosterActivity, each with
		// its own chenking message.
		rootActivity.getJsonDataFromPostHttp(rootActivity.field.getFosterFamilyInfo(), new MyHttpSucceedResponse(getActivity()) {
			@Override
			public void jsonResponse(JSONArray response) {
			}

			@Override
			public void allJsonObjectData(JSONObject response) {
				super.allJsonObjectData(response);
				try {
					JSONObject jsonObject = response.getJSONObject("data");
					jy_family_state = jsonObject.getString("STATE");
				} catch (JSONException e) {
					// Unlike the doctor check, jy_family_state is not cleared here, so after a
					// JSONException the value from an earlier reply, such as the STATE stored by
					// userinfoResponse, decides the screen below.
					MyTools.writeLog("getFosterFamliyInfo_JSONException" + e.toString());
				}
				if (MyTools.isStringEmpty(jy_family_state)) {
					rootActivity.noNetWork();
				} else {
					if ("0".equals(jy_family_state)) {
						Intent mainIntent = new Intent(getActivity(), MainPetHotelActivity.class);
						startActivity(mainIntent);
					} else if ("2".equals(jy_family_state)) {
						Intent intent = new Intent(getActivity(), MyPetFosterActivity.class);
						intent.putExtra("chenking", "验证失败");
						startActivity(intent);
					} else if ("1".equals(jy_family_state)) {
						Intent intent = new Intent(getActivity(), MyPetFosterActivity.class);
						intent.putExtra("chenking", "您的信息还在审核中，我们会尽快完成审核");
						startActivity(intent);
					} else {
						Intent intent = new Intent(getActivity(), MyPetFosterActivity.class);
						intent.putExtra("chenking", "返回码错误");
						startActivity(intent);
					}
				}
			}

			@Override
			public void errorCodeError(int errorCode, String message) {
				super.errorCodeError(errorCode, message);
				Intent intent = new Intent(getActivity(), MyPetFosterActivity.class);
				intent.putExtra("chenking", "返回码错误");
				startActivity(intent);
			}
		});

	}

	// 获取用户信息，并按状态跳转
	public void getUserInfo(String token) {
		// Sends its own GET through xUtils HttpUtils instead of the host's helpers, and parses the
		// body with Gson.
		String url = httpField.getUserInfoUrl(token);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String jsonResult = responseInfo.result;
				if (jsonResult != null) {
					BeanArrayWrapper<UserMessageBean> userMessageBeanMessage = gson.fromJson(jsonResult,
							new TypeToken<BeanArrayWrapper<UserMessageBean>>() {
							}.getType());
					// Only errorCode 0 is acted on. Each entry in data starts one screen chosen by
					// its STATE, so several entries start several screens; an unmatched STATE
					// opens DoctorRealNameRegisterActivity.
					if (userMessageBeanMessage.errorCode == 0) {
						for (int i = 0; i < userMessageBeanMessage.data.size(); i++) {
							String state = userMessageBeanMessage.data.get(i).getSTATE();
							Log.e("state", state + "");
							userMessageBeanMessage.data.get(i).getUSER_TYPE();
							if ("0".equals(state)) {
								Intent mainIntent = new Intent(getActivity(), MainPetHotelActivity.class);
								startActivity(mainIntent);
							} else if ("2".equals(state)) {
								Intent intent = new Intent(getActivity(), MyPetFosterActivity.class);
								intent.putExtra("chenking", "验证失败");
								startActivity(intent);
							} else if ("1".equals(state)) {
								Intent intent = new Intent(getActivity(), MyPetFosterActivity.class);
								intent.putExtra("chenking", "您的信息还在审核中，我们会尽快完成审核");
								startActivity(intent);
							} else {
								Intent intent = new Intent(getActivity(), DoctorRealNameRegisterActivity.class);
								startActivity(intent);
							}

						}
					}
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				// A failed request is only logged; no screen opens.
				MyTools.writeLog("onFailure" + e.toString() + "\nmessage===" + s);
			}
		});
	}

	/**
	 * 接口请求：获取用户信息
	 */
	MyHttpSucceedResponse userinfoResponse = new MyHttpSucceedResponse(rootActivity) {
		@Override
		public void jsonResponse(JSONArray response) {
			// Only the first array element is read. NICK_NAME and HEAD_PORTRAIT are optional,
			// while ID, STATE and USER_TYPE are read unconditionally. A missing one throws
			// JSONException, which skips the fields after it and is only logged.
			JSONObject jObject;
			try {
				jObject = response.getJSONObject(0);
				if (!jObject.isNull("NICK_NAME")) {
					nikeName.setText(jObject.getString("NICK_NAME"));
				}
				if (!jObject.isNull("HEAD_PORTRAIT")) {
					JSONObject hObject = jObject.getJSONObject("HEAD_PORTRAIT");
					imageLoader.displayImage(hObject.getString("STORE_PATH"), head, rootActivity.options);
				}
				// Stores the user id through UserData; STATE goes to jy_family_state, which
				// getFosterFamliyInfo also writes.
				UserData.setUserId(jObject.getString("ID"), getActivity());
				jy_family_state = jObject.getString("STATE");
				user_type = jObject.getString("USER_TYPE");
			} catch (JSONException e) {
				MyTools.writeLog("personfragmen----userinfoResponse" + e.toString());
			}
		}
	};

	private void getPersonData() {
		rootActivity.getJsonDataFromGetHttp(rootActivity.field.getUserInfo(), userinfoResponse);
	}

	/**
	 * Each view is null-checked because this may be called before onCreateView has created them.
	 */
	public void setNikeNameAndHead(String nikename, String headpath) {
		if (nikeName != null) {
			nikeName.setText(nikename);
		}
		if (head != null) {
			imageLoader.displayImage(headpath, head, rootActivity.options);
		}
	}

}
