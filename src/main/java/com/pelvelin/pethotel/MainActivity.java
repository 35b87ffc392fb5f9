/*
 * Main tabbed screen: a ViewPager of fragment pages with a bottom bar of four tabs. Both tab
 * clicks and page swipes go through updataTab to restyle the tabs. onCreate checks the stored
 * login token, registers a receiver that returns to the first tab, registers with the WeChat SDK,
 * starts PushService and requests the user's profile. It also shows a red dot when the "dot"
 * preference is set. The person tab needs a login: a logged-out user is sent to LoginActivity.
 */
package com.pelvelin.pethotel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.fragment.PersonCenterFragment;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.personcenter.LoginActivity;
import com.pelvelin.pethotel.service.PushService;
import com.pelvelin.pethotel.tools.MyTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这只是主页面
 */
public class MainActivity extends RootActivity {
	/**
	 * Broadcasting this action brings the screen back to the main tab; the receiver lives from
	 * onCreate until onDestroy.
	 */
	public static final String BACK_TO_MAIN_ACTION="backtomainaction";
	public static final String WX_APP_ID="";
	
	/**
	 * These numbers select both pager pages and bottom tabs, so they must follow the page order of
	 * MainFragmentViewPagerAdapter.
	 */
	public static final int tab_main_index=0;
	public static final int tab_hotelmain_index=1;
	public static final int tab_jymain_index=2;
	public static final int tab_person_index=3;
	ImageView main_img,hotel_img,jiyang_img,person_img;
	TextView main_tv,hotel_tv,ji_tv,person_tv;
	public ViewPager viewPager;
	
	private BroadcastReceiver backReceiver;
	private PersonCenterFragment personCenterFragment;
	
	/**
	 * Starts at 0, which matches the page first shown, so the first updataTab call resets the main
	 * tab's style.
	 */
	private int currtIndex;
	
