/*
 * Lets the user create or edit a pet's health-check record: organization name, date, result,
 * free-text notes and pictures. The "laiyuan" extra picks the mode, and in edit mode the record
 * comes from the "tjbean" extra and fills the form. Saving runs as a chain of calls: onClick
 * validates the fields and maps the result text to a code, deletePic removes pictures dropped from
 * an existing record, uploadimg posts the new pictures and gathers their tokens in imgs_str, and
 * deletedotAndUpload hands them to uploadTjRecord, which posts an add or an update. Each server
 * step runs in the previous step's response callback.
 */
package com.pelvelin.pethotel.pet;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.httptools.MyHttpPostFileSucceedResponse;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.myinterface.SingleChooseDialogBackDataListener;
import com.pelvelin.pethotel.pet.bean.PetTjRecordBean;
import com.pelvelin.pethotel.pet.bean.PicDeliveryBean;
import com.pelvelin.pethotel.tools.DialogTools;
import com.pelvelin.pethotel.tools.MyBottomDialog;
import com.pelvelin.pethotel.tools.MyDatePickerDialogTools;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.tools.UploadPicAdapter;
import com.pelvelin.pethotel.view.ScrollviewGridview;

import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 描述：宠物体检记录
 */
public class PetAddNewTJRecordActivity extends RootActivity implements View.OnClickListener {
	
