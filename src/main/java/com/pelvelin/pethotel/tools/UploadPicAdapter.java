/*
 * Shows a grid of picked pictures that ends in an "add" tile, so the user can add pictures from
 * the camera or the gallery and remove them. The list mData is shared by every part. convert draws
 * each bean by its type ("add", "uri" or "url"). The overridden notifyDataSetChanged keeps a
 * trailing add tile until the limit is reached. adapterOnactivityResult swaps that tile for the
 * newly picked picture. Deleted "url" items are collected in deleteBeans, which the caller reads
 * with getDeleteBeans alongside getData.
 */
package com.pelvelin.pethotel.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.ShowBigPicActivity;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.pet.bean.PicDeliveryBean;

import java.util.ArrayList;
import java.util.List;

public class UploadPicAdapter extends MyAdapter<PicDeliveryBean> {
    private RootActivity activity;
    /**
     * Request codes handed to the choose-picture dialog; adapterOnactivityResult uses them to tell
     * camera results from gallery results.
     */
    private final int ACTIVITY_CAMERA_RESULT=111;
    private final int ACTIVITY_LOCATION_RESULT=222;
    /**
     * Upper bound on the list size that notifyDataSetChanged checks before it appends another add
     * tile.
     */
    private int picCount;
    private String recordid;
    /**
     * Holds each deleted "url" item, added at most once.
     */
    private List<PicDeliveryBean> deleteBeans=new ArrayList<PicDeliveryBean>();
    public UploadPicAdapter(RootActivity context, List<PicDeliveryBean> mdata,
                            int layoutId,int picCount,String recordid) {
        super(context, mdata, layoutId);
        activity=context;
        this.picCount=picCount;
        this.recordid=recordid;
    }
    @Override
    public void convert(MyViewHolder holder, final PicDeliveryBean item, int position) {
        Button delete_img=holder.getView(R.id.item_pet_updata_zj_delete_pic_btn);
        if(item.getType().equals("add")){
            holder.setImageResource(R.id.item_pet_updata_zj_img,R.drawable.wdac_zengjiaxiangpian);
            ImageView img=holder.getView(R.id.item_pet_updata_zj_img);
            // Only the add tile opens the picture-source dialog; real pictures get the enlarge
            // listener instead.
            img.setOnClickListener(addnewPicOnClickListener);
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            delete_img.setClickable(false);
            delete_img.setVisibility(View.GONE);
        }else{
            ImageView imageView=holder.getView(R.id.item_pet_updata_zj_img);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if(item.getType().equals("uri")){
                holder.setImageUri(R.id.item_pet_updata_zj_img, Uri.parse(item.getData()),activity);
            }
            if(item.getType().equals("url")){
                holder.setImageUrl(R.id.item_pet_updata_zj_img, item.getData());
            }
            delete_img.setClickable(true);
            delete_img.setVisibility(View.VISIBLE);
            delete_img.setTag(item);
            delete_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogTools dialogTools=new DialogTools(activity);
                    Dialog deldialog= dialogTools.getDefaultDialog(activity.getString(R.string.is_srue_to_delete_pic), true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        // Only "url" items are recorded for deletion; "uri" items are simply
                        // dropped from the list.
                        if(item.getType().equals("url")){
                            if(!deleteBeans.contains(item))deleteBeans.add(item);
                        }
                            // After the removal, notifyDataSetChanged appends the add tile again
                            // if the list is below the limit and does not already end in one.
                            mData.remove(item);
                            notifyDataSetChanged();
                        }
                    });
                    if(!deldialog.isShowing()){
                        deldialog.show();
                    }
                }
            });
            imageView.setOnClickListener(showBigPicClickListener);
        }
    }
    @Override
    public void notifyDataSetChanged() {
        // An empty list gets just the add tile. Otherwise the tile is appended only when the last
        // item is not already one and the size is below picCount. With picCount 3, [uri, uri]
        // becomes [uri, uri, add], while [uri, uri, uri] stays as it is, so at most picCount real
        // pictures are shown.
        if (mData.size() == 0) {
            mData.add(new PicDeliveryBean("", "add"));
            super.notifyDataSetChanged();
        } else if (mData.get(mData.size() - 1).getType().equals("add") || mData.size() >= picCount) {
            super.notifyDataSetChanged();
        } else {
            mData.add(new PicDeliveryBean("", "add"));
            super.notifyDataSetChanged();
        }
    }
    public void adapterOnactivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ACTIVITY_LOCATION_RESULT) {
                // The last item is the add tile the user tapped. It is replaced by the new
                // picture, and notifyDataSetChanged puts a new tile back if room remains.
                mData.remove(mData.size() - 1);
                mData.add(new PicDeliveryBean(data.getData().toString(), "uri"));
                notifyDataSetChanged();
            }
            //照相活动回调
            if (requestCode == ACTIVITY_CAMERA_RESULT) {
                Bundle extras = data.getExtras();
                // The camera result carries the picture as a Bitmap under the "data" extra. It is
                // turned into a uri string so it is stored and drawn like a gallery pick.
                Bitmap bitmap = (Bitmap) extras.get("data");
                mData.remove(mData.size() - 1);
                mData.add(new PicDeliveryBean(MyImageTools.bitmap2uri(bitmap, activity).toString(), "uri"));
                notifyDataSetChanged();
            }
        }
    }
    public List<PicDeliveryBean>  getData(){
        return mData;
    }
    public List<PicDeliveryBean>  getDeleteBeans(){
        return deleteBeans;
    }


    private View.OnClickListener addnewPicOnClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The dialog is built on the first tap and reused on every later one.
            if(showChoosePicDialog==null){
                DialogTools dialogTools=new DialogTools(activity);
                showChoosePicDialog=dialogTools.getChoosePicMethodDialog(activity, ACTIVITY_CAMERA_RESULT, ACTIVITY_LOCATION_RESULT);
            }
            if(!showChoosePicDialog.isShowing()){
                showChoosePicDialog.show();
            }
        }
    };
    private View.OnClickListener showBigPicClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent bigIntent=new Intent(activity, ShowBigPicActivity.class);
            ArrayList<PicDeliveryBean> pics=new ArrayList<PicDeliveryBean>();
            // The add tile is left out so the viewer receives only real pictures.
            for(int i=0;i<mData.size();i++){
                if(!mData.get(i).getType().equals("add"))pics.add(mData.get(i));
            }
            bigIntent.putExtra("pics",pics);
            activity.startActivity(bigIntent);
        }
    };
    private Dialog showChoosePicDialog;
}