	private IWXAPI iwxapi;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The page listener calls updataTab, which needs views from initView; no page event fires
		// in between, because setCurrentItem runs before the listener is attached.
		initViewPager();
		initView();
		yanzhengLoginToken();
		backReceiver=new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context arg0, Intent arg1) {
				if(viewPager!=null)
					viewPager.setCurrentItem(tab_main_index);
				// The tab highlight is updated even when the pager is null.
				updataTab(tab_main_index);
			}
		};
		IntentFilter intentFilter=new IntentFilter(BACK_TO_MAIN_ACTION);
		registerReceiver(backReceiver, intentFilter);
		
		//向微信注册appid
		registerToWx();
		//启动推送服务
		startService(new Intent(this,PushService.class));
		//获取个人信息
		getPersonData();
		//有推送消息时 显示小红点
		boolean isdot=getSp(this).getBoolean("dot", false);
		// The dot flag is read only at creation, so a flag set later shows no dot until the screen
		// is recreated.
		if(isdot){
			showMessgaeRedDot();
		}
	}
	
	private void registerToWx(){
		iwxapi=WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
		iwxapi.registerApp(WX_APP_ID);
	}
	
	private void getPersonData() {
		// The reply is handled by userinfoResponse, which stores the ID and phone number.
		getJsonDataFromGetHttp(field.getUserInfo(), userinfoResponse);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registerReceiver call in onCreate.
		unregisterReceiver(backReceiver);
	}
	
	private void initViewPager(){
		viewPager=(ViewPager)findViewById(R.id.main_fragment_viewpager);
		MainFragmentViewPagerAdapter adapter=new MainFragmentViewPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(tab_main_index);
		
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int index) {
				// A swipe to the person page while logged out opens LoginActivity, but the pager
				// stays on the person page.
				if(index==tab_person_index){
					if(!UserData.isLogin(MainActivity.this)){
						startActivity(new Intent(MainActivity.this,LoginActivity.class));
					}
				}
				updataTab(index);
				
				
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		
	}
	
	private void initView(){
		LinearLayout main_llt=(LinearLayout)findViewById(R.id.main_tab_main_llt);
		LinearLayout hotel_llt=(LinearLayout)findViewById(R.id.main_tab_pethotel_llt);
		LinearLayout jy_llt=(LinearLayout)findViewById(R.id.main_tab_petjy_llt);
		LinearLayout person=(LinearLayout)findViewById(R.id.main_tab_my_llt);
		main_img=(ImageView)findViewById(R.id.main_tab_main_img);
		hotel_img=(ImageView)findViewById(R.id.main_tab_pethotel_img);
		jiyang_img=(ImageView)findViewById(R.id.main_tab_petjy_img);
		person_img=(ImageView)findViewById(R.id.main_tab_my_img);
		main_tv=(TextView)findViewById(R.id.main_tab_main_tv);
		hotel_tv=(TextView)findViewById(R.id.main_tab_pethotel_tv);
		ji_tv=(TextView)findViewById(R.id.main_tab_petjy_tv);
		person_tv=(TextView)findViewById(R.id.main_tab_my_tv);
		
		main_llt.setOnClickListener(new myTextViewOnClickLIstener(tab_main_index));
		hotel_llt.setOnClickListener(new myTextViewOnClickLIstener(tab_hotelmain_index));
		jy_llt.setOnClickListener(new myTextViewOnClickLIstener(tab_jymain_index));
		person.setOnClickListener(new myTextViewOnClickLIstener(tab_person_index));
	}
	
	private void yanzhengLoginToken(){
		String token=UserData.getLogin_token(this,false);
		// An empty token or "-1" counts as not logged in, so no validation request is sent.
		if(!MyTools.isStringEmpty(token)&&!token.equals("-1"))
			getJsonDataFromGetHttp(field.yanzhengLoginToken(), new yanzhengLoginToken(this));
	}
	
	/**
	 * First restores the previously selected tab to its plain style, then highlights index and
	 * records it. For example, with currtIndex 1 and index 3, the hotel tab is reset, the person
	 * tab is highlighted and currtIndex becomes 3.
	 */
	private void updataTab(int index){
		if (currtIndex==tab_main_index) {
			main_img.setImageResource(R.drawable.icon_shouye_anxia);
			main_tv.setTextColor(getResources().getColor(R.color.username));
		}
		if(currtIndex==tab_hotelmain_index){
			hotel_img.setImageResource(R.drawable.icon_chongwukezhan_anxia);
			hotel_tv.setTextColor(getResources().getColor(R.color.username));
		}
		if(currtIndex==tab_jymain_index){
			jiyang_img.setImageResource(R.drawable.icon_chongwujiyang_moren);
			ji_tv.setTextColor(getResources().getColor(R.color.username));
		}
		if(currtIndex==tab_person_index){
			person_img.setImageResource(R.drawable.icon_wode_moren);
			person_tv.setTextColor(getResources().getColor(R.color.username));
		}
		if (index==tab_main_index) {
			main_img.setImageResource(R.drawable.icon_shouye_zhengchang);
			main_tv.setTextColor(getResources().getColor(R.color.cheng));
		}
		if(index==tab_hotelmain_index){
			hotel_img.setImageResource(R.drawable.icon_chongwukezhan_moren);
			hotel_tv.setTextColor(getResources().getColor(R.color.cheng));
		}
		if(index==tab_jymain_index){
			jiyang_img.setImageResource(R.drawable.icon_chongwujiyang_zhenchang);
			ji_tv.setTextColor(getResources().getColor(R.color.cheng));
		}
		if(index==tab_person_index){
			person_img.setImageResource(R.drawable.icon_wode_anxia);
			person_tv.setTextColor(getResources().getColor(R.color.cheng));
		}
		currtIndex=index;
	}
	
	/**
	 * One instance per bottom tab, each holding the page index it selects.
	 */
	public class myTextViewOnClickLIstener  implements View.OnClickListener{
		private int index=0;
		public myTextViewOnClickLIstener(int i) {
			index=i;
		}

		@Override
		public void onClick(View v) {
			if(index==tab_person_index){
				//个人中心
				if(!UserData.isLogin(MainActivity.this)){
					// The pager does not move here, yet updataTab below still highlights the
					// person tab.
					startActivityForResult(new Intent(MainActivity.this, LoginActivity.class),
							10);
				}
				else
					viewPager.setCurrentItem(index);
			}
			else{
				viewPager.setCurrentItem(index);
			}
			updataTab(index);
		}

	}
	
	/**
	 * Checks the stored token: a success reply changes nothing, and any error code clears the
	 * stored login data.
	 */
	class yanzhengLoginToken extends MyHttpSucceedResponse{

		public yanzhengLoginToken(Context context) {
			super(context);
		}

		@Override
		public void jsonResponse(JSONArray response) {
			
		}
		
		@Override
		public void errorCodeError(int errorCode, String message) {
			// Any error code from the token check logs the user out.
			getSp(MainActivity.this).edit().remove(SP_KEY_LOGIN_TOKEN).remove(SP_KEY_USER_ID).remove(SP_KEY_USER_PHONENUM).commit();
		}
		
	}

	/**
	 * Set from the profile reply in userinfoResponse.
	 */
	private String nikename,headpath;
	//获取个人资料成功返回
	MyHttpSucceedResponse userinfoResponse=new MyHttpSucceedResponse(this) {

		@Override
		public void jsonResponse(JSONArray response) {
			// Expects the first array element to hold ID, NICK_NAME, HEAD_PORTRAIT.STORE_PATH and
			// PHONE. A missing key throws JSONException, which is caught and printed. Values read
			// before that key stay set: if PHONE is missing, the user ID and nickname are already
			// stored, but the phone number is not.
			try {
				JSONObject jObject=response.getJSONObject(0);
				
					UserData.setUserId(jObject.getString("ID"),MainActivity.this);
					nikename=jObject.getString("NICK_NAME");
					JSONObject hObject=jObject.getJSONObject("HEAD_PORTRAIT");
					headpath=hObject.getString("STORE_PATH");
					MyTools.writeLog("sp====="+RootActivity.getSp(MainActivity.this).getAll().toString());
				
				//电话
				String phone=jObject.getString("PHONE");
				UserData.setPhonenum(phone, MainActivity.this);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
	};
	
}
