/*
 * Shows the details of one order whose id arrives in the "orderid" intent extra, and offers the
 * actions that fit its status. onResume runs getJyOrderInfo, which posts for the order and parses
 * its "data" object into jyOrderInfoBean. It then fills the text views, pet avatars, service rows
 * and operation log, and picks the buttons through initOprationButton. Every action handler reads
 * jyOrderInfoBean or jyorderId. Each action that changes the order on the server either refetches,
 * which redraws the whole screen, or finishes the activity.
 */
package com.pelvelin.pethotel.hotel.jyorder;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.fosterfamliy.FostreFamliyMainActivity;
import com.pelvelin.pethotel.hotel.order.HotelOrderPlActivity;
import com.pelvelin.pethotel.hotel.order.HotelPayActivity;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.map.MapLocationActivity;
import com.pelvelin.pethotel.message.ComplaintActivity;
import com.pelvelin.pethotel.pet.LowPetMainActivity;
import com.pelvelin.pethotel.tools.DialogTools;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.view.CircleImageView;
import com.pelvelin.pethotel.view.ScrollviewListview;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 宾馆订单详情页
 */
public class HotelJYOrderInfoActivity extends RootActivity {

	private TextView orderState_tv;
	private TextView orderNumber_tv;
	private TextView foster_date_tv;
	private TextView pet_count_tv;
	private TextView payment_tv;
	private TextView foster_name_tv;
	private TextView foster_address_tv;
	private ImageView headImg;
	private TextView info_tv;
	/**
	 * Read once in onCreate and sent with every request this screen makes: fetch, cancel, delete,
	 * confirm and complaint.
	 */
	private String jyorderId;
	private LinearLayout pets;
	private ImageLoader imageLoader;
	private HotelJyOrderInfoBean jyOrderInfoBean;
	/**
	 * Set to the number of detail items on each fetch; the pet-count label itself is built from
	 * the avatar row's child count, which comes to the same number.
	 */
	private int petCount;
	/**
	 * Comma-joined pet ids rebuilt from "" on every fetch, for example "a,b,". The photo button
	 * trims this string in place before sending it on.
	 */
	private String petids_str;