	/**
	 * Request code for the organization-name editor, matched again in onActivityResult.
	 */
	public final static int UPDATA_TJJG_REQUSET_CODE = 10;
	private TextView jgname_tv, date_tv, tj_result_tv;
	private EditText info;
	private DatePickerDialog datePickerDialog;
	private MyBottomDialog tjResult_dialog;
	/**
	 * Backs the picture grid; entries seen here have type "add" (the empty add cell), "url" (a
	 * stored picture) or "uri" (a newly picked picture).
	 */
	private List<PicDeliveryBean> data = new ArrayList<PicDeliveryBean>();
	/**
	 * Filled from the form only when save is pressed, then read by uploadTjRecord after the
	 * picture steps finish.
	 */
	private String tjname, tjdate, tjresult;
	private String petid;
	/**
	 * Non-null only in edit mode, which is what makes initView fill the form.
	 */
	private PetTjRecordBean bean;
	private ImageLoader imageLoader;
	private ScrollviewGridview gridview;
	private UploadPicAdapter picAdapter;
	private boolean isAddnew;
	private Dialog deleteRecordDialog,upload_faild_dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_pet_tjrecord);
		// Starts with just the add cell so that a new record shows an empty picture grid.
		data.add(new PicDeliveryBean("", "add"));
		MyDatePickerDialogTools datePickerDialogTools = new MyDatePickerDialogTools(this);
		isAddnew = getIntent().getStringExtra("laiyuan").equals("addnew");
		if (isAddnew) {
			datePickerDialog = datePickerDialogTools.getNowTimeDatePickerDialog(new TJDateSetListener());
			DatePicker datePicker = datePickerDialog.getDatePicker();
			// Caps the picker one second before now, so future dates cannot be chosen.
			datePicker.setMaxDate(System.currentTimeMillis() - 1000);
		} else {
			bean = (PetTjRecordBean) getIntent().getSerializableExtra("tjbean");
		}
		petid = getIntent().getStringExtra("petid");
		initView();
		setTitleText(getString(R.string.tjjl));
		imageLoader = ImageLoader.getInstance();
	}
	
	private void initView() {
		RelativeLayout jigou_Rlt = (RelativeLayout) findViewById(R.id.pet_addnewrecord_jg_rlt);
		jigou_Rlt.setOnClickListener(this);
		jgname_tv = (TextView) findViewById(R.id.pet_addnewrecord_jg_tv);
		
		LinearLayout date = (LinearLayout) findViewById(R.id.pet_addnewrecord_tj_date_llt);
		date.setOnClickListener(this);
		date_tv = (TextView) findViewById(R.id.pet_addnewrecord_tj_date_tv);
		
		tj_result_tv = (TextView) findViewById(R.id.pet_addnewrecord_tj_result_tv);
		
		LinearLayout tj_result_llt = (LinearLayout) findViewById(R.id.pet_addnewrecord_tj_result_llt);
		tj_result_llt.setOnClickListener(this);
		tjResult_dialog = new MyBottomDialog(this, getString(R.string.tj_result), new tjResultBackData(), false,
				getString(R.string.super_good), getString(R.string.good), getString(R.string.tj_nomal));
		
		gridview = (ScrollviewGridview) findViewById(R.id.pet_addnewrecord_tj_addpic_gridview);
		picAdapter = new UploadPicAdapter(this, data, R.layout.item_pet_updata_zj, 4, null);
		gridview.setAdapter(picAdapter);
		Button save = (Button) findViewById(R.id.pet_updata_zj_ok_btn);
		save.setOnClickListener(this);
		info = (EditText) findViewById(R.id.pet_addnewrecord_tj_other_message_et);
		Button delete=(Button) findViewById(R.id.pet_addnewrecord_tj_delete_btn);
		delete.setOnClickListener(this);
		if (!isAddnew) {
			delete.setVisibility(View.VISIBLE);
		}else {
			delete.setVisibility(View.GONE);
		}
		//bean != null说明是修改，要反写数据
		if (bean != null) {
			jgname_tv.setText(bean.getTjOrganizationName());
			String tjdate_str = bean.getTjTime();
			// Stored dates are parsed as yyyy-MM-dd. In edit mode the date dialog is created only
			// here, seeded with the stored date, or with today when that does not parse.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date tjdate = sdf.parse(tjdate_str);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(tjdate);
				if (datePickerDialog == null) {
					datePickerDialog = new DatePickerDialog(this, R.style.MyDatePickerDialog_style,
							new TJDateSetListener(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
							calendar.get(Calendar.DAY_OF_MONTH));
					DatePicker datePicker = datePickerDialog.getDatePicker();
					datePicker.setMaxDate(System.currentTimeMillis() - 1000);
				}
				// Calendar months are 0-based, hence the +1; parts are not zero-padded, e.g.
				// 2020-3-5.
				date_tv.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
						+ calendar.get(Calendar.DAY_OF_MONTH));
			} catch (ParseException e) {
				e.printStackTrace();
				datePickerDialog = new MyDatePickerDialogTools(this).getNowTimeDatePickerDialog(new TJDateSetListener());
				datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
			}
			// Stored result codes map back to labels: 0 to super_good, 1 to good, and any other
			// number to tj_nomal.
			int tj_result_str = Integer.valueOf(bean.getTjResult());
			if (tj_result_str == 0) {
				tj_result_tv.setText(getString(R.string.super_good));
			} else if (tj_result_str == 1) {
				tj_result_tv.setText(getString(R.string.good));
			} else {
				tj_result_tv.setText(getString(R.string.tj_nomal));
			}
			
			info.setText(bean.getInfo());
			// Drops the add cell from onCreate, then rebuilds the grid as "url" entries that carry
			// each stored picture's id.
			data.clear();
			MyTools.writeLog("bean.getPics()===" + bean.getPics());
			if (bean.getPics().size() > 0) {
				for (int i = 0; i < bean.getPics().size(); i++) {
					data.add(new PicDeliveryBean(bean.getPics().get(i).getFileURl(), "url", bean.getPics().get(i)
							.getPicId()));
				}
			}
			// An add cell is appended only while fewer than 3 stored pictures exist.
			if (bean.getPics().size() < 3) {
				data.add(new PicDeliveryBean("", "add"));
			}
			
			MyTools.writeLog("tjdatapci===" + data.toString());
			picAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onClick(View v) {
		// A click on the organization row opens the name editor seeded with the current text; the
		// result arrives in onActivityResult.
		switch (v.getId()) {
		case R.id.pet_addnewrecord_jg_rlt:
			Intent jgIntent = new Intent(this, UpdataPetNameActivity.class);
			jgIntent.putExtra("petname", "" + jgname_tv.getText());
			jgIntent.putExtra("hite", getString(R.string.hite_please_inset_tj_jg_name));
			jgIntent.putExtra("titlename", getString(R.string.ti_jgname_title));
			jgIntent.putExtra("laiyuan", "tjjg");
			startActivityForResult(jgIntent, UPDATA_TJJG_REQUSET_CODE);
			break;
		case R.id.pet_addnewrecord_tj_date_llt:
			datePickerDialog.show();
			break;
		case R.id.pet_addnewrecord_tj_result_llt:
			tjResult_dialog.show();
			break;
		case R.id.pet_addnewrecord_tj_delete_btn:
			showDeleteRecordDialog();
			break;
		case R.id.pet_updata_zj_ok_btn:
			// Each empty field shows its own toast and breaks out, so later fields and the save
			// chain are not reached.
			tjname = "" + jgname_tv.getText();
			if (MyTools.isStringEmpty(tjname)) {
				MyTools.showToast(this, getString(R.string.please_inset_tj_name));
				break;
			}
			tjdate = "" + date_tv.getText();
			if (MyTools.isStringEmpty(tjdate)) {
				MyTools.showToast(this, getString(R.string.please_inset_tj_date));
				break;
			}
			tjresult = "" + tj_result_tv.getText();
			if (MyTools.isStringEmpty(tjresult)) {
				MyTools.showToast(this, getString(R.string.please_inset_tj_result));
				break;
			}
			// 处理体检结果
			if (tjresult.equals(getResources().getString(R.string.super_good))) {
				tjresult = "0";
			}
			if (tjresult.equals(getResources().getString(R.string.good))) {
				tjresult = "1";
			}
			if (tjresult.equals(getResources().getString(R.string.tj_nomal))) {
				tjresult = "2";
			}
			// Starts the save chain; the record itself is posted only at the end of the picture
			// steps.
			deletePic();
			break;
		
		default:
			break;
		}
	}
	
	private void showDeleteRecordDialog() {
		// The dialog is built once and reused; the isShowing check keeps a second tap from showing
		// it again.
		if (deleteRecordDialog == null) {
			DialogTools dialogTools = new DialogTools(this);
			deleteRecordDialog = dialogTools.getDefaultDialog(getString(R.string.delete_pet_tj_record), true,
					new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Confirming deletes the whole record on the server through
							// deleteResponse.
							deleteRecord();
						}
						
					});
		}
		if (!deleteRecordDialog.isShowing()){
			deleteRecordDialog.show();
		}
	}
	
	private void deletePic() {
		// With nothing to delete, the chain moves straight on to the picture upload.
		if (picAdapter.getDeleteBeans().size() == 0) {
			uploadimg();
			return;
		}
		for (int i = 0; i < picAdapter.getDeleteBeans().size(); i++) {
			// One request goes out per removed picture, all at once, so their responses can arrive
			// in any order.
			getJsonDataFromGetHttp(field.deletepic(bean.getRecordId(), picAdapter.getDeleteBeans().get(i)
					.getUrlPicToken()), new MyHttpSucceedResponse(this) {
				
				@Override
				public void jsonResponse(JSONArray response) {
					// 删除某张图片是否成功应该由其返回的token来判定，而不是循环顺序
					try {
						for (int j = 0; j < picAdapter.getDeleteBeans().size(); j++) {
							// Element 1 of the response is compared with each pending token, and
							// the matching entry is removed from the adapter's delete list.
							if (picAdapter.getDeleteBeans().get(j).getUrlPicToken().equals(response.getString(1))) {
								picAdapter.getDeleteBeans().remove(j);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// 所有图片删除成功
					if (picAdapter.getDeleteBeans().size() == 0) {
						uploadimg();
					}
				}
				
				@Override
				public void errorCodeError(int errorCode, String message) {
					super.errorCodeError(errorCode, message);
					MyTools.showToast(PetAddNewTJRecordActivity.this, getString(R.string.delete)
							+ getString(R.string.failed));
					// One failed deletion ends the screen without saving the record.
					finish();
				}
				
			});
		}
	}
	
	private void deleteRecord() {
		getJsonDataFromGetHttp(field.deleteTJRecord(bean.getRecordId()), deleteResponse);
	}
	
	/**
	 * On success the caller gets RESULT_OK so it can refresh, and this screen closes.
	 */
	MyHttpSucceedResponse deleteResponse = new MyHttpSucceedResponse(this) {
		
		@Override
		public void jsonResponse(JSONArray response) {
			MyTools.showToast(PetAddNewTJRecordActivity.this, getString(R.string.delete_succeed));
			setResult(RESULT_OK);
			finish();
		}
		
	};
	
	private void uploadTjRecord(String imgs) {
		if (isAddnew) {
			// The same field values go to both requests; an update also sends the existing record
			// id.
			getJsonDataFromPostHttp(field.addnewTjRecord(petid, tjdate, tjname, tjresult, imgs, info.getText() + ""),
					addnewResponse);
		} else {
			getJsonDataFromPostHttp(field.updataTjRecord(petid, bean.getRecordId(), tjdate, tjname, tjresult, imgs,
					info.getText() + ""), addnewResponse);
		}
	}
	
	/**
	 * Shared by add and update; only the toast text depends on the mode.
	 */
	MyHttpSucceedResponse addnewResponse = new MyHttpSucceedResponse(this) {
		
		@Override
		public void jsonResponse(JSONArray response) {
			if (isAddnew) {
				MyTools.showToast(PetAddNewTJRecordActivity.this, getString(R.string.creat_succeed));
			} else {
				MyTools.showToast(PetAddNewTJRecordActivity.this, getString(R.string.updata_succeed));
			}
			setResult(RESULT_OK);
			finish();
		}
		
		@Override
		public void errorCodeError(int errorCode, String message) {
			super.errorCodeError(errorCode, message);
			// A failed save is only logged, and the screen stays open.
			MyTools.writeLog(getString(R.string.save) + getString(R.string.failed));
		}
	};
	
	/**
	 * Comma-separated tokens of the uploaded pictures, rebuilt on each uploadimg call and appended
	 * to by the upload callbacks.
	 */
	String imgs_str = "";
	/**
	 * Loop index of uploadimg, kept as a field.
	 */
	int i = 0;
	
	private void uploadimg() {
		imgs_str = "";
		// A grid holding only the add cell means no picture at all, and a record cannot be saved
		// that way.
		if (picAdapter.getData().size()==1&&picAdapter.getData().get(0).getType().equals("add")) {
			MyTools.showToast(this, getString(R.string.please_upload_tj_pic));
			return;
		}
		final List<PicDeliveryBean> data = new ArrayList<PicDeliveryBean>();
		for (int j = 0; j < picAdapter.getData().size(); j++) {
			// Only "uri" entries are uploaded; "url" entries are already on the server.
			if (picAdapter.getData().get(j).getType().equals("uri")) {
				data.add(picAdapter.getData().get(j));
			}
		}
		// No new picture: the record is saved with the kept ones.
		if (data.size() == 0) {
			deletedotAndUpload();
			return;
		}
		for (i = 0; i < data.size(); i++) {
			try {
				// All uploads start together, and each callback checks whether the full set has
				// arrived.
				postFile(data.get(i), new MyHttpPostFileSucceedResponse(this) {
					
					@Override
					public void onSuccessJsonResponse(JSONArray response) {
						try {
							// Element 0 of the response is the picture token; an empty token is
							// skipped and does not count.
							String token = response.getString(0);
							if (MyTools.isStringEmpty(token)) {
								return;
							}
							imgs_str = imgs_str + token + ",";
							// Counting works because split drops the trailing empty piece: with
							// two new pictures, "a," gives 1 and waits, then "a,b," gives 2 and
							// the save proceeds.
							String[] str_arr = imgs_str.split(",");
							// data holds only the new pictures, never the "add" cell.
							int shoudPostImagCount = data.size();
							
							if (str_arr.length >= shoudPostImagCount) {
								deletedotAndUpload();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void onErrorCodeError(int errorCode, String message) {
						// The failed picture is taken out of the grid so that it is not resent on
						// the next save.
						PicDeliveryBean errorCodeBean = (PicDeliveryBean) getUploadData();
						showUploadFaildDialog();
						if (errorCodeBean!=null&&picAdapter.getData().contains(errorCodeBean)) {
							picAdapter.getData().remove(errorCodeBean);
							 picAdapter.notifyDataSetChanged();	
						}
					}
				});
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void showUploadFaildDialog() {
		// Built lazily once and reused; it is shown only if it is not already visible.
		if (upload_faild_dialog==null) {
			DialogTools dialogTools=new DialogTools(this);
			upload_faild_dialog=dialogTools.getDefaultDialog(getString(R.string.upload_faild));
		}
		if (!upload_faild_dialog.isShowing()) {
			upload_faild_dialog.show();
		}
	}
	
	private void deletedotAndUpload() {
		// Strips the single trailing comma, e.g. "a,b," becomes "a,b"; an empty string passes
		// through unchanged.
		if (imgs_str.endsWith(",")) {
			imgs_str = imgs_str.substring(0, imgs_str.length() - 1);
		}
		uploadTjRecord(imgs_str);
	}
	
	private class TJDateSetListener implements DatePickerDialog.OnDateSetListener {
		
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// Same unpadded year-month-day format as the edit-mode fill, with the month shifted
			// from 0-based.
			date_tv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
		}
	}
	
	private class tjResultBackData implements SingleChooseDialogBackDataListener {
		
		@Override
		public void dialogDataResult(Bundle data) {
			// The label chosen in the dialog is stored as text and turned into a code only on
			// save.
			tj_result_tv.setText(data.getString("data"));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == UPDATA_TJJG_REQUSET_CODE && resultCode == RESULT_OK) {
			jgname_tv.setText(data.getStringExtra("petname"));
		}
		// Every result is also forwarded to the picture adapter, whatever its request code.
		picAdapter.adapterOnactivityResult(requestCode, resultCode, data);
	}
}
