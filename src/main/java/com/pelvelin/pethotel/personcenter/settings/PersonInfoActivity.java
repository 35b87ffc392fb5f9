/*
 * Shows and edits the signed-in user's profile: avatar, nickname, real name, sex, birthday and
 * phone. On creation it fetches the profile with a GET request, fills the text views and keeps the
 * parsed bean and avatar ID in fields. Sex and birthday are edited in place through dialogs.
 * Nickname and name are edited in child activities started for a result. The avatar goes through a
 * pick-or-capture, crop and upload chain in onActivityResult. Every in-place change ends in
 * updataInfo, which rebuilds the whole profile from the current text views plus the stored avatar
 * ID and posts it.
 */
package com.pelvelin.pethotel.personcenter.settings;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.bean.PersonBean;
import com.pelvelin.pethotel.httptools.MyHttpPostFileSucceedResponse;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.myinterface.SingleChooseDialogBackDataListener;
import com.pelvelin.pethotel.tools.DialogTools;
import com.pelvelin.pethotel.tools.MyImageTools;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.view.CircleImageView;
import com.pelvelin.pethotel.view.MyProgressDialog;

import java.io.ByteArrayOutputStream;

import org.json.JSONArray;
import org.json.JSONException;

public class PersonInfoActivity extends RootActivity implements View.OnClickListener{
	private ImageLoader imageLoader;
	private CircleImageView head_img;
	private DialogTools dialogTools;
	private TextView nicheng_tv,name_tv,sex_tv,birthday_tv,phonenumber_tv;
	private Dialog chooseHeadPicDialog, chooseSexDialog;
	/**
	 * Server-side ID of the avatar image. It is set from the fetched profile, replaced by the
	 * upload response, and sent with every profile update.
	 */
	private String head;
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult, so they must
	 * stay distinct from one another.
	 */
	private final int GETHEAD_REQUEST_CODE = 10;
	private final int GETPIC_CUT_REQUEST_CODE = 20;
	private final int GETHEAD_FROM_CAMERA = 30;
	private final int UPDATA_USER_NIKE_NAME = 31;
	private final int UPDATA_USER_NAME = 32;
	private DatePickerDialog datePickerDialog;
	/**
	 * Last profile parsed from the server. It stays null until the fetch succeeds, so until then
	 * the address row does nothing.
	 */
	private PersonBean bean ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_person_info);
		setTitleText(getString(R.string.user_info));
		imageLoader = ImageLoader.getInstance();
		hideRightButton();
		showRightImage();
		
		dialogTools = new DialogTools(this);
		// initView must run before getPersonData, because the response callback writes into the
		// views that initView looks up.
		initView();
		getPersonData();
	}


	private void initView() {
		head_img = (CircleImageView) findViewById(R.id.personinfo_head_img);
		nicheng_tv = (TextView) findViewById(R.id.personinfo_nicheng_tv);
		name_tv = (TextView) findViewById(R.id.personinfo_name_tv);
		sex_tv = (TextView) findViewById(R.id.personinfo_sex_tv);
		birthday_tv = (TextView) findViewById(R.id.personinfo_csrq_tv);
		phonenumber_tv = (TextView) findViewById(R.id.personinfo_phone_tv);
		
		RelativeLayout head_rlt = (RelativeLayout) findViewById(R.id.person_info_head_rlt);
		RelativeLayout nicheng = (RelativeLayout) findViewById(R.id.person_info_nicheng_rlt);
		RelativeLayout name = (RelativeLayout) findViewById(R.id.person_info_name_rlt);
		RelativeLayout sex = (RelativeLayout) findViewById(R.id.person_info_sex_rlt);
		RelativeLayout birthday = (RelativeLayout) findViewById(R.id.person_info_csrq_rlt);
		RelativeLayout phone = (RelativeLayout) findViewById(R.id.person_info_phone_rlt);
		RelativeLayout address = (RelativeLayout) findViewById(R.id.person_info_address_rlt);
		head_rlt.setOnClickListener(this);
		nicheng.setOnClickListener(this);
		name.setOnClickListener(this);
		sex.setOnClickListener(this);
		birthday.setOnClickListener(this);
		phone.setOnClickListener(this);
		address.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.person_info_head_rlt:
			showChooseHeadDialog();
			break;
		case R.id.person_info_nicheng_rlt:
			// The editor gets the current values of the other fields along with the stored avatar
			// ID. Its result comes back under the "name" extra.
			intent = new Intent(PersonInfoActivity.this, UpdataUserNikeName.class);
			intent.putExtra("default", nicheng_tv.getText());
			intent.putExtra("inputlenght", 20);
			intent.putExtra("head", head);
			intent.putExtra("name", name_tv.getText() + "");
			intent.putExtra("sex", sex_tv.getText() + "");
			intent.putExtra("birthday", birthday_tv.getText() + "");
			intent.putExtra("phone", phonenumber_tv.getText() + "");
			intent.putExtra("inputlenght", 10);
			startActivityForResult(intent, UPDATA_USER_NIKE_NAME);
			break;
		case R.id.person_info_name_rlt:
			intent = new Intent(PersonInfoActivity.this, UpdataUserNameActivity.class);
			intent.putExtra("default", name_tv.getText());
			intent.putExtra("hint", getString(R.string.hint_true_name));
			intent.putExtra("inputlenght", 20);
			intent.putExtra("head", head);
			intent.putExtra("nikename", nicheng_tv.getText() + "");
			intent.putExtra("sex", sex_tv.getText() + "");
			intent.putExtra("birthday", birthday_tv.getText()+"");
			intent.putExtra("phone",phonenumber_tv.getText()+"");
			startActivityForResult(intent, UPDATA_USER_NAME);
            break;
		case R.id.person_info_sex_rlt:
			showChooseSexDialog();
			break;
		case R.id.person_info_csrq_rlt:
			showBirthdayDatePickerDialog();
			break;
		case R.id.person_info_phone_rlt:
			break;
		case R.id.person_info_address_rlt:
			if (bean == null) {
				break;
			}
			intent = new Intent(PersonInfoActivity.this, PersonAddressListActivity.class);
			intent.putExtra("name", bean.getNAME());
			intent.putExtra("phone", bean.getPHONE());
			startActivity(intent);
			break;
		default:break;
		}
	}
	
	/**
	 * Parses each array element as a PersonBean, so with several elements the last one wins. Any
	 * parse error abandons the whole update without touching the views.
	 */
	MyHttpSucceedResponse userinfoResponse = new MyHttpSucceedResponse(this) {

		@Override
		public void jsonResponse(JSONArray response) {
			Gson gson = new Gson();
			for (int i = 0; i < response.length(); i++) {
				try {
					bean = gson.fromJson(response.getString(i), PersonBean.class);
					head = bean.getHEAD_PORTRAIT().getID();
					MyTools.writeLog("personbean===="+bean);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					return;
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
			}
			// Also covers an empty array, where the loop never assigns bean.
			if (bean == null) {
				return;
			}
			
			imageLoader.displayImage(bean.getHEAD_PORTRAIT().getSTORE_PATH(), head_img, options);
			nicheng_tv.setText(bean.getNICK_NAME());
			name_tv.setText(bean.getNAME());
			// Server code 0 shows the woman label and any other number shows the man label.
			// updataInfo maps the label back to 0 or 1.
			int sex = Integer.valueOf(bean.getSEX());
			if(sex == 0){
				sex_tv.setText(getString(R.string.woman));
			}else{
				sex_tv.setText(getString(R.string.man));
			}
			// Keeps only the text before the first space, e.g. "1990-05-01 00:00:00" becomes
			// "1990-05-01".
			String[] birthday_str = bean.getBIRTHDAY().split(" ");
			birthday_tv.setText(birthday_str[0]);
			phonenumber_tv.setText(bean.getPHONE());
			SharedPreferences sp = RootActivity.getSp(PersonInfoActivity.this);
			Log.e("PHONE", bean.getPHONE());
			// Caches the phone in the preferences returned by RootActivity.getSp. The settings
			// logout clears these preferences.
			sp.edit().putString("PHONE", bean.getPHONE()).commit();
		}
	};


	private void getPersonData() {
		getJsonDataFromGetHttp(field.getUserInfo(), userinfoResponse);
	}
	
	private void showBirthdayDatePickerDialog() {
		// The dialog is built once and reused, so later openings start from the last date chosen
		// rather than 1 January 1970.
		if(datePickerDialog == null){
			datePickerDialog = new DatePickerDialog(this, R.style.MyDatePickerDialog_style, new DatePickerDialog.OnDateSetListener() {
				
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					// monthOfYear is zero-based, so picking 1 May 1990 arrives as 1990, 4, 1 and
					// is shown as "1990-5-1", with no zero padding. The profile is saved at once.
					birthday_tv.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
					updataInfo(head);
				}
			}, 1970, 0, 1);
			
			DatePicker datePicker = datePickerDialog.getDatePicker();
			// Limits choices to dates up to one second before the dialog was first built, so no
			// future date can be picked.
			datePicker.setMaxDate(System.currentTimeMillis() -1000);
		}
		if(!datePickerDialog.isShowing()){
			datePickerDialog.show();
		}
	}


	private void showChooseSexDialog() {
		// 判断对话框是否被创建
				if (chooseSexDialog == null) {
					// The listener gets the chosen label under "data", shows it as-is and saves
					// the profile immediately.
					chooseSexDialog = dialogTools.getSingleChooseBottomDialog(false, false, new SingleChooseDialogBackDataListener() {
						
						@Override
						public void dialogDataResult(Bundle data) {
							sex_tv.setText(data.getString("data"));
							updataInfo(head);
						}
					}, getString(R.string.man),getString(R.string.woman));
				}
				// 对话框未显示时才显示
				if (!chooseSexDialog.isShowing()) {
					chooseSexDialog.show();
				}
		
	}
	
	// 展示选择图片对话框
		private void showChooseHeadDialog() {
			// 判断对话框是否被创建
			if (chooseHeadPicDialog == null) {
				// The dialog starts either the camera or the picker with the two request codes
				// that onActivityResult tells apart.
				chooseHeadPicDialog = dialogTools.getChoosePicMethodDialog(this, GETHEAD_FROM_CAMERA, GETHEAD_REQUEST_CODE);
			}
			// 对话框未显示时才显示
			if (!chooseHeadPicDialog.isShowing()) {
				chooseHeadPicDialog.show();
			}
		}
		
		private void updataInfo(String head) {
			// Sex is sent as 1 only when the label equals the man string. Any other text,
			// including empty, becomes 0.
			String sex_str = sex_tv.getText() + "";
			int sex_int = 0;
			if(getString(R.string.man).equals(sex_str)){
				sex_int = 1;
			}
			// Sends all fields together, so a field still blank because the fetch failed is posted
			// blank as well.
			getJsonDataFromPostHttp(field.updataUserInfo(name_tv.getText()+"", sex_int+"", birthday_tv.getText()+"", "", head, nicheng_tv.getText()+""), updataResponse);
		}
		
		private MyHttpSucceedResponse updataResponse = new MyHttpSucceedResponse(this) {
			
			@Override
			public void jsonResponse(JSONArray response) {
				MyProgressDialog.hideProgressDialog();
				MyTools.showToast(PersonInfoActivity.this, getString(R.string.updata_succeed));
			}
		};


		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Cancelled or failed results are ignored for every request code.
			if (resultCode == RESULT_OK) {
				switch (requestCode) {
				case GETHEAD_REQUEST_CODE:
					// Gallery result: the picked image URI is sent to a crop activity, whose
					// output returns under GETPIC_CUT_REQUEST_CODE.
					Intent cutpicIntent = MyImageTools.getCutIntent(data.getData(), 1, 1, 100, 100);
					startActivityForResult(cutpicIntent, GETPIC_CUT_REQUEST_CODE);
					break;
				case GETPIC_CUT_REQUEST_CODE:
					// The crop returns the bitmap inline in the "data" extra. A 100x100 thumbnail
					// of it is shown at once and uploaded, and headResponse saves the profile
					// after the server replies.
					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					 ByteArrayOutputStream baos = new ByteArrayOutputStream();   
					 bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos); 
					Bitmap resizeBmp = ThumbnailUtils.extractThumbnail(bitmap, 100, 100);
					head_img.setImageBitmap(resizeBmp);
					postFile(MyTools.byte2File(MyImageTools.Bitmap2Bytes(resizeBmp), PersonInfoActivity.this), headResponse);
					
					break;
				case GETHEAD_FROM_CAMERA:
					// Camera result: the inline bitmap is turned into a URI for the crop intent,
					// then goes through the same crop step as a gallery pick.
					Bitmap photo = (Bitmap) data.getExtras().get("data");
					cutpicIntent = MyImageTools.getCutIntent(MyImageTools.bitmap2uri(photo, PersonInfoActivity.this), 1, 1, 100, 100);
					startActivityForResult(cutpicIntent, GETPIC_CUT_REQUEST_CODE);
					break;
				case UPDATA_USER_NIKE_NAME:
					// Both editors return the new text under "name", so only the request code
					// decides which view is updated.
					nicheng_tv.setText(data.getStringExtra("name"));
					break;
				case UPDATA_USER_NAME:
					name_tv.setText(data.getStringExtra("name"));
					break;	
				default:break;
				}
			}
		}
		
		/**
		 * The first element of the upload reply is taken as the new avatar ID, and the profile is
		 * saved with it. A malformed reply skips the profile save and leaves head as it was.
		 */
		MyHttpPostFileSucceedResponse headResponse = new MyHttpPostFileSucceedResponse(this) {
			
			@Override
			public void onSuccessJsonResponse(JSONArray response) {
				try {
					head = response.getString(0);
					updataInfo(head);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		
}
