/*
 * Builds the header view of a hotel detail screen and keeps its two date choices, ruzhu and
 * lidian, in step with a night count. The constructor inflates the layout, wires click targets,
 * seeds both DatePickerDialogs from "year-month-day" strings, then requests hotel data through the
 * activity's HTTP helper. The anonymous HotelInfoResponse fills the labels, pictures and config
 * icons, stores hotelBean, and asks the activity to load room data. Each date lives both as a
 * string returned to callers and as a timestamp (ruzhu at 10:00, lidian at 12:00) that setGJW
 * turns into nights. Map, info and review clicks do nothing until hotelBean has arrived.
 */
package com.pelvelin.pethotel.hotel.control;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.bean.HotelBean;
import com.pelvelin.pethotel.bean.HotelConfigBean;
import com.pelvelin.pethotel.hotel.HotelConfigurationActivity;
import com.pelvelin.pethotel.hotel.HotelInfoActivity;
import com.pelvelin.pethotel.hotel.HotelPLActivity;
import com.pelvelin.pethotel.hotel.control.httpresponse.HotelInfoResponse;
import com.pelvelin.pethotel.map.MapLocationActivity;
import com.pelvelin.pethotel.pet.bean.PicDeliveryBean;
import com.pelvelin.pethotel.tools.MyDatePickerDialogTools;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.view.MyAotuSlideViewpager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.maxwin.view.XListView;

/**
 * Acts as the click listener for every clickable region of the header, telling them apart by view
 * id in onClick.
 */
public class HotelInfoHeadView implements View.OnClickListener {
	
	/**
	 * Set through setListview; stays null until then, and the response callback checks for that.
	 */
	private XListView listView;
	
	private TextView plCount;
	private DatePickerDialog ruzhu_dialog, lidian_dialog;
	private String hotelId;
	private TextView jsPetType;
	private TextView info;
	private MyAotuSlideViewpager viewpager;
	private TextView hpl;
	private LinearLayout peizhiImages_llt;
	private View view;
	private TextView ruzhu_tv, lidian_tv, jiwan, fullAddress;
	private LinearLayout ruzhu, lidian;

	private HotelInfoActivity context;

	/**
	 * Default dates as passed in, in "year-month-day" form with a 1-based month; initView parses
	 * them.
	 */
	private String ruzhu_def, lidian_def;

	/**
	 * Current choices in the same "year-month-day" form without zero padding; they start as the
	 * defaults and are returned by the getters.
	 */
	private String ruzhu_str, lidian_str;

	/**
	 * gjw is the last positive night count; the two millis fields are the timestamps setGJW
	 * subtracts.
	 */
	private long gjw,ruzhuTimeMillis,lidianTimeMillis;

	private ImageLoader imageLoader;

	private HotelBean hotelBean;

	HotelInfoResponse hotelInfo = new HotelInfoResponse(context) {

		@Override
		public void hotelBeanResponse(HotelBean data) {
			if (listView != null) {
				listView.stopRefresh();
				listView.stopLoadMore();
			}
			hotelBean = data;
			fullAddress.setText(data.getFullAddress());
			// Joins pet names with commas: names A and B give "A,B", and an empty list leaves the
			// string empty.
			String petStr = "";
			for (int j = 0; j < data.getPetTypes().size(); j++) {
				if (j == 0) {
					petStr = data.getPetTypes().get(j).getPetName();
				} else {
					petStr += "," + data.getPetTypes().get(j).getPetName();
				}
				MyTools.writeLog("pettype_id"+ data.getPetTypes().get(j).getPetId()+ "-----pettypte_name===="+ data.getPetTypes().get(j).getPetName());
			}
			jsPetType.setText(context.getResources().getString(R.string.jspet_type)+ petStr);
			info.setText(data.getTelephoneNumber());
			// Pictures are loaded only the first time; once the slider has images, later responses
			// keep them.
			if (!viewpager.hasPics()) {
				List<PicDeliveryBean> img = new ArrayList<PicDeliveryBean>();
				for (int i = 0; i < hotelBean.getPics().size(); i++) {
					img.add(new PicDeliveryBean(hotelBean.getPics().get(i).getFileURl(),"url"));
				}
				viewpager.setImages(img);
			}
			context.setTitleText(data.getOrganizationName());
			// Room loading starts only after the organization id is known from this response.
			context.getHotelRoomData(data.getOrganizationId());
			List<HotelConfigBean> configBeans = data.getConfigs();
			MyTools.writeLog("configBeans=========" + configBeans);
			setConfigImages(configBeans);
			hpl.setText(data.getPlData().getHpl());
			plCount.setText(data.getPlData().getPlCount());
		}
	};
	/**
	 * Last config list drawn as icons; setConfigImages compares against it to skip redrawing.
	 */
	List<HotelConfigBean> configimages = new ArrayList<HotelConfigBean>();

