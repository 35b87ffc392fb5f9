/*
 * Lets the user search for a place and hand its coordinates back to the screen that opened this
 * one. Each text change runs a Baidu POI keyword search and a geocode request, and the keyboard's
 * search action runs the POI search again. POI results replace the contents of the shared data
 * list that backs the list adapter. Geocode results are only written to the log. Tapping a row
 * returns that POI's latitude, longitude and name through setResult and closes the screen. The two
 * Baidu search objects are created in initView and released in onDestroy.
 */
package com.pelvelin.pethotel.medical;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.myinterface.MyTextWatchAfter;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.view.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址：手动输入或键盘上点击搜索按钮
 */
public class MedicalMapLocationSearchActivity extends RootActivity {

    private ListView listView;
    /**
     * The adapter is built on this same list instance, and setAdapter changes it in place.
     * Assigning a new list here would leave the adapter showing stale rows.
     */
    private List<PoiInfo> data = new ArrayList<>();
    private MyAdapter<PoiInfo> adapter;
    /**
     * Created in initView and destroyed in onDestroy, so it is usable only between those two
     * calls.
     */
    private PoiSearch poiSearch;
    private GeoCoder geocoder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_search);
        initView();
    }

    private void initView() {
        // Listeners are attached before any text listener can fire, so the first search result
        // already reaches resultListener.
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(resultListener);

        geocoder = GeoCoder.newInstance();
        geocoder.setOnGetGeoCodeResultListener(coderResultListener);

        final EditText editText = (EditText) findViewById(R.id.medical_search_et);
        editText.setHint(getString(R.string.please_insert_address));
        editText.addTextChangedListener(new MyTextWatchAfter() {
            @Override
            public void myAfterTextChanged(Editable editable) {
                String text = editText.getText() + "";
                // baiduPoiSearch ignores empty text, but the geocode call on the next line runs
                // for every change, including an empty box.
                baiduPoiSearch(text);
                geocoder.geocode(new GeoCodeOption().address(text).city(getString(R.string.zhongguo)));
            }
        });

        listView = (ListView) findViewById(R.id.medical_search_list);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // Position i lines up with data because the adapter renders that exact list in
                // order.
                intent.putExtra("latitude", data.get(i).location.latitude);
                intent.putExtra("longitude", data.get(i).location.longitude);
                // The "city" extra carries the POI's name, not a city field.
                intent.putExtra("city", data.get(i).name);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        //键盘搜索按钮点击事件
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                String search = textView.getText() + "";
                if (!MyTools.isStringEmpty(search)) {
                    baiduPoiSearch(search);
                }
                // Returning false leaves the editor action unconsumed, so the default handling for
                // the key still runs after the search.
                return false;
            }
        });

        TextView cancle = (TextView) findViewById(R.id.medical_search_cancel_tv);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The parameter is used as the search keyword, while the city is fixed to a literal. The
     * progress dialog opens only when a search is actually sent and closes in onGetPoiResult.
     */
    private void baiduPoiSearch(String city) {
        if (!MyTools.isStringEmpty(city)) {
            poiSearch.searchInCity(new PoiCitySearchOption().city("中国").keyword(city));
            MyProgressDialog.showDefaultDialog(this, "");
        }
    }

    /**
     * Field initializers run before onCreate, so this listener already exists when initView
     * registers it.
     */
    OnGetPoiSearchResultListener resultListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            MyProgressDialog.hideProgressDialog();
            // getAllPoi can come back null when nothing matches, and setAdapter turns that into an
            // empty list.
            setAdapter(poiResult.getAllPoi());
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        }
    };

    OnGetGeoCoderResultListener coderResultListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            MyTools.writeLog("GeoCodeResult===" + geoCodeResult.getAddress());
            // 地址无法解析时没有坐标
            if (geoCodeResult.getLocation() != null) {
                MyTools.writeLog("GeoCodeResult.La===" + geoCodeResult.getLocation().latitude);
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            MyTools.writeLog("reverseGeoCodeResult===" + reverseGeoCodeResult.getAddress());
            MyTools.writeLog("reverseGeoCodeResult.La===" + reverseGeoCodeResult.getLocation().latitude);
        }
    };

    /**
     * 填充适配器
     */
    private void setAdapter(List<PoiInfo> adapterData) {
        // The list is cleared first, so a null or empty result leaves no rows instead of keeping
        // the previous search's rows.
        data.clear();
        if (adapterData != null && adapterData.size() != 0) {
            data.addAll(adapterData);
        }

        // The adapter is created on the first result and attached once. Every later result only
        // calls notifyDataSetChanged on the same list.
        if (adapter == null) {
            adapter = new MyAdapter<PoiInfo>(this, data, R.layout.item_hotel_config) {
                @Override
                public void convert(MyViewHolder holder, PoiInfo item, int position) {
                    // Each row shows two lines: the POI name, then its address after a CRLF break.
                    holder.setText(R.id.item_hotel_config_tv, item.name + "\r\n" + item.address);

                }
            };
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases the POI search and geocoder instances when the screen closes.
        poiSearch.destroy();
        geocoder.destroy();
    }
}
