/*
 * Shows a grid of photo-log entries for one or more pets whose ids arrive as a comma-separated
 * "petids" extra. onCreate reads the extra and makes a tapped cell open
 * TimelineActivityNoUpLoadActivity with that row's "allpic" and "petid". Each onResume empties the
 * shared petphotosData list and requests the log list for every id. Each response appends one map
 * per entry and then refreshes the grid, so rows from all ids gather as responses come in. The map
 * keys "date", "name", "allpic", "image" and "petid" tie the parsing to cell drawing and to the
 * click handler.
 */
package com.pelvelin.pethotel.hotel.jyorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.timeline.TimelineActivityNoUpLoadActivity;
import com.pelvelin.pethotel.tools.MyTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看宠物日志
 */
public class JYOrderSeePhotoBookActivity extends RootActivity {
    private String pets;
    /**
     * Backing list handed to the adapter itself and indexed by click position; rows from every
     * pet's response accumulate here in arrival order.
     */
    private List<Map<String, String>> petphotosData = new ArrayList<>();
    private MyAdapter<Map<String, String>> photoadapter;
    private GridView gridview;
    private ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_jyorder_see_photo_book);
        setTitleText(getString(R.string.photo_list));

        pets = getIntent().getStringExtra("petids");
        // When the extra is empty, the grid, image loader and click listener are never set up, and
        // onResume returns early, so no request is made.
        if (MyTools.isStringEmpty(pets)) {
            //  没有接受到值，直接显示网络异常界面
            noNetWork();
        } else {
            imageLoader = ImageLoader.getInstance();
            gridview = (GridView) findViewById(R.id.jyorder_seephoto_gridview);
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // 显示日志
                    Intent intent = new Intent(JYOrderSeePhotoBookActivity.this, TimelineActivityNoUpLoadActivity.class);
                    // "allpic" is only put for entries whose ATTACHMENTS was an object, so for
                    // other rows this extra is null.
                    intent.putExtra("allpic", petphotosData.get(position).get("allpic"));
                    intent.putExtra("petid", petphotosData.get(position).get("petid"));
                    startActivity(intent);

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MyTools.isStringEmpty(pets)) {
            return;
        }
        // For example "12,34" gives two requests. Clearing first means returning to the screen
        // refetches instead of appending duplicate rows.
        String[] petids = pets.split(",");
        petphotosData.clear();
        for (String id : petids) {
            MyTools.writeLog("petids[i]" + id);
            getPetPhotoList(id);
        }
    }

    /**
     * 根据id取日志列表
     *
     * @param petid
     */
    private void getPetPhotoList(String petid) {
        // One callback per id. Replies may arrive in any order, so rows end up grouped by response
        // rather than by position in the id list.
        getJsonDataFromPostHttp(field.getPetPhotoList(petid), new MyHttpSucceedResponse(this) {

            @Override
            public void jsonResponse(JSONArray response) {
                try {
                    for (int i = 0; i < response.length(); i++) {
                        Map<String, String> map = new HashMap<>();
                        JSONObject data = response.getJSONObject(i);
                        map.put("date", data.getString("SERVICE_TIME"));
                        if (!data.isNull("PET_INFO")) {
                            map.put("name", data.getJSONObject("PET_INFO").getString("NAME"));
                        }
                        //存在文件夹
                        if (!data.isNull("ATTACHMENTS")
                                && !data.get("ATTACHMENTS").toString()
                                .startsWith("[")) {
                            // Reached only when ATTACHMENTS is non-null and its text does not
                            // start with "[". An array value such as [] is skipped, and the entry
                            // gets no allpic or image.
                            JSONObject jsonobj = data
                                    .getJSONObject("ATTACHMENTS");
                            map.put("allpic", jsonobj + "");
                            String path = null;
                            // Uses the array under the first key the iterator yields and that
                            // array's first STORE_PATH. An empty object or array leaves image
                            // null, and the cell shows the default drawable.
                            if (jsonobj.keys().hasNext()) {
                                //  存在照片，取第一个照片
                                JSONArray photos = jsonobj.getJSONArray(jsonobj.keys().next());
                                if (photos.length() > 0) {
                                    path = photos.getJSONObject(0).getString("STORE_PATH");
                                }
                            }
                            map.put("image", path);
                        }
                        //  petid
                        String petid = data.getString("PET_ID");
                        map.put("petid", petid);
                        petphotosData.add(map);
                    }
                } catch (JSONException e) {
                    // A JSONException stops the loop at the failing entry. Rows already added
                    // stay, and the grid is still refreshed below.
                    MyTools.writeLog("getPetMainPhotoList===JSONException" + e.toString());
                }
                setPhotoGridviewAdapter();
            }
        });
    }

    /**
     * 设置照片适配器
     */
    private void setPhotoGridviewAdapter() {
        // The adapter is built once over petphotosData itself, so rows appended by later responses
        // only need notifyDataSetChanged.
        if (photoadapter == null) {
            photoadapter = new MyAdapter<Map<String, String>>(
                    JYOrderSeePhotoBookActivity.this,
                    petphotosData,
                    R.layout.item_layout_seephoto_grid_layout) {
                @Override
                public void convert(MyViewHolder holder, Map<String, String> item, int position) {
                    ImageView imageView = (ImageView) holder.getView(R.id.item_petmain_photobook_bk_img);
                    // A missing or empty image falls back to R.drawable.starions.
                    if (item.containsKey("image")
                            && !MyTools.isStringEmpty(item.get("image"))) {
                        //  显示图片
                        imageLoader.displayImage(item.get("image"), imageView, options);
                    } else {
                        holder.setImageResource(R.id.item_petmain_photobook_bk_img, R.drawable.starions);
                    }
                    // A name is only present when PET_INFO was non-null in the response.
                    if (item.containsKey("name")) {
                        holder.setText(R.id.item_petmain_photobook_name_tv, item.get("name"));
                    }
                    holder.setText(R.id.item_petmain_photobook_date_tv, item.get("date"));
                }
            };
            gridview.setAdapter(photoadapter);
        } else {
            photoadapter.notifyDataSetChanged();
        }
    }
}
