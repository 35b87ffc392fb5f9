/*
 * Shows a Baidu map centred on the device's located position and marks nearby foster families or
 * foster centres, depending on which of the two tabs is selected. A location fix, a tab switch or
 * a point chosen in the location search screen each send a query for a box around that point, and
 * the response draws one marker per open place. A marker's z-index tells its kind: -1 for the own
 * position, -2 for a search result, and zero or more for a queried place. Tapping a marker fills
 * the bottom panel. The state flag, resultBean and nowLocationBean decide which detail screen the
 * panel's button opens and with which id.
 */
package com.pelvelin.pethotel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.fosterfamliy.FostreFamliyMainActivity;
import com.pelvelin.pethotel.fosterfamliy.PetCenterActivity;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.medical.MedicalMapLocationSearchActivity;
import com.pelvelin.pethotel.medical.medialbean.MedicalLocationBean;
import com.pelvelin.pethotel.petFoster.PetFosterSearchActivity;
import com.pelvelin.pethotel.petFoster.bean.JYSearchReslutBean;
import com.pelvelin.pethotel.tools.MyTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 寄养
 */

public class JYMainFragment extends RootFragment {

    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * Icon for the own-position marker; queried places and search results are drawn with blueIcon.
     */
    public BitmapDescriptor myLocationIcon;
    public BitmapDescriptor redIcon ;
    public BitmapDescriptor blueIcon ;
    public LocationClientOption locationClientOption;
    public LocationClient locationClient ;
    /**
     * z-index tag for the own-position marker; myOnMarkerClickListener compares against it to tell
     * that marker apart.
     */
    private final int MYLOCATION_INDEX = -1;

