/*
 * A grid adapter over every picture path found in a list of image folders. The constructor
 * flattens the paths of all folders, in folder order, into one list and fixes the item count at
 * that moment. It also reads the screen width. Each cell view comes from MyViewHolder.get with the
 * item layout.
 */
package com.pelvelin.pethotel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.bean.ImageFloder;
import com.pelvelin.pethotel.tools.MyTools;

import java.util.ArrayList;
import java.util.List;

public class ChoosePicAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private List<ImageFloder> mData;
	private int screenWidth;
	private List<String> showPics=new ArrayList<>();
	private int itemCount;
	private LruCache<String, Bitmap> myMemoryCache;
	private boolean isFirstEnter=true;
	public ChoosePicAdapter(Context context,List<ImageFloder> imageFloders) {
		this.context=context;
		mData=imageFloders;
		inflater=LayoutInflater.from(context);
		// Folders holding 2 and 3 paths give 5 items: positions 0–1 are the first folder and 2–4
		// the second.
		for(int i=0;i<mData.size();i++){
			List<String> pics=mData.get(i).getPicPaths();
			for(String pic:pics){
				showPics.add(pic);
			}
		}
		MyTools.writeLog("showpics---"+showPics.size());
		// The count is fixed here, so folders or paths added later are not shown.
		itemCount=showPics.size();
		WindowManager wm=(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		screenWidth=wm.getDefaultDisplay().getWidth();
	}
	@Override
	public int getCount() {
		return itemCount;
	}

	@Override
	public Object getItem(int position) {
		return showPics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView and the position are handed to MyViewHolder.get; this method does nothing
		// else to the cell.
		MyViewHolder holder = MyViewHolder.get(context, convertView, parent, R.layout.item_pic_gvie, position);

		return holder.getContentView();
	}
	
}
