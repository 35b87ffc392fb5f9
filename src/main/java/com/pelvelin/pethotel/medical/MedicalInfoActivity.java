/*
 * Shows one hospital's details and its doctors. onCreate takes the id from the "locationbean"
 * extra, or else from "resultBean", and getHospital requests the record. The response fills the
 * opening hours, title, address, phone and optional description, then the picture pager and the
 * doctor list. Each doctor's ask button opens MedicalCreateAskActivity with that doctor's user id
 * as "askId". Tapping the phone row shows a call dialog built from phoneNumber, which the response
 * keeps current.
 */
package com.pelvelin.pethotel.medical;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.bean.GosnPicBean;
import com.pelvelin.pethotel.medical.medialbean.MedicalDoctorBean;
import com.pelvelin.pethotel.medical.medialbean.MedicalInfoBean;
import com.pelvelin.pethotel.medical.medialbean.MedicalLocationBean;
import com.pelvelin.pethotel.medical.medialbean.MedicalSearchResultBean;
import com.pelvelin.pethotel.medical.medicalhttpresponse.MedicalInfoHttpResponse;
import com.pelvelin.pethotel.tools.DialogTools;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.view.CircleImageView;
import com.pelvelin.pethotel.view.ScrollviewListview;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.maxwin.view.XListView;

