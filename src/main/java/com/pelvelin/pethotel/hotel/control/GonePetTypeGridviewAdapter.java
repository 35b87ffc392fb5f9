/*
 * Drives a parent pet-type grid whose clicks toggle items in the inherited chooseList and fill a
 * separate child GridView with the clicked type's children. The childData list object is created
 * once and reused, so the GoneHotelScreenPetTypeChildAdapter built on the first non-null child
 * list keeps pointing at it. Later parents only replace its contents. The child adapter reports
 * its pick back through setChoosePetType, which getChoosePetType reads.
 */
package com.pelvelin.pethotel.hotel.control;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.bean.PetTypeBean;
import com.pelvelin.pethotel.tools.MyTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 这里主要是处理了一些 有关下面点击子类别 那些可以隐藏的这个适配器和其他子类别适配器的一些操作
 */
public class GonePetTypeGridviewAdapter extends HotelListScreenRootAdapter<PetTypeBean> {
    /**
     * 当针对这个父类别操作点击 子类别的时候 将子类别数据传入这个子类别必须全局不然每次点击的时候 就没有数据可以看到了数据会是空的
     */
    private List<PetTypeBean> childData = new ArrayList<>();
    private GridView ChildGridview;
    private GoneHotelScreenPetTypeChildAdapter childAdapter;

    /**
     * 当前选中的子类别
     */
    private PetTypeBean choosePetType;

    public GonePetTypeGridviewAdapter(GridView childGridview, Activity mContext, List<PetTypeBean> mData, int layoutId) {
        super(mContext, mData, layoutId);
        this.ChildGridview = childGridview;
        MyTools.writeLog("childGridview---" + childGridview);
    }

    /**
     * 点击父类别的时候把对应的子类别数据设置到子类别列表中
     */
    private void setChildAdapter(TextView tv, List<PetTypeBean> data) {
        // A null child list leaves the child adapter and childData untouched, while an empty list
        // still passes and can create an adapter with no items.
        if (data != null) {
            if (childAdapter == null) {
                childData.addAll(data);
                // tv is the parent cell clicked first; later parent clicks reuse this adapter and
                // do not replace it.
                childAdapter = new GoneHotelScreenPetTypeChildAdapter(this, tv, context, childData, layoutId);
                ChildGridview.setAdapter(childAdapter);
            } else {
                //如果只是类别改变了
                if (!childData.equals(data)) {
                    //改变
                    childData.clear();
                    childData.addAll(data);
                    childAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    public PetTypeBean getChoosePetType() {
        return choosePetType;
    }

    public void setChoosePetType(PetTypeBean choosePetType) {
        this.choosePetType = choosePetType;
    }

    @Override
    public void rootConvert(final TextView tv, MyViewHolder holder, final PetTypeBean item, final int position) {

        tv.setText(item.getPetBean().getPetName());
        //点击事件
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击事件 如果包含说明之前肯定点击过 将其移出同时改灰
                if (chooseList.contains(item)) {
                    chooseList.remove(item);
                    updataTextViewStyle((TextView) v, false);
                } else {
                    //将当前项 放入数组
                    chooseList.add(item);
                    //改变 当前项的显示
                    updataTextViewStyle((TextView) v, true);
                }
                //点击父类别的时候 就要检查他的子类别 如果有将其加载进ChildGridview中
                List<PetTypeBean> data = mData.get(position).getChildPetTypeData();
                // Read before setChildAdapter replaces childData, so it records whether this
                // parent's children were already loaded.
                boolean sameChildren = childData.equals(data);
                setChildAdapter(tv, mData.get(position).getChildPetTypeData());
                int visibale = ChildGridview.getVisibility();
                //如果有子项子类别也没有显示 那么就显示
                if (data == null || data.size() == 0 || (visibale == View.VISIBLE && sameChildren)) {
                    ChildGridview.setVisibility(View.GONE);

                } else {
                    ChildGridview.setVisibility(View.VISIBLE);
                }
            }
        });
        updataTextViewStyle(tv, false);
    }
}
