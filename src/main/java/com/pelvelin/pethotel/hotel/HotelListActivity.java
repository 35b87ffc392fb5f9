/*
 * Shows the hotels of one city as a paged, pull-to-refresh list that can be filtered, sorted and
 * searched by keyword. Each query goes through getHotelListData, which builds the request from
 * cityId, pageIndex, pageSize and the filter, keyword and sort values. The response lands in
 * hotelListHttpResponse and is appended to mData by setAdapter. The city picker, the sort picker
 * and the filter panel are drop-down pop-ups over a dimmed layer, and at most one is meant to be
 * open. Changing the filters, sort, keyword or city empties mData, goes back to page 1 and queries
 * again.
 */
package com.pelvelin.pethotel.hotel;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.bean.HotelBean;
import com.pelvelin.pethotel.bean.HotelLevelBean;
import com.pelvelin.pethotel.bean.HotelMainListBean;
import com.pelvelin.pethotel.bean.HotelScreenResultBean;
import com.pelvelin.pethotel.bean.PetBean;
import com.pelvelin.pethotel.hotel.control.HotelListAdapter;
import com.pelvelin.pethotel.hotel.control.HotelPopListOnItemClick;
import com.pelvelin.pethotel.hotel.control.PopChooseAddressAndSort;
import com.pelvelin.pethotel.hotel.control.PopScreenView;
import com.pelvelin.pethotel.hotel.control.httpresponse.HotelListHttpResponse;
import com.pelvelin.pethotel.map.MapLocationActivity;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.view.MyPopUpWindow;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

