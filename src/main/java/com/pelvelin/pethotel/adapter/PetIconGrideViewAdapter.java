/*
 * A grid adapter that shows one cell per pet record. Each cell shows the first photo of the first
 * attachment group, that group's key as the date text, and the pet's name. ViewHolde caches the
 * cell's three views in the view tag so recycled cells skip lookups. Each field is reset on every
 * bind, even when its data is missing. A tap on the photo opens one of two timeline screens,
 * depending on the record's order status, and passes the pet id.
 */
package com.pelvelin.pethotel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.fosterfamliy.bean.ATTACHMENTSFamilyFosterBean;
import com.pelvelin.pethotel.fosterfamliy.bean.PicturesDataBean;
import com.pelvelin.pethotel.timeline.TimeLineActivity;
import com.pelvelin.pethotel.timeline.TimelineActivityNoUpLoadActivity;
import com.pelvelin.pethotel.tools.MyImageTools;
import com.pelvelin.pethotel.tools.MyTools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PetIconGrideViewAdapter extends BaseAdapter {
    private Context context;
    /**
     * Replaced by the constructor argument, so the adapter reads the caller's list directly.
     */
    List<PicturesDataBean> timeBeanMessages=new ArrayList<>();

    public PetIconGrideViewAdapter(Context context, List<PicturesDataBean>  timeBeanMessages) {
        this.context = context;
        this.timeBeanMessages=timeBeanMessages;
    }

    @Override
    public int getCount() {
        return timeBeanMessages.size();
    }

    @Override
    public Object getItem(int i) {

        return timeBeanMessages.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolde holde=null;

        // A new cell is inflated only when no recycled one is offered; the holder is stored in its
        // tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_layout_seephoto_grid_layout, null);
            holde = new ViewHolde();
            holde.imageView = (ImageView) convertView.findViewById(R.id.item_petmain_photobook_bk_img);
            holde.pet_name=(TextView)convertView.findViewById(R.id.item_petmain_photobook_name_tv);
            holde.updata_data=(TextView)convertView.findViewById(R.id.item_petmain_photobook_date_tv);
            convertView.setTag(holde);
        } else  {
            holde = (ViewHolde) convertView.getTag();

        }
        ImageLoader imageLoader =ImageLoader.getInstance();
        if (timeBeanMessages != null && timeBeanMessages.size() > 0) {
            PicturesDataBean ben = timeBeanMessages.get(position);
            String url = null;
            String date = "";
            Map<String,List<ATTACHMENTSFamilyFosterBean>> _map = ben.getATTACHMENTS();
            if(_map != null && _map.size() > 0){
                // Only the map's first entry in iteration order is used: its key becomes the date
                // and the STORE_PATH of its first attachment becomes the photo.
                Iterator<Map.Entry<String, List<ATTACHMENTSFamilyFosterBean>>> iterator = _map.entrySet().iterator();
                if(iterator.hasNext()){
                    Map.Entry<String, List<ATTACHMENTSFamilyFosterBean>> entry = iterator.next();
                    date = entry.getKey();
                    List<ATTACHMENTSFamilyFosterBean> _lst = entry.getValue();
                    if(_lst != null && _lst.size() > 0){
                     url = _lst.get(0).getSTORE_PATH();
                    }
                }
            }
            // A null url shows the placeholder, so a recycled cell never keeps an older pet's photo.
            imageLoader.displayImage(url, holde.imageView, MyImageTools.getDefaultImageLoaderOprations());
            if(ben.getPET_INFO()!=null){
                // A missing PET_INFO or name gives an empty label, so a recycled cell does not
                // show the previous pet's name.
                holde.pet_name.setText(ben.getPET_INFO().getNAME()==null?"":ben.getPET_INFO().getNAME());
            }else{holde.pet_name.setText("");}

            MyTools.writeLog("bean.orderstate====="+ben.getORDER_STATUS());
            // With no attachments the date stays "", which clears the old text.
            holde.updata_data.setText(date);
            // A new listener is set on each bind and captures this position, so a recycled cell
            // opens its current pet.
            holde.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    String id=timeBeanMessages.get(position).getPET_ID();
                    // ORDER_STATUS is parsed as an integer and must be numeric: "1" or "2" opens
                    // TimeLineActivity with extra "PET_ID", and any other number opens the
                    // no-upload timeline with extra "petid".
                    if(Integer.valueOf(timeBeanMessages.get(position)
                            .getORDER_STATUS())==2||Integer.valueOf(timeBeanMessages.get(position).getORDER_STATUS())==1){
                        intent.putExtra("PET_ID", id);
                        intent.setClass(context, TimeLineActivity.class);
                        context.startActivity(intent);
                    }else {
                        intent.setClass(context, TimelineActivityNoUpLoadActivity.class);
                        intent.putExtra("petid", id);
                        context.startActivity(intent);
                    }

                }
            });
        }

        return convertView;
    }




    /**
     * Caches the photo, name and date views of one grid cell.
     */
    class ViewHolde {
        ImageView imageView;
        TextView pet_name,updata_data;
    }
}
