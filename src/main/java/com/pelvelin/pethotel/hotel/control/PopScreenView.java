/*
 * Builds the hotel-list filter panel, with check-in and check-out pickers, star level, price, pet
 * type and the jkz toggle, and stores the choices in the activity's hotelScreenResultBean. The
 * constructor inflates the layout and starts two GET requests whose replies later build the star
 * and pet-type grids. It then sets the dates to today and tomorrow. The date listeners keep
 * ruzhu_str, lidian_str and the caller's two bar views in step, and the check-in listener pushes
 * check-out forward when needed. OK copies every choice into the bean and then runs the caller's
 * listener; reSet restores the opening state.
 */
package com.pelvelin.pethotel.hotel.control;

import android.app.DatePickerDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.bean.HotelLevelBean;
import com.pelvelin.pethotel.bean.HotelScreenResultBean;
import com.pelvelin.pethotel.bean.PetBean;
import com.pelvelin.pethotel.bean.PetTypeBean;
import com.pelvelin.pethotel.hotel.HotelListActivity;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.tools.MyDatePickerDialogTools;
import com.pelvelin.pethotel.tools.MyTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopScreenView implements View.OnClickListener {

	/**
	 * Host activity; it supplies strings, the HTTP helper and field, and owns
	 * hotelScreenResultBean, which this panel creates when absent and fills.
	 */
	private HotelListActivity activity;
	private View view;

	private GridView xingjiGridView;
	private GridView priceGridView;
	private GridView petTypeGridView;
	private TextView jkz_bx;
	private TextView jkz_need;

	/**
	 * ruzhu_tv and lidian_tv sit inside the panel; bar_zhu_tv and bar_li_tv are the caller's
	 * views, updated together with them and prefixed with the zhu or li string.
	 */
	private TextView ruzhu_tv;
	private TextView lidian_tv;
	private TextView bar_zhu_tv;
	private TextView bar_li_tv;

	private DatePickerDialog ruzhuDateDialog;
	private DatePickerDialog lidianDateDialog;

	/**
	 * Check-in and check-out as year-month-day with no zero padding and months counted from 1;
	 * these are the values that reach hotelScreenResultBean.
	 */
	private String ruzhu_str;
	private String lidian_str;

	/**
	 * The day the panel was built, with monthOfYear counted from 1; reSet returns to this day
	 * rather than the current date, so every use subtracts 1 before calling Calendar or
	 * DatePicker.
	 */
	private int year;
	private int monthOfYear;
	private int dayOfMonth;

	private PetTypeGridAdapter petTypeAdapter;
	private HoteSreenStarAdapter startAdapter;
	private HotelSreenPriceAdapter priceAdapter;

	/**
	 * false means no requirement; set by the two jkz toggles and cleared by reSet.
	 */
	private boolean isNeedJKZ;

	/**
	 * Caller's handler, run after OK has written the choices into the bean.
	 */
	private View.OnClickListener okClickListener;

	public PopScreenView(HotelListActivity activity, TextView barruzhu_tv,
			TextView barLidian_tv, View.OnClickListener onClickListener) {
		this.activity = activity;
		this.bar_li_tv = barLidian_tv;
		this.bar_zhu_tv = barruzhu_tv;
		// Must run before the date setup below, because ruzhu_tv and lidian_tv are only looked up
		// there.
		initScreenPopView();
		// Both replies arrive later through the response fields; until then startAdapter and
		// petTypeAdapter stay null.
		getHotelLevelHttpData();
		getHotelSreenPetTypeHttpData();
		okClickListener = onClickListener;

		MyDatePickerDialogTools datePickerDialogTools = new MyDatePickerDialogTools(
				activity);
		ruzhuDateDialog = datePickerDialogTools
				.getNowTimeDatePickerDialog(ruzhuSetListener);
		lidianDateDialog = datePickerDialogTools
				.getNowTimeDatePickerDialog(lidianSetListener);
		DatePicker ruzhuPiker = ruzhuDateDialog.getDatePicker();
		DatePicker lidianPiker = lidianDateDialog.getDatePicker();

		Calendar calendar = Calendar.getInstance();
		Date date = new Date(System.currentTimeMillis());
		calendar.setTime(date);
		year = calendar.get(Calendar.YEAR);
		monthOfYear = calendar.get(Calendar.MONTH) + 1;
		dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

		// Check-out starts one day after check-in, with monthOfYear turned back into the
		// zero-based month DatePicker expects.
		lidianDateDialog.updateDate(year, monthOfYear - 1, dayOfMonth + 1);

		// The minimum is one second before now, so today stays selectable and earlier days do not.
		ruzhuPiker.setMinDate(System.currentTimeMillis() - 1000);
		// Calendar is lenient, so adding a day rolls over month and year, e.g. day 31 of a 31-day
		// month becomes day 1 of the next; from here calendar holds tomorrow for the check-out
		// texts and lidian_str.
		calendar.set(Calendar.DAY_OF_MONTH,
				calendar.get(Calendar.DAY_OF_MONTH) + 1);
		lidianPiker.setMinDate(calendar.getTimeInMillis() - 1000);

		ruzhu_tv.setText(monthOfYear + activity.getString(R.string.month)
				+ dayOfMonth + activity.getString(R.string.day));
		lidian_tv.setText((calendar.get(Calendar.MONTH) + 1) + activity.getString(R.string.month)
				+ calendar.get(Calendar.DAY_OF_MONTH) + activity.getString(R.string.day));
		bar_zhu_tv.setText(activity.getString(R.string.zhu) + monthOfYear
				+ activity.getString(R.string.month) + dayOfMonth
				+ activity.getString(R.string.day));
		bar_li_tv.setText(activity.getString(R.string.li) + (calendar.get(Calendar.MONTH) + 1)
				+ activity.getString(R.string.month) + calendar.get(Calendar.DAY_OF_MONTH)
				+ activity.getString(R.string.day));

		ruzhu_str = year + "-" + monthOfYear + "-" + dayOfMonth;
		lidian_str = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);

		// The bean may already exist; either way it starts with today and tomorrow as its dates.
		if (activity.hotelScreenResultBean == null) {
			activity.hotelScreenResultBean = new HotelScreenResultBean(activity);
		}
		activity.hotelScreenResultBean.setRuzhuTime(ruzhu_str);
		activity.hotelScreenResultBean.setLidianTime(lidian_str);

	}

	/**
	 * 从服务器获取宠物酒店酒店星级列表内容
	 */
	private void getHotelLevelHttpData() {
		activity.getJsonDataFromGetHttp(activity.field
				.getHotelLevelListFiled(), hotelLevelResponse);
	}

	/**
	 * 从服务器获取筛选宠物类型列表的内容
	 */
	private void getHotelSreenPetTypeHttpData() {
		activity.getJsonDataFromGetHttp(activity.field
				.getHotelSreenPetType(), hotelScreenPetTypeResponse);
	}

	public View getScreenPopView() {
		return view;
	}

	public void initScreenPopView() {
		// Inflated with no parent; the caller attaches it through getScreenPopView.
		view = LayoutInflater.from(activity).inflate(
				R.layout.hotel_screen_view_layout, null);

		LinearLayout ruzhu = (LinearLayout) getView(R.id.hotel_list_screen_rudian_llt);
		ruzhu_tv = (TextView) getView(R.id.hotel_list_screen_ruzhu_date_tv);
		LinearLayout lidian = (LinearLayout) getView(R.id.hotel_list_screen_lidian_llt);
		lidian_tv = (TextView) getView(R.id.hotel_list_screen_lidian_date_tv);

		// 入住时间
		ruzhu.setOnClickListener(this);
		// 离店时间
		lidian.setOnClickListener(this);

		/********************** gridview ******************************************/
		// 酒店星级
		xingjiGridView = (GridView) getView(R.id.hotel_list_screen_xingji_gridview);
		// 价格区间
		priceGridView = (GridView) getView(R.id.hotel_list_screen_price_gridview);
		// 宠物种类
		petTypeGridView = (GridView) getView(R.id.hotel_list_screen_pettype_gridview);
		/********************************************************************/

		/********************** 健康证 ******************************************/
		jkz_bx = (TextView) getView(R.id.hotel_list_screen_buxianjkz_tv);
		jkz_need = (TextView) getView(R.id.hotel_list_screen_needjkz_tv);

		jkz_bx.setOnClickListener(this);
		jkz_need.setOnClickListener(this);
		/********************************************************************/

		/********************** 设置 ******************************************/
		Button ok = (Button) getView(R.id.hotel_list_screen_ok_btn);
		TextView reset = (TextView) getView(R.id.hotel_list_screen_reset_tv);
		/********************************************************************/
		ok.setOnClickListener(this);
		reset.setOnClickListener(this);

		// The price grid is filled at once from local labels, while the star and pet-type grids
		// wait for their server replies.
		priceAdapter = new HotelSreenPriceAdapter(activity, getPriceData(),
				R.layout.item_hotel_list_screen_gridview);
		priceGridView.setAdapter(priceAdapter);

	}

	/**
	 * Searches only inside the inflated panel, so initScreenPopView must have run.
	 */
	private View getView(int resid) {
		return view.findViewById(resid);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hotel_list_screen_rudian_llt: // 入住日期
			ruzhuDateDialog.show();
			break;
		case R.id.hotel_list_screen_lidian_llt: // 离店日期
			lidianDateDialog.show();
			break;
		case R.id.hotel_list_screen_buxianjkz_tv: // 无要求
			// startAdapter and petTypeAdapter exist only once the star level and pet type replies
			// have arrived; these branches and the OK branch do nothing until they are set.
			if (startAdapter == null) {
				break;
			}
			// updataTextViewStyle is borrowed from the star adapter to mark the chosen toggle and
			// unmark the other one.
			startAdapter.updataTextViewStyle((TextView) v, true);
			startAdapter.updataTextViewStyle(jkz_need, false);
			isNeedJKZ = false;
			break;
		case R.id.hotel_list_screen_needjkz_tv: // 要求有
			if (startAdapter == null) {
				break;
			}
			startAdapter.updataTextViewStyle((TextView) v, true);
			startAdapter.updataTextViewStyle(jkz_bx, false);
			isNeedJKZ = true;
			break;
		case R.id.hotel_list_screen_reset_tv: // 重置

			reSet();

			break;
		case R.id.hotel_list_screen_ok_btn: // 确定
			if (startAdapter == null || petTypeAdapter == null) {
				break;
			}
			List<HotelLevelBean> startChoose = startAdapter.getChooseList();

			MyTools.writeLog("startChoose---" + startChoose);
			MyTools.writeLog("startChoose.size" + startChoose.size());

			// Only the first chosen price label is used, and the label text itself goes into the
			// bean.
			String priceChoose = priceAdapter.getChooseList().get(0);
			MyTools.writeLog("priceChoose---" + priceChoose);

			List<PetBean> petChoose = petTypeAdapter.getChooseList();
			MyTools.writeLog("petChoose---" + petChoose);
			MyTools.writeLog("petChoose.size" + petChoose.size());

			MyTools.writeLog("ruzhu --------- " + ruzhu_str);
			MyTools.writeLog("lidian --------- " + lidian_str);

			// Dates are written again because the pickers may have changed them since
			// construction.
			activity.hotelScreenResultBean.setHotelLevel(startChoose);
			activity.hotelScreenResultBean.setPriceRanke(priceChoose);
			activity.hotelScreenResultBean.setPetType(petChoose);
			activity.hotelScreenResultBean.setRuzhuTime(ruzhu_str);
			activity.hotelScreenResultBean.setLidianTime(lidian_str);
			activity.hotelScreenResultBean.setJkz_need(isNeedJKZ);

			// Runs only after the bean holds every choice, and passes the OK button as the view.
			okClickListener.onClick(v);
			break;
		}
	}

	/**
	 * 筛选==>返回数据格式
	 */
	MyHttpSucceedResponse hotelScreenPetTypeResponse = new MyHttpSucceedResponse(
			activity) {

		@Override
		public void jsonResponse(JSONArray response) {
			// Parses the reply through the response object's own data helper. The grid list starts
			// with a buxian entry with id -1, followed by each server pet in order. The entry
			// named with the dog string is replaced by three size entries with fixed ids 4, 7 and
			// 6 under parent 1.
			List<PetTypeBean> data = hotelScreenPetTypeResponse
					.getDataHelper().getPetTypeBean(response);
			// 重组宠物种类和狗的大小类
			List<PetBean> allpetData = new ArrayList<PetBean>();

			allpetData.add(new PetBean("-1", activity
					.getString(R.string.buxian), "-1", activity
					.getString(R.string.buxian)));
			for (int i = 0; i < data.size(); i++) {
				if (data.get(i).getPetBean().getPetName()
						.equals(activity.getString(R.string.dog))) { // 狗
					PetBean bigPetBean = new PetBean();
					bigPetBean.setPetId("4");
					bigPetBean.setParentId("1");
					bigPetBean.setPetName(activity.getString(R.string.bigdog));
					allpetData.add(bigPetBean);

					PetBean nomalPetBean = new PetBean();
					nomalPetBean.setPetId("7");
					nomalPetBean.setParentId("1");
					nomalPetBean.setPetName(activity
							.getString(R.string.centerdog));
					allpetData.add(nomalPetBean);

					PetBean smalPetBean = new PetBean();
					smalPetBean.setPetId("6");
					smalPetBean.setParentId("1");
					smalPetBean
							.setPetName(activity.getString(R.string.smaildog));
					allpetData.add(smalPetBean);

				} else {
					allpetData.add(data.get(i).getPetBean());
				}
			}
			// Setting petTypeAdapter is what lets OK and reSet go ahead.
			petTypeAdapter = new PetTypeGridAdapter(activity, allpetData,
					R.layout.item_hotel_list_screen_gridview);
			petTypeGridView.setAdapter(petTypeAdapter);
		}
	};

	/**
	 * 酒店列表 ==》酒店星级列表
	 */
	MyHttpSucceedResponse hotelLevelResponse = new MyHttpSucceedResponse(
			activity) {

		@Override
		public void jsonResponse(JSONArray response) {
			// Index 0 is a buxian entry with every id -1; server levels follow in reply order.
			List<HotelLevelBean> data = new ArrayList<HotelLevelBean>();
			data.add(new HotelLevelBean("-1", activity
					.getString(R.string.buxian), "-1", activity
					.getString(R.string.buxian)));
			for (int i = 0; i < response.length(); i++) {
				HotelLevelBean bean = new HotelLevelBean();
				try {
					JSONObject arr = response.getJSONObject(i);
					// LEVEL goes to levelId and ID to levelCode, while NAME and DESCRIPTION fill
					// name and info.
					bean.setLevelId(arr.getString("LEVEL"));
					bean.setLevelName(arr.getString("NAME"));
					bean.setLevelCode(arr.getString("ID"));
					bean.setLevelInfo(arr.getString("DESCRIPTION"));
					data.add(bean);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Setting startAdapter enables the jkz toggles, OK and reSet.
			startAdapter = new HoteSreenStarAdapter(activity, data,
					R.layout.item_hotel_list_screen_gridview);
			xingjiGridView.setAdapter(startAdapter);
		}

	};

	/**
	 * Does nothing until both server replies have built their adapters. Otherwise it returns the
	 * dates to the opening day and the day after, clears the grid choices and jkz, and writes only
	 * the dates to the bean; the other filters reach the bean only through OK.
	 */
	public void reSet() {
		if (ruzhuDateDialog == null || lidianDateDialog == null
				|| startAdapter == null || priceAdapter == null
				|| petTypeAdapter == null) {
			return;
		}
		ruzhuDateDialog.updateDate(year, monthOfYear - 1, dayOfMonth);
		lidianDateDialog.updateDate(year, monthOfYear - 1, dayOfMonth + 1);
		// Gives the day after the opening day with month and year rollover, so lidianSetListener
		// receives a valid date.
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, monthOfYear - 1, dayOfMonth + 1);
		// Check-out is set first, so lidian_str already holds the later day when ruzhuSetListener
		// compares them and leaves check-out unchanged; ruzhuSetListener also resets the check-out
		// picker's minimum date.
		lidianSetListener.onDateSet(lidianDateDialog.getDatePicker(),
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		ruzhuSetListener.onDateSet(ruzhuDateDialog.getDatePicker(), year,
				monthOfYear - 1, dayOfMonth);
		startAdapter.resetAdapter();
		priceAdapter.resetAdapter();
		startAdapter.updataTextViewStyle(jkz_bx, true);
		startAdapter.updataTextViewStyle(jkz_need, false);
		petTypeAdapter.resetAdapter();
		isNeedJKZ = false;
		// Only the dates are written here; the other bean fields keep their last OK values.
		if (activity.hotelScreenResultBean != null) {
			activity.hotelScreenResultBean.setRuzhuTime(ruzhu_str);
			activity.hotelScreenResultBean.setLidianTime(lidian_str);
		}

	}

	/**
	 * 入住时间监听
	 */
	private DatePickerDialog.OnDateSetListener ruzhuSetListener = new DatePickerDialog.OnDateSetListener() {
		// The parameters shadow the fields year, monthOfYear and dayOfMonth, and monthOfYear here
		// is zero-based, hence the +1 in the texts and the string.
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			ruzhu_tv.setText(monthOfYear + 1
					+ activity.getString(R.string.month) + dayOfMonth
					+ activity.getString(R.string.day));
			bar_zhu_tv.setText(activity.getString(R.string.zhu)
					+ (monthOfYear + 1) + activity.getString(R.string.month)
					+ dayOfMonth + activity.getString(R.string.day));
			ruzhu_str = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

			DatePicker datePicker = lidianDateDialog.getDatePicker();

			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd");
			Calendar calendar = Calendar.getInstance();
			// Becomes the day after the new check-in, rolling over month ends; it keeps the
			// current time of day and serves as the check-out picker's minimum.
			calendar.set(year, monthOfYear, dayOfMonth + 1);

			datePicker.setMinDate(calendar.getTimeInMillis());
			// When compare_date gives zero or more for the new check-in against the current
			// check-out, check-out moves to the day after check-in in the texts, the picker and
			// lidian_str; an earlier check-in leaves check-out alone.
			if (MyTools.compare_date(ruzhu_str, lidian_str) >= 0) {
				lidian_tv.setText(calendar.get(Calendar.MONTH) + 1
						+ activity.getString(R.string.month) + calendar.get(Calendar.DAY_OF_MONTH)
						+ activity.getString(R.string.day));
				bar_li_tv.setText(activity.getString(R.string.li)
						+ (calendar.get(Calendar.MONTH) + 1) + activity.getString(R.string.month)
						+ calendar.get(Calendar.DAY_OF_MONTH) + activity.getString(R.string.day));
				datePicker.updateDate(year, monthOfYear, dayOfMonth + 1);

				lidian_str = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
						+ calendar.get(Calendar.DAY_OF_MONTH);

			}

		}
	};

	/**
	 * 离店监听
	 */
	private DatePickerDialog.OnDateSetListener lidianSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Only records check-out and does not compare it with check-in, relying on the minimum
			// date set on this picker by the constructor and ruzhuSetListener.
			lidian_tv.setText(monthOfYear + 1
					+ activity.getString(R.string.month) + dayOfMonth
					+ activity.getString(R.string.day));

			bar_li_tv.setText(activity.getString(R.string.li)
					+ (monthOfYear + 1) + activity.getString(R.string.month)
					+ dayOfMonth + activity.getString(R.string.day));
			lidian_str = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

		}
	};

	/**
	 * Six labels with buxian at index 0; the others join the qian string with fixed bounds, and
	 * the first and last add yix or yis.
	 */
	public List<String> getPriceData() {
		List<String> data = new ArrayList<String>();
		data.add(activity.getString(R.string.buxian));
		data.add(activity.getString(R.string.qian) + "150"
				+ activity.getString(R.string.yix));
		data.add(activity.getString(R.string.qian) + "150-300");
		data.add(activity.getString(R.string.qian) + "300-600");
		data.add(activity.getString(R.string.qian) + "600-1000");
		data.add(activity.getString(R.string.qian) + "1000"
				+ activity.getString(R.string.yis));
		return data;

	}
}
