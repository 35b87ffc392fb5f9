/*
 * Fills each row of the medical question list with the question text, the answerer's head image
 * and label, and up to four thumbnail slots. Each thumbnail click starts ShowBigPicActivity
 * through PicsOnClickListener, passing the clicked slot index and the full list of picture paths
 * for that row.
 */
package com.pelvelin.pethotel.medical;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.ShowBigPicActivity;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.medical.medialbean.MedicalMainListBean;
import com.pelvelin.pethotel.pet.bean.PicDeliveryBean;
import com.pelvelin.pethotel.tools.MyImageTools;
import com.pelvelin.pethotel.tools.MyTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MedicalMainListAdapter extends MyAdapter<MedicalMainListBean> {
    private ImageLoader imageLoader ;
    public MedicalMainListAdapter(Context mcontext,List<MedicalMainListBean> mdata){
        super(mcontext,mdata,R.layout.item_medical_list);
        imageLoader = ImageLoader.getInstance();
    }
    @Override
    public void convert(MyViewHolder holder, MedicalMainListBean item, int position) {
        holder.setText(R.id.item_medical_list_context_tv,item.getDESCRIPTION());
        imageLoader.displayImage(item.getANSWER().getUSER_HEAD_PORTRAIT(),(ImageView) holder.getView(R.id.item_medical_list_head_img),MyImageTools.getDefaultImageLoaderOprations());
        String  name = item.getANSWER().getUSER_NAME();
        // With no answerer name the row shows the waiting-for-reply text and hides the head image;
        // otherwise the label is the name, the user type in brackets, then the answer suffix, so
        // name N and type T give N(T) followed by that suffix.
        if(MyTools.isStringEmpty(name)){
            name = context.getString(R.string.wait_huifu);
            holder.getView(R.id.item_medical_list_head_img).setVisibility(View.GONE);
        }else{
            name = name+"("+item.getANSWER().getUSER_TYPE()+")"+context.getString(R.string.anwer);
            // Visibility is set in both branches so a row bound after an unanswered one shows its
            // head image again.
            holder.getView(R.id.item_medical_list_head_img).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.item_medical_list_name_tv,name);
       ImageView oneImageView =(ImageView) holder.getView(R.id.item_medical_list_pics_one_img);
        ImageView twoImageView = (ImageView) holder.getView(R.id.item_medical_list_pics_two_img);
        ImageView threeImageView = (ImageView) holder.getView(R.id.item_medical_list_pics_three_img);
        ImageView fourImageView = (ImageView) holder.getView(R.id.item_medical_list_pics_four_img);
        // All picture paths are collected once per row and shared by the four listeners, which
        // differ only in the index they open at.
        List<PicDeliveryBean> pdbean = new ArrayList<PicDeliveryBean>();
        for(int i=0;i<item.getIMAGE().size();i++){
            pdbean.add(new PicDeliveryBean(item.getIMAGE().get(i).getSTORE_PATH(),"url"));
        }
        oneImageView.setOnClickListener(new PicsOnClickListener(0, pdbean));
        twoImageView.setOnClickListener(new PicsOnClickListener(1, pdbean));
        threeImageView.setOnClickListener(new PicsOnClickListener(2, pdbean));
        fourImageView.setOnClickListener(new PicsOnClickListener(3, pdbean));
        List<ImageView> imageViews= new ArrayList<ImageView>();
        imageViews.add(oneImageView);
        imageViews.add(twoImageView);
        imageViews.add(threeImageView);
        imageViews.add(fourImageView);
        // The first size() slots are shown and loaded in order; with two images, slots one and two
        // get them and the loop below hides slots three and four.
        for(int i=0;i<item.getIMAGE().size();i++){
            ImageView imageView = imageViews.get(i);
            if(imageView.getVisibility()== View.GONE){
                imageView.setVisibility(View.VISIBLE);
            }
            imageLoader.displayImage(item.getIMAGE().get(i).getSTORE_PATH(),imageView,MyImageTools.getDefaultImageLoaderOprations());

        }
        // Hiding the unused slots also clears thumbnails left from a row that had more pictures.
        for(int j=item.getIMAGE().size();j<imageViews.size();j++){
            if(imageViews.get(j).getVisibility()== View.VISIBLE){
                imageViews.get(j).setVisibility(View.GONE);
            }
        }
    }
    //图片点击事件
    class PicsOnClickListener implements View.OnClickListener {
        /**
         * Slot position the big-picture screen opens at, 0 to 3.
         */
        private int index;
        private List<PicDeliveryBean> data;
        public  PicsOnClickListener(int index,List<PicDeliveryBean> data){
            this.index=index;
            this.data=data;
        }
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, ShowBigPicActivity.class);
            intent.putExtra("pic_index", index);
            // The list built in convert is an ArrayList, which is Serializable, so the cast holds.
            intent.putExtra("pics", (Serializable) data);
            context.startActivity(intent);
        }
    }

}
