/*
 * XListView that measures itself tall enough to show all of its rows, for use inside a scrolling
 * parent.
 */
package com.pelvelin.pethotel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import me.maxwin.view.XListView;

public class MyScrollviewXListview extends XListView {
    private int expandSpec;
    public MyScrollviewXListview(Context context) {
        super(context);
    }
    public MyScrollviewXListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MyScrollviewXListview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 重写该方法，覆盖原有的子view的大小，达到完全显示的效果
     *
     * @param widthMeasureSpec 父view宽度的说明
     * @param heightMeasureSpec 父view高度的说明
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with Integer.MAX_VALUE >> 2 lets the list take as much height as its rows need.
        // The shift keeps the size within the bits a MeasureSpec reserves for size, since its top
        // two bits hold the mode.
        expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec,expandSpec);
    }
}