	public HotelInfoHeadView(HotelInfoActivity context, String hotelId,
			String ruzhu_def, String lidian_def) {
		this.context = context;
		this.hotelId = hotelId;
		this.ruzhu_def = ruzhu_def;
		this.lidian_def = lidian_def;
		this.ruzhu_str = ruzhu_def;
		this.lidian_str = lidian_def;
		imageLoader = ImageLoader.getInstance();
		initView();
		getHotelInfo();
	}

	public void setListview(XListView listView) {
		this.listView = listView;
	}
	
	public void getHotelInfo() {
		context.getJsonDataFromGetHttp(
				context.field.getHotel(hotelId),
				hotelInfo);
	}

	/**
	 * Config icons are replaced only when the incoming list differs from the stored one. The first
	 * icon has no left margin and each later one gets 10dp.
	 */
	private void setConfigImages(List<HotelConfigBean> configBeans) {
		// A null list keeps the current icons. List.equals compares element by element, so an
		// equal list from a later refresh leaves the views untouched.
		if (configBeans!=null&&!configimages.equals(configBeans)) {
			configimages.clear();
			peizhiImages_llt.removeAllViews();
			configimages.addAll(configBeans);
			for (int i = 0; i < configimages.size(); i++) {
				int margen = 0;
				if (i > 0) {
					margen = MyTools.dip2px(context, 10);
				}
				ImageView imageView = getHotelConfigImageView(margen);
				imageLoader.displayImage(configimages.get(i).getConfigPicPath(), imageView, context.options);
				peizhiImages_llt.addView(imageView);
			}
		}
	}

	private ImageView getHotelConfigImageView(int marginLeft) {
		ImageView imageView = new ImageView(context);
		// Width is 40 raw pixels, not dp; height fills the row, and CENTER draws the image
		// unscaled.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(40,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams.leftMargin = marginLeft;
		imageView.setLayoutParams(layoutParams);
		imageView.setScaleType(ImageView.ScaleType.CENTER);
		return imageView;
	}

	private void initView() {
		// Inflated with no parent, so the caller must add the returned view to a list or layout
		// itself.
		view = LayoutInflater.from(context).inflate(
				R.layout.headview_hotelinfo, null);
		viewpager = (MyAotuSlideViewpager) getView(R.id.hotel_info_viewpager);
		LinearLayout pl_llt = (LinearLayout) getView(R.id.hotel_info_pl_llt);
		pl_llt.setOnClickListener(this);
		RelativeLayout map_rlt = (RelativeLayout) getView(R.id.hotel_info_gomap_rlt);
		map_rlt.setOnClickListener(this);
		RelativeLayout info_rlt = (RelativeLayout) getView(R.id.hotel_info_info_rlt);
		info_rlt.setOnClickListener(this);
		hpl = (TextView) getView(R.id.hotel_info_hpl);
		plCount = (TextView) getView(R.id.hotel_info_allpl_tv);
		peizhiImages_llt = (LinearLayout) getView(R.id.hotel_info_infoimgs_llt);
		ruzhu_tv = (TextView) getView(R.id.hotel_info_ruzhu_date_tv);
		lidian_tv = (TextView) getView(R.id.hotel_info_lidian_date_tv);
		ruzhu = (LinearLayout) getView(R.id.hotel_info_rudian_llt);
		lidian = (LinearLayout) getView(R.id.hotel_info_lidian_llt);
		ruzhu.setOnClickListener(this);
		lidian.setOnClickListener(this);
		MyDatePickerDialogTools dialogTools = new MyDatePickerDialogTools(
				context);
		ruzhu_dialog = dialogTools.getNowTimeDatePickerDialog(ruzhuDateSetListener);
		lidian_dialog = dialogTools.getNowTimeDatePickerDialog(lidianDateSetListener);
		// The default strings must split into three numeric parts, or parsing throws here. Their
		// months are 1-based while Calendar and DatePicker use 0-based months, hence the minus one
		// below.
		String[] ruzhu = ruzhu_def.split("-");
		int ruzhu_year = Integer.valueOf(ruzhu[0]);
		int ruzhu_month = Integer.valueOf(ruzhu[1]);
		int ruzhu_day = Integer.valueOf(ruzhu[2]);
		String[] lidian = lidian_def.split("-");
		int lidian_year = Integer.valueOf(lidian[0]);
		int lidian_month = Integer.valueOf(lidian[1]);
		int lidian_day = Integer.valueOf(lidian[2]);
		ruzhu_dialog.updateDate(ruzhu_year, ruzhu_month - 1, ruzhu_day);
		lidian_dialog.updateDate(lidian_year, lidian_month - 1, lidian_day);
		ruzhu_tv.setText(ruzhu_month+ context.getResources().getString(R.string.month) + ruzhu_day + context.getResources().getString(R.string.day));
		lidian_tv.setText(lidian_month+ context.getResources().getString(R.string.month) + lidian_day+ context.getResources().getString(R.string.day));
		Calendar calendar = Calendar.getInstance();
		// Ruzhu is fixed at 10:00 and lidian at 12:00, so the gap is whole days plus two hours,
		// and the integer division in setGJW yields whole days. Lidian two days after ruzhu gives
		// 50 hours, which is 2.
		calendar.set(ruzhu_year, ruzhu_month - 1, ruzhu_day, 10, 00, 00);
		ruzhuTimeMillis = calendar.getTimeInMillis();
		calendar.set(lidian_year, lidian_month - 1, lidian_day, 12, 00, 00);
		lidianTimeMillis= calendar.getTimeInMillis();
		// Midnight of each default day becomes its picker's minimum, so neither dialog offers a
		// day earlier than its default.
		calendar.set(ruzhu_year, ruzhu_month - 1, ruzhu_day, 00, 00, 00);
		long ruzhuMinTimMillis = calendar.getTimeInMillis();
		DatePicker ruzhupicker = ruzhu_dialog.getDatePicker();
		ruzhupicker.setMinDate(ruzhuMinTimMillis);
		DatePicker lidianPicker = lidian_dialog.getDatePicker();
		calendar.set(lidian_year, lidian_month - 1, lidian_day, 00, 00, 00);
		long lidianMinDateTimeMillis = calendar.getTimeInMillis();
		lidianPicker.setMinDate(lidianMinDateTimeMillis);
		jiwan = (TextView) getView(R.id.hotel_info_sumday_tv);
		jsPetType = (TextView) getView(R.id.hotel_info_pettype_tv);
		fullAddress = (TextView) getView(R.id.hotel_info_address_tv);
		info = (TextView) getView(R.id.hotel_info_info_tv);
		// Shows the night count for the default dates.
		setGJW(ruzhuTimeMillis, lidianTimeMillis);
	}

