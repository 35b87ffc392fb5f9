/*
 * Lists the foster orders whose status is 5 or 6, reloading them from the all-orders endpoint on
 * every resume and every pull-to-refresh. Each reply replaces the contents of data, keeping only
 * rows with those two status values. setAdapter builds the adapter once over that same list and
 * later only notifies it. Each row shows the user's avatar, one round icon per pet, a status label
 * and the creation time, and a tap opens FamilyMyOrderDetialActivity with the order id.
 */
package com.pelvelin.pethotel.fosterfamliy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.fosterfamliy.bean.FosterFamilyOrderListBean;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;

public class OutMoneyAndCancledActivity extends RootActivity {

    /**
     * The adapter is built over this same list object, so clearing or filling it and then
     * notifying is enough to update the screen.
     */
    private List<FosterFamilyOrderListBean> data = new ArrayList<>();
    private XListView listView;
    private com.pelvelin.pethotel.adapter.MyAdapter<FosterFamilyOrderListBean> adapter;
    private ImageLoader imageLoader;
    /**
     * One shared LayoutParams instance for every pet icon in every row, built lazily by getPetslp.
     */
    private android.widget.LinearLayout.LayoutParams petslp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_out_money_and_cancled);
        setTitleText(getString(R.string.outmoney_cancle));
        showRightImage();
        hideRightButton();
        imageLoader = ImageLoader.getInstance();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the detail screen shows current statuses.
        getAllOrder();
    }

    private void initView() {
        listView = (XListView) findViewById(R.id.outmoney_list);
        // Load-more is off; onLoadMore would only refetch the full list anyway.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Empties the visible list right away instead of waiting for the reply.
                data.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getAllOrder();
            }

            @Override
            public void onLoadMore() {
                getAllOrder();
            }
        });
    }

    private void getAllOrder() {
        getJsonDataFromPostHttp(field.getFosterAllOrder(), new MyHttpSucceedResponse(this) {
            @Override
            public void jsonResponse(JSONArray response) {
                listView.stopRefresh();
                // the full order list is returned each time, so replace what is shown
                data.clear();
                Gson gson = new Gson();
                for (int i = 0; i < response.length(); i++) {
                    try {
                        // Each element is turned back into text and parsed by Gson; an element
                        // that throws JSONException is logged and skipped, and the loop goes on.
                        FosterFamilyOrderListBean bean=gson.fromJson(response.getJSONObject(i)+"",FosterFamilyOrderListBean.class);
                        // STATUS comes as a string and is parsed as an integer: "5" or "6" is
                        // kept, "4" is dropped.
                        if (Integer.valueOf(bean.getSTATUS())==5 || Integer.valueOf(bean.getSTATUS())==6){
                            data.add(bean);
                        }
                    } catch (JSONException e) {
                        MyTools.writeLog("getAllOrder"+e.toString());
                    }
                }
                setAdapter();
            }
        });
    }

    private void setAdapter() {
        // The toast only informs; the adapter is still set or notified so an emptied list is shown
        // as empty.
        if (data.size() == 0) {
            MyTools.showToast(this, getString(R.string.toast_nocontext));
        }
        // Built on the first reply only; later replies have already changed data in place, so a
        // notify is enough.
        if (adapter == null) {
            adapter = new com.pelvelin.pethotel.adapter.MyAdapter<FosterFamilyOrderListBean>(this, data, R.layout.item_jyorderlist_layout) {
                @Override
                public void convert(MyViewHolder holder, final FosterFamilyOrderListBean item, int position) {
                    ImageView imageView = (ImageView) holder.getView(R.id.item_jyorderlist_userhead_img);
                    imageLoader.displayImage(item.getUSER_HEAD_PORTRAIT(), imageView, options);
                    holder.setText(R.id.item_jyorderlist_username_tv, item.getUSER_NICK_NAME());
                    LinearLayout pets = (LinearLayout) holder.getView(R.id.item_jyorderlist_pets_head_llt);
                    // Row views are recycled, so icons from an earlier order must be removed or
                    // they would pile up.
                    pets.removeAllViews();
                    for (int i = 0; i < item.getORDER_DETAIL_ITEMS().size(); i++) {
                        // Adds one icon per order detail item, using the head portrait path of
                        // that item's pet.
                        pets.addView(getCircleImageView(item.getORDER_DETAIL_ITEMS().get(i).getPET_INFO().getHEAD_PORTRAIT().getSTORE_PATH()), getPetslp());
                    }
                    holder.setText(R.id.item_jyorderlist_orderstate_tv, FamilyMyOrderDetialActivity.getBJYOrderStateLable(Integer.valueOf(item.getSTATUS()), OutMoneyAndCancledActivity.this));
                    holder.setText(R.id.item_jyorderlist_date_tv, item.getCREATE_TIME());
                    LinearLayout llt = (LinearLayout) holder.getView(R.id.item_jyorderilist_llt);
                    // The listener is set again on each bind so it holds the item now shown in
                    // this recycled row.
                    llt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(OutMoneyAndCancledActivity.this, FamilyMyOrderDetialActivity.class);
                            intent.putExtra("orderid", item.getID());
                            startActivity(intent);
                        }
                    });
                }
            };
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private LinearLayout.LayoutParams getPetslp() {
        if (petslp == null) {
            // 35 dp square converted to pixels; the left margin of 5 is passed as raw pixels.
            petslp = new LinearLayout.LayoutParams(MyTools.dip2px(this, 35), MyTools.dip2px(this, 35));
            petslp.setMargins(5, 0, 0, 0);
        }
        return petslp;
    }

    private CircleImageView getCircleImageView(String path) {
        // Makes a new view on each call; the image is loaded asynchronously into it.
        CircleImageView circleImageView = new CircleImageView(this, 0, getResources().getColor(R.color.transparency));
        imageLoader.displayImage(path, circleImageView, options);
        return circleImageView;
    }
}
