/*
 * Shows the child pet types of a chosen parent type as text cells and keeps at most one child
 * marked as chosen at a time. A click restyles the previously clicked view with false and the
 * clicked view with true, then keeps a reference to the clicked view. It also passes the item to
 * the parent GonePetTypeGridviewAdapter through setChoosePetType.
 */
package com.pelvelin.pethotel.hotel.control;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.bean.PetTypeBean;

import java.util.List;

/**
 * 主要是点击选择某个类别之后显示所有的小类别和处理子类别的点击事件
 */
public class GoneHotelScreenPetTypeChildAdapter extends HotelListScreenRootAdapter<PetTypeBean> {
    /**
     *父亲类别指代的控件
     */
    private TextView parent_tv;
    private GonePetTypeGridviewAdapter parentAdapter;
    /**
     * 当前选中的子类别控件
     */
    private TextView chooseTv;

    public GoneHotelScreenPetTypeChildAdapter(GonePetTypeGridviewAdapter parentAdapter, TextView parent_tv, Context mContext, List<PetTypeBean> mData, int layoutId) {
        super(mContext, mData, layoutId);
        this.parent_tv = parent_tv;
        this.parentAdapter = parentAdapter;
    }

    @Override
    public void rootConvert(final TextView tv, MyViewHolder holder, final PetTypeBean item, final int position) {

        tv.setText(item.getPetBean().getPetName());
        // Every bind passes false, so a cell drawn here starts unmarked even if its item was
        // chosen earlier, while chooseTv may still refer to the old view.
        updataTextViewStyle(tv,false);
        //点击事件
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选中子类别 并把选择结果交给父类别的适配器
                if (chooseTv != null) {
                    updataTextViewStyle(chooseTv,false);
                }
                chooseTv = (TextView) v;
                updataTextViewStyle((TextView) v,true);
                parentAdapter.setChoosePetType(item);
            }
        });

    }


}
