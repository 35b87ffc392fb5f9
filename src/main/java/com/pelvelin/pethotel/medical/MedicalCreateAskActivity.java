/*
 * Lets the user ask a medical question about one of their pets, with optional pictures. onCreate
 * requests the pet list, and the response fills a row of round pet heads followed by an "add pet"
 * image. Tapping a head selects that pet into choosePet and chooseHead. The OK button runs
 * uploadimg, which first checks the pet and the text. It then posts the question straight away, or
 * first posts each picture and collects the returned tokens in imgs_str until their count matches
 * countPicsToPost. Success shows a dialog that closes the screen, and onActivityResult reloads the
 * pets after one is added.
 */
package com.pelvelin.pethotel.medical;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.httptools.MyHttpPostFileSucceedResponse;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.pet.HttpResponseHelper.GetPetListResponse;
import com.pelvelin.pethotel.pet.PetAddNewPetActivity;
import com.pelvelin.pethotel.pet.bean.PersonPetBean;
import com.pelvelin.pethotel.pet.bean.PicDeliveryBean;
import com.pelvelin.pethotel.tools.DialogTools;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.tools.UploadPicAdapter;
import com.pelvelin.pethotel.view.CircleImageView;
import com.pelvelin.pethotel.view.ScrollviewGridview;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MedicalCreateAskActivity extends RootActivity {
	private LinearLayout choosePet_llt;
	private EditText editText;
	private ScrollviewGridview gridview;
	/**
	 * The selected pet, or null when none is selected; it is always set or cleared together with
	 * chooseHead.
	 */
	private PersonPetBean choosePet;
	private CircleImageView chooseHead;
	private Dialog petnullDialog;
	private Dialog infonullDialog;
	private Dialog succeedDialog;
	private ImageLoader imageLoader;
	/**
	 * Backs the picture grid; an entry of type "add" is the placeholder slot, not a picture.
	 */
	private List<PicDeliveryBean> data=new ArrayList<PicDeliveryBean>();
	private UploadPicAdapter picAdapter;
	/**
	 * Request code for the add-pet screen, matched in onActivityResult to reload the pet row.
	 */
	private final int activity_result_addpet=10;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_medical_ask_info);
		hideRightImage();
		hideRightButton();
		setTitleText(getString(R.string.want_to_ask));
		imageLoader=ImageLoader.getInstance();
		initView();
		// Seeds the list with the "add" placeholder; uploadimg and countPicsToPost both treat this
		// type as "no picture".
		data.add(new PicDeliveryBean("", "add"));
		getPetList();
	}
	private void initView() {
		choosePet_llt=(LinearLayout) findViewById(R.id.medical_ask_pet_llt);
		editText=(EditText) findViewById(R.id.medical_ask_et);
		gridview=(ScrollviewGridview) findViewById(R.id.medical_ask_gridview);
		Button ok=(Button) findViewById(R.id.medical_ask_ok_btn);
		gridview=(ScrollviewGridview) findViewById(R.id.medical_ask_gridview);
		picAdapter=new UploadPicAdapter(this, data, R.layout.item_pet_updata_zj, 4,  null);
        gridview.setAdapter(picAdapter);
        ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				uploadimg();
			}
		});
	}
	private void getPetList(){
		// Fetches the current user's pets; petListResponse rebuilds the whole row from the reply.
		getJsonDataFromGetHttp(field.getPetList(UserData.getUserid(this)), petListResponse);
	}
	GetPetListResponse petListResponse=new GetPetListResponse(this){

		@Override
		public void beanResponse(List<PersonPetBean> data) {
			// The old head views are discarded here, so the selection is cleared as well;
			// otherwise chooseHead would point at a view that is no longer shown.
			choosePet_llt.removeAllViews();
			chooseHead=null;
			choosePet=null;
			// The same params (width from a dimension resource, 15 px left margin) are used for
			// every head and for the trailing add image.
			LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams((int)getResources().getDimension(R.dimen.order_pet_head_width),LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(15, 0, 0, 0);
			for(int i=0;i<data.size();i++){
				CircleImageView circleImageView=getPetHeadImageView(data.get(i));
				choosePet_llt.addView(circleImageView,layoutParams);
				imageLoader.displayImage(data.get(i).getPetHeadImg().getFileURl(), circleImageView, options);
			}
			ImageView imageView=new ImageView(MedicalCreateAskActivity.this);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Opens the add-pet screen for a result; on RESULT_OK, onActivityResult calls
					// getPetList again and the row is rebuilt.
					startActivityForResult(new Intent(MedicalCreateAskActivity.this, PetAddNewPetActivity.class).putExtra("laiyuan", "addnew"), activity_result_addpet);
				}
			});
			choosePet_llt.addView(imageView,layoutParams);
			imageView.setImageResource(R.drawable.woyaozixun_tianxiachongwu);
		}
	};
	/**
	 * Builds one round head whose click toggles selection: tap A selects A; tap B resets A's
	 * border and selects B; tap B again clears both fields.
	 */
	private CircleImageView getPetHeadImageView(final PersonPetBean data) {
		CircleImageView imageView=new CircleImageView(this,4,getResources().getColor(R.color.login_line));
		// These 50x50 params are replaced by the params passed to addView in beanResponse.
		imageView.setLayoutParams(new LinearLayout.LayoutParams(50, 50));
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CircleImageView cView=(CircleImageView)v;
				if(cView.equals(chooseHead)){
					cView.setBorderColor(getResources().getColor(R.color.login_line));
					chooseHead=null;
					choosePet=null;
				}else{
					if(chooseHead!=null){
						chooseHead.setBorderColor(getResources().getColor(R.color.login_line));
					}
					cView.setBorderColor(getResources().getColor(R.color.cheng));
					chooseHead=cView;
					choosePet=data;
				}
				
			}
		});
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return imageView;
	}
	private void uploadimg(){
		
		DialogTools tools=new DialogTools(this);
		// Checks run in order: pet first, then text; each failure shows a dialog built once and
		// reused.
		if(choosePet==null){
			if(petnullDialog==null){
				petnullDialog=tools.getDefaultDialog(getString(R.string.please_choose_pet));
			}
			if(!petnullDialog.isShowing()){
				petnullDialog.show();
			}
		}else{
			// Appending "" turns the Editable into a String.
			String info=editText.getText()+"";
			if(MyTools.isStringEmpty(info)){
				if(infonullDialog==null){
					infonullDialog=tools.getDefaultDialog(getString(R.string.insert_ask_info));
				}
				if(!infonullDialog.isShowing()){
					infonullDialog.show();
				}
				
			}else{
				// Only the placeholder is left, so there are no pictures, and the question is
				// posted with a null image string.
				if(picAdapter.getData().size()==1 && picAdapter.getData().get(0).getType().equals("add")){
					uploadAsk(null);
				}else{
					// Each tap starts from an empty token string and a new round number that its
					// callbacks capture.
					imgs_str="";
					final int round=++uploadRound;
					List<PicDeliveryBean> data= picAdapter.getData();
					for(int i=0;i<data.size();i++){
						try {
							// Every entry of the adapter list is posted, and each reply is handled
							// independently.
							postFile(data.get(i), new MyHttpPostFileSucceedResponse(this) {
										
										@Override
										public void onSuccessJsonResponse(JSONArray response) {
											if(round!=uploadRound) return;
											try {
												String token=response.getString(0);
												if(!MyTools.isStringEmpty(token)){
													// Tokens are collected as "t1,t2,", and split drops
													// the trailing empty piece, so the length is the
													// token count. With 2 pictures: "t1," gives 1 and
													// "t1,t2," gives 2, which matches and triggers the
													// upload.
													imgs_str+=token+",";
													String[] str_arr=imgs_str.split(",");
													if(str_arr.length==countPicsToPost()){
														deletedotAndUpload();
													}
												}
											} catch (JSONException e) {
												e.printStackTrace();
											}
										}
										@Override
										public void onErrorCodeError(int errorCode, String message) {
											if(round!=uploadRound) return;
											// The failed picture is removed from the grid, so
											// countPicsToPost shrinks. With 3 pictures, 2 tokens
											// and a third failure, the count drops to 2 and the
											// collected tokens are sent.
											PicDeliveryBean errorCodeBean= (PicDeliveryBean) getUploadData();
											MyTools.showToast(MedicalCreateAskActivity.this, getString(R.string.upload_faild));
											if(errorCodeBean!=null){
												if(picAdapter.getData().contains(errorCodeBean)){
													picAdapter.getData().remove(errorCodeBean);
													picAdapter.notifyDataSetChanged();
													// The empty check matters because "".split(",") has
													// length 1 and would falsely match a count of 1.
													if(!MyTools.isStringEmpty(imgs_str) && imgs_str.split(",").length==countPicsToPost()){
														deletedotAndUpload();
													}
												}
											}
										}
									});
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
	String imgs_str="";	
	/** Counts the taps that upload pictures; a reply of an earlier tap is ignored. */
	private int uploadRound;
	/** The pictures to upload: the trailing "add" placeholder is not one. */
	private int countPicsToPost(){
		// For [p1, p2, add] the count is 2; for a list without the placeholder it is the full
		// size.
		List<PicDeliveryBean> list=picAdapter.getData();
		if(!list.isEmpty() && list.get(list.size()-1).getType().equals("add")){
			return list.size()-1;
		}
		return list.size();
	}
	private void deletedotAndUpload(){
		// Strips the final separator, so "t1,t2," becomes "t1,t2".
		if(imgs_str.endsWith(",")){
			imgs_str=imgs_str.substring(0,imgs_str.length()-1);
		}
		
			uploadAsk(imgs_str);
		
	}
	/**
	 * choosePet must be non-null here; uploadimg only reaches this path after checking it.
	 */
	private void uploadAsk(String imgs_str){
		MyTools.writeLog("petid====="+choosePet.getPetId());
		// Sends the pet id, the question text, the image tokens (null without pictures), and the
		// "askId" extra, which MedicalInfoActivity fills with a doctor's user id.
		getJsonDataFromPostHttp(field.createMedicalAsk(choosePet.getPetId(), editText.getText()+"", imgs_str, getIntent().getStringExtra("askId")), uploadAskResponse);
	}
	MyHttpSucceedResponse uploadAskResponse=new MyHttpSucceedResponse(this){

		@Override
		public void jsonResponse(JSONArray response) {
			// The success dialog is built once, and its button finishes the activity.
			if(succeedDialog==null){
				DialogTools dialogTools=new DialogTools(MedicalCreateAskActivity.this);
				succeedDialog=dialogTools.getDefaultDialog(getString(R.string.create_medicalask_succeed), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						finish();
					}
				});
			}
			if(!succeedDialog.isShowing()){
				succeedDialog.show();
			}
		}
		
	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==RESULT_OK){
			if(requestCode==activity_result_addpet){
				getPetList();
			}
			
		}
		// The picture adapter receives every result, whatever the request code, so picture picks
		// are handled alongside the add-pet case.
		picAdapter.adapterOnactivityResult(requestCode, resultCode, data);
	}
}
