/*
 * RecyclerView adapter that shows a list of picture strings as cropped images loaded by Glide. It
 * reports the picture string of a tapped item through an optional Callback. Each holder keeps the
 * string bound to it, so click handling reads whatever was bound last.
 */
package com.pelvelin.pethotel.fosterfamliy;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvelin.pethotel.R;

import java.util.Collections;
import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.PictureViewHolder> {
    /**
     * Starts as an empty list, so getItemCount is 0 before any data is set.
     */
    private List<String> PictureList = Collections.emptyList();

    /**
     * Replaces the list reference without notifying, so a notify call is needed afterwards for the
     * RecyclerView to redraw.
     */
    public void setData(List<String> data) {
        PictureList = data;
    }

    public MyAdapter() {
    }

    public MyAdapter(List<String> data) {
        PictureList = data;
    }

    @Override public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_new_pet_icon_item, parent, false);
        final PictureViewHolder viewHolder = new PictureViewHolder(itemView);
        // The listener is attached once per holder and reads viewHolder.picture at click time, so
        // a recycled holder reports the picture it currently shows. callback is also read at click
        // time, so it may be set after holders exist.
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClick(viewHolder.picture);
                }
            }
        });
        return viewHolder;
    }

    @Override public void onBindViewHolder(PictureViewHolder holder, int position) {
        holder.picture = PictureList.get(position);
        Context context = holder.image.getContext();
        // Glide keeps no disk cache for these pictures, and the image is center-cropped into the
        // view with a cross-fade.
        Glide.with(context)
                .load(holder.picture)
                .dontTransform()
                .centerCrop()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.image);
    }

    @Override public int getItemCount() {
        return PictureList.size();
    }

    public static class PictureViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.pic_to_upload) public ImageView image;
        public String picture;

        public PictureViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the image field from the item view here.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface Callback {
        void onItemClick(String item);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
