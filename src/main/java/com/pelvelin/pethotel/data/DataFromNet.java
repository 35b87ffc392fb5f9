/*
 * Fetches foster-home, schedule, service, pet and user data from the server with HTTP GET and
 * keeps the latest result of each in an instance field. Each public method asks httpField for a
 * URL, sends the request through xUtils HttpUtils and returns the matching field. When the request
 * succeeds, its callback replaces that field with the parsed data. Wrapped replies count only when
 * errorCode is 0, and the schedule reply is walked by hand with org.json into maps. Request
 * failures leave every field as it was.
 */
package com.pelvelin.pethotel.data;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pelvelin.pethotel.bean.BeanArrayWrapper;
import com.pelvelin.pethotel.bean.BeanObjectWrapper;
import com.pelvelin.pethotel.bean.PetFosterMessageBean;
import com.pelvelin.pethotel.bean.ServiceItem;
import com.pelvelin.pethotel.bean.UserMessageBean;
import com.pelvelin.pethotel.fosterfamliy.bean.PetInfo;
import com.pelvelin.pethotel.myinterface.CallbackEvent;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataFromNet extends CallbackEvent {
    /**
     * Starts as a read-only list of size 0 whose get returns null. Adding to it would throw
     * UnsupportedOperationException, which is why the schedule callback puts a new ArrayList in
     * its place before filling it.
     */
    List<Map<String, Object>> pictures = new AbstractList<Map<String, Object>>() {
        @Override
        public Map<String, Object> get(int location) {
            return null;
        }

        @Override
        public int size() {
            return 0;
        }
    };

    PetFosterMessageBean fosterMessageBean = new PetFosterMessageBean();

    List<ServiceItem> serviceItems = new ArrayList<>();

    List<PetInfo> petInfos = new ArrayList<>();

    List<UserMessageBean> userMessageBeans = new ArrayList<>();

    /**
     * httpUtils, gson and context are set only by the four-argument constructor.
     */
    private HttpUtils httpUtils;

    private HttpField httpField;

    private Context context;

    private Gson gson;

    /**
     * Every fetch method below reads httpUtils or the gson field, and this constructor leaves both
     * null.
     */
    public DataFromNet(HttpField httpField) {
        this.httpField = httpField;
    }

    public DataFromNet(HttpField httpField, HttpUtils httpUtils, Gson gson, Context context) {
        this.httpField = httpField;
        this.httpUtils = httpUtils;
        this.context = context;
        this.gson = gson;
    }

    /**
     * 从聚养家园获取所有的数据信息。
     *
     * @param userToken 用户的登录令牌
     */

    public PetFosterMessageBean getJyFamilyData(String userToken) {
        String uri = httpField.getJYFamilyMessage(userToken);
        Log.e("fosterFamily", uri);
        httpUtils.send(HttpRequest.HttpMethod.GET, uri,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String json = responseInfo.result;
                        if (json != null) {
                            // Parses with a new Gson instead of the gson field, so this callback
                            // does not depend on the injected parser.
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the generic argument at
                            // runtime, so Gson can build a PetFosterMessageBean inside the
                            // wrapper.
                            TypeToken<BeanObjectWrapper<PetFosterMessageBean>> beanArrayTypeToken = new TypeToken<BeanObjectWrapper<PetFosterMessageBean>>() {
                            };
                            BeanObjectWrapper<PetFosterMessageBean> result = gson.fromJson(json, beanArrayTypeToken.getType());
                            // Only errorCode 0 updates the field; any other code keeps the
                            // previous bean.
                            if (result.errorCode == 0) {
                                fosterMessageBean = result.data;
                                Log.e("PetFosterMessageBean", fosterMessageBean.toString());
                            }
                        }

                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        e.printStackTrace();
                    }
                });
        // Returns the field as it stands when send returns; a later handled reply replaces the
        // field and does not change this returned object.
        return fosterMessageBean;
    }

    /**
     * 用来获得寄养家园日程安排的信息
     */
    public List getPetFosterTaskSchedule() {

        String url = httpField.getPetFosterTaskScheduleUrl();

        httpUtils.send(HttpRequest.HttpMethod.GET, url,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Making a new list for each reply also drops entries from any earlier
                        // reply.
                        pictures = new ArrayList<>();
                        try {
                            JSONObject json = new JSONObject(responseInfo.result);

                            JSONArray data = json.getJSONArray("data");

                            // Each element must hold UPLOAD_TIME, ORDER_STATUS, ORDER_START_TIME,
                            // ORDER_END_TIME and PET_INFO.NAME. A missing one throws
                            // JSONException, which the outer catch handles; that stops the loop
                            // and keeps only the entries added so far.
                            for (int i = 0; i < data.length(); i++) {

                                // Each map holds PET_NAME, ORDER_STATUS, ORDER_START_TIME,
                                // ORDER_END_TIME and UPLOAD_TIME, plus TIME and PIC when the
                                // attachments parse.
                                Map<String, Object> picture = new HashMap<>();

                                JSONObject dataValue = data.getJSONObject(i);

                                String UPLOAD_TIME = dataValue.getString("UPLOAD_TIME");

                                String orderStatus = dataValue.getString("ORDER_STATUS");

                                String orderStartTime = dataValue.getString("ORDER_START_TIME");

                                String orderEndTime = dataValue.getString("ORDER_END_TIME");

                                JSONObject petInfo = dataValue.getJSONObject("PET_INFO");

                                String petName = petInfo.getString("NAME");

                                Log.e("PETNAME", petName);

                                picture.put("PET_NAME", petName);

                                picture.put("ORDER_STATUS", orderStatus);

                                picture.put("ORDER_START_TIME", orderStartTime);

                                picture.put("ORDER_END_TIME", orderEndTime);

                                picture.put("UPLOAD_TIME", UPLOAD_TIME);

                                List<String> petPics = new ArrayList<>();
                                try {
                                    JSONObject attachments = dataValue.getJSONObject("ATTACHMENTS");

                                    Iterator it = attachments.keys();

                                    // All keys share one petPics list, and TIME is overwritten on
                                    // each pass. For ATTACHMENTS
                                    // {"k1":[{"STORE_PATH":"p1"}],"k2":[{"STORE_PATH":"p2"},{"STORE_PATH":"p3"}]}
                                    // read as k1 then k2, TIME ends as "k2" and PIC as [p1, p2,
                                    // p3].
                                    while (it.hasNext()) {

                                        String key = it.next().toString();

                                        picture.put("TIME", key);
                                        JSONArray imagejson = attachments.getJSONArray(key);

                                        for (int j = 0; j < imagejson.length(); j++) {
                                            JSONObject pic = imagejson.getJSONObject(j);

                                            petPics.add(pic.getString("STORE_PATH"));

                                        }

                                    }

                                    // PIC is stored only after every key has parsed, so a failure
                                    // partway can leave TIME set with no PIC.
                                    picture.put("PIC", petPics);

                                } catch (Exception e) {
                                    // entries without attachments are kept without pictures
                                }

                                // The map is added even when attachment parsing failed, so readers
                                // must allow for missing TIME and PIC keys.
                                pictures.add(picture);

                            }
                            Log.e("pivture", pictures.toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Log.e("SSSS", s);

                    }
                });

        // The return type is a raw List; its elements are Map<String, Object>, with a List<String>
        // under PIC.
        return pictures;
    }


    /**
     * 获取宠物寄养的所有服务条目
     */
    public List<ServiceItem> getPetFosterServiceItems(String loginToken, String ID) {
        // This local HttpUtils shadows the field, so of the injected objects this method needs
        // only gson.
        HttpUtils httpUtils = new HttpUtils();

        String url = httpField.getPetFosterServiceItemsUrl(loginToken, ID);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                TypeToken<BeanArrayWrapper<ServiceItem>> typeToken = new TypeToken<BeanArrayWrapper<ServiceItem>>() {
                };
                BeanArrayWrapper<ServiceItem> beanArrary = gson.fromJson(responseInfo.result, typeToken.getType());

                // errorCode 0 replaces serviceItems with the parsed list; other codes and request
                // failures keep the old list.
                if (beanArrary.errorCode == 0) {
                    serviceItems = beanArrary.data;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
        return serviceItems;
    }

    /**
     * 获取所有的宠物信息，通过用户id作为参数。
     *
     * @param user_id 用户id
     */
    public List<PetInfo> getPets(String user_id) {
        String url = httpField.getPetList(user_id);
        Log.e("petinfo", url);
        httpUtils.send(HttpRequest.HttpMethod.GET, url,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String json = responseInfo.result;

                        TypeToken<BeanArrayWrapper<PetInfo>> beanArrayTypeToken = new TypeToken<BeanArrayWrapper<PetInfo>>() {
                        };
                        BeanArrayWrapper<PetInfo> arraryWarry = gson.fromJson(json, beanArrayTypeToken.getType());

                        if (arraryWarry.errorCode == 0) {
                            // The wrapper's own list reference is assigned, not a copy of it.
                            petInfos = arraryWarry.data;
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {

                    }
                });

        return petInfos;
    }

    /**
     * 从网络端获取用户的信息数据
     *
     * @return 用户资料信息
     */
    public List<UserMessageBean> getUserInfoData(String token) {
        String url = httpField.getUserInfoUrl(token);
        Log.e("url", url);
        httpUtils.send(HttpRequest.HttpMethod.GET, url,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        String jsonResult = responseInfo.result;
                        // A null reply body skips parsing and leaves userMessageBeans unchanged.
                        if (jsonResult != null) {
                            TypeToken<BeanArrayWrapper<UserMessageBean>> beanArrayTypeToken = new TypeToken<BeanArrayWrapper<UserMessageBean>>() {
                            };
                            BeanArrayWrapper<UserMessageBean> userMessageBeanMessage = gson.fromJson(jsonResult, beanArrayTypeToken.getType());

                            if (userMessageBeanMessage.errorCode == 0) {
                                userMessageBeans = userMessageBeanMessage.data;
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {

                    }
                });
        // Like the other fetches, this returns the field as it stands when send returns.
        return userMessageBeans;
    }


}
