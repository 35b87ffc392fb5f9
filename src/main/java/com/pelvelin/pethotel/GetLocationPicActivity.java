/*
 * Scans MediaStore on a background thread for JPEG and PNG images, grouping their paths into
 * ImageFloder records by parent directory. When the scan ends, a message to the main-thread
 * handler opens a crop intent for the second picture of the first folder. The worker thread writes
 * mImageFloders, imageFloder, str and allPicPaths, and the handler reads them only after the
 * message arrives.
 */
package com.pelvelin.pethotel;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.GridView;

import com.pelvelin.pethotel.adapter.ChoosePicAdapter;
import com.pelvelin.pethotel.bean.ImageFloder;
import com.pelvelin.pethotel.tools.MyImageTools;
import com.pelvelin.pethotel.tools.MyTools;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 访问本地相册
 */
public class GetLocationPicActivity extends RootActivity {
	private GridView gridView;
	private ChoosePicAdapter adapter;
	/**
	 * Decides whether a row starts a new folder record; it is set to null once the scan finishes.
	 */
	private HashSet<String> allPicPaths=new HashSet<String>();//存放所有含有图片的 文件夹路径
	private List<ImageFloder> mImageFloders=new ArrayList<ImageFloder>();//保存文件夹中的图片信息
	private final int HANDLE_WHAT_SELECT_SUCCEED=1;//查找完成
	/**
	 * The folder currently being filled; it joins mImageFloders only when a new directory starts
	 * or when the scan ends.
	 */
	ImageFloder imageFloder=null;
	private String str;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_location_pic);
		
		getImages();
		initView();
	}
	
	private void initView(){
		gridView=(GridView)findViewById(R.id.showpic_gridview);
	}
	
	/**
	 * 获取相册指定类型 图片
	 */
	private void getImages(){
		//判断sd是否可用
		if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			// Without mounted external storage, a toast is shown and no scan thread starts.
			MyTools.showToast(this, "\ufffd\ufffd\ufffd\ufffd\ufffd\u2cbf\ufffd\u6d22");
			return;
		}
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				String firstImagePath=null;
				Uri mImageUri=MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				ContentResolver mContentResolver=GetLocationPicActivity.this.getContentResolver();
				// The selection matches either MIME type, and rows are sorted by modification
				// time.
				Cursor cursor=mContentResolver.query(mImageUri, null,
						MediaStore.Images.Media.MIME_TYPE+"=? or "+MediaStore.Images.Media.MIME_TYPE+"=?",
						new String[]{"image/jpeg","image/png"},
						MediaStore.Images.Media.DATE_MODIFIED);
				while(cursor.moveToNext()){
					//获取图片路径
					String path=cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
					str=path;
					//根据图片路径获得， 图片的 父文件夹
					File parentFile=new File(path).getParentFile();
					// A path with no parent directory cannot be grouped, so the row is skipped.
					if (parentFile==null) {
						continue;
					}
					//列表所有含有图片的 文件夹路径
					String dirPath=parentFile.getAbsolutePath();
					if(firstImagePath==null){
						firstImagePath=path;
					}
					// A folder record is created only the first time its path appears. Later rows
					// from a folder seen earlier are added to that folder's existing record.
					if(!allPicPaths.contains(dirPath)){
						if (imageFloder!=null) {
							mImageFloders.add(imageFloder);
						}
						allPicPaths.add(dirPath);
						imageFloder=new ImageFloder();
						imageFloder.setDir(dirPath);
						imageFloder.setFirstImagePath(path);
					} else if (!dirPath.equals(imageFloder.getDir())) {
						for (ImageFloder floder : mImageFloders) {
							if (dirPath.equals(floder.getDir())) {
								floder.addPicPath(path);
								break;
							}
						}
						continue;
					}
					// Reached for the first image of a new folder and for each further image of
					// the current folder.
					imageFloder.addPicPath(path);
				}
				//最后一个文件夹也要保存
				if (imageFloder!=null&&!mImageFloders.contains(imageFloder)) {
					mImageFloders.add(imageFloder);
				}
				// The handler was created on the main thread, so handleMessage runs there, after
				// the lists are complete.
				handler.sendEmptyMessage(HANDLE_WHAT_SELECT_SUCCEED);
				cursor.close();
				allPicPaths=null;
			}
		}).start();
	}
	
	private Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			MyTools.writeLog("str---"+str);
			// Needs at least one folder with two or more pictures; otherwise nothing is opened.
			if (mImageFloders.isEmpty() || mImageFloders.get(0).getPicPaths().size() < 2) {
				return;
			}
			// The Uri joins the first folder's directory with its second stored entry; 160 by 90
			// keeps the same 16 to 9 ratio as the first two numbers.
			Intent intent=MyImageTools.getCutIntent(
					Uri.parse(mImageFloders.get(0).getDir()+"/"+mImageFloders.get(0).getPicPaths().get(1))
					, 16, 9, 160, 90);
	        startActivity(intent);
		};
	};
}
