/*
 * Manages a grid of home photos through UploadPicAdapter, with limit MAX_PICS, and forwards
 * picking results to the adapter from onActivityResult. On open, getPics fills the shared data
 * list from the server's ATTACHMENTS. The OK button clears picIds and starts upload(0). upload
 * walks data in order, skips entries of type "add", passes each other entry to postFile, and moves
 * on only from the success callback. Past the last entry it calls setPetFoster, which joins the
 * collected ids with commas, posts them with the intent's form extras, and on success returns them
 * as "pics".
 */
package com.pelvelin.pethotel.petFoster;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import com.google.gson.Gson;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.bean.PetFosterMessageBean;
import com.pelvelin.pethotel.httptools.MyHttpPostFileSucceedResponse;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.pet.bean.PicDeliveryBean;
import com.pelvelin.pethotel.tools.MyTools;
import com.pelvelin.pethotel.tools.UploadPicAdapter;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The foster family's home photos: shows the stored ones, adds (camera or gallery) and deletes.
 * Saving uploads the new photos and stores the shop with setPetFoster, from the form values that
 * MyHotelSetingActivity passes, then returns the photo ids, comma-joined, as "pics".
 */
public class UpLoadHotelImageActivity extends RootActivity {
    /**
     * Photo limit handed to UploadPicAdapter.
     */
    private static final int MAX_PICS = 9;
    /**
     * Shared with UploadPicAdapter; upload reads it by index, so its order decides the order of
     * the ids in "pics".
     */
    private List<PicDeliveryBean> data = new ArrayList<PicDeliveryBean>();
    /**
     * Ids returned by the upload replies, in the order of data.
     */
    private List<String> picIds = new ArrayList<String>();
    private UploadPicAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_upload_hotel_image);
        setTitleText("家庭环境照片");
        hideRightButton();
        hideRightImage();
        GridView gridView = (GridView) findViewById(R.id.upload_hotel_image_gridview);
        adapter = new UploadPicAdapter(this, data, R.layout.item_pet_updata_zj, MAX_PICS, "");
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        findViewById(R.id.upload_hotel_image_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before every save, so a retried save does not repeat ids from an earlier
                // attempt.
                picIds.clear();
                upload(0);
            }
        });
        getPics();
    }

    /**
     * Shows the stored photos; each keeps its attachment id, so saving does not upload it again.
     */
    private void getPics() {
        getJsonDataFromPostHttp(field.getjyjtInfo(), new MyHttpSucceedResponse(this) {
            @Override
            public void jsonResponse(JSONArray response) {
            }

            @Override
            public void allJsonObjectData(JSONObject response) {
                try {
                    PetFosterMessageBean bean = new Gson().fromJson(response.getJSONObject("data").toString(), PetFosterMessageBean.class);
                    // A null ATTACHMENTS leaves the grid unchanged; otherwise data is replaced
                    // entirely, so a second reply does not duplicate entries.
                    if (bean.getATTACHMENTS() != null) {
                        data.clear();
                        for (PetFosterMessageBean.ATTACHMENTSEntity pic : bean.getATTACHMENTS()) {
                            // Stored entries get type "url", their path and their attachment ID;
                            // upload skips only entries of type "add".
                            data.add(new PicDeliveryBean(pic.getSTORE_PATH(), "url", pic.getID()));
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    MyTools.writeLog("UpLoadHotelImage_getPics_JSONException" + e.toString());
                }
            }
        });
    }

    /**
     * Posts the photos one after another, collecting their ids, then saves.
     */
    private void upload(final int index) {
        // Base case: every entry has been visited, so the ids are saved. With an empty list the
        // save runs at once with no ids.
        if (index >= data.size()) {
            setPetFoster();
        } else if (data.get(index).getType().equals("add")) {
            upload(index + 1);
        } else {
            try {
                postFile(data.get(index), new MyHttpPostFileSucceedResponse(this) {
                    @Override
                    public void onSuccessJsonResponse(JSONArray jsonArray) {
                        // The first element of the reply array is taken as the id (optString gives
                        // "" when it is absent). The next entry starts only after this reply, so
                        // uploads never overlap.
                        picIds.add(jsonArray.optString(0));
                        upload(index + 1);
                    }
                });
            } catch (FileNotFoundException e) {
                // A missing file stops the chain: only the toast shows, setPetFoster is not
                // reached, and the next save clears the ids gathered so far.
                MyTools.showToast(this, getString(R.string.upload_faild));
            }
        }
    }

    private void setPetFoster() {
        // For example, ids "11" and "12" give "11,12"; no ids give an empty string.
        final String pics = TextUtils.join(",", picIds);
        Intent in = getIntent();
        // Every other form value comes from the launching intent's extras; a missing extra is
        // passed as null.
        getJsonDataFromPostHttp(field.getsetPetFoster(in.getStringExtra("familytId"), pics, in.getStringExtra("touxiangIconIds"),
                in.getStringExtra("NICK_NAME"), in.getStringExtra("SERVICE_CONTENT"), in.getStringExtra("ALLOW_ACCEPT_PET_NUMBER"),
                in.getStringExtra("ACCEPT_PET_CONDITION"), in.getStringExtra("ALIPAY_ACCOUNT"), in.getStringExtra("PET_CERTIFICATE"),
                in.getStringExtra("HOME_ADDRESS"), in.getStringExtra("LONGITUDE"), in.getStringExtra("LATITUDE")),
                new MyHttpSucceedResponse(this) {
                    @Override
                    public void jsonResponse(JSONArray response) {
                        MyTools.showToast(UpLoadHotelImageActivity.this, "保存成功");
                        // The joined ids go back to the caller only after the server has accepted
                        // the save.
                        setResult(RESULT_OK, new Intent().putExtra("pics", pics));
                        finish();
                    }

                    @Override
                    public void errorCodeError(int errorcode, String errormessage) {
                        super.errorCodeError(errorcode, errormessage);
                        MyTools.showToast(UpLoadHotelImageActivity.this, errormessage);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results are handed to the adapter, which handles the picking.
        adapter.adapterOnactivityResult(requestCode, resultCode, data);
    }
}