public class MedicalInfoActivity extends RootActivity implements XListView.IXListViewListener,View.OnClickListener{
	private ScrollviewListview listView;
	private ViewPager viewPager;
	private PagerAdapter pagerAdapter;
	private ImageLoader imageLoader;
	private TextView address_tv,time_tv,phone_tv,hospital_info_tv;
	private MyAdapter<MedicalDoctorBean> adapter;
	private ScrollView scrollView;
	private List<MedicalDoctorBean> mData=new ArrayList<MedicalDoctorBean>();
	private Dialog callPhoneDialog;
	private String phoneNumber;
	private LinearLayout info_llt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_medical_info);
		hideRightButton();
		showRightImage();
		imageLoader=ImageLoader.getInstance();
		initView();
		MedicalLocationBean locationBean=(MedicalLocationBean) getIntent().getSerializableExtra("locationbean");
		String id;
		// "locationbean" takes precedence; without it, "resultBean" must be present.
		if(locationBean==null){
			MedicalSearchResultBean resultBean=(MedicalSearchResultBean) getIntent().getSerializableExtra("resultBean");
			id=resultBean.getID();
		}else{
			id=locationBean.getID();
		}
		getHospital(id);
	}
	
	
	private void initView(){
		viewPager=(ViewPager) findViewById(R.id.medical_info_viewpager);
		listView=(ScrollviewListview) findViewById(R.id.medical_info_doctor_info_list);
		address_tv=(TextView) findViewById(R.id.medical_info_address_tv);
		time_tv=(TextView) findViewById(R.id.medical_info_time_tv);
		phone_tv=(TextView) findViewById(R.id.medical_info_phone_tv);
		hospital_info_tv=(TextView) findViewById(R.id.medical_info_hospital_info_tv);
		scrollView=(ScrollView) findViewById(R.id.medical_info_scrollview);
		info_llt=(LinearLayout) findViewById(R.id.medical_info_hospital_info_llt);
		RelativeLayout address_rlt=(RelativeLayout) findViewById(R.id.medical_info_address_rlt);
		RelativeLayout callRlt=(RelativeLayout) findViewById(R.id.medical_info_phone_rlt);
		callRlt.setOnClickListener(this);
		address_rlt.setOnClickListener(this);
		
	}
	public void getHospital(String id){
		getJsonDataFromGetHttp(field.getHotel(id), new MedicalInfoHttpResponse(this) {
			
			@Override
			public void beanResponse(MedicalInfoBean data) {
				// Hours are shown as "start~end".
				time_tv.setText(data.getBUSINESS_START_TIME()+"~"+data.getBUSINESS_END_TIME());
				setTitleText(data.getNAME());
				address_tv.setText(data.getDETAIL_ADDRESS());
				phone_tv.setText(data.getTELEPHONE());
				phoneNumber=data.getTELEPHONE();
				// Drops the cached dialog so the next tap on the phone row rebuilds it with this
				// number.
				callPhoneDialog=null;
				String info=data.getDESCRIPTION();
				// The description block is hidden when the text is empty.
				if(MyTools.isStringEmpty(info)){
					info_llt.setVisibility(View.GONE);
				}else{
					info_llt.setVisibility(View.VISIBLE);
					hospital_info_tv.setText(info);
				}
				setPageAdapter(data.getATTACHMENTS());
				setAdapter(data.getPET_DOCTORS());
			}
		});
	}
	/**
	 * The adapter holds mData itself, so the list is refilled in place; the first call builds the
	 * adapter and later calls only notify it.
	 */
	private void setAdapter(List<MedicalDoctorBean> data){
		mData.clear();
		mData.addAll(data);
		if(adapter==null){
			adapter=new MyAdapter<MedicalDoctorBean>(this, mData, R.layout.item_medical_doctors) {

				@Override
				public void convert(MyViewHolder holder, final MedicalDoctorBean item, int position) {
					holder.setText(R.id.item_medical_doctors_name_tv, item.getREAL_NAME());
					holder.setText(R.id.item_medical_doctors_info_tv, getString(R.string.shanchangkeshi)+item.getGOOD_AT_CATEGORY());
					CircleImageView cimg=(CircleImageView) holder.getView(R.id.item_medical_doctors_cimg);
					imageLoader.displayImage(item.getHEAD_PORTRAIT(), cimg, options);
					Button btn=(Button) holder.getView(R.id.item_medical_doctors_ask_he_btn);
					btn.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							Intent intent=new Intent(MedicalInfoActivity.this,MedicalCreateAskActivity.class);
							// MedicalCreateAskActivity.uploadAsk reads this extra and sends it
							// with the question.
							intent.putExtra("askId", item.getUSER_ID());
							startActivity(intent);
						}
					});
				}
				
			};
			listView.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}
		// Returns the outer ScrollView to its top after the doctor list changes.
		scrollView.smoothScrollTo(0, 0);
	}
	/**
	 * Builds one full-size ImageView per attachment; pages and adapter are created only on the
	 * first call, and later calls keep the first set.
	 */
	private void setPageAdapter(final List<GosnPicBean> data){
		if(pagerAdapter==null){
			final List<ImageView> views=new ArrayList<ImageView>();
			for(int i=0;i<data.size();i++){
				final ImageView imageView=new ImageView(this);
				ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				imageView.setLayoutParams(lp);
				imageLoader.displayImage(data.get(i).getSTORE_PATH(), imageView, options);
				views.add(imageView);
			}
			pagerAdapter=new PagerAdapter() {
				
				@Override
				public boolean isViewFromObject(View arg0, Object arg1) {
					// Each page's key object is its view, so identity is enough.
					return arg0==arg1;
				}
				
				@Override
				public int getCount() {
					return data.size();
				}
				@Override
				public void destroyItem(View container, int position, Object object) {
					((ViewPager)container).removeView(views.get(position));
				}
				// Adds the cached view for the position and returns it as the key; destroyItem
				// removes the same view by position.
				public Object instantiateItem(View container, int position) {
					((ViewPager)container).addView(views.get(position),0);
					return views.get(position);
				};
			};
			viewPager.setAdapter(pagerAdapter);
		}
	}

	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.medical_info_phone_rlt:
			// The dialog is built with the phone number known at that moment, and rebuilt after the response arrives.
			if(callPhoneDialog == null){
				DialogTools tools = new DialogTools(MedicalInfoActivity.this);
				// The prompt joins three string resources around the number; the number also goes
				// to the dialog for the call itself.
				callPhoneDialog = tools.getTakePhoneDialog(MedicalInfoActivity.this, getString(R.string.ok)+getString(R.string.call_phone)+phoneNumber+getString(R.string.ma), phoneNumber);
			}
			if(!callPhoneDialog.isShowing()){
				callPhoneDialog.show();
			}
			break;

		default:
			break;
		}
	}
	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" and returns hour and minute without zero padding, so a time of
	 * 09:05:00 gives "9:5"; empty input gives "".
	 */
	private String getFormatTime(String time){
		if(MyTools.isStringEmpty(time)){
			return "";
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = null;
		try {
			date1 = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
        Calendar calendar = Calendar.getInstance(); 
        calendar.setTime(date1); 
        return calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE);
        
	}

}
