/*
 * Shows a pet's tj records in a list and opens PetAddNewTJRecordActivity to add one or view one.
 * onCreate reads the "petid" extra and calls getTjRecordData. tjrecordResponse parses the GET
 * response into data and hands it to setadapter. Tapping a row sends that record as the "tjbean"
 * extra with "laiyuan" set to "select", while the add button sends "addnew". Whenever the opened
 * screen returns, onActivityResult fetches the list again, so changes show without a manual
 * refresh.
 */
package com.pelvelin.pethotel.pet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.pet.bean.PetTjRecordBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectPetTJRecordActivity extends RootActivity implements View.OnClickListener {

    private ListView listView;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place and never
     * replaced, because the adapter keeps this same reference.
     */
    private List<PetTjRecordBean> data = new ArrayList<>();
    private MyAdapter<PetTjRecordBean> adapter;
    private String petid;
    /**
     * Callback for the record list request. It clears the old rows first, so a refetch replaces
     * the list instead of appending to it.
     */
    MyHttpSucceedResponse tjrecordResponse = new MyHttpSucceedResponse(this) {
        @Override
        public void jsonResponse(JSONArray response) {
            SelectPetTJRecordActivity.this.data.clear();
            for (int i = 0; i < response.length(); i++) {
                // Each record has its own try block. A record missing any of these keys, or with a
                // non-array ATTACHMENTS, is skipped and logged while the rest still load.
                try {
                    PetTjRecordBean bean = new PetTjRecordBean();
                    JSONObject recordObject = response.getJSONObject(i);
                    bean.setRecordId(recordObject.getString("ID"));
                    bean.setPetid(recordObject.getString("PET_ID"));
                    bean.setTjOrganizationName(recordObject.getString("PET_MEDICAL_INSTITUION"));
                    bean.setTjTime(recordObject.getString("VISIT_TIME"));
                    bean.setTjResult(recordObject.getString("MEDICAL_CONCLUSION"));
                    bean.setLastUpdataTime(recordObject.getString("LAST_MODIFY_TIME"));
                    bean.setInfo(recordObject.getString("DESCRIPTION"));
                    bean.setPics(getDataHelper().getPicsList(recordObject.getJSONArray("ATTACHMENTS")));
                    SelectPetTJRecordActivity.this.data.add(bean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            setadapter();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_select_pet_tjrecord);
        initView();
        setTitleText(getString(R.string.tjjl));
        hideRightButton();
        hideRightImage();
        petid = getIntent().getStringExtra("petid");
        getTjRecordData();
    }

    private void getTjRecordData() {
        getJsonDataFromGetHttp(field.getTjRecordList(petid), tjrecordResponse);
    }

    private void initView() {
        Button addnew = (Button) findViewById(R.id.pet_selectpettjrecord_addnew_btn);
        addnew.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.pet_selectpettjrecord_listview);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pet_selectpettjrecord_addnew_btn:
                Intent intent = new Intent(this, PetAddNewTJRecordActivity.class);
                intent.putExtra("petid", petid);
                intent.putExtra("laiyuan", "addnew");
                startActivityForResult(intent, 1);
                break;
        }
    }

    private void setadapter() {
        // The adapter is built once, on the first response. Later responses only notify it, which
        // works because it reads the same data list.
        if (adapter == null) {
            adapter = new MyAdapter<PetTjRecordBean>(this, data, R.layout.item_pettjrecord_list) {
                @Override
                public void convert(MyViewHolder holder, PetTjRecordBean item, final int position) {
                    View view = holder.getContentView();
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SelectPetTJRecordActivity.this, PetAddNewTJRecordActivity.class);
                            // position is read when the row is tapped, so the record comes from
                            // the data list as it is at that moment.
                            intent.putExtra("petid", SelectPetTJRecordActivity.this.data.get(position).getPetid());
                            // The cast requires PetTjRecordBean to be Serializable so it can
                            // travel as an intent extra.
                            intent.putExtra("tjbean", (Serializable) SelectPetTJRecordActivity.this.data.get(position));
                            intent.putExtra("laiyuan", "select");
                            startActivityForResult(intent, 1);
                        }
                    });
                    holder.setText(R.id.item_pettjrecord_name, item.getTjOrganizationName());
                    // Keeps the text before the first space, so a "date time" value shows only its
                    // date part. A value with no space is shown whole.
                    holder.setText(R.id.item_pettjrecord_tjdate, item.getTjTime().split(" ")[0]);
                    // MEDICAL_CONCLUSION must hold an integer string, since Integer.valueOf throws
                    // otherwise. 0 maps to super_good, 1 to good, and any other number to
                    // tj_nomal.
                    int tjresult = Integer.valueOf(item.getTjResult());
                    if (tjresult == 0) {
                        holder.setText(R.id.item_pettjrecord_tj_result, getString(R.string.super_good));
                    } else if (tjresult == 1) {
                        holder.setText(R.id.item_pettjrecord_tj_result, getString(R.string.good));
                    } else {
                        holder.setText(R.id.item_pettjrecord_tj_result, getString(R.string.tj_nomal));
                    }
                    holder.setText(R.id.item_pettjrecord_other_message, item.getInfo());

                }
            };
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches on every return, whatever the request or result code, including a cancel.
        getTjRecordData();
    }
}
