/*
 * Lets the user type part of a city name and narrows the city list passed in by the caller to the
 * names that contain it. A keyboard action calls search(), which refills citydata from cityBeans
 * and then picks one of three results: an empty-result panel for no match, a direct jump for
 * exactly one match, or a tappable list for several. A tapped row and a single match both go
 * through openHotelList(), which starts HotelListActivity and closes this screen. citydata is
 * shared by search() and the adapter, so it is only ever cleared and refilled in place.
 */
package com.pelvelin.pethotel.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.bean.HotelMainListBean;
import com.pelvelin.pethotel.tools.MyTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 按照城市查询民宿
 */
public class HotelCitySearchActivity extends RootActivity implements TextView.OnEditorActionListener {
    private LinearLayout noSearchResultRlt;
    private EditText editText;
    private ListView listView;
    private MyAdapter<HotelMainListBean> adapter ;
    /**
     * The adapter is built once over this exact list instance, so it must be mutated in place and
     * never reassigned, or the list view would keep showing the old rows.
     */
    private List<HotelMainListBean> citydata = new ArrayList<HotelMainListBean>();//搜索到的表
    private ArrayList<HotelMainListBean> cityBeans;//所有城市信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_city_search);
        Intent intent = getIntent();
        if (intent == null) {
            MyTools.showToast(this, getString(R.string.load_f));
            finish();
        } else {
            // The full city list from the caller under "citybeans"; search() filters it, and
            // openHotelList() forwards it unchanged under the same key.
            cityBeans = (ArrayList<HotelMainListBean>) intent.getSerializableExtra("citybeans");
            initView();
        }
    }


    private void initView() {
        editText = (EditText) findViewById(R.id.hotel_search_et);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setOnEditorActionListener(this);
        // The soft keyboard is requested about 500 ms after setup on the Timer's thread, and the
        // task cancels its own timer so the timer thread ends after that single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask()
        {
            public void run()
            {
                InputMethodManager inputManager = (InputMethodManager)
                        editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                timer.cancel();
            }
        }, 500);

        noSearchResultRlt = (LinearLayout) findViewById(R.id.hotel_search_noresult_llt);
        TextView cancel = (TextView) findViewById(R.id.hotel_city_search_cancel_tv);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.hotel_city_search_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // With no header views on this ListView, the click position indexes citydata
                // directly.
                openHotelList(citydata.get(position).getCityId());
            }
        });
    }

    /**
     * The adapter is created on the first call only; later calls just notify it, because it
     * already points at the refilled citydata.
     */
    private void setadapter() {
        noSearchResultRlt.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        if (adapter == null) {
            adapter = new MyAdapter<HotelMainListBean>(this,citydata,R.layout.item_hotel_config) {
                @Override
                public void convert(MyViewHolder holder, HotelMainListBean item, int position) {
                    holder.setText(R.id.item_hotel_config_tv,item.getCityName());
                }
            };
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    //点击搜索
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        search();
        // Returning false leaves the action unconsumed, so the system's default editor handling
        // still runs after the search.
        return false;
    }

    private void search() {
        // Clearing and notifying first means old results disappear even when the query is empty
        // and the method returns early.
        citydata.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        String text = editText.getText().toString();
        if (MyTools.isStringEmpty(text)) {
            return;
        }
        // Plain case-sensitive substring match on the city name, keeping the order of cityBeans.
        for (int i = 0;i<cityBeans.size();i++) {
            if (cityBeans.get(i).getCityName().contains(text)) {
                citydata.add(cityBeans.get(i));
            }
        }
        // For example, a query that matches two city names shows both in the list, while a query
        // that matches exactly one skips the list and opens that city at once.
        if (citydata.size() == 0) {
            noSearchResultRlt.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }else if (citydata.size() == 1) {
            openHotelList(citydata.get(0).getCityId());
        } else {
            setadapter();
        }
    }

    private void openHotelList(String cityid) {
        Intent intent = new Intent(this,HotelListActivity.class);
        intent.putExtra("cityid",cityid);
        // The full city list is forwarded so the next screen receives it under the same key.
        // finish() below removes this screen from the back stack.
        intent.putExtra("citybeans",cityBeans);
        startActivity(intent);
        noSearchResultRlt.setVisibility(View.GONE);
        finish();
    }
}
