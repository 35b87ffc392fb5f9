/*
 * Lists the user's messages and opens the screen that matches each one when it is tapped. Each
 * onResume posts field.getMessageList, and the success callback refills the shared data list with
 * MessageBean objects that each carry their DATA JSON object. setAdapter builds the adapter once
 * and afterwards only notifies it. A tap hands the bean at that position to messageOpration, which
 * maps its numeric TYPE to a target activity and extras. The boolean extra key marks whether the
 * tap should start that intent.
 */
package com.pelvelin.pethotel.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.MainActivity;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.fosterfamliy.FamilyMyOrderDetialActivity;
import com.pelvelin.pethotel.hotel.jyorder.HotelJYOrderInfoActivity;
import com.pelvelin.pethotel.hotel.jyorder.JYOrderSeePhotoBookActivity;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.medical.MedicalAskAnswerActivity;
import com.pelvelin.pethotel.petdoctor.InvationDoctohospActivity;
import com.pelvelin.pethotel.tools.MyTools;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends RootActivity {

    /**消息是新增家庭寄养订单*/
    public static final int MESSAGE_NEW_ORDER = 1;
    /**消息是宠物更换最新照片*/
    public static final int MESSAGE_PETNEWPHOTO_ORDER = 2;
    /**消息是新增咨询订单*/
    public static final int MESSAGE_NEW_ASK_ORDER = 3;
    /**消息是咨询订单的新回复*/
    public static final int MESSAGE_NEW_ANSWER_ORDER = 4;
    /**消息是咨询订单最佳回答*/
    public static final int MESSAGE_BEST_ANSWER_ORDER = 5;
    /**是自己被邀请为坐堂医生*/
    public static final int MESSAGE_TO_BE_DOCTOR_ORDER=6;
    /**是单位寄养订单待确认满意*/
    public static final int  MESSAGE_DAIQUERENMANYI_ORDER=7;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.addContentView(R.layout.activity_message);
        this.setTitleText(this.getString(R.string.message));
        // Universal Image Loader's shared instance, which the adapter uses to load each row's
        // LOGO.
        imageLoader = ImageLoader.getInstance();
        listView = (ListView) findViewById(R.id.message_listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index data directly, because the adapter shows the beans in list
                // order.
                Intent intent = messageOpration(data.get(position),MessageActivity.this);
                MyTools.writeLog("messageactivity"+data.get(position));
                // key is false only when messageOpration found a target and the data that target
                // needs. Otherwise the tap does nothing, and the MainActivity intent is dropped.
                if(!intent.getBooleanExtra("key",true)){
                    startActivity(intent);
                }
            }
        });
    }

    private ListView listView;
    /**
     * Shared with the adapter. It is cleared and refilled in place rather than replaced, so the
     * list handed to the adapter constructor is the one that gets updated.
     */
    private List<MessageBean> data = new ArrayList<>();
    private MyAdapter<MessageBean> adapter;
    private ImageLoader imageLoader;

    /**
     * TYPE must be a decimal integer string: Integer.valueOf throws NumberFormatException on
     * anything else, including null, and nothing here catches it. The intent starts out aimed at
     * MainActivity with key true. Only a recognised type whose required fields read without error
     * retargets it and sets key false. Example: TYPE "7" with DATA {"ID":"12"} yields
     * HotelJYOrderInfoActivity with orderid "12". TYPE "8" falls into the last branch, matches
     * nothing and keeps key true.
     */
    public static Intent messageOpration(MessageBean messageBean,Context context) {
        // Types 3 to 7 call methods on this object directly, so the bean must carry a non-null
        // DATA object; beans built by getMessageList always do.
        JSONObject mJsonObjectData  = messageBean.getData();
        int messageType = Integer.valueOf(messageBean.getTYPE());
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("key",true);
        if (messageType == MESSAGE_NEW_ORDER) {
            //消息点击跳到订单详情
            intent.setClass(context, FamilyMyOrderDetialActivity.class);
            try {
                intent.putExtra("orderid", messageBean.getData().getString("ORDER_ID"));
            } catch (JSONException e) {
                MyTools.writeLog("messageOpration__JSONException"+e.toString());
            }
            // key is set false even when ORDER_ID is missing, so the detail screen still opens,
            // only without an orderid extra. Type 2 behaves the same way with petids.
            intent.putExtra("key",false);
        } else if (messageType == MESSAGE_PETNEWPHOTO_ORDER) {
            intent.setClass(context, JYOrderSeePhotoBookActivity.class);
            try {
                intent.putExtra("petids", messageBean.getData().getString("PET_ID"));
            } catch (JSONException e) {
                MyTools.writeLog("messageOpration_JSONException"+e.toString());
            }
            intent.putExtra("key",false);
        }else if(messageType == MESSAGE_NEW_ASK_ORDER || messageType==MESSAGE_NEW_ANSWER_ORDER ||messageType==MESSAGE_BEST_ANSWER_ORDER) {
            try {
                if(!mJsonObjectData.isNull("QUESTION_ID")){
                    intent.putExtra("key",false);
                    intent.setClass(context, MedicalAskAnswerActivity.class);
                    String askId = mJsonObjectData.getString("QUESTION_ID");
                    intent.putExtra("askId",askId);
                }
            } catch (JSONException e) {
                MyTools.writeLog("MESSAGE_NEW_ASK_ORDER=====JSONException"+e.toString());
            }

        }else if(messageType == MESSAGE_TO_BE_DOCTOR_ORDER){
            //如果是被邀请为坐堂医生，跳转到邀请界面
            try {
                // If LOGO, HOSPITAL_NAME or HOSPITAL_ID is absent, getString throws before
                // setClass and key are reached. Any extras already put stay on an intent that is
                // never started.
                intent.putExtra("hospital_url",mJsonObjectData.getString("LOGO"));
                intent.putExtra("hospital_name",mJsonObjectData.getString("HOSPITAL_NAME"));
                intent.putExtra("hospital_id",mJsonObjectData.getString("HOSPITAL_ID"));
                intent.setClass(context, InvationDoctohospActivity.class);
                intent.putExtra("key",false);
            } catch (JSONException e) {
                MyTools.writeLog("MESSAGE_NEW_ASK_ORDER=====JSONException"+e.toString());
            }
        }else {
            //待确认的消息
            try {
                //消息内信息为空时不跳转
                if (messageType == MESSAGE_DAIQUERENMANYI_ORDER) {
                    //点击跳转到订单详情
                    //先确保消息内信息不是空的
                    if(!mJsonObjectData.isNull("ID")){
                        intent.setClass(context, HotelJYOrderInfoActivity.class);
                        intent.putExtra("key",false);
                        String orderid = mJsonObjectData.getString("ID");
                        intent.putExtra("orderid", orderid);
                    }
                }

            } catch (JSONException e) {
                MyTools.writeLog("MESSAGE_DAIQUERENMANYI_ORDER=====JSONException"+e.toString());
            }
        }
        return  intent;
    }

    private void getMessageList() {
        getJsonDataFromPostHttp(field.getMessageList(), new MyHttpSucceedResponse(this) {
            @Override
            public void jsonResponse(JSONArray jsonArray) {
                // The list is cleared only on success, so a failed or error response leaves the
                // previous list on screen.
                data.clear();
                Gson gson = new Gson();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        // Gson fills the string fields from the item's upper-case keys, and the
                        // next line attaches DATA as an org.json object. If reading the item or
                        // its DATA object throws, the item is logged and left out while the loop
                        // goes on. A bean is therefore never added without its data.
                        MessageBean bean = gson.fromJson(jsonArray.getJSONObject(i) + "", MessageBean.class);
                        bean.setData(jsonArray.getJSONObject(i).getJSONObject("DATA"));
                        data.add(bean);
                    } catch (JSONException e) {
                        MyTools.writeLog("getMessageList===JSONException"+e.toString());
                    }
                }
                setAdapter();
            }

            @Override
            public void errorCodeError(int myErrorCode, String o) {
                super.errorCodeError(myErrorCode, o);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    private void setAdapter() {
        // The adapter is created on the first successful fetch. Later fetches only notify it,
        // because it already holds the same data list.
        if (adapter == null) {
            adapter = new MyAdapter<MessageBean>(this, data, R.layout.item_message_list_layout) {
                @Override
                public void convert(MyViewHolder holder, MessageBean messageBean, int position) {
                    holder.setText(R.id.message_list_date_tv,messageBean.getCREATE_TIME());
                    holder.setText(R.id.message_list_message_tv,messageBean.getMESSAGE());
                    JSONObject mJsonObjectData  = messageBean.getData();
                    // The avatar is loaded only when DATA carries a non-null LOGO; otherwise it is cleared.
                    ImageView mImageView = (ImageView) holder.getView(R.id.message_list_headimg_img);
                    // isNull is true both for a missing LOGO key and for a JSON null value.
                    if(!mJsonObjectData.isNull("LOGO")){

                        //设置头像
                        try {
                            imageLoader.displayImage((mJsonObjectData.getString("LOGO")),
                                    mImageView,options);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        imageLoader.displayImage(null, mImageView, options);
                    }
                }
            };
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching again on every resume refreshes the list after the user returns from a screen
        // that a tap opened.
        getMessageList();
    }
}
