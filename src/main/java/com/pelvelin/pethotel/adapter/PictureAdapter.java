/*
 * A RecyclerView adapter that shows a list of PicDeliveryBean items, each with an image and a
 * small delete view. On bind, the item's type decides how the image is loaded and whether the
 * delete view is visible. A "drawable" item hides it, while "url" and "uri" items show it. Tapping
 * the delete view removes that item from the list and refreshes everything. Tapping the image
 * passes the whole holder to the Callback set through setCallback.
 */
package com.pelvelin.pethotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.pet.bean.PicDeliveryBean;
import com.pelvelin.pethotel.tools.MyImageTools;

import java.util.Collections;
import java.util.List;

public class PictureAdapter extends  RecyclerView.Adapter<PictureAdapter.PictureViewHolder>{
    private List<PicDeliveryBean> PictureList;
    private Activity context;
    private ImageLoader imageLoader;
    public PictureAdapter(Activity context){
        this.context = context;
        // The list starts empty and immutable, so setData must supply a real list before any items
        // show.
        PictureList = Collections.emptyList();
        imageLoader=ImageLoader.getInstance();
    }
    public void setData(List<PicDeliveryBean> data) {
        // Kept by reference, so deleting an item through the delete view also removes it from the
        // caller's list.
        PictureList = data;
    }

    private List<Uri> datas;
    public void setDataHotel(List<Uri> data) {
        datas = data;
    }

    private Callback callback;
    private CallbackHoetl callbackHoetl;
    public void setCallback(Callback callback) {
        this.callback = callback;
    }   public void setCallbackHotel(CallbackHoetl callbackHoetl) {
        this.callbackHoetl = callbackHoetl;
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hotel_picture_item, parent, false);
        final PictureViewHolder viewHolder = new PictureViewHolder(itemView);
        // The listener is set once per holder and hands over the holder itself, so the caller can
        // read the bound picture.
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClick(viewHolder);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PictureViewHolder holder, final int position) {
        holder.picture = PictureList.get(position);
        Context context = holder.image.getContext();
        // Only "drawable" items lose the delete view; "url" and "uri" items keep it.
        if (holder.picture.getType().equals("drawable")){
            holder.node.setVisibility(View.GONE);
        }else {
            holder.node.setVisibility(View.VISIBLE);
        }
        // The listener is reset on every bind to capture this position. remove(Object) drops the
        // first element equal to the item at that position. After A, B, C, deleting B leaves A, C,
        // and notifyDataSetChanged rebinds C at position 1.
        holder.node.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureList.remove(PictureList.get(position));
                PictureAdapter.this.notifyDataSetChanged();
            }
        });
        // These three checks are independent; a type matching none of them sets no image on this
        // bind.
        if (holder.picture.getType().equals("url")){
            imageLoader.displayImage(holder.picture.getData(), holder.image, MyImageTools.getDefaultImageLoaderOprations());
        }
        if (holder.picture.getType().equals("drawable")){
            holder.image.setImageDrawable(holder.picture.getDrawable(context));
        }
        if(holder.picture.getType().equals("uri")){
            // The URI is decoded to a Bitmap during the bind itself, with no loader involved.
            Bitmap bitmap= MyImageTools.decodeUriAsBitmap(context, Uri.parse(holder.picture.getData()));
            holder.image.setImageBitmap(bitmap);
        }
    }

    @Override
    public int getItemCount() {
        return PictureList.size();
    }
    public interface Callback {
        void onItemClick(PictureAdapter.PictureViewHolder viewHolder);
    }
    public interface CallbackHoetl {
        void onItemClick(Uri uri);
    }
    /**
     * image and node are injected by ViewUtils in the constructor; picture is set on each bind.
     */
    public static class PictureViewHolder extends RecyclerView.ViewHolder{
        @ViewInject(R.id.pic_to_upload)
        public ImageView image;
        @ViewInject(R.id.node)
        public ImageView node;
        public PicDeliveryBean picture;
        public PictureViewHolder(View itemView) {
            super(itemView);
            ViewUtils.inject(this,itemView);
        }
    }
}
