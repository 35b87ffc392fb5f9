/*
 * A RecyclerView adapter that shows each string in its list as a circular image. A string
 * containing "http" is loaded by Glide as an address; any other string is parsed as an integer
 * resource id. A tap reports the bound string to the Callback set through setCallback. setData
 * swaps the list without notifying, while addNewData appends to it and notifies only the inserted
 * range.
 */
package com.pelvelin.pethotel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.view.CircleImageView;

import java.util.Collections;
import java.util.List;

public class AddNewPetIconAdapter extends RecyclerView.Adapter<AddNewPetIconAdapter.PictureViewHolder>{
    /**
     * Shared with the caller by reference; addNewData appends to this same list.
     */
    private List<String> PictureList;
    public AddNewPetIconAdapter() {
        // The empty list rejects addAll, so addNewData needs a mutable list supplied through
        // setData or the list constructor first.
        PictureList = Collections.emptyList();
    }
    public AddNewPetIconAdapter(List<String> data) {
        PictureList = data;
    }

    public void setData(List<String> data) {
        // No change notification is sent here, so the caller must refresh the view itself.
        PictureList = data;
    }

    public void addNewData(List<String> data){
        // The count is read before appending: with 3 items, adding 2 notifies insertion at
        // position 3 for 2 items.
        int startNum = getItemCount();
        PictureList.addAll(data);
        this.notifyItemRangeInserted(startNum, data.size());
    }
    private Callback callback;
    public void setCallback(Callback callback) {
        this.callback = callback;
    }
    //定义activity的回调接口
    public interface Callback {
        void onItemClick(String url);
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_new_pet_icon_item, parent, false);
        final PictureViewHolder viewHolder = new PictureViewHolder(itemView);
        // The listener is attached once per holder and reads imageUrl at click time, so after
        // recycling it reports whatever item is bound then.
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClick(viewHolder.imageUrl);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PictureViewHolder holder, int position) {
        holder.imageUrl = PictureList.get(position);
        Context context = holder.image.getContext();

        String number = holder.imageUrl;
        // Any string containing "http" counts as an address; every other string must be all
        // digits, or Integer.parseInt throws NumberFormatException.
        boolean isHttp = number.contains("http");
        if (isHttp){
            // Disk caching is turned off, so each bind loads the image again from its source.
            Glide.with(context).load(number).dontTransform().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.image);
        }else {
            Glide.with(context).load(Integer.parseInt(number)).dontTransform().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        return PictureList.size();
    }

    public static class PictureViewHolder extends RecyclerView.ViewHolder{
        @ViewInject(R.id.pic_to_upload)
        public CircleImageView image;
        /**
         * Set on each bind and read by the click listener.
         */
        public String imageUrl;
        public PictureViewHolder(View itemView) {
            super(itemView);
            // This fills the @ViewInject field image from itemView; it has to run before
            // onCreateViewHolder attaches the listener to image.
            ViewUtils.inject(this,itemView);
        }
    }
}
