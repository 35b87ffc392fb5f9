/*
 * Shows the photo timeline of one pet. onCreate reads the "petid" extra and configures the image
 * loader. showTimeline then turns the "allpic" JSON object into one TimelineView item per date
 * key. getPetInfo asks the server for the pet's name and head picture and puts them on the same
 * view when the reply arrives. mTimeline must be bound before either step, because both write to
 * it.
 */
package com.pelvelin.pethotel.timeline;

import android.os.Bundle;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.tools.MyTools;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimelineActivityNoUpLoadActivity extends RootActivity {
    private TimelineView mTimeline;
    private String petid;
    /**
     * Parses UPLOAD_TIME values of the form yyyy-MM-dd HH:mm:ss; _HOUR then formats them as HH:mm,
     * so a time of 14:05:30 becomes 14:05.
     */
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    DateFormat _MONTH = new SimpleDateFormat("MM月");
    DateFormat _DAY = new SimpleDateFormat("dd日");
    DateFormat _HOUR = new SimpleDateFormat("HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timeline_activity_no_up_load);
        petid = getIntent().getStringExtra("petid");
        // Configures ImageLoader before any timeline item is added.
        TimePetHandler.initImageLoad(this);
        mTimeline = (TimelineView) findViewById(R.id.Tileline);
        showTimeline();
        getPetInfo();
    }

    private void showTimeline(){
        String allpic = getIntent().getStringExtra("allpic");
        // An empty extra, or one starting with "[" (a JSON array rather than an object), adds no
        // items.
        if(MyTools.isStringEmpty(allpic)||allpic.startsWith("[")){
        }else {
            try {
                // key holds the previous date, and the loop stops once a date equals the one
                // before it. It starts as "a" so the first date never matches.
                String key = "a";
                JSONObject jsonObject = new JSONObject(allpic);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()){
                    String date = keys.next();
                    if(key.equals(date)){
                        break;
                    }else {
                        key = date;
                    }
                    JSONArray array = jsonObject.getJSONArray(date);
                    List<String> url = new ArrayList<String>();
                    // Overwritten for each picture, so the item shows the time of the last picture
                    // in the array, and stays empty when the array is empty.
                    String hour = new String();
                    for (int i = 0; i <array.length() ; i++) {
                        JSONObject pic = array.getJSONObject(i);
                        url.add(pic.getString("STORE_PATH"));
                        hour = _HOUR.format(df.parse(pic.getString("UPLOAD_TIME")));
                    }
                    // The key is split on "-": part 1 is the month and part 2 the day, so a
                    // yyyy-MM-dd key yields MM and dd, and the string resources are appended to
                    // them.
                    String month = date.split("-")[1];
                    String day = date.split("-")[2];
                    mTimeline.addItemData(new TimelineView.ItemObject(month+getString(R.string.month),day+getString(R.string.day),hour,url.toArray(new String[url.size()])));
                }
            } catch (JSONException e) {
                MyTools.writeLog("showTimeline_JSONException" + e.toString());
            } catch (ParseException e) {
                MyTools.writeLog("showTimeline_ParseException"+e.toString());
            }
        }
    }

    private void getPetInfo() {
        // Posts the login token and pet id; only the object form of the reply is handled.
        this.getJsonDataFromPostHttp(this.field.getPetInfo(UserData.getLogin_token(this), petid), new MyHttpSucceedResponse(this) {
            @Override
            public void jsonResponse(JSONArray response) {
            }

            @Override
            public void allJsonObjectData(JSONObject response) {
                super.allJsonObjectData(response);
                try {
                    // The name is set before the head portrait is read, so a reply without
                    // HEAD_PORTRAIT or its STORE_PATH still shows the name. A reply missing "data"
                    // or NAME changes nothing and is only logged.
                    JSONObject jsonObject = response.getJSONObject("data");
                    mTimeline.setPetName(jsonObject.getString("NAME"));
                    mTimeline.setPetHead(jsonObject.getJSONObject("HEAD_PORTRAIT").getString("STORE_PATH"));
                } catch (JSONException e) {
                    MyTools.writeLog("getPetInfo_JSONException===" + e.toString());
                }
            }
        });
    }

}