	DatePickerDialog.OnDateSetListener ruzhuDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			ruzhu_tv.setText(monthOfYear + 1+ context.getResources().getString(R.string.month)+ dayOfMonth+ context.getResources().getString(R.string.day));
			Calendar calendar = Calendar.getInstance();
			calendar.set(year, monthOfYear, dayOfMonth, 10, 00, 00);
			ruzhuTimeMillis = calendar.getTimeInMillis();
			// Stored without zero padding, in the same form as the other date string, before both
			// are passed to compare_date.
			ruzhu_str = year+ "-"+ (monthOfYear + 1)+ "-"+ dayOfMonth;
			int compare_date = MyTools.compare_date(ruzhu_str,
					lidian_str);
			// check-in on or after check-out: move check-out to the following day
			if (compare_date >= 0) {
				updataShix(year, monthOfYear, dayOfMonth);
				// The calendar still holds the new ruzhu day at 10:00; adding a day rolls past
				// month end, so the last day of a month becomes the first of the next. The lidian
				// timestamp stays at 10:00, giving exactly 24 hours, which setGJW shows as 1.
				calendar.set(Calendar.DAY_OF_MONTH,calendar.get(Calendar.DAY_OF_MONTH) + 1);
				lidian_str = calendar.get(Calendar.YEAR)+ "-"+ (calendar.get(Calendar.MONTH) + 1)+ "-"+ calendar.get(Calendar.DAY_OF_MONTH);
				lidianTimeMillis = calendar.getTimeInMillis();
			}
			else {
				// Lidian stays as chosen; only its picker's earliest day moves to the day after
				// the new ruzhu.
				setShixDialogMinDate(year, monthOfYear, dayOfMonth);
			}
			setGJW(ruzhuTimeMillis, lidianTimeMillis);
		}
	};

	DatePickerDialog.OnDateSetListener lidianDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			lidian_tv.setText(monthOfYear + 1+ context.getResources().getString(R.string.month)+ dayOfMonth+ context.getResources().getString(R.string.day));
			Calendar calendar = Calendar.getInstance();
			calendar.set(year, monthOfYear, dayOfMonth, 12, 00, 00);
			// Lidian at 12:00 matches the time used in initView. setGJW reads only the timestamps,
			// so updating the string afterwards does not change the count.
			lidianTimeMillis = calendar.getTimeInMillis();
			setGJW(ruzhuTimeMillis, lidianTimeMillis);
			lidian_str = year+ "-"+ (monthOfYear + 1)+ "-"+ dayOfMonth;
		}
	};

	/**
	 * Moves lidian to the day after the given 0-based date: the label comes from a Calendar that
	 * normalizes day + 1, so a month-end date shows the next month's first day.
	 */
	private void updataShix(int year, int month, int day) {
		Calendar nextDay = Calendar.getInstance();
		nextDay.set(year, month, day + 1);
		lidian_tv.setText(nextDay.get(Calendar.MONTH) + 1+ context.getResources().getString(R.string.month)+ nextDay.get(Calendar.DAY_OF_MONTH)+ context.getResources().getString(R.string.day));
		setShixDialogMinDate(year, month, day);
		lidian_dialog.updateDate(year, month, day + 1);
	}

	/**
	 * Makes the day after the given 0-based date the earliest lidian day; the time of day comes
	 * from the current clock, less one second.
	 */
	private void setShixDialogMinDate(int year, int month, int day) {
		DatePicker shixDatePicker = lidian_dialog.getDatePicker();
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month, day + 1);
		shixDatePicker.setMinDate(calendar.getTimeInMillis() - 1000);
	}

	// shows the number of nights between check-in and check-out
	private void setGJW(long zhu, long li) {
		MyTools.writeLog("zhu----"+zhu+"li---"+li);
		// A zero or negative gap shows 0 but leaves gjw at its previous value.
		if (li- zhu <= 0) {
			jiwan.setText(context.getResources().getString(R.string.gong)
					+ "0"+ context.getResources().getString(R.string.wan));
		} else {
			long sub =li- zhu;
			MyTools.writeLog("sub==="+sub);
			// Milliseconds to whole days by integer division, so partial days are dropped: 26
			// hours gives 1.
			long w = sub / 1000 / 60/ 60 / 24;
			jiwan.setText(context.getResources().getString(R.string.gong) + w+ context.getResources().getString(R.string.wan));
			this.gjw = w;
			DateUtils.formatDateRange(context,zhu,li, DateUtils.FORMAT_24HOUR);
		}
	}

	public View getHotelHeadView() {
		return view;
	}

	private View getView(int resid) {
		return view.findViewById(resid);
	}

	/**
	 * Starts at 0 and changes only when a positive gap is shown.
	 */
	public long getGJW() {
		return gjw;
	}

	public String getRuzhuDate() {
		return ruzhu_str;
	}

	public String getLidianDate() {
		return lidian_str;
	}
	public String getHotelId() {
		return hotelId;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hotel_info_gomap_rlt:
			// Opens the map only when hotel data and both coordinates are present.
			if (hotelBean!=null&&hotelBean.getLongitude()!=null&&hotelBean.getLatitude()!=null) {
				Intent intent = new Intent();
				intent.setClass(context, MapLocationActivity.class);
				intent.putExtra("Longitude",Double.valueOf(hotelBean.getLongitude()));
				intent.putExtra("Latitude",Double.valueOf(hotelBean.getLatitude()));
				intent.putExtra("hotelname",hotelBean.getOrganizationName());
				intent.putExtra("hotelhp", hotelBean.getPlData().getHpl());
				intent.putExtra("hotelfulladdress", hotelBean.getFullAddress());
				context.startActivity(intent);
			}
			break;
		case R.id.hotel_info_info_rlt:
			if (hotelBean == null) {
				break;
			}
			Intent infoIntent = new Intent();
			infoIntent.setClass(context, HotelConfigurationActivity.class);
			infoIntent.putExtra("hotelphone", hotelBean.getTelephoneNumber());
			infoIntent.putExtra("info", hotelBean.getInfos());
			// Collects config names in the order the hotel data lists them.
			ArrayList<String> configs = new ArrayList<String>();
			for (int i = 0; i < hotelBean.getConfigs().size(); i++) {
				configs.add(hotelBean.getConfigs().get(i).getConfigName());
			}
			infoIntent.putStringArrayListExtra("configdata", configs);
			MyTools.writeLog("configs===" + configs);
			context.startActivity(infoIntent);
			break;

		case R.id.hotel_info_rudian_llt:
			// Both dialogs open on the date last set on them, including changes made by
			// updataShix.
			ruzhu_dialog.show();
			break;
		case R.id.hotel_info_lidian_llt:
			lidian_dialog.show();
			break;
		case R.id.hotel_info_pl_llt:
			if (hotelBean == null) {
				break;
			}
			context.startActivity(new Intent(context, HotelPLActivity.class)
					.putExtra("oid", hotelBean.getOrganizationId())
					.putExtra("hpcount", hotelBean.getPlData().getGoodplCount())
					.putExtra("zpcount", hotelBean.getPlData().getCenterplCount())
					.putExtra("cpcount", hotelBean.getPlData().getBadplCount())
					.putExtra("allplcount", hotelBean.getPlData().getPlCount()));
			break;
		default:
			break;
		}
	}
}
