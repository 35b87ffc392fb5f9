/*
 * Lets the user rate a finished hotel or pet-foster order as good, neutral or bad, with optional
 * text, and send that rating to the server. The "laiyuan" extra chooses the order type: "jy" means
 * foster, and any other value, including none, means hotel. It decides which bean is read from the
 * "orderbean" extra, which fields fill the header, and which request uploadPl builds. setData2View
 * stores the organization and order ids that uploadPl sends. When the request succeeds, a dialog
 * sets isClose so that back navigation leaves without the give-up prompt.
 */
package com.pelvelin.pethotel.hotel.order;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.bean.HotelOrderBean;
import com.pelvelin.pethotel.hotel.jyorder.HotelJyOrderInfoBean;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.tools.DialogTools;
import com.pelvelin.pethotel.tools.MyTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;

/**
 * 酒店订单评价页面，也用于寄养订单的评价，发布评价就写在本页面里
 */
public class HotelOrderPlActivity extends RootActivity implements View.OnClickListener{
	private ImageView goodpl;
	private ImageView nomalpl;
	private ImageView bedpl;
	ImageView hotelHead;
	TextView hotelName;
	TextView hoteldate;
	TextView gjw;
	TextView price;
	/**
	 * Sent to the server as the string "0", "1" or "2" by uploadPl.
	 */
	private int plChoose;//评价选择0：好；1：中；2：差
	private EditText pl_et;
	private Dialog cancleDialog;//放弃评价的弹出框
	private Dialog succeedDialog;
	private DialogTools dialogTools;
	HotelOrderBean orderBean;//订单bean
	HotelJyOrderInfoBean jyOrderBean;//寄养的订单bean
	private String laiyuan;//启动方式
	/**
	 * False until the success or give-up dialog is confirmed; while false, onBackPressed shows the
	 * give-up prompt instead of leaving.
	 */
	private boolean isClose;
	/**
	 * Both ids are set only in setData2View, which runs during onCreate, so they are filled before
	 * any submit click can happen.
	 */
	private String hotelOrganizationId;
	private String hotelOrderid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_hotel_order_pl);
		
		setTitleText(getString(R.string.hotel_pj));
		
		laiyuan = getIntent().getStringExtra("laiyuan");
		
		// Only the exact string "jy" selects foster; null, empty or any other value falls back to
		// the hotel bean.
		if(MyTools.isStringEmpty(laiyuan)||!"jy".equals(laiyuan)){
			//默认是酒店的
			orderBean = (HotelOrderBean) getIntent().getSerializableExtra("orderbean");
		}else{
			//寄养的订单
			jyOrderBean = (HotelJyOrderInfoBean)getIntent().getSerializableExtra("orderbean");
			
		}
		
		
		// initView must run first because setData2View writes into the views it looks up.
		initView();
		
		setData2View();
		
		dialogTools = new DialogTools(this);
	}
	private void initView() {
		goodpl = (ImageView) findViewById(R.id.hotel_orderpl_goodpl_img);
		nomalpl = (ImageView) findViewById(R.id.hotel_orderpl_nomalpl_img);
		bedpl = (ImageView) findViewById(R.id.hotel_orderpl_bedpl_img);
		hotelHead = (ImageView) findViewById(R.id.hotel_orderpl_head_img);
		
		pl_et = (EditText) findViewById(R.id.hotel_orderpl_et);
		Button ok  = (Button) findViewById(R.id.hotel_orderpl_ok_btn);
		
		// The initial highlight matches the default plChoose of 0 set below.
		goodpl.setImageResource(R.drawable.haoping_anxia);
		
		hotelName = (TextView) findViewById(R.id.hotel_orderpl_hotelname_tv);
		hoteldate = (TextView) findViewById(R.id.hotel_orderpl_date_tv);
		gjw = (TextView) findViewById(R.id.hotel_orderpl_gjw_tv);
		price = (TextView) findViewById(R.id.hotel_orderpl_price_tv);
		plChoose = 0;//默认好评
		goodpl.setOnClickListener(this);
		nomalpl.setOnClickListener(this);
		bedpl.setOnClickListener(this);
		ok.setOnClickListener(this);
		
	}
	private void setData2View() {
		String headpath=null;
		String name =null;
		String ruzhutime =null;
		String lidiantime =null;
		String price_str= null;
		if(MyTools.isStringEmpty(laiyuan)||!"jy".equals(laiyuan)){
			headpath =  orderBean.getOrganization_head().getFileURl();
			name = orderBean.getOrganization_name();
			ruzhutime =  orderBean.getRuzhuTime();
			lidiantime =  orderBean.getLidian_time();
			// The hotel price gets the currency string as a prefix, while the foster price at the
			// other branch is shown as it comes.
			price_str = getString(R.string.qian)+ orderBean.getPayment_amount();
			
			hotelOrganizationId = orderBean.getOrganizationId();
			hotelOrderid = orderBean.getOrderId();
			
		}else if("jy".equals(laiyuan)){
			jyOrderBean = (HotelJyOrderInfoBean)getIntent().getSerializableExtra("orderbean");
			headpath =  jyOrderBean.getPET_FOSTER_HEAD_PORTRAIT();
			name =  jyOrderBean.getPET_FOSTER_NICK_NAME();
			ruzhutime =  jyOrderBean.getFOSTER_START_TIME();
			lidiantime =  jyOrderBean.getFOSTER_END_TIME();
			price_str = jyOrderBean.getPAYMENT_AMOUNT();
			hotelOrganizationId = jyOrderBean.getPET_FOSTER_ID();
			hotelOrderid = jyOrderBean.getID();
			
			
		}else {
			noNetWork();
			HotelOrderPlActivity.this.finish();
		}
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(headpath, hotelHead, options);
		
		hotelName.setText(name);
		
		// Each end becomes month plus day, so a stored month field of 0 is shown as 1.
		String date = formatDate(ruzhutime)+"-"+formatDate(lidiantime);
		hoteldate.setText(date);
		
		// Both times must match this pattern. If parsing fails, that calendar keeps the current
		// time, and that value is passed on as the stay's start or end.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar ruzhu_Calendar = Calendar.getInstance();
		try {
			ruzhu_Calendar.setTime(sdf.parse(ruzhutime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long ruzhu = ruzhu_Calendar.getTimeInMillis();
		Calendar lidian_Calendar = Calendar.getInstance();
		try {
			lidian_Calendar.setTime(sdf.parse(lidiantime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long lidian = lidian_Calendar.getTimeInMillis();
		// The text is the "gong" string, then the value MyTools.getGJW returns for the two
		// millisecond times, then the "wan" string.
		gjw.setText(getString(R.string.gong)+MyTools.getGJW(ruzhu, lidian)+getString(R.string.wan));
		
		price.setText(price_str);
		
	}
	
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Each rating case shows the pressed image for its own choice and resets the other two to
		// their default images, so only one rating looks selected.
		case R.id.hotel_orderpl_goodpl_img:
			goodpl.setImageResource(R.drawable.haoping_anxia);
			nomalpl.setImageResource(R.drawable.zhongping_moren);
			bedpl.setImageResource(R.drawable.chaping_moren);
			plChoose = 0;
			
			break;
		case R.id.hotel_orderpl_nomalpl_img:
			goodpl.setImageResource(R.drawable.haoping_moren);
			nomalpl.setImageResource(R.drawable.zhongping_anxia);
			bedpl.setImageResource(R.drawable.chaping_moren);
			plChoose = 1;
			break;
		case R.id.hotel_orderpl_bedpl_img:
			goodpl.setImageResource(R.drawable.haoping_moren);
			nomalpl.setImageResource(R.drawable.zhongping_moren);
			bedpl.setImageResource(R.drawable.chaping_anxia);
			plChoose =2;
			break;
		case R.id.hotel_orderpl_ok_btn:
			// Adding "" turns the EditText content into a String.
			String pltext = pl_et.getText()+"";
			// Empty text is replaced with the label of the chosen rating plus "!", so the upload
			// never carries an empty comment.
			if(MyTools.isStringEmpty(pltext)){
				//用默认文字替代
				if(plChoose== 0)pltext = getString(R.string.hp)+"!";
				if(plChoose== 1)pltext = getString(R.string.zp)+"!";
				if(plChoose== 2)pltext = getString(R.string.cp)+"!";

				uploadPl(pltext);
				return;
			}
			uploadPl(pltext);
			break;

		default:
			break;
		}
	}
	

	@Override
	public void onBackPressed() {
		// The first back press opens the give-up dialog. Only after a dialog sets isClose does
		// back reach the normal handling.
		if(isClose){
			super.onBackPressed();
		}else {
			showPlGiveUpDialog();
		}
		
	}
	
	private void showPlSucceedDialog(){
		// Each dialog is built once and then reused. The isShowing check keeps a repeated call
		// from stacking the same dialog.
		if(succeedDialog==null){
			succeedDialog = dialogTools.getDefaultDialog(getString(R.string.pl_succeed),
			new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// isClose must be set before calling onBackPressed; otherwise that call would
					// reopen the give-up dialog instead of leaving.
					HotelOrderPlActivity.this.isClose = true;
					HotelOrderPlActivity.this.onBackPressed();
				}
			});
		}
		if(!succeedDialog.isShowing())succeedDialog.show();
	}
	
	
	private void showPlGiveUpDialog(){
		if(cancleDialog==null){
			cancleDialog = dialogTools.getDefaultDialog(getString(R.string.prompt), getString(R.string.order_pl_giveup)
			,getString(R.string.ok),
			new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// Finishes directly rather than through onBackPressed.
					HotelOrderPlActivity.this.isClose = true;
					HotelOrderPlActivity.this.finish();
				}
			});
		}
		if(!cancleDialog.isShowing())cancleDialog.show();
	}
	
	/**
	 * One handler serves both the hotel and foster requests. Any successful response shows the
	 * success dialog, and the returned array is not read.
	 */
	MyHttpSucceedResponse plResponse = new MyHttpSucceedResponse(this) {
		@Override
		public void jsonResponse(JSONArray response) {
			
			showPlSucceedDialog();
			
		};
	};
	private void uploadPl(String pltext){
		// Hotel ratings go out by GET. Foster ratings go out by POST and also send the order's
		// user id from jyOrderBean.
		if(MyTools.isStringEmpty(laiyuan)||!"jy".equals(laiyuan)){
			getJsonDataFromGetHttp(
					field.creatHotelPl(hotelOrganizationId , hotelOrderid ,plChoose+"" , pltext),plResponse);
		}else {
			getJsonDataFromPostHttp(
					field.createJYPJ(hotelOrderid, plChoose+"", pltext, hotelOrganizationId, jyOrderBean.getORDER_USER_ID()),plResponse);
		}
	}
	
	private String formatDate(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String format_str;
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(sdf.parse(date));
		} catch (ParseException e) {
			MyTools.writeLog(e.toString());
		}
		// Calendar months count from 0, so 1 is added before the month label. If parsing fails,
		// the current month and day are returned.
		format_str = (calendar.get(Calendar.MONTH) + 1) + getString(R.string.month)+ calendar.get(Calendar.DAY_OF_MONTH)+ getString(R.string.day);
		return format_str;
	}
}