public class HotelListActivity extends RootActivity implements View.OnClickListener,PopupWindow.OnDismissListener,
		XListView.IXListViewListener,HotelPopListOnItemClick.MyHotelPopListOnItemListener{
	private TextView chooseAddress_tv;
	private TextView chooseSortType_tv;
	private TextView hotel_zhutime_tv;
	private TextView hotel_litime_tv;
	private ImageView address_arrow;
	private ImageView screen_arrow;
	private RelativeLayout blackRlt;
	private PopupWindow rightPop;
	private PopupWindow screenPop;
	private XListView listView;
	private HotelListAdapter adapter;
	public static int HOTELLIST_REQUESTCODE=10;
	private PopScreenView hotelScreenPopView;
	private Button search;
	private MyPopUpWindow chooseAddressPop;
	private MyPopUpWindow chooseSortTypePop;
	private PopChooseAddressAndSort choosePopWindow;
	/**
	 * Page number sent with the next request; it starts at 1 and is set back to 1 each time the
	 * list is emptied.
	 */
	private int pageIndex=1;//要加载的页
	private List<HotelBean> mData = new ArrayList<HotelBean>();
	private final int pageSize=10;//一次加载的酒店数量
	/**
	 * Current filter, keyword and sort values, reused by refresh and load-more; null leaves a
	 * parameter out of the query.
	 */
	private String jkz="";
	private String level="";
	private String petType="";
	private String priceRank="";
	private String keywords="";
	private String sort_field="";
	private String sort_type="";
	/**
	 * Set only after the first load-more, so a short page on the very first load shows no
	 * empty-result toast.
	 */
	private boolean firstIn;
	public HotelScreenResultBean hotelScreenResultBean;
	private ArrayList<HotelMainListBean> cityBeans;
	/**
	 * Last sort label chosen, used to mark that entry when the sort pop-up opens again; "0" means
	 * no sort has been chosen.
	 */
	private String chooseItem="0";
	private String cityId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_list);
		Intent intent = getIntent();
		cityId = intent.getStringExtra("cityid");
		cityBeans = (ArrayList<HotelMainListBean>) intent.getSerializableExtra("citybeans");
		initView();
		rightPop=this.getTitleRightPop();
		String keyword = getIntent().getStringExtra("keyword");
		if (MyTools.isStringEmpty(keyword)) {
			keyword=null;
		}
		keywords=keyword;
		// The first load uses only the keyword; filters and sort are not applied yet.
		getHotelListData(null, null, null, null, keyword, null, null);
	}
	private void initView(){
		 ImageButton leftTitle_btn=(ImageButton) findViewById(R.id.hotel_list_title_lift_img);
		 leftTitle_btn.setOnClickListener(this);
		 ImageButton rightTitle_btn=(ImageButton) findViewById(R.id.hotel_list_title_right_btn);
		 rightTitle_btn.setOnClickListener(this);
		 search = (Button) findViewById(R.id.hotel_list_title_btn);
		 search.setOnClickListener(this);
		 chooseAddress_tv=(TextView) findViewById(R.id.hotel_list_screen_address_tv);
		 chooseAddress_tv.setOnClickListener(this);
		 // Placeholder label; initChooseAddressPop below replaces it with the name of the city
		 // matching cityId.
		 chooseAddress_tv.setText(cityBeans.get(0).getCityName());
		 chooseSortType_tv=(TextView) findViewById(R.id.hotel_list_screen_center_tv);
		 chooseSortType_tv.setOnClickListener(this);
		 hotel_zhutime_tv=(TextView)findViewById(R.id.hotel_screen_zhu_tv);
		 hotel_litime_tv=(TextView)findViewById(R.id.hotel_screen_li_tv);
		 address_arrow=(ImageView) findViewById(R.id.hotel_list_screen_address_arriw_img);
		 screen_arrow=(ImageView) findViewById(R.id.hotel_list_screen_screen_arrow_img);
		 LinearLayout screen_llt=(LinearLayout) findViewById(R.id.hotel_list_goto_screen_llt);
		 screen_llt.setOnClickListener(this);
		 blackRlt=(RelativeLayout) findViewById(R.id.hotel_list_black_rlt);
		 blackRlt.setOnClickListener(this);
		 listView=(XListView) findViewById(R.id.hotel_list_listview);
		 listView.setXListViewListener(this);
		 listView.setPullLoadEnable(true);
		 listView.setPullRefreshEnable(true);
		 
		 // The filter panel writes its dates into the two time TextViews and reports its OK button
		 // to this activity's onClick.
		 hotelScreenPopView = new PopScreenView(this, hotel_zhutime_tv, hotel_litime_tv,this);
		  //地址和排序POP
		 choosePopWindow = new PopChooseAddressAndSort(this,this);
		 initChooseAddressPop();
		 initChooseSortTypePop();
		 initScreenPop();
	}
	
	private void getHotelListData(String jkz, String level, String petType, String priceRank, 
			String keywords, String sort_field, String sort_type) {
		//判断网络是否可用
		if (MyTools.isNetworkAvailable(this)) {
			// With no network, both list spinners are stopped so the list does not stay stuck in a
			// loading state.
			getJsonDataFromGetHttp(field.getOrganizationPath(cityId, 1, pageSize, pageIndex, jkz,level,petType,
					priceRank,keywords, sort_field, sort_type), hotelListHttpResponse);
		}else{
			listView.stopLoadMore();
			listView.stopRefresh();
			noNetWork();
		}
	}

	HotelListHttpResponse hotelListHttpResponse = new HotelListHttpResponse(HotelListActivity.this) {
		@Override
		public void beanResponse(List<HotelBean> data) {
			listView.stopRefresh();
			listView.stopLoadMore();
			// A full page means more may follow, so load-more stays on; a shorter page is taken as
			// the last one.
			if (data.size()>=pageSize) {
				listView.setPullLoadEnable(true);
			}else {
				listView.setPullLoadEnable(false);
				if (firstIn) {
					MyTools.showToast(HotelListActivity.this, getResources().getString(R.string.toast_nocontext));
				}
			}
			setAdapter(data);
		}
	};

	/**
	 * The first response creates the adapter over mData itself, so later appends to mData and
	 * notifyDataSetChanged are enough to update the rows.
	 */
	private void setAdapter(List<HotelBean> data) {
		if (data==null) {
			return;
		}
		if (adapter==null) {
			mData.addAll(data);
			adapter = new HotelListAdapter(HotelListActivity.this, mData, R.layout.item_hotel_list) {
				
				@Override
				public void contentViewOnclick(View v, int position) {
					Intent itemIntent = new Intent();
					itemIntent.setClass(HotelListActivity.this, HotelInfoActivity.class);
					itemIntent.putExtra("hotelid", mData.get(position).getOrganizationId());
					if (hotelScreenResultBean==null) {
						hotelScreenResultBean=new HotelScreenResultBean(HotelListActivity.this);
					}
					itemIntent.putExtra("ruzhu", hotelScreenResultBean.getRuzhuTime());
					itemIntent.putExtra("lidian", hotelScreenResultBean.getLidianTime());
					MyTools.writeLog("ruzhutime===="+hotelScreenResultBean.getRuzhuTime());
					startActivity(itemIntent);
				}
				
				@Override
				public void addressOnclick(View v, int position) {
					Intent intent = new Intent();
					intent.setClass(HotelListActivity.this, MapLocationActivity.class);
					intent.putExtra("Longitude", Double.valueOf(mData.get(position).getLongitude()));
					intent.putExtra("Latitude", Double.valueOf(mData.get(position).getLatitude()));
					intent.putExtra("hotelname", mData.get(position).getOrganizationName());
					intent.putExtra("hotelhp", mData.get(position).getPlData().getHpl());
					intent.putExtra("hotelfulladdress", mData.get(position).getFullAddress());
					startActivity(intent);
				}
			};
			listView.setAdapter(adapter);
		}else{
			// A page is appended only when it differs from the list already shown.
			if (!mData.equals(data)) {
				mData.addAll(data);
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hotel_list_title_lift_img:
			finish();
			break;
		// Tapping the search box clears the filters and opens the search screen with the current
		// text; the chosen keyword comes back in onActivityResult.
		case R.id.hotel_list_title_btn:
			reSetScreen();
			Intent searchIntent = new Intent(this, HotelSearchActivity.class);
			searchIntent.putExtra("cityid", cityId);
			String keyword = search.getText().toString();
			if (MyTools.isStringEmpty(keyword)) {
				keyword = "";
			}
			searchIntent.putExtra("keyword", keyword);
			startActivityForResult(searchIntent, HOTELLIST_REQUESTCODE);
			break;
		case R.id.hotel_list_title_right_btn:
			// Each button leaves its own pop-up open and closes the others, so the show method
			// that follows can toggle that pop-up shut if it is already showing.
			closeAllPop(true, true, true);
			titleRightClick(v);
			break;
		case R.id.hotel_list_screen_address_tv:
			closeAllPop(false, true, true);
			showChooseAddressPOP(v);
			break;
		case R.id.hotel_list_screen_center_tv:
			closeAllPop(true, false, true);
			showSortPOP(v);
			break;
		case R.id.hotel_list_goto_screen_llt:
			closeAllPop(true, true, false);
			showScreenlltPOP(v);
			break;
		case R.id.hotel_list_black_rlt:
			closeAllPop(true, true, true);
			break;
		// Builds the filter query from the panel state. Level and pet lists become comma lists,
		// for example codes 2 and 3 give ",2,3" and then "2,3". A single "-1" selection means no
		// filter and becomes null.
		case R.id.hotel_list_screen_ok_btn:
			level="";
			jkz = "";
			petType = "";
			priceRank = "";
			if (screenPop!=null&&screenPop.isShowing()) {
				screenPop.dismiss();
			}
			if (hotelScreenResultBean.isJkz_need()) {
				jkz = "1";
			}else {
				jkz = null;
			}
			//酒店等级
			List<HotelLevelBean> levelBeans = hotelScreenResultBean.getHotelLevel();
			for (int i = 0; i < levelBeans.size(); i++) {
				level+=","+levelBeans.get(i).getLevelCode();
			}
			if (level.startsWith(",")) {
				level = level.substring(1);
			}
			if (level.equals("-1")) {
				level=null;
			}
			//宠物类型
			List<PetBean> petBeans = hotelScreenResultBean.getPetType();
			for (int i = 0; i < petBeans.size(); i++) {
				petType+=","+petBeans.get(i).getPetId();
			}
			if (petType.startsWith(",")) {
				petType = petType.substring(1);
			}
			if (petType.equals("-1")) {
				petType = null;
			}
			//价格
			priceRank = hotelScreenResultBean.getPriceRanke();
			if (priceRank.startsWith(getResources().getString(R.string.qian))) {
				priceRank = priceRank.substring(1);
			}
			if (priceRank.endsWith(getString(R.string.yis))||priceRank.endsWith(getString(R.string.yix))) {
				priceRank = priceRank.substring(0, priceRank.indexOf(getString(R.string.yi)));
				if (priceRank.equals("150")) {
					priceRank = "0,150";
				}
				if (priceRank.equals("1000")) {
					priceRank = "1000,10000000";
				}
			}
			priceRank = priceRank.replace("-", ",");
			if (priceRank.equals(getString(R.string.buxian))) {
				priceRank = null;
			}
			pageIndex=1;
			//清空适配器
			mData.clear();
			if (adapter!=null) {
				adapter.notifyDataSetChanged();
			}
			// Applying the filter clears the sort and keeps the keyword.
			reSetSort();
			getHotelListData(jkz, level, petType, priceRank, keywords, null, null);
			break;

		default:
			break;
		}
	}

	/**
	 * Each flag says whether that pop-up may be dismissed; a pop-up that is not showing is left
	 * alone.
	 */
	private void closeAllPop(boolean address, boolean sort,boolean screen) {
		if (chooseAddressPop!=null&&chooseAddressPop.isShowing()&&address) {
			chooseAddressPop.dismiss();
		}
		if (chooseSortTypePop!=null&&chooseSortTypePop.isShowing()&&sort) {
			chooseSortTypePop.dismiss();
		}
		if (screenPop!=null&&screenPop.isShowing()&&screen) {
			screenPop.dismiss();
		}
	}

	/**
	 * 显示筛选页面
	 * @param v
	 */
	private void showScreenlltPOP(View v) {
		if (screenPop.isShowing()) {
			screenPop.dismiss();
		}else {
			showBlackRlt();
			// The arrow is flipped only on opening; onDismiss flips it back.
			screenPop.showAsDropDown(v);
			downArrow(screen_arrow);
		}
	}
	
	//初始化筛选PopWindow
	private void initScreenPop(){
		// The background drawable lets outside touches and back dismiss the pop on older Android
		// versions.
		screenPop=new PopupWindow(hotelScreenPopView.getScreenPopView(),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		screenPop.setBackgroundDrawable(getResources().getDrawable(R.drawable.stations));
		screenPop.setOnDismissListener(this);
	}

	private void showSortPOP(View v) {
		if (chooseSortTypePop.isShowing()) {
			chooseSortTypePop.dismiss();
		}else {
			showBlackRlt();
			// Marks the last chosen sort entry before showing the list.
			chooseSortTypePop.setChooseItem(chooseItem);
			chooseSortTypePop.showAsDropDown(v);
		}
	}
	
	private void initChooseAddressPop() {
		List<String> data = getAddressData();
		// The address and sort pop-ups both come from the same helper and report the picked text
		// to choosed.
		chooseAddressPop = choosePopWindow.getChoosePop(data,chooseAddress_tv,chooseSortType_tv,this);
		String default_city_name="0";
		// Finds the name of the city whose id was passed in. If none matches, the label and the
		// marked entry stay "0".
		for (int i = 0; i < cityBeans.size(); i++) {
			if (cityBeans.get(i).getCityId().equals(cityId)) {
				default_city_name = cityBeans.get(i).getCityName();
			}
		}
		chooseAddressPop.setChooseItem(default_city_name);
		chooseAddress_tv.setText(default_city_name);
	}
	
	private void initChooseSortTypePop(){
		List<String> data = getSortData();
		chooseSortTypePop = choosePopWindow.getChoosePop(data,chooseSortType_tv,chooseAddress_tv,this);
	}
	
	/**
	 * 显示选择地址的POP
	 * @param v
	 */
	private void showChooseAddressPOP(View v) {
		if (chooseAddressPop.isShowing()) {
			chooseAddressPop.dismiss();
		}else {
			showBlackRlt();
			chooseAddressPop.showAsDropDown(v);
			//箭头变化
			downArrow(address_arrow);
		}
	}
	
	/**
	 * 显示半透明背景
	 */
	private void showBlackRlt(){
		if (!blackRlt.isShown()) {
			blackRlt.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 下箭头变上箭头
	 * @param img
	 */
	private void downArrow(ImageView img){
		//箭头变化
		ObjectAnimator.ofFloat(img, "RotationX", 0,180).setDuration(500).start();
	}

	/**
	 * TitleRight点击事件
	 * @param v
	 */
	private void titleRightClick(View v){
		if (rightPop.isShowing()) {
			rightPop.dismiss();
		}else {
			// Drops the title menu 30 pixels higher than the normal drop-down position, so it
			// overlaps the button.
			rightPop.showAsDropDown(v, 0, -30);
		}
	}
	/**
	 * 获取选择地址数据
	 * @return
	 */
	private List<String> getAddressData(){
		List<String> data= new ArrayList<String>();
		for (int i = 0; i < cityBeans.size(); i++) {
			data.add(cityBeans.get(i).getCityName());
		}
		return data;
	}

	@Override
	public void onDismiss() {
		if (blackRlt.isShown()) {
			blackRlt.setVisibility(View.GONE);
		}
		//还原箭头
		if (address_arrow.getRotationX()==180) {
			ObjectAnimator.ofFloat(address_arrow, "RotationX", 180,0).setDuration(500).start();
		}
		if (screen_arrow.getRotationX()==180) {
			//箭头变化
			ObjectAnimator.ofFloat(screen_arrow, "RotationX", 180,0).setDuration(500).start();
		}
	}
	/**
	 * 获取排序
	 * @return
	 */
	private List<String> getSortData(){
		// The order here is the order shown in the sort pop-up; choosed matches the entries by
		// their text, not by position.
		List<String> data = new ArrayList<String>();
		data.add(getResources().getString(R.string.price_gao_di));
		data.add(getResources().getString(R.string.price_di_gao));
		data.add(getResources().getString(R.string.hp_gao_di));
		data.add(getResources().getString(R.string.xl_gao_di));
		return data;
	}
	@Override
	public void onRefresh() {
		pageIndex=1;
		mData.clear();
		if (adapter!=null) {
			adapter.notifyDataSetChanged();
		}
		getHotelListData(jkz, level, petType, priceRank, keywords, sort_field, sort_type);
	}
	@Override
	public void onLoadMore() {
		// The page after the full pages already shown, so a load-more that failed asks for the
		// same page again.
		pageIndex = mData.size() / pageSize + 1;
		getHotelListData(jkz, level, petType, priceRank, keywords, sort_field, sort_type);
		firstIn=true;
	}
	@Override
	public void choosed(String chooseResult) {
		for (int i = 0; i < cityBeans.size(); i++) {
			if (cityBeans.get(i).getCityName().equals(chooseResult)) {
				cityId=cityBeans.get(i).getCityId();
			}
			reSetScreen();
			reSetSort();
		}
		
		if (chooseResult.equals(getString(R.string.price_gao_di))) {
			sort_field="PRICE";
			sort_type="1";
			chooseSortType_tv.setText(chooseResult);
			chooseSortType_tv.setTextColor(getResources().getColor(R.color.cheng));
			chooseAddress_tv.setTextColor(getResources().getColor(R.color.myblack));
		}
		if (chooseResult.equals(getString(R.string.price_di_gao))) {
			sort_field="PRICE";
			sort_type = "0";
			chooseSortType_tv.setText(chooseResult);
			chooseSortType_tv.setTextColor(getResources().getColor(R.color.cheng));
			chooseAddress_tv.setTextColor(getResources().getColor(R.color.myblack));

		}
		if (chooseResult.equals(getString(R.string.hp_gao_di))) {
			sort_field="EVALUATION";
			sort_type="1";
			chooseSortType_tv.setText(chooseResult);
			chooseSortType_tv.setTextColor(getResources().getColor(R.color.cheng));
			chooseAddress_tv.setTextColor(getResources().getColor(R.color.myblack));

		}
		if (chooseResult.equals(getString(R.string.xl_gao_di))) {
			sort_field="SALE";
			sort_type="1";
			chooseSortType_tv.setText(chooseResult);
			chooseSortType_tv.setTextColor(getResources().getColor(R.color.cheng));
			chooseAddress_tv.setTextColor(getResources().getColor(R.color.myblack));

		}
		//清空适配器
		mData.clear();
		if (adapter!=null) {
			adapter.notifyDataSetChanged();
		}
		pageIndex=1;
		getHotelListData(jkz, level, petType, priceRank, keywords, sort_field, sort_type);
		// Stored after the request so the sort pop-up marks this entry next time it opens.
		chooseItem = chooseResult;
	}
	//重置筛选
	private void reSetScreen() {
		hotelScreenPopView.reSet();
		jkz=null;
		level=null;
		petType=null;
		priceRank=null;
	}
	//重置排序
	private void reSetSort(){
		chooseSortType_tv.setText(getString(R.string.default_sort));
		chooseSortType_tv.setTextColor(getResources().getColor(R.color.myblack));
		chooseAddress_tv.setTextColor(getResources().getColor(R.color.cheng));
		sort_field = null;
		sort_type = null;
		chooseSortTypePop.setChooseItem("0");
	}
	

	 @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmed search applies. Its "data" extra becomes the keyword, and filters and
		// sort are cleared before page 1 is reloaded.
		if (resultCode==RESULT_OK) {
			keywords = data.getStringExtra("data");
			search.setText(keywords);
			reSetScreen();
			reSetSort();
			mData.clear();
			if (adapter!=null) {
				adapter.notifyDataSetChanged();
			}
			pageIndex=1;
			getHotelListData(jkz, level, petType, priceRank, keywords, null, null);
		}
	}
}
