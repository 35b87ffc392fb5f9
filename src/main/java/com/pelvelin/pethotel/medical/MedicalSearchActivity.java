/*
 * Runs a keyword search against the app's own server and lets the user pick one result to return
 * to the caller. The "laiyuan" extra read in onCreate chooses the mode. With "jy" and a true
 * "state" extra it calls searchFosterFamily, with "jy" alone it calls searchFoster, and otherwise
 * it calls searchHospital. The keyboard's search action sends the request. The JSON array reply is
 * mapped into MedicalSearchResultBean objects, using field names that depend on the same mode
 * test, and these replace the shared data list. Tapping a row returns that bean under
 * "searchReslute" and finishes.
 */
package com.pelvelin.pethotel.medical;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.medical.medialbean.MedicalSearchResultBean;
import com.pelvelin.pethotel.tools.MyTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MedicalSearchActivity extends RootActivity {
    private ListView listView;
    private List<MedicalSearchResultBean> data = new ArrayList<>();
    private MyAdapter<MedicalSearchResultBean> adapter;
    /**
     * Read once in onCreate before initView. The "jy" test on it is repeated in initView, search
     * and jsonResponse, and all of them must stay in agreement.
     */
    private String laiyuan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_search);
        laiyuan = getIntent().getStringExtra("laiyuan");
        initView();
    }

    private void initView() {
        EditText editText = (EditText) findViewById(R.id.medical_search_et);

        if (!MyTools.isStringEmpty(laiyuan) && laiyuan.equals("jy")) {
            editText.setHint(getString(R.string.search_shangjia));
        }

        TextView cancle = (TextView) findViewById(R.id.medical_search_cancel_tv);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.medical_search_list);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // The cast requires MedicalSearchResultBean to implement Serializable; otherwise
                // it throws ClassCastException at tap time.
                intent.putExtra("searchReslute", (Serializable) data.get(i));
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
                    search(search);
                }
                // Returning false lets the default editor action handling continue after the
                // search is sent.
                return false;
            }
        });
    }

    private void search(String name) {
        RequestParams params = null;
        if (!MyTools.isStringEmpty(laiyuan) && laiyuan.equals("jy")) {
            // The "state" extra is read from the launching intent on every search and defaults to
            // false when absent.
            if (getIntent().getBooleanExtra("state", false)) {
                params = field.searchFosterFamily(name);
            } else {
                params = field.searchFoster(name);
            }
        } else {
            params = field.searchHospital(name);
        }
        // The reply is handled asynchronously by the response field below, which fills the list.
        getJsonDataFromPostHttp(params, response);
    }

    MyHttpSucceedResponse response = new MyHttpSucceedResponse(this) {
        @Override
        public void jsonResponse(JSONArray jsonArray) {
            // Results are collected into a fresh list and applied in one step, so the visible list
            // never holds a half-parsed mix.
            List<MedicalSearchResultBean> replace = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // The try sits inside the loop, so one object with a missing key (getString
                // throws) is logged and skipped, and the rest still load.
                try {
                    JSONObject object = jsonArray.getJSONObject(i);
                    MedicalSearchResultBean bean = new MedicalSearchResultBean();
                    bean.setID(object.getString("ID"));
                    if (!MyTools.isStringEmpty(laiyuan) && laiyuan.equals("jy")) {
                        if (getIntent().getBooleanExtra("state", false)) {
                            // Family mode maps NICK_NAME and HOME_ADDRESS onto NAME and
                            // DETAIL_ADDRESS, so the row text and the caller see the same getters
                            // in every mode.
                            bean.setNAME(object.getString("NICK_NAME"));
                            bean.setDETAIL_ADDRESS(object.getString("HOME_ADDRESS"));
                        } else {
                            bean.setNAME(object.getString("NAME"));
                            bean.setDETAIL_ADDRESS(object.getString("DETAIL_ADDRESS"));
                        }
                    } else {
                        bean.setNAME(object.getString("NAME"));
                        bean.setDETAIL_ADDRESS(object.getString("DETAIL_ADDRESS"));
                    }

                    bean.setLONGITUDE(object.getString("LONGITUDE"));
                    bean.setLATITUDE(object.getString("LATITUDE"));
                    // GOOD_EVALUATION_NUM is optional: an absent or JSON null value leaves the
                    // bean field unset instead of throwing.
                    if (!object.isNull("GOOD_EVALUATION_NUM")) {
                        bean.setGOOD_EVALUATION_NUM(object.getString("GOOD_EVALUATION_NUM"));
                    }
                    replace.add(bean);
                } catch (JSONException e) {
                    MyTools.writeLog("medicalsearch_JSONException" + e.toString());
                }
            }
            setAdapter(replace);
        }
    };

    /**
     * 填充适配器
     */
    private void setAdapter(List<MedicalSearchResultBean> adapterData) {
        data.clear();
        data.addAll(adapterData);

        // A reply with no usable items hides the list entirely. The next non-empty reply shows it
        // again, for example 0 items gives GONE and then 3 items gives VISIBLE.
        if (adapterData == null || adapterData.size() == 0) {
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
        }

        // The adapter is created once on the first reply; later replies only refresh the same data
        // list.
        if (adapter == null) {
            adapter = new MyAdapter<MedicalSearchResultBean>(this, data, R.layout.item_hotel_config) {
                @Override
                public void convert(MyViewHolder holder, MedicalSearchResultBean item, int position) {
                    // Rows show only the name; the address and coordinates travel with the bean
                    // when it is returned.
                    holder.setText(R.id.item_hotel_config_tv, item.getNAME());
                }
            };
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
