/*
 * RecyclerView adapter that shows a list of image Uris with Glide and reports taps to an optional
 * callback. Each holder remembers the Uri bound to it, so the click listener attached once at
 * creation reports the right picture after recycling. The list is held by reference and setData
 * does not notify, so callers must refresh the view themselves.
 */
package com.pelvelin.pethotel.petFoster;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelvelin.pethotel.R;

import java.util.Collections;
import java.util.List;

public class PictureAdapter1 extends RecyclerView.Adapter<PictureAdapter1.PictureViewHolder> {
    public static class PictureViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled by ViewUtils.inject in the constructor, not by findViewById.
         */
        @ViewInject(R.id.pic_to_upload)
        public ImageView image;

        /**
         * Reassigned on every bind so the listener set in onCreateViewHolder reports the row's
         * current Uri.
         */
        public Uri picture;

        public PictureViewHolder(View itemView) {
            super(itemView);
            ViewUtils.inject(this, itemView);
        }
    }

    public interface Callback {
        void onItemClick(Uri picture);
    }

    private Callback callback;

    private List<Uri> PictureList;

    public PictureAdapter1() {
        // Empty list so getItemCount returns 0 until data is supplied.
        PictureList = Collections.emptyList();
    }

    public PictureAdapter1(List<Uri> data) {
        PictureList = data;
    }

    public void setData(List<Uri> data) {
        PictureList = data;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.icons_item_picture, parent, false);

        final PictureViewHolder viewHolder = new PictureViewHolder(itemView);

        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setCallback gives a non-null callback.
                if (callback != null) {
                    callback.onItemClick(viewHolder.picture);
                }
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PictureViewHolder holder, int position) {

        holder.picture = PictureList.get(position);

        Context context = holder.image.getContext();

        // Disk caching is off, so each bind decodes the Uri again; centerCrop fills the ImageView.
        Glide.with(context)
                .load(holder.picture)
                .dontTransform()
                .centerCrop()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return PictureList.size();
    }
}