    /**
     * Request codes that let onActivityResult tell the location search result from the foster
     * search result.
     */
    private final int ACTIVITYRESULT_TO_LOCATION_SEARCH = 11;
    private final int ACTIVITY_RESULT_CODE_SEARCH_HOSPITAL = 10;
    /**
     * Bean of the last tapped queried marker; the details button reads its user id when resultBean
     * is null.
     */
    private MedicalLocationBean nowLocationBean;
    private List<MedicalLocationBean> locationBeans = new ArrayList<>();
    private TextView foster_famliy ,pet_center;
    private TextView name_tv,hp_count_tv;
    private RelativeLayout bottom_rlt;
    /**
     * Set from the foster search screen; while it is not null the details button opens this place
     * instead of nowLocationBean.
     */
    private JYSearchReslutBean resultBean;
    /**
     * Last known address text and city code, kept so a tab switch can redraw the own-position
     * marker without waiting for a new fix.
     */
    private String address_str,cityCode;
    private LatLng nowLatLng;
    /**
     * True while the foster family tab is selected and false for the pet centre tab; it picks the
     * query, the name field and the detail screen.
     */
    private boolean state = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jymap_layout,container,false);
        initMap(view);
        initView(view);

        mapView.showZoomControls(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops the location client started in initMap so fixes no longer arrive for a view that
        // is gone.
        locationClient.stop();
        super.onDestroyView();
    }

    private void initView(View view) {
        ImageView back = (ImageView) view.findViewById(R.id.medical_title_left_img);
        back.setVisibility(View.GONE);

        bottom_rlt = (RelativeLayout) view.findViewById(R.id.jymap_bottom_rlt);
        name_tv = (TextView) view.findViewById(R.id.sjmc);
        hp_count_tv = (TextView) view.findViewById(R.id.hp);
        ImageView search = (ImageView) view.findViewById(R.id.medical_title_right_btn);
        foster_famliy = (TextView) view.findViewById(R.id.medical_main_ask_tv);
        pet_center = (TextView) view.findViewById(R.id.medical_main_hospital_tv);

        foster_famliy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights this tab, resets the other, then reloads markers for foster families
                // around the last position.
                foster_famliy.setBackgroundResource(R.drawable.dingdanxiangqing_anjian_anxiaxiaoguo_juhuang);
                foster_famliy.setTextColor(getResources().getColor(R.color.white));
                pet_center.setBackgroundDrawable(null);
                pet_center.setTextColor(getResources().getColor(R.color.cheng));
                state = true;
                changeState();
            }
        });
        pet_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pet_center.setBackgroundResource(R.drawable.dingdanxiangqing_anjian_anxiaxiaoguo_juhuang);
                pet_center.setTextColor(getResources().getColor(R.color.white));
                foster_famliy.setBackgroundDrawable(null);
                foster_famliy.setTextColor(getResources().getColor(R.color.cheng));
                state = false;
                changeState();
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PetFosterSearchActivity.class);
                intent.putExtra("laiyuan","jy");
                // The search screen gets the tab state so it searches the same kind of place; its
                // result comes back to onActivityResult under this request code.
                intent.putExtra("state" ,state);
                startActivityForResult(intent,ACTIVITY_RESULT_CODE_SEARCH_HOSPITAL);
            }
        });
        Button button = (Button) view.findViewById(R.id.ckxq);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resultBean is set by a search and dropped again by tapping a marker with z-index 0
                // or more, which sets nowLocationBean.
                if(resultBean!=null){
                    Intent intent;
                    // Both branches pass the place's user id under the same extra key; only the
                    // target screen depends on the tab.
                    if(state){
                        intent = new Intent(getActivity(), FostreFamliyMainActivity.class);
                        intent.putExtra("fosterhotelid",resultBean.getUserid());
                    }else{
                        intent = new Intent(getActivity(), PetCenterActivity.class);
                        intent.putExtra("fosterhotelid",resultBean.getUserid());
                    }
                    startActivity(intent);
                }else {
                    // bottom_rlt is made visible only where resultBean or nowLocationBean has just
                    // been set, so reaching here follows a tap on a queried marker.
                    Intent intent;
                    if(state){
                        intent = new Intent(getActivity(), FostreFamliyMainActivity.class);
                        intent.putExtra("fosterhotelid",nowLocationBean.getUSER_ID());
                    }else{
                        intent = new Intent(getActivity(), PetCenterActivity.class);
                        intent.putExtra("fosterhotelid",nowLocationBean.getUSER_ID());
                    }
                    startActivity(intent);
                }
            }
        });

    }

    public void initMap(View view) {
        mapView = (MapView) view.findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        // Every marker tap is routed to myOnMarkerClickListener, which dispatches on the marker's
        // z-index.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                myOnMarkerClickListener(marker);
                return false;
            }
        });
        myLocationIcon =  BitmapDescriptorFactory.fromResource(R.drawable.tab_dt);
        redIcon = BitmapDescriptorFactory.fromResource(R.drawable.fujinyiyuan_dingwei_hong_4);
        blueIcon = BitmapDescriptorFactory.fromResource(R.drawable.fujinyiyuan_dingwei_hong);

        //实例化定位客户端
        locationClient = new LocationClient(getActivity());
        // 设置地图的最大级别和最小级别为20级到11级
        baiduMap.setMaxAndMinZoomLevel(20,11);

        //对定位客户端的属性进行初始化
        initLocationOpration();
        // initLocationOpration must run first, since it builds the option object set here.
        locationClient.setLocOption(locationClientOption);

        // Each fix stores the position and address, draws the own-position marker and queries
        // nearby places around it.
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                //定位到的经纬度信息
                LatLng nowLocation = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                //实现定位监听器的操作
                locationListener(bdLocation,nowLocation);

            }
        });

        // Starting the client begins delivering fixes to the listener above.
        locationClient.start();

    }


    public void myOnMarkerClickListener( Marker marker){
        if(marker.getZIndex() == MYLOCATION_INDEX){
            // The own-position marker carries its coordinates in its extra bundle, written by
            // addMyLcationMarker.
            showMyLocationInfoWindow(new LatLng(marker.getExtraInfo().getDouble("latitude"),
                            marker.getExtraInfo().getDouble("longitude")),
                    getString(R.string.now_location));
        }else {
            // The search result marker is added with no extra bundle, so its text comes from
            // resultBean set in onActivityResult.
            if(marker.getZIndex()==-2){
                bottom_rlt.setVisibility(View.VISIBLE);
                name_tv.setText(resultBean.getNAME());
                hp_count_tv.setText(getString(R.string.hp_count)+resultBean.getGOOD_EVALUATION_NUM());
            }
            if(marker.getZIndex()>=0){
                // Queried markers carry their bean under "bean"; resultBean is cleared so the
                // details button uses this tapped place.
                nowLocationBean = (MedicalLocationBean) marker.getExtraInfo().get("bean");
                resultBean = null;
                bottom_rlt.setVisibility(View.VISIBLE);
                name_tv.setText(nowLocationBean.getNAME());
                hp_count_tv.setText(getString(R.string.hp_count)+nowLocationBean.getGOOD_EVALUATION_NUM());
            }

        }
    }

    public void locationListener(BDLocation bdLocation, LatLng nowLocation ) {
        // Kept in fields so changeState can redraw this point and query again after a tab switch.
        cityCode = bdLocation.getCityCode();
        nowLatLng = nowLocation;
        address_str = bdLocation.getAddrStr();

        addMyLcationMarker(nowLatLng,address_str);
        getRoundHosPitel(nowLocation);

    }

    private void changeState(){
        // Clearing removes every overlay, including a search result marker, and the panel is
        // hidden since no place is selected.
        baiduMap.clear();
        bottom_rlt.setVisibility(View.GONE);
        // Before the first fix or picked location there is no point to query around, so the map
        // stays empty until one arrives.
        if(nowLatLng == null){
            return;
        }
        addMyLcationMarker(nowLatLng,address_str);
        getRoundHosPitel(nowLatLng);
    }


    /**
     * 寄养家庭或寄养中心，取决于当前选中的标签
     */
    public void getRoundHosPitel(final LatLng latLng){
        // The query box spans 2 degrees each way around the point, passed as min longitude, min
        // latitude, max longitude, max latitude; at latitude 30, longitude 120 that is longitudes
        // 118 to 122 and latitudes 28 to 32.
        final RequestParams params;
        if(state){
            params = rootActivity.field.getRoundFosterFamily(latLng.longitude-2,latLng.latitude-2,
                    latLng.longitude+2,latLng.latitude+2);
        }else {
            params = rootActivity.field.getRoundFosterOrganization(latLng.longitude-2,
                    latLng.latitude-2, latLng.longitude+2,latLng.latitude+2);
        }
        // The tab at request time is captured so a response arriving after the user switched tabs
        // is dropped; the switch has already cleared the map and sent its own query.
        final boolean requestState = state;
        rootActivity.getJsonDataFromPostHttp(params,new MyHttpSucceedResponse(getActivity()) {
            @Override
            public void jsonResponse(JSONArray response) {
                if(requestState != state){
                    return;
                }
                Gson gson = new Gson();
                for (int i = 0; i < response.length(); i++) {
                    try {
                        // Gson fills the bean from each object; the display name is then read from
                        // NICK_NAME on the family tab or NAME on the centre tab.
                        MedicalLocationBean locationBean = gson.fromJson(response.get(i)+"", MedicalLocationBean.class);
                        if(state){
                            locationBean.setNAME(response.getJSONObject(i).getString("NICK_NAME"));
                        }else {
                            locationBean.setNAME(response.getJSONObject(i).getString("NAME"));
                        }
                        // 营业状态为 "0" 的不显示
                        if(!MyTools.isStringEmpty(locationBean.getOPERATING_STATUS()) &&
                                locationBean.getOPERATING_STATUS().equals("0")){
                            continue;
                        }
                        // The marker's z-index is the element's position in the response, so it is
                        // zero or more and marks a queried place; skipped closed places leave gaps
                        // in those numbers.
                        locationBeans.add(locationBean);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean",locationBean);
                        addMarker(new LatLng(Double.valueOf(locationBean.getLATITUDE()), Double.valueOf
                                (locationBean.getLONGITUDE())),blueIcon,i,false,bundle);

                    }catch (JSONException e){
                        MyTools.writeLog("JSONException"+e.toString());
                    }
                }
                // After the markers are drawn the map zooms to level 17 on the queried point, not
                // on the places found.
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng,17f));
                if(locationBeans.size() ==0){
                    MyTools.writeLog("没有寄养家庭");
                }

            }

            @Override
            public void errorCodeError(int errorCode, String errorString) {
                super.errorCodeError(errorCode, errorString);

                // On an error code, after the base handling, the host activity's no-network
                // handling runs.
                rootActivity.noNetWork();
            }
        });
    }


    private void addMyLcationMarker(LatLng nowLocation, String address) {
        // The keys written here are the ones myOnMarkerClickListener reads back for this marker.
        Bundle bundle = new Bundle();
        bundle.putDouble("latitude",nowLocation.latitude);
        bundle.putDouble("longitude",nowLocation.longitude);
        bundle.putString("address",address);
        addMarker(nowLocation,myLocationIcon,MYLOCATION_INDEX,false,bundle);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(nowLocation,17f));
    }


    /**
     * Builds a marker from the given values and adds it to the map; if the map is null it only
     * logs, and the options are returned either way.
     */
    public MarkerOptions addMarker(LatLng lat, BitmapDescriptor bitmapDescriptor, int zIndex,
                                   boolean isDraggable, Bundle extraInfo) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(lat);
        markerOptions.icon(bitmapDescriptor);
        markerOptions.zIndex(zIndex);
        markerOptions.draggable(isDraggable);
        // Markers without a bundle, such as the search result, get no extra info.
        if (extraInfo != null) {
            markerOptions.extraInfo(extraInfo);
        }
        if (baiduMap == null) {
            MyTools.writeLog("addMarker.baidumap == null");
        }else {
            baiduMap.addOverlay(markerOptions);
        }
        return markerOptions;
    }

    /**
     * 显示当前位置的信息窗口
     * @param latLng 位置
     * @param address 地址
     */
    private void showMyLocationInfoWindow(LatLng latLng, String address) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.medical_map_pop, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Tapping the window opens the location search; the chosen point comes back to
        // onActivityResult with ACTIVITYRESULT_TO_LOCATION_SEARCH.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //打开位置搜索页面
                Intent intent = new Intent(getActivity(), MedicalMapLocationSearchActivity.class);
                startActivityForResult(intent,ACTIVITYRESULT_TO_LOCATION_SEARCH);
            }
        });
        TextView address_tv = (TextView) view.findViewById(R.id.medical_map_pop_tv);
        // Addresses longer than five characters are cut to five and given "..."; an
        // eight-character address shows its first five then the dots, while empty or short ones
        // are shown as they are.
        if (!MyTools.isStringEmpty(address) && address.length() > 5) {
            address = address.substring(0, 5);
            address += "...";
        }
        address_tv.setText(address);
        Drawable icon = this.getResources().getDrawable(R.drawable.tab_dt);
        // The negative offset lifts the window above the marker by the icon's height plus 10 dp
        // converted to pixels for this screen.
        showInfoWindow(view, latLng, -MyTools.dip2px(getActivity(), 10) - icon.getIntrinsicHeight());
    }

    public void showInfoWindow(View view,LatLng latLng,int yOffset) {
        // If the map, view or position is null, the window is not shown and the values are logged
        // instead.
        if (baiduMap == null || view == null || latLng == null) {
            MyTools.writeLog("showInfoWindow.baidumap" + baiduMap + "view====" + view + "latlng=====" +
                    latLng);
        } else {
            InfoWindow mInfoWindow = new InfoWindow(view,latLng,yOffset);
            baiduMap.showInfoWindow(mInfoWindow);
        }
    }


    /**
     * 对定位列表进行简单初始化
     *
     */
    public void initLocationOpration(){
        locationClientOption = new LocationClientOption();
        locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //设置定位模式为高精度定位

        // bd09ll returns latitude and longitude in Baidu's own coordinate system, the one the map
        // uses, so fixes can be drawn without conversion.
        locationClientOption.setCoorType("bd09ll");
        locationClientOption.setIsNeedAddress(true);//返回的定位结果包含地址等信息
        locationClientOption.setOpenGps(true);//需要手机GPS功能
        locationClientOption.setIsNeedLocationDescribe(true);//返回的定位结果包含位置语义化信息
        //返回的定位结果包含周边POI信息
        locationClientOption.setIsNeedLocationPoiList(true);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need RESULT_OK; a cancelled screen leaves the map as it was.
        if(resultCode == Activity.RESULT_OK && requestCode == ACTIVITY_RESULT_CODE_SEARCH_HOSPITAL){
            // The search result replaces all markers with a single one at z-index -2 and no
            // bundle, fills the panel and pans to it without changing the zoom.
            baiduMap.clear();
            resultBean = (JYSearchReslutBean) data.getSerializableExtra("searchReslute");
            LatLng latLng = new LatLng(Double.valueOf(resultBean.getLATITUDE()),Double.valueOf(resultBean.getLONGITUDE()));
            addMarker(latLng ,blueIcon,-2,false,null);
            bottom_rlt.setVisibility(View.VISIBLE);
            name_tv.setText(resultBean.getNAME());
            hp_count_tv.setText(getString(R.string.hp_count) + resultBean.getGOOD_EVALUATION_NUM());
            baiduMap.animateMapStatus((MapStatusUpdateFactory.newLatLng(latLng)));
        }
        if(resultCode == Activity.RESULT_OK && requestCode == ACTIVITYRESULT_TO_LOCATION_SEARCH){
            baiduMap.clear();
            // A missing extra gives -1 for that coordinate; the picked point then replaces the
            // located one, so later tab switches query around it too.
            LatLng nowLocation = new LatLng(data.getDoubleExtra("latitude",-1),data.getDoubleExtra
                    ("longitude",-1));
            nowLatLng = nowLocation;
            address_str = data.getStringExtra("city");
            MyTools.writeLog("search_result_data_city======"+address_str);
            addMyLcationMarker(nowLocation,address_str);
            getRoundHosPitel(nowLocation);
        }
    }
}