	private ScrollviewListview serviceListview;
	/**
	 * The adapter is bound to this exact list instance, so refreshes must clear and refill it
	 * rather than assign a new list.
	 */
	private List<Map<String, String>> serviceListData = new ArrayList<Map<String, String>>();
	private SimpleAdapter serviceAdapter;
	private ScrollviewListview oprationNoteList;
	/**
	 * Bound to its adapter in the same way as serviceListData: clear and refill it, never replace
	 * it.
	 */
	private List<Map<String, String>> oprationNoteDate = new ArrayList<Map<String, String>>();
	private SimpleAdapter oprationNoteAdapter;
	private Dialog goingCancleDialog;
	private Dialog waitpay_cancleOrderDialog;
	/**
	 * Created lazily by whichever of the three dialog methods runs first, then shared by all of
	 * them.
	 */
	private DialogTools dialogTools;
	private Button opration_main_btn, opration_cancle_btn, seephotobtn;
	private Dialog deleteOrderDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_hotel_jyorder_info);
		setTitleText(getString(R.string.order_info));
		showRightImage();
		hideRightButton();
		initView();

		// Set before any data loads, so whichever way this screen closes, the caller sees
		// RESULT_OK.
		setResult(RESULT_OK);

		jyorderId = getIntent().getStringExtra("orderid");
		// Calling finish() inside onCreate sends the activity straight to onDestroy, so onResume
		// and its fetch never run without an id.
		if (MyTools.isStringEmpty(jyorderId)) {
			noNetWork();
			finish();
		}

		// Assigned here rather than in initView; it is first used in the fetch callback, which
		// starts from onResume.
		imageLoader = ImageLoader.getInstance();

	}

	private void initView() {
		orderState_tv = (TextView) findViewById(R.id.hotel_jy_order_info_orderstate_tv);
		orderNumber_tv = (TextView) findViewById(R.id.hotel_jy_order_info_ordernumber_tv);
		foster_date_tv = (TextView) findViewById(R.id.hotel_jy_order_info_orderdate_tv);
		pet_count_tv = (TextView) findViewById(R.id.hotel_jy_order_info_howmatchpet_tv);
		payment_tv = (TextView) findViewById(R.id.hotel_jy_order_info_sum_tv);
		foster_name_tv = (TextView) findViewById(R.id.hotel_jy_orderinfo_hotelname_tv);
		foster_address_tv = (TextView) findViewById(R.id.hotel_jy_orderinfo_address_tv);
		headImg = (ImageView) findViewById(R.id.hotel_jy_order_Header_img);
		pets = (LinearLayout) findViewById(R.id.hotel_jy_order_info_petlist_llt);
		info_tv = (TextView) findViewById(R.id.hotel_jy_order_info_info_tv);
		serviceListview = (ScrollviewListview) findViewById(R.id.hotel_jy_order_info_petinfo_list);
		opration_main_btn = (Button) findViewById(R.id.hotel_jy_orderinfo_opration_main_btn);
		opration_cancle_btn = (Button) findViewById(R.id.hotel_jy_orderinfo_opration_cancle_btn);
		seephotobtn = ((Button) findViewById(R.id.hotel_jy_orderinfo_seephoto_btn));
		seephotobtn.setOnClickListener(new SeePhotoOnClickListener());
		oprationNoteList = (ScrollviewListview) findViewById(R.id.hotel_jy_orderinfo_opration_list);
	}

	class SeePhotoOnClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// petids_str is changed in the field itself, so after the first click the trailing
			// comma is already gone and this step is skipped.
			if (petids_str.endsWith(",")) {
				MyTools.writeLog("petids_sub_before" + petids_str);
				petids_str = petids_str.substring(0, petids_str.length() - 1);
				MyTools.writeLog("petids_sub_after" + petids_str);
			}

			// A null pet id concatenates as "null,". Only a leading one is stripped here, together
			// with its comma. Example: "null,7," becomes "null,7" above and then "7".
			if (petids_str.startsWith("null")) {
				MyTools.writeLog("petids_sub_null_before" + petids_str);

				petids_str = petids_str.substring(4, petids_str.length());
				if (petids_str.startsWith(",")) {
					petids_str = petids_str.substring(1);
				}

				MyTools.writeLog("petids_sub_null_before" + petids_str);
			}
			Intent intent = new Intent(HotelJYOrderInfoActivity.this, JYOrderSeePhotoBookActivity.class);
			intent.putExtra("petids", petids_str);
			startActivity(intent);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Refetching on every resume keeps the screen current after returning from payment,
		// review, pet or photo screens.
		getJyOrderInfo();
	}

	private void getJyOrderInfo() {
		getJsonDataFromPostHttp(field.getJYOrderinfo(jyorderId), new MyHttpSucceedResponse(this) {

			@Override
			public void jsonResponse(JSONArray response) {

			}

			@Override
			public void allJsonObjectData(JSONObject response) {
				Gson gson = new Gson();
				try {
					// If "data" is missing, the exception is only logged and jyOrderInfoBean keeps
					// whatever it held before. On the first load that is null, which closes the
					// screen below.
					jyOrderInfoBean = gson.fromJson(response.getJSONObject("data").toString(), HotelJyOrderInfoBean.class);
				} catch (JSONException e) {
					MyTools.writeLog("getJYOrderinfo+___JSONException=====" + e.toString());
				}

				if (jyOrderInfoBean == null) {
					noNetWork();
					finish();
				} else {
					petids_str = "";
					MyTools.writeLog("orderid============" + jyOrderInfoBean.getID());
					// All three buttons are hidden first, so buttons left over from a previous
					// status disappear; initOprationButton then shows only those the current
					// status needs.
					opration_main_btn.setVisibility(View.GONE);
					opration_cancle_btn.setVisibility(View.GONE);
					seephotobtn.setVisibility(View.GONE);
					orderState_tv.setText(HotelJYListFragment.getJYOrderStateLable(Integer.valueOf(jyOrderInfoBean.getSTATUS()),
							HotelJYOrderInfoActivity.this));
					orderNumber_tv.setText(jyOrderInfoBean.getOID());
					// Keeps only the text before the first space of each time, the date part of
					// the "yyyy-MM-dd HH:mm:ss" form parsed in going_CancleOrder, joined by the
					// zhi_ string.
					foster_date_tv.setText(jyOrderInfoBean.getFOSTER_START_TIME().split(" ")[0] + getString(R.string.zhi_) + jyOrderInfoBean.getFOSTER_END_TIME().split(" ")[0]);
					payment_tv.setText(jyOrderInfoBean.getPAYMENT_AMOUNT());
					foster_name_tv.setText(jyOrderInfoBean.getPET_FOSTER_NICK_NAME());
					imageLoader.displayImage(jyOrderInfoBean.getPET_FOSTER_HEAD_PORTRAIT(), headImg, options);
					info_tv.setText(jyOrderInfoBean.getDESCRIPTION());
					foster_address_tv.setText(jyOrderInfoBean.getHOME_ADDRESS());
					serviceListData.clear();
					// Each pet avatar is a 50dp square with a 10dp left gap; one params object is
					// shared by all avatars.
					LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(MyTools.dip2px(HotelJYOrderInfoActivity.this, 50), MyTools.dip2px(HotelJYOrderInfoActivity.this, 50));
					llparams.setMargins(MyTools.dip2px(HotelJYOrderInfoActivity.this, 10), 0, 0, 0);

					pets.removeAllViews();
					petCount = jyOrderInfoBean.getORDER_DETAIL_ITEMS().size();
					// For each detail item, adds one service row per service item, one id to
					// petids_str and one avatar. Example: two pets with 3 and 1 service items give
					// 4 rows, 2 avatars and "a,b,".
					for (int i = 0; i < jyOrderInfoBean.getORDER_DETAIL_ITEMS().size(); i++) {

						for (int k = 0; k < jyOrderInfoBean.getORDER_DETAIL_ITEMS().get(i).getSERVICE_ITEMS().size(); k++) {
							Map<String, String> map = new HashMap<String, String>();
							map.put("name", jyOrderInfoBean.getORDER_DETAIL_ITEMS().get(i).getPET_INFO().getNAME());
							map.put("danjia", jyOrderInfoBean.getORDER_DETAIL_ITEMS().get(i).getSERVICE_ITEMS().get(k).getUNIT_PRICE());
							// The day count is read from the order, so every row shows the same
							// value.
							map.put("days", jyOrderInfoBean.getDAYS());
							map.put("sumprice", jyOrderInfoBean.getORDER_DETAIL_ITEMS().get(i).getSERVICE_ITEMS().get(k).getPRICE());
							serviceListData.add(map);
						}

						// The id is appended once per pet, whatever the number of its service items.
						petids_str += jyOrderInfoBean.getORDER_DETAIL_ITEMS().get(i).getPET_ID() + ",";

						pets.addView(getPetsHead(jyOrderInfoBean.getORDER_DETAIL_ITEMS().get(i).getPET_INFO().getHEAD_PORTRAIT().getSTORE_PATH(), jyOrderInfoBean.getORDER_DETAIL_ITEMS().get(i)
								.getPET_INFO().getID()), llparams);
					}

					setServiceAdapter();

					// The avatar row was just emptied and refilled with one view per detail item,
					// so its child count is the pet count.
					pet_count_tv.setText(getString(R.string.gong) + pets.getChildCount() + getString(R.string.zhi) + getString(R.string.pet));

					// STATUS is held as a string; Integer.valueOf throws if it is not a whole
					// number.
					initOprationButton(Integer.valueOf(jyOrderInfoBean.getSTATUS()));

					oprationNoteDate.clear();
					for (int i = 0; i < jyOrderInfoBean.getOP_LOG().size(); i++) {
						Map<String, String> map = new HashMap<String, String>();
						map.put("name", jyOrderInfoBean.getOP_LOG().get(i).getOP_DESCRIPTION());
						map.put("values", jyOrderInfoBean.getOP_LOG().get(i).getCREATE_TIME());
						oprationNoteDate.add(map);
					}
					setOprationNoteAdapter();

				}
			}
		});
	}

	/**
	 * Builds the adapter once, mapping "name" and "values" to the two row text views; on later
	 * refreshes it only notifies, since oprationNoteDate was refilled in place.
	 */
	private void setOprationNoteAdapter() {
		if (oprationNoteAdapter == null) {
			oprationNoteAdapter = new SimpleAdapter(this, oprationNoteDate, R.layout.item_hotel_order_opration, new String[] { "name", "values" }, new int[] {
					R.id.item_hotelorderopration_name_tv, R.id.item_hotelorderopration_values_tv });
			oprationNoteList.setAdapter(oprationNoteAdapter);
		} else {
			oprationNoteAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Same build-once, then notify pattern as the log list, for the four keys of each service row.
	 */
	private void setServiceAdapter() {
		if (serviceAdapter == null) {
			serviceAdapter = new SimpleAdapter(this, serviceListData, R.layout.item_jyorderinfo_services_list, new String[] { "name", "danjia", "days", "sumprice" }, new int[] {
					R.id.item_jyorderinfo_services_petname_tv, R.id.item_jyorderinfo_services_danjia_tv, R.id.item_jyorderinfo_services_days_tv, R.id.item_jyorderinfo_services_payment_tv });
			serviceListview.setAdapter(serviceAdapter);
		} else {
			serviceAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Builds a round avatar for one pet; tapping it opens LowPetMainActivity with that pet's id
	 * under "petid".
	 */
	private CircleImageView getPetsHead(String path, final String petid) {
		CircleImageView img = new CircleImageView(HotelJYOrderInfoActivity.this, 1, getResources().getColor(R.color.clickEnable));
		img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HotelJYOrderInfoActivity.this, LowPetMainActivity.class);
				intent.putExtra("petid", petid);
				startActivity(intent);
			}
		});
		imageLoader.displayImage(path, img, options);
		return img;
	}

	public void callToFoster(View v) {
		// 用intent启动拨打电话
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + jyOrderInfoBean.getFOSTER_PHONE()));
		startActivity(intent);
	}

	public void seeMap(View v) {
		Intent intent = new Intent(HotelJYOrderInfoActivity.this, MapLocationActivity.class);
		intent.putExtra("hotelname", jyOrderInfoBean.getPET_FOSTER_NICK_NAME());
		intent.putExtra("hotelfulladdress", jyOrderInfoBean.getHOME_ADDRESS());
		// Coordinates are stored as strings; Double.valueOf throws NumberFormatException on
		// non-numeric text and NullPointerException on null.
		intent.putExtra("Longitude", Double.valueOf(jyOrderInfoBean.getLONGITUDE()));
		intent.putExtra("Latitude", Double.valueOf(jyOrderInfoBean.getLATITUDE()));
		startActivity(intent);
	}

	// 初始化订单操作按钮
	private void showMainOpraionBtn(String title, OnClickListener clickListener) {
		// Sets text, style and listener each time, because the same button serves different
		// actions for different statuses.
		opration_main_btn.setVisibility(View.VISIBLE);
		opration_main_btn.setText(title);
		opration_main_btn.setTextAppearance(HotelJYOrderInfoActivity.this, R.style.hotel_order_main_btn);
		opration_main_btn.setOnClickListener(clickListener);
	}

	private void showCancleOprationBtn(String title, OnClickListener clickListener) {
		opration_cancle_btn.setVisibility(View.VISIBLE);
		opration_cancle_btn.setText(title);
		opration_cancle_btn.setTextAppearance(HotelJYOrderInfoActivity.this, R.style.hotel_order_other_btn);
		opration_cancle_btn.setOnClickListener(clickListener);
	}

	/**
	 * Status to buttons: 0 shows pay and cancel; 1 shows cancel with the time-based refund
	 * message; 2 shows only photos; 8 shows confirm (daiquerenmanyi) and photos; 3 shows review
	 * (pj) and photos. 6 and 4 both show foster again (zaicijiyang) and delete; only 4 also shows
	 * photos. Any other value leaves all three buttons hidden.
	 */
	private void initOprationButton(int orderstate) {
		// Within the shown code this method is only called after the bean has been checked
		// non-null, so this branch is a guard for other callers.
		if (jyOrderInfoBean == null) {
			noNetWork();
			return;
		}

		if (orderstate == 0) {
			showMainOpraionBtn(getString(R.string.fukuan), new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 付款
					pay();
				}
			});
			showCancleOprationBtn(getString(R.string.cancle_order), new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 取消订单
					waitPay_CancleOrder();
				}
			});
		} else {
			if (orderstate == 1) {
				showCancleOprationBtn(getString(R.string.cancle_order), new OnClickListener() {

					@Override
					public void onClick(View v) {
						going_CancleOrder();
					}
				});
			}

			if (orderstate == 2) {
				seephotobtn.setVisibility(View.VISIBLE);
			} else if (orderstate == 8) {
				// 评价，待确认满意
				showMainOpraionBtn(getString(R.string.daiquerenmanyi), new OnClickListener() {

					@Override
					public void onClick(View v) {
						daiquerenmainyi();
					}
				});
				seephotobtn.setVisibility(View.VISIBLE);
			} else if (orderstate == 3) {
				// 评价
				showMainOpraionBtn(getString(R.string.pj), new OnClickListener() {

					@Override
					public void onClick(View v) {
						// 评价
						pj();
					}
				});
				seephotobtn.setVisibility(View.VISIBLE);
			} else if (orderstate == 6) {
				showMainOpraionBtn(getString(R.string.zaicijiyang), new OnClickListener() {

					@Override
					public void onClick(View v) {
						// 再次家养
						jyAgin();
					}
				});

				showCancleOprationBtn(getString(R.string.delete_order), new OnClickListener() {

					@Override
					public void onClick(View v) {
						// 删除订单
						cancled_deleteorder();
					}
				});
			} else if (orderstate == 4) {
				showMainOpraionBtn(getString(R.string.zaicijiyang), new OnClickListener() {

					@Override
					public void onClick(View v) {
						// 再次家养
						jyAgin();
					}
				});

				showCancleOprationBtn(getString(R.string.delete_order), new OnClickListener() {

					@Override
					public void onClick(View v) {
						// 删除订单
						cancled_deleteorder();
					}
				});
				seephotobtn.setVisibility(View.VISIBLE);
			}
		}
	}

	private void pay() {
		Intent intent = new Intent(HotelJYOrderInfoActivity.this, HotelPayActivity.class);
		intent.putExtra("orderid", jyorderId);
		intent.putExtra("laiyuan", "jy");
		startActivity(intent);
		// This detail screen closes once payment starts.
		finish();
	}

	// 待付款取消订单
	private void waitPay_CancleOrder() {
		// The confirmation dialog is built on first use and reused; its message is fixed, unlike
		// the in-stay cancel dialog.
		if (waitpay_cancleOrderDialog == null) {
			if (dialogTools == null) {
				dialogTools = new DialogTools(HotelJYOrderInfoActivity.this);
			}
			waitpay_cancleOrderDialog = dialogTools.getDefaultDialog(getString(R.string.issuretocancleorder), true, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					CancleOrderHttp();
				}
			});
		}

		if (waitpay_cancleOrderDialog.isShowing() == false) {
			waitpay_cancleOrderDialog.show();
		}
	}

	/**
	 * Shared by both cancel paths. On success it shows a toast and refetches, so the status and
	 * buttons update. On an error code it runs the base handling first, then shows a failure
	 * toast.
	 */
	private void CancleOrderHttp() {
		getJsonDataFromPostHttp(field.cancelJYOrder(jyorderId), new MyHttpSucceedResponse(HotelJYOrderInfoActivity.this) {
			public void jsonResponse(JSONArray response) {
				MyTools.showToast(HotelJYOrderInfoActivity.this, getString(R.string.cancle_order) + getString(R.string.succeed));
				getJyOrderInfo();
			}

			@Override
			public void errorCodeError(int errorCode, String errorMessage) {
				super.errorCodeError(errorCode, errorMessage);
				MyTools.showToast(HotelJYOrderInfoActivity.this, getString(R.string.cancle_order) + getString(R.string.failed));
			}

		});
	}

	// 入住中取消订单
	private void going_CancleOrder() {
		String ruzhutime = jyOrderInfoBean.getFOSTER_START_TIME();
		@SuppressLint("SimpleDateFormat")
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		final Calendar ruzhuCalendar = Calendar.getInstance();
		try {
			// If parsing fails, the calendar keeps the current time. days then comes out as 0,
			// which gives the 80% branch.
			ruzhuCalendar.setTime(sdf.parse(ruzhutime));
		} catch (ParseException e) {
		}
		long ruzhulong = ruzhuCalendar.getTimeInMillis();
		long nowlong = System.currentTimeMillis();
		// Whole days from now until the foster start, truncated toward zero. A start 2.9 days away
		// gives 2; a start already in the past gives 0 or a negative number.
		long days = (ruzhulong - nowlong) / (1000 * 60 * 60 * 24);
		MyTools.writeLog("days============" + days);
		String dialogMessage;
		// At least three whole days before the start, the message shows the full payment amount;
		// otherwise it shows 80% of it.
		if (days >= 3) {
			dialogMessage = getString(R.string.are_you_sure_to_cancle_order_out_time_limit) + "\n" + getString(R.string.out_money_amont) + jyOrderInfoBean.getPAYMENT_AMOUNT();
		} else {
			dialogMessage = getString(R.string.cancle_order_intime_limit) + "\n" + getString(R.string.out_money_amont);
			// Example: a payment of "100" gives 80.0, which is appended as "80.0". A non-numeric
			// amount makes Float.valueOf throw.
			float money = (float) (Float.valueOf(jyOrderInfoBean.getPAYMENT_AMOUNT()) * 0.8);
			dialogMessage = dialogMessage + money;
		}

		// The message depends on the current time, so the dialog is rebuilt on every call unless
		// it is already showing.
		if (goingCancleDialog == null || goingCancleDialog.isShowing() == false) {
			if (dialogTools == null) {
				dialogTools = new DialogTools(HotelJYOrderInfoActivity.this);
			}
			goingCancleDialog = dialogTools.getDefaultDialog(dialogMessage, true, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					CancleOrderHttp();
				}
			});
		}

		if (goingCancleDialog.isShowing() == false) {
			goingCancleDialog.show();
		}
	}

	private void daiquerenmainyi() {
		if (qrmyDialog == null) {
			initQrmyDialog();
		}
		// A dialog that is already showing is not shown again.
		if (qrmyDialog.isShowing() == false) {
			qrmyDialog.show();
		}
	}

	private void pj() {
		Intent intent = new Intent(HotelJYOrderInfoActivity.this, HotelOrderPlActivity.class);
		intent.putExtra("laiyuan", "jy");
		// putExtra only accepts this object if the bean type is Serializable or Parcelable.
		intent.putExtra("orderbean", jyOrderInfoBean);
		startActivity(intent);
	}

	private void jyAgin() {
		// The order's ORDER_USER_ID is what goes out under the "fosterhotelid" key.
		startActivity(new Intent(HotelJYOrderInfoActivity.this, FostreFamliyMainActivity.class).putExtra("fosterhotelid", jyOrderInfoBean.getORDER_USER_ID()));
	}

	private void cancled_deleteorder() {
		if (deleteOrderDialog == null) {
			if (dialogTools == null) {
				dialogTools = new DialogTools(HotelJYOrderInfoActivity.this);
			}
			// Uses the title, message and confirm-text overload, unlike the two cancel dialogs.
			deleteOrderDialog = dialogTools.getDefaultDialog(getString(R.string.prompt), getString(R.string.sure_to_delete_order), getString(R.string.ok),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							deleteOrderHttp();
						}
					});
		}
		if (deleteOrderDialog.isShowing() == false) {
			deleteOrderDialog.show();
		}

	}

	// 删除订单
	private void deleteOrderHttp() {
		// A successful delete closes the screen. No error override is given here, so failures get
		// only the base class handling.
		getJsonDataFromPostHttp(field.deleeteJYOrder(jyorderId), new MyHttpSucceedResponse(this) {

			@Override
			public void jsonResponse(JSONArray response) {
				finish();
			}
		});
	}

	/**
	 * Built once by initQrmyDialog and closed either by a successful confirm or by a successful
	 * complaint result.
	 */
	private Dialog qrmyDialog;

	private void initQrmyDialog() {
		qrmyDialog = new Dialog(HotelJYOrderInfoActivity.this, R.style.MyDefaultDialog_style);
		View view = getLayoutInflater().inflate(R.layout.dialog_qrmy_layout, null);
		Button manyi = (Button) view.findViewById(R.id.dialog_qrmy_ok_btn);
		manyi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				manyiHttp();
			}
		});
		Button tousu = (Button) view.findViewById(R.id.dialog_qrmy_tousu_btn);
		tousu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tousuHttp();
			}
		});
		// With setCancelable(false), back and outside taps do not close it; only its two buttons
		// lead to a dismissal.
		qrmyDialog.setCancelable(false);
		qrmyDialog.setContentView(view);
		Window window = qrmyDialog.getWindow();
		window.setGravity(Gravity.CENTER);
		// Full width and a fixed 200dp height, centred.
		window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, MyTools.dip2px(HotelJYOrderInfoActivity.this, 200));
	}

	// 满意
	private void manyiHttp() {
		getJsonDataFromPostHttp(field.qrmyJYOrder(jyorderId), new MyHttpSucceedResponse(HotelJYOrderInfoActivity.this) {

			@Override
			public void jsonResponse(JSONArray response) {
				// The toast appears only if the dialog was still open; the refetch below runs
				// either way.
				if (qrmyDialog != null && qrmyDialog.isShowing()) {
					qrmyDialog.dismiss();
					MyTools.showToast(HotelJYOrderInfoActivity.this, getString(R.string.daiquerenmanyi));
				}
				getJyOrderInfo();
			}

			@Override
			public void errorCodeError(int errorCode, String errorMessage) {
				super.errorCodeError(errorCode, errorMessage);
				noNetWork();
			}

		});
	}

	// 投诉
	private void tousuHttp() {
		Intent intent = new Intent(HotelJYOrderInfoActivity.this, ComplaintActivity.class);
		intent.putExtra("orderid", jyorderId);
		// Request code 1 is the one onActivityResult checks.
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply to request 1 closes the dialog and refetches. onResume runs after
		// this on return and fetches once more.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				if (qrmyDialog != null && qrmyDialog.isShowing()) {
					qrmyDialog.dismiss();
				}
				getJyOrderInfo();
			}
		}
	}

}
