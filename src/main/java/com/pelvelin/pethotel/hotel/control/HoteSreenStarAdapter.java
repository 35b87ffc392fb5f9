/*
 * Keeps a multi-select of hotel levels in which position 0 stands for all levels and excludes the
 * others. chooseList starts with item 0, so mData must not be empty. Picking item 0 clears the
 * rest, picking another level drops item 0, and removing the last other level puts item 0 back, so
 * these clicks never leave the list empty.
 */
package com.pelvelin.pethotel.hotel.control;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.bean.HotelLevelBean;

import java.util.List;

/**
 * 处理等级的adapter
 */
public class HoteSreenStarAdapter extends HotelListScreenRootAdapter<HotelLevelBean> {

    public HoteSreenStarAdapter(Context mContext, List<HotelLevelBean> mData, int layoutId) {
        super(mContext, mData, layoutId);
        chooseList.add(mData.get(0));
    }

    @Override
    public void rootConvert(final TextView tv, MyViewHolder holder,final  HotelLevelBean item, final int position) {
        tv.setText( item.getLevelName());
        // Matches by level name rather than identity, so any chosen entry with the same name marks
        // this cell with true. Cells that match nothing are not restyled here.
        for (int i = 0; i < chooseList.size(); i++) {
            if (chooseList.get(i).getLevelName().equals(item.getLevelName())){
                updataTextViewStyle(tv,true);
            }
        }
        //点击事件
        if(position==0){
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果点击了全部将之前所有的数据清空同时所有改灰
                    chooseList.clear();
                    chooseList.add(mData.get(position));
                    for (int i = 0; i < views.size(); i++) {
                        updataTextViewStyle(views.get(i),false);
                    }
                    updataTextViewStyle((TextView)v,true);
                }
            });
        }else {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Item 0 is dropped before the toggle. For example, with chooseList [all],
                    // clicking level 2 leaves [level 2].
                    chooseList.remove(mData.get(0));
                    updataTextViewStyle(views.get(0),false);
                    boolean ishave = chooseList.contains(mData.get(position));
                    if (ishave){
                        chooseList.remove(mData.get(position));
                        //如果全部等级都没选添加全部・
                        if(chooseList.size()==0){
                            // Unselecting the only chosen level restores the all entry, so [level
                            // 2] becomes [all] after a second click on level 2.
                            chooseList.add(mData.get(0));
                            //改变全部的颜色
                            updataTextViewStyle(views.get(0),true);
                        }
                    }else {
                        chooseList.add(mData.get(position));
                    }
                    //改变对应等级的颜色
                    updataTextViewStyle((TextView)v,!ishave);
                }
            });
        }

    }



}
