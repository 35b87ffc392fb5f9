/*
 * Shows an image from a URL using two cache levels before falling back to a network download. The
 * first level is a static in-memory map keyed by URL. The second is a file in the app cache
 * directory named after the URL's last path segment. A downloaded bitmap is shown, cached in
 * memory, and written to disk as PNG after deleteCache trims the directory. A disk hit refreshes
 * the file's modification time, which deleteCache uses to pick the oldest files to remove.
 */
package com.pelvelin.pethotel.petdoctor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

public class ImageLoader {

	//定义一个HashMap用来当缓存
	private static HashMap<String, Bitmap> cache=new HashMap<String, Bitmap>();//把图片缓存到内存中
	
	
	/**
	 * 先在内存缓存中查找,再查找本地缓存文件,都没有则从网络下载
	 *
	 * @param context    上下文
	 * @param imageView  显示图片的控件
	 * @param trueURL     图片的真实URL地址,用于请求网络
	 */
	
	public static void loadImage(final Context context,final ImageView imageView, final String trueURL){
		Bitmap bm=cache.get(trueURL);
		if(bm!=null){
			imageView.setImageBitmap(bm); //直接用bitmap作为参数setImageBitmap(bm); 即可
		}else {
			final File f=getImageFile(context,trueURL);
			if(f.exists()){
				
				f.setLastModified(System.currentTimeMillis());
				bm = BitmapFactory.decodeFile(f.getPath());     //decodeFile参数用路径
				imageView.setImageBitmap(bm);
				cache.put(trueURL, bm);
		}else{
				
			HttpUtils.RequestBitmapNetWork(trueURL, new HttpUtils.OnBitmapNetWorkResponse() {
				
				@Override
				public void ok(final Bitmap bm) {          //响应事件成功
					
					imageView.setImageBitmap(bm);
					
					
					cache.put(trueURL, bm);
					
					deleteCache(context);  //首先清理缓存
					
					
					final File f=getImageFile(context,trueURL);
					FileOutputStream os=null;
					try {
						os = new FileOutputStream(f);
						bm.compress(Bitmap.CompressFormat.PNG, 100, os);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}finally{
						if(os!=null){		
						try {
							os.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					  }
					}
				}
				
				@Override
				public void error(String error) {
					
				}
			});
			}
		}
	}
	
	
	/**
	 * 
	 * @param context
	 * @param url 
	 * @return 获取图片File对象
	 */
	
	private static File getImageFile(Context context,String url){
		//先获取缓存目录
		final File cacheDir = context.getCacheDir();
		//然后将url切开，拿最后的文件名,用于定位哪一个图片文件
		String[] segs = url.split("/");
		// Example: a URL ending in /img/a.png maps to cacheDir/a.png, so URLs that end in the same
		// segment share one file.
		final File f=new File(cacheDir, segs[ segs.length-1 ]);
		return f;
	}
	
	
	/**
	 * 
	 * @param context
	 *  传入应用上下文,用于获取FIles对象,获取应用缓存空间不是应用缓存文件
	 */
	private static void deleteCache(Context context){
		//开辟缓存空间后,需要时刻检查其容量
		final File cacheDir = context.getCacheDir();
		
		//判断大小
		long size=0;
		
		File[] files = cacheDir.listFiles();           //获取缓存文件夹及其内文件
		
		for (File file : files) {
			size+=file.length();
		}
		// At 5 MiB (5,242,880 bytes) or more, the files are sorted oldest first and the older half
		// is removed; with 7 files, 7/2 = 3 are deleted. The memory map is cleared too, so it
		// holds no bitmap whose file may be gone.
		if(5*1024*1024<=size){  
			
			Arrays.sort(files, new Comparator<File>() {
				
				@Override
				public int compare(File lhs, File rhs) {    //按最后修改时间从旧到新排序
					
					long l = lhs.lastModified();
					long r = rhs.lastModified();
					return l < r ? -1 : (l == r ? 0 : 1);
				}
			});
			
			for(int i=0; i<files.length/2; i++){
				files[i].delete();
			}
			cache.clear();  //同时清空内存缓存,使其不超过本地缓存的规模
		}
		
		
	}
	
	
	
	}
