/*
 * Shows one pet's foster timeline and lets the user add photos to it from the camera or the
 * gallery, or delete them. onCreate reads the PET_ID and photoid extras and requests the task
 * schedule. When that reply arrives, it is parsed into picturesBeans, and showView draws the
 * header and the photo groups of the matching pet. A header click opens the picker popup. The
 * chosen image is saved to a file and posted. The returned picture id is then registered with
 * uploadPic, which adds the thumbnail. Deleting a head item calls deletePic, which removes the
 * view once the server confirms.
 */
package com.pelvelin.pethotel.timeline;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.data.HttpField;
import com.pelvelin.pethotel.fosterfamliy.bean.ATTACHMENTSFamilyFosterBean;
import com.pelvelin.pethotel.fosterfamliy.bean.PicturesDataBean;
import com.pelvelin.pethotel.httptools.MyHttpPostFileSucceedResponse;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.tools.BitmapUtil;
import com.pelvelin.pethotel.tools.MyImageTools;
import com.pelvelin.pethotel.tools.MyTools;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;

public class TimeLineActivity  extends RootActivity{
	/**
	 * Filled from the PET_ID extra; showView draws only beans whose getPET_ID equals it.
	 */
	String pet_id="";
	List<PicturesDataBean> picturesBeans=new ArrayList<PicturesDataBean>(); 
	/**
	 * df parses attachment upload times, and the three formats below split each parsed date into
	 * the month, day and hour labels of one timeline item.
	 */
	DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	DateFormat _MONTH = new SimpleDateFormat("MM月");
	DateFormat _DAY = new SimpleDateFormat("dd日");
	DateFormat _HOUR = new SimpleDateFormat("HH:mm");
	DateFormat dTod = new SimpleDateFormat("yyyy-MM-dd");
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_time_line);
		
		setTitleText(getString(R.string.upload_photo));
		
		showRightImage();
		
		httpField=new HttpField(this);
		httpUtil=new HttpUtils();
		TimePetHandler.initImageLoad(this);
		
		Intent intent=getIntent();
		pet_id=intent.getStringExtra("PET_ID");
		// photoId is sent with every upload and delete request, so both depend on the photoid
		// extra being present.
		photoId=intent.getStringExtra("photoid");
		// The request uses httpField and httpUtil, so both must be created above before this call.
		getPetFosterTaskSchedule();
		
		mTimeline = (TimelineView) findViewById(R.id.Tileline);
		// The view reports the picture id with its parent and child views, so a delete can remove
		// the thumbnail after the server replies.
		mTimeline.setOnHeadItemDeleteListening(new TimelineView.OnHeadItemDeleteListening() {
			@Override
			public void onHeadItemDelete(String picid, ViewGroup viewGroup, View view) {
				deletePic(picid,viewGroup,view);
			}
		});
	}
	
	private File file;
	private String fileName;

	private Uri imageUri;
	private PopupWindow menuWindow;
	private String photoId;
	/**
	 * Builds and shows a new popup on each call, anchored at the centre of the view with id mian,
	 * with camera, gallery and cancel buttons.
	 */
	public void initSelectPicPopupWindow() {
		
		View v = LayoutInflater.from(this).inflate(R.layout.popu_item, null);

		Button cancelBtn = (Button) v.findViewById(R.id.cancel);
		Button photoBtn = (Button) v.findViewById(R.id.photo);
		Button picBtn = (Button) v.findViewById(R.id.pick);

		menuWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		menuWindow.setBackgroundDrawable(new BitmapDrawable());

		menuWindow.showAtLocation((View) findViewById(R.id.mian), Gravity.CENTER, 0, 0);
		menuWindow.update();
		photoBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The file set here is replaced inside toTakePhoto before the camera starts, so
				// this name is not the one the photo ends up in.
				file = new File(Environment.getExternalStorageDirectory()+"/DCIM/Camera/", getPhotoFileName());
				toTakePhoto();
				dismissPopupWindow();
			}
			
		});
		picBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickPhoto();
				dismissPopupWindow();
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissPopupWindow();
			}
		});
	}

	/**
	 * Names the target file after the current milliseconds plus ".jpg" and has the camera write
	 * the full image to imageUri. Request code 101 routes the result to the camera branch of
	 * onActivityResult.
	 */
	protected void toTakePhoto() {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		File f = Environment.getExternalStorageDirectory();
		String s = String.valueOf(System.currentTimeMillis());
		fileName = s + ".jpg";
		if (!f.exists()) {
			f.mkdirs();
		}
		file = new File(f, fileName);
		Log.e("IMAGE!", "" + fileName);
		imageUri = Uri.fromFile(file);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(intent, 101);
	}

	/**
	 * Prepares file the same way. After a pick, onActivityResult re-saves the chosen bitmap into
	 * it. Request code 100 selects the gallery branch.
	 */
	protected void pickPhoto() {
		File f = Environment.getExternalStorageDirectory();
		String s = String.valueOf(System.currentTimeMillis());
		fileName = s + ".jpg";
		if (!f.exists()) {
			f.mkdirs();
		}
		file = new File(f, fileName);
		Log.e("IMAGE!", "" + fileName);
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(file));
		startActivityForResult(intent, 100);
	}

	/**
	 * The quoted IMG is literal text, so the result is "IMG_" followed by the underscored date,
	 * the time and ".jpg".
	 */
	protected String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyy_MM_dd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * Does nothing when no popup was built or it is already hidden, so each button can call it
	 * unconditionally.
	 */
	private void dismissPopupWindow() {
		if (menuWindow != null && menuWindow.isShowing()) {
			menuWindow.dismiss();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result is handled; a cancelled camera or picker leaves the timeline
		// unchanged.
		if (resultCode == RESULT_OK) {
			// Captures the current file so that the asynchronous callbacks below upload-register
			// this result's file, even if file is reassigned by a later pick.
			final File picked = file;
			switch (requestCode) {
			case 101:
				// The camera wrote to imageUri, which points at file, so the image is decoded and
				// re-saved into the same file before posting.
				Bitmap bitmap2 = MyImageTools.decodeUriAsBitmap(TimeLineActivity.this, imageUri);
				BitmapUtil.saveBitmapToFile(bitmap2, file);
				// The size argument is 1024*1024*2, which is 2,097,152. The first element of the
				// JSON reply is the new picture id; optString returns "" when the array has no
				// element 0.
				postFile(file,1024*1024*2,new MyHttpPostFileSucceedResponse(TimeLineActivity.this){
					@Override
					public void onSuccessJsonResponse(JSONArray response) {
						String picid = response.optString(0);
						uploadPic(picid, picked);
					}
				});
				break;
			case 100:
				// data.getData() is the chosen image's uri. Its bitmap is saved into the file
				// prepared by pickPhoto and then posted exactly as in the camera branch.
				Uri uri = data.getData();
				Bitmap bitmap = MyImageTools.decodeUriAsBitmap(TimeLineActivity.this, uri);
				MyTools.writeLog("bendi====file:/"+file);
				Intent intent = new Intent();
				MyImageTools.bitmaptoString(bitmap);
				intent.putExtra("bitmap1", bitmap + "");
				this.setResult(RESULT_OK, intent);
				BitmapUtil.saveBitmapToFile(bitmap, file);
				postFile(file,1024*1024*2,new MyHttpPostFileSucceedResponse(TimeLineActivity.this){
					@Override
					public void onSuccessJsonResponse(JSONArray response) {
						String picid = response.optString(0);
						uploadPic(picid, picked);
					}
				});
				break;
			}

		}
	}

	/**
	 * Second step of an upload: it links the posted picture id to photoId. Each outcome shows a
	 * toast.
	 */
	private void uploadPic(final String picid, File picFile) {
		// The thumbnail is added only after the server confirms. It shows the file of this upload,
		// so a newer pick made before the reply does not change which image is shown.
		final String picPath = Uri.fromFile(picFile).toString();
		getJsonDataFromPostHttp(field.petFosterFamliy_uploadPetPic(photoId,picid),new MyHttpSucceedResponse(TimeLineActivity.this){
			@Override
			public void jsonResponse(JSONArray response) {
				mTimeline.headItemAddImagePath(picid,picPath);
				MyTools.showToast(TimeLineActivity.this, getString(R.string.upload_succeed));
			}
			@Override
			public void errorCodeError(int errorCode, String message) {
				super.errorCodeError(errorCode, message);
				MyTools.showToast(TimeLineActivity.this, getString(R.string.upload_faild));
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				MyTools.showToast(TimeLineActivity.this, getString(R.string.upload_faild));
			}
		});
	}
	/**
	 * The view is removed only in the success callback, so a failed request leaves the thumbnail
	 * in place.
	 */
	private void deletePic(String picid,final ViewGroup viewGroup,final View view) {
		getJsonDataFromPostHttp(field.petFosterFamliy_deletePic(photoId,picid),new MyHttpSucceedResponse(TimeLineActivity.this){
			@Override
			public void jsonResponse(JSONArray response) {
				MyTools.showToast(TimeLineActivity.this, getString(R.string.delete_succeed));
				viewGroup.removeView(view);
			}
		});
	}
	
	private HttpUtils httpUtil;
	private HttpField httpField;
	public void getonePetUrl(String pet_id)
	{
		String url = httpField.getOnePet(pet_id);
		httpUtil.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
		}
		@Override
		public void onFailure(HttpException e, String msg) {
		}
	});}
	
	public void getPetFosterTaskSchedule()
	{
		String url = httpField.getPetFosterTaskScheduleUrl();
		Log.e("UELQWE",url);
		httpUtil.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			try {
				// Any exception from parsing or from showView is caught here and only printed,
				// leaving the timeline as it was.
				picturesBeans=TimePetHandler.resolve(responseInfo.result);
				
				showView(pet_id);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		@Override
		public void onFailure(HttpException e, String msg) {
			Log.e("SSSS", msg);
		}
	});
	
	}
	
	
	
	/**
	 * Returns early when the id or the list is empty. Otherwise, for each bean with a matching pet
	 * id, it sets the header and adds one timeline item per attachment group.
	 */
	public void showView(String petid)
	{
		
		if (petid==null||
			petid.length()==0||
			picturesBeans==null||picturesBeans.size()==0)
			return;
		
		try {
			for(PicturesDataBean item :picturesBeans)
			{
				{
					if (petid.equals(item.getPET_ID()))
					{
				        
						
						String pet_img="";
						String pet_name="";
						String pet_time="";
						
						if(item.getPET_INFO()!=null)
						{
						pet_name=item.getPET_INFO().getNAME();
						
						if (item.getPET_INFO().getHEAD_PORTRAIT()!=null)
							 pet_img=item.getPET_INFO().getHEAD_PORTRAIT().getSTORE_PATH();						
						}
						
						String tmp,tmp2="";
						tmp=item.getORDER_START_TIME();
						tmp2=item.getORDER_END_TIME();
						
						// The time label is built only when both times are present. substring
						// keeps the first 10 characters, so "yyyy-MM-dd HH:mm:ss" becomes
						// "yyyy-MM-dd".
						if(tmp!=null&&tmp.length()>0)
						{
							tmp=tmp.substring(0, 10);
						
							if(tmp2!=null&&tmp2.length()>0)
							{
								tmp2=tmp2.substring(0, 10);
								pet_time="领养时间:"+tmp+"~"+tmp2;
							}
						}
						
						
						// Clicking the header is the entry point for adding photos: it opens the
						// picker popup.
						mTimeline.setHeader(pet_img, pet_name,  pet_time,new View.OnClickListener() {
						    @Override
						    public void onClick(View v) {
						    	initSelectPicPopupWindow();
						    }
						});
						
						 Map<String, List<ATTACHMENTSFamilyFosterBean>> map;
					   map=item.getATTACHMENTS();
					   // This skips only this bean; later beans are still drawn.
					   if (map==null||map.size()==0) continue;   
						   for( Object objKey : map.keySet() )
						   {	 
							
						     List<ATTACHMENTSFamilyFosterBean> lst = map.get(objKey);
						     List<String> lstURI=new ArrayList<String>();
						      String strTime="";
						      // strTime is overwritten on each entry, so the item's month, day and
						      // hour come from the last attachment in the group.
						      for (ATTACHMENTSFamilyFosterBean ent : lst)
						      {
						        lstURI.add(ent.getSTORE_PATH());
						        strTime=ent.getUPLOAD_TIME();
						      }
						      
						     // For an empty group, strTime stays "", parse throws ParseException,
						     // and the catch below ends the loop for all remaining beans.
						     Date date = df.parse(strTime);
						     
					        mTimeline.addItemData(
					          new TimelineView.ItemObject(_MONTH.format( date), _DAY.format( date),
					        		  _HOUR.format( date),lstURI.toArray(new String[lstURI.size()])));   
						   }
					   }
				    }
			}
		}
		catch (ParseException  e)
		{
			e.printStackTrace();
		}		    
	}
	
	/**
	 * Assigned in onCreate. showView, uploadPic and the delete listener all act on this view.
	 */
	private TimelineView mTimeline;

}
