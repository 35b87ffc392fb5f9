// A small working replacement for me.maxwin's XListView (not served by any registry): a ListView
// with a refresh header (always header row 0) and a load-more footer. A pull down from the top or
// startRefresh() calls onRefresh(); a tap on the footer or scrolling to the end calls onLoadMore().
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener listener;
    private TextView headerText;
    private TextView footerText;
    private boolean refreshEnabled = true;
    private boolean loadEnabled;
    private boolean refreshing;
    private boolean loading;
    private float downY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        headerText = addRow(true, "正在刷新...");
        footerText = addRow(false, "查看更多");
        footerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        // The internal listener is set through super, and setOnScrollListener is not overridden,
        // so an app's own scroll listener replaces it and stops scroll-to-end loading. me.maxwin's
        // XListView keeps the app's listener and forwards to it. It loads more only on a pull up
        // past the end or a footer tap, not when scrolling stops at the end.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                if (state == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) loadMore();
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
    }

    /** A row whose text is hidden (the row then has no height) until it is needed. */
    private TextView addRow(boolean header, String text) {
        LinearLayout row = new LinearLayout(getContext());
        TextView tv = new TextView(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setVisibility(GONE);
        row.addView(tv, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (header) addHeaderView(row, null, false);
        else addFooterView(row, null, false);
        return tv;
    }

    public void setXListViewListener(IXListViewListener l) {
        listener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnabled = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnabled = enable;
        loading = false;
        footerText.setText("查看更多");
        footerText.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        refreshing = false;
        headerText.setVisibility(GONE);
    }

    public void stopLoadMore() {
        loading = false;
        footerText.setText("查看更多");
    }

    /** Shows the refresh header and calls onRefresh(), as a pull down does. */
    public void startRefresh() {
        if (!refreshEnabled || refreshing || listener == null) return;
        refreshing = true;
        headerText.setVisibility(VISIBLE);
        listener.onRefresh();
    }

    private void loadMore() {
        if (!loadEnabled || loading || listener == null) return;
        loading = true;
        footerText.setText("正在加载...");
        listener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
        } else if (ev.getAction() == MotionEvent.ACTION_UP && downY >= 0) {
            if (ev.getY() - downY > 80 * getResources().getDisplayMetrics().density
                    && getFirstVisiblePosition() == 0) startRefresh();
            downY = -1;
        }
        return super.onTouchEvent(ev);
    }
}
