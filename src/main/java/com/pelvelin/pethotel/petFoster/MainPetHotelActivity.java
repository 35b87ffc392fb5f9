/*
 * Shows the foster shop dashboard. Every onResume calls intdata, which sends three requests. They
 * load the shop profile and operating status, the account balance, and a count of orders per
 * status. The jd_state button switches the operating status on the server and then reloads
 * everything. The other controls open withdrawal, icon, shop settings and order screens. The
 * jd_state_str and familyMessage fields are filled by getFosetrFamliy's reply and read later by
 * onClick.
 */
package com.pelvelin.pethotel.petFoster;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.bean.PetFosterMessageBean;
import com.pelvelin.pethotel.data.HttpField;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.fosterfamliy.MyOrderActivity;
import com.pelvelin.pethotel.fosterfamliy.OutMoneyAndCancledActivity;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.tools.DialogTools;
import com.pelvelin.pethotel.tools.MyImageTools;
import com.pelvelin.pethotel.tools.MyTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainPetHotelActivity extends RootActivity implements
		View.OnClickListener {
	private String name;

	private TextView my_account, info_tv;
	private RadioButton hotel_setting, main_pet_icons;
	private String userLoginToken;
	private Button hotel_get_money;
	private Button jd_state;
	private ImageView hotle_touxiang;
	/**
	 * Last OPERATING_STATUS from getFosetrFamliy. It is null until that reply arrives, and onClick
	 * treats null like any value other than "1".
	 */
	private String jd_state_str;
	private TextView hotel_name;
	private TextView waitpay_count_tv, waitok_count_tv, gong_tv, waitpj_tv,
			outmoney_tv;

	HttpUtils httpUtils;
	/**
	 * This field hides RootActivity's field. modifyYystate URLs are built from this copy, while
	 * the other requests use super.field. It is assigned in onCreate, before any click can reach
	 * onClick.
	 */
	private HttpField field;
	/**
	 * Starts as an empty bean, so the hotel_setting click can read getID() before getFosetrFamliy
	 * replaces it.
	 */
	PetFosterMessageBean familyMessage = new PetFosterMessageBean();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_main_pet_hotel);
		setTitleText(getResources().getString(R.string.wdjydp));
		userLoginToken = UserData.getLogin_token(this);
		initView();
		field = new HttpField(this);
		httpUtils = new HttpUtils();

	}

	/**
	 * Called from onResume and again after each successful status change, so returning from any
	 * screen opened here reloads the whole dashboard.
	 */
	private void intdata() {
		getFosetrFamliy();
		getPersonData();
		getAllOrder();
	}

	@Override
	protected void onResume() {
		super.onResume();
		intdata();
	}

	public void initView() {
		hotle_touxiang = (ImageView) findViewById(R.id.hotle_touxiang);
		hotel_get_money = (Button) findViewById(R.id.hotel_get_money);
		hotel_get_money.setOnClickListener(this);
		main_pet_icons = (RadioButton) findViewById(R.id.main_pet_icons);
		main_pet_icons.setOnClickListener(this);
		hotel_setting = (RadioButton) findViewById(R.id.hotel_setting);
		hotel_setting.setOnClickListener(this);
		hotel_name = (TextView) findViewById(R.id.hotel_name);
		jd_state = (Button) findViewById(R.id.jd_state);
		jd_state.setOnClickListener(this);
		info_tv = (TextView) findViewById(R.id.descripe_tv);
		my_account = (TextView) findViewById(R.id.my_account);

		waitpay_count_tv = (TextView) findViewById(R.id.tv_num_1);
		waitok_count_tv = (TextView) findViewById(R.id.tv_num_2);
		gong_tv = (TextView) findViewById(R.id.tv_num_3);
		waitpj_tv = (TextView) findViewById(R.id.tv_num_4);
		outmoney_tv = (TextView) findViewById(R.id.tv_num_5);

		findViewById(R.id.kezhan_dai_fukuang).setOnClickListener(this);
		findViewById(R.id.kezhan_dai_queding).setOnClickListener(this);
		findViewById(R.id.kezhan_chuli_zhong).setOnClickListener(this);
		findViewById(R.id.kezhan_dai_pingjia).setOnClickListener(this);
		findViewById(R.id.kezhan_tuikuan_quxiao).setOnClickListener(this);
		findViewById(R.id.hotel_dingdan).setOnClickListener(this);

	}

	/**
	 * 获取个人信息
	 */
	private void getPersonData() {
		getJsonDataFromGetHttp(super.field.getUserInfo(),
				new MyHttpSucceedResponse(this) {
					@Override
					public void jsonResponse(JSONArray response) {
						try {
							String USER_MONEY = response.getJSONObject(0)
									.getString("USER_MONEY");

							// The balance text is shown as received, prefixed with R.string.qian
							// and not reformatted.
							my_account.setText(getString(R.string.qian)
									+ USER_MONEY);
						} catch (JSONException e) {
							MyTools.writeLog("getPersonData_JSONException"
									+ e.toString());
						}

					}

				});
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.jd_state:
			// If the stored status is anything but "1", including null before the first reply, "1"
			// is sent at once. If it is "1", "0" is sent only from the confirmation dialog's
			// callback.
			if (MyTools.isStringEmpty(jd_state_str) || !jd_state_str.equals("1")) {
				final String url = field.modifyYystate(userLoginToken, "1");
				getJsonDataFromGetHttp(url, new MyHttpSucceedResponse(this) {
					@Override
					public void jsonResponse(JSONArray response) {
						// The label changes right away, then intdata reloads the profile so
						// jd_state_str matches the new server state.
						jd_state.setText(getResources().getString(R.string.ztjd));

						intdata();
					}

					@Override
					public void errorCodeError(int errorCode, String message) {
						super.errorCodeError(errorCode, message);
						// On an error code, noNetWork() runs after the default handling, and the
						// label and jd_state_str stay unchanged.
						MainPetHotelActivity.this.noNetWork();
					}
				});
			} else {
				final String url = field.modifyYystate(userLoginToken, "0");

				DialogTools dialogTools = new DialogTools(this);
				// The request is sent from the dialog's click callback, not here, so nothing
				// changes until the user answers the dialog.
				dialogTools.getDefaultDialog("是否确认暂时不再接收订单", true,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getJsonDataFromGetHttp(url,
										new MyHttpSucceedResponse(
												MainPetHotelActivity.this) {
											@Override
											public void jsonResponse(
													JSONArray response) {
												jd_state.setText(getResources()
														.getString(R.string.kjd));
												intdata();
											}

											@Override
											public void errorCodeError(
													int errorCode, String message) {
												super.errorCodeError(errorCode,
														message);
												MainPetHotelActivity.this
														.noNetWork();
											}
										});

							}
						}).show();
			}
			break;

		case R.id.hotel_get_money:
			intent = new Intent(this, GetMoneyActivity.class);
			startActivity(intent);
			break;
		case R.id.main_pet_icons:
			Intent intent3 = new Intent(this, PetIconsActivity.class);
			startActivity(intent3);
			break;
		case R.id.hotel_setting:
			Intent hotelSettingIntent = new Intent(this,
					MyHotelSetingActivity.class);
			// Passes the current family ID under "familytId". This is the empty bean's ID if
			// getFosetrFamliy has not replied yet.
			hotelSettingIntent.putExtra("familytId",
					familyMessage.getID());
			// No result is read here; onResume reloads the dashboard on return anyway.
			this.startActivityForResult(hotelSettingIntent, REQUESTMYHOTELSETTING);
			break;
		case R.id.hotel_dingdan:
			startActivity(new Intent(this, MyOrderActivity.class));
			break;
		case R.id.kezhan_dai_fukuang:
			// currtitem values 1 to 4 are passed to MyOrderActivity from the four counters, while
			// hotel_dingdan opens it with no currtitem extra.
			startActivity(new Intent(this, MyOrderActivity.class).putExtra(
					"currtitem", 1));
			break;
		case R.id.kezhan_dai_queding:
			startActivity(new Intent(this, MyOrderActivity.class).putExtra(
					"currtitem", 2));
			break;
		case R.id.kezhan_chuli_zhong:
			startActivity(new Intent(this, MyOrderActivity.class).putExtra(
					"currtitem", 3));
			break;
		case R.id.kezhan_dai_pingjia:
			startActivity(new Intent(this, MyOrderActivity.class).putExtra(
					"currtitem", 4));
			break;
		case R.id.kezhan_tuikuan_quxiao:
			startActivity(new Intent(this, OutMoneyAndCancledActivity.class));
			break;

		default:
			break;
		}

	}

	/**
	 * 统计总订单数量
	 */
	private void getAllOrder() {

		getJsonDataFromPostHttp(super.field.getFosterAllOrder(),
				new MyHttpSucceedResponse(this) {
					@Override
					public void jsonResponse(JSONArray response) {
						// A status that never appears leaves its counter at 0, and setOrderCount
						// then hides that badge.
						int wait_pay = 0;
						int wait_queren = 0;
						int going = 0;
						int wait_pj = 0;
						int out_money = 0;
						try {

							// Example: STATUS values 0,0,3,5,6,4 give wait_pay 2, wait_pj 1 and
							// out_money 2. Status 4 and any value outside 0 to 3, 5 and 6 are not
							// counted.
							for (int i = 0; i < response.length(); i++) {
								String state = response.getJSONObject(i)
										.getString("STATUS");
								if (0 == Integer.valueOf(state)) {
									wait_pay = wait_pay + 1; // 待付款
								}
								if (1 == Integer.valueOf(state)) {
									wait_queren = wait_queren + 1; // 等待确定
								}
								if (2 == Integer.valueOf(state)) {
									going = going + 1; // 处理中
								}
								if (3 == Integer.valueOf(state)) {
									wait_pj = wait_pj + 1; // 等待评价
								}
								if (5 == Integer.valueOf(state)
										|| 6 == Integer.valueOf(state)) {
									out_money = out_money + 1; // 退款取消数量
								}
							}
						} catch (JSONException e) {
							MyTools.writeLog("getFosterAllOrder_JSONException"
									+ e.toString());
						}
						// This runs after the catch, so a JSONException partway through the array
						// still shows the counts gathered up to that element.
						setOrderCount(wait_pay, wait_queren, going, wait_pj,
								out_money);
					}
				});
	}

	/**
	 * A zero count hides its badge with GONE so it takes no space. A non-zero count makes the
	 * badge visible and shows the number.
	 */
	private void setOrderCount(int wait_pay, int wait_queren, int going,
			int wait_pj, int out_money) {

		if (wait_pay == 0) {
			waitpay_count_tv.setVisibility(View.GONE);
		} else {
			waitpay_count_tv.setVisibility(View.VISIBLE);
			waitpay_count_tv.setText("" + wait_pay);
		}

		if (wait_queren == 0) {
			waitok_count_tv.setVisibility(View.GONE);
		} else {
			waitok_count_tv.setVisibility(View.VISIBLE);
			waitok_count_tv.setText("" + wait_queren);
		}

		if (going == 0) {
			gong_tv.setVisibility(View.GONE);
		} else {
			gong_tv.setVisibility(View.VISIBLE);
			gong_tv.setText("" + going);
		}

		if (wait_pj == 0) {
			waitpj_tv.setVisibility(View.GONE);
		} else {
			waitpj_tv.setVisibility(View.VISIBLE);
			waitpj_tv.setText("" + wait_pj);
		}

		if (out_money == 0) {
			outmoney_tv.setVisibility(View.GONE);
		} else {
			outmoney_tv.setVisibility(View.VISIBLE);
			outmoney_tv.setText("" + out_money);
		}
	}

	// 获取寄养家庭信息
	public void getFosetrFamliy() {
		getJsonDataFromPostHttp(super.field.getFosterFamilyInfo(), new MyHttpSucceedResponse(this) {

			// Left empty because the profile arrives as an object and is read in
			// allJsonObjectData.
			@Override
			public void jsonResponse(JSONArray response) {
			}

			@Override
			public void allJsonObjectData(JSONObject response) {
				super.allJsonObjectData(response);
				Gson gson = new Gson();
				try {
					// The data object is turned into JSON text and mapped by Gson onto a new
					// PetFosterMessageBean, which replaces the placeholder bean.
					familyMessage = gson.fromJson(
							"" + response.getJSONObject("data"),
							PetFosterMessageBean.class);
					name = familyMessage.getNICK_NAME();
					hotel_name.setText(name);
					info_tv.setText(familyMessage.getSERVICE_CONTENT());
					ImageLoader imageLoader = ImageLoader.getInstance();

					// The head portrait loads from its STORE_PATH, and the options from
					// MyImageTools use the dianpushezhi_touxiangshezhi drawable as the default.
					imageLoader.displayImage(
							familyMessage.getHEAD_PORTRAIT().getSTORE_PATH(),
							hotle_touxiang, MyImageTools
									.getDefaultImageLoaderOprations(R.drawable.dianpushezhi_touxiangshezhi));

					jd_state_str = familyMessage.getOPERATING_STATUS();
					// This uses the same "1" test as onClick, so the label always matches the
					// action the next click will take.
					if (MyTools.isStringEmpty(jd_state_str)
							|| !jd_state_str.equals("1")) {
						jd_state.setText(getString(R.string.kjd));
					} else {
						jd_state.setText(getString(R.string.ztjd));
					}

				} catch (JSONException e) {
					MyTools.writeLog("getFosetrFamliy_JSONException" + e.toString());
				}
			}

		});

	}

	/**
	 * Request code for the shop settings screen opened from hotel_setting.
	 */
	private final int REQUESTMYHOTELSETTING = 0;
}
