/*
 * Shows a map of hospitals near the user, or near a place the user searches for, with a bottom
 * panel for the selected hospital. onCreate sets up the map and starts location, and
 * locationListener marks the fix and calls getRoundHosPitel, which loads hospitals in a box around
 * a point and adds one marker each. Marker z-index tells the kinds apart: -1 is a location
 * carrying its coordinates and address in a bundle, -2 is a hospital picked from
 * MedicalSearchActivity, and 0 or more is the hospital's index in locationBeans. The info button
 * passes resultBean and currtBean to MedicalInfoActivity.
 */
package com.pelvelin.pethotel.medical;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.map.RootMapActivity;
import com.pelvelin.pethotel.medical.medialbean.MedicalLocationBean;
import com.pelvelin.pethotel.medical.medialbean.MedicalSearchResultBean;
import com.pelvelin.pethotel.tools.MyTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MedicalMapActivity extends RootMapActivity {
    private String cityCode;
    private LatLng nowLatLng;
    /**
     * Hospitals from every getRoundHosPitel response in arrival order; nothing here clears it, so
     * after a new search the indices keep growing and each marker's z-index still points at its
     * own bean.
     */
    private List<MedicalLocationBean> locationBeans = new ArrayList<MedicalLocationBean>();
    /**
     * Request codes that keep the two results apart in onActivityResult: 11 for a picked place, 10
     * for a searched hospital.
     */
    private final int ACTIVITYRESULT_TO_LOCATION_SEARCH = 11;
    private final int ACTIVITY_RESULT_CODE_SEARCH_HOSPITAL=10;
    private RelativeLayout bottomRlt;
    private TextView name;
    /**
     * Hospital whose marker was last tapped; set to null when a searched hospital replaces the
     * map.
     */
    private MedicalLocationBean currtBean;
    private MedicalSearchResultBean resultBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_medical_map);
        initMap();
        initTitle();
        initView();
        mapView.showZoomControls(false);//隐藏zoom空间
        start2Location();
    }

    private void initTitle() {
        hideRightButton();
        ImageView titleRight = getRighttTitleImageView();
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setImageResource(R.drawable.fujinyiyuan_dingbu_sousuo);
        titleRight.setOnClickListener(new titleRightOnclick());
        setTitleText(getString(R.string.around_hospital));
    }

    private void initView(){
        Button info = (Button) findViewById(R.id.medical_map_info_btn);
        bottomRlt = (RelativeLayout) findViewById(R.id.medical_map_bottom_rlt);
        name = (TextView) findViewById(R.id.medical_map_name_tv);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MedicalMapActivity.this,MedicalInfoActivity.class);
                intent.putExtra("resultBean",resultBean);
                intent.putExtra("locationbean",currtBean);
                startActivity(intent);
            }
        });
    }

    @Override
    public void locationListener(BDLocation bdLocation, LatLng latLng) {
        MyTools.writeLog("坐标----"+bdLocation.getLatitude());
        MyTools.writeLog("地址信息-----"+bdLocation.getAddrStr());
        MyTools.writeLog("语义化结果-----"+bdLocation.getLocationDescribe());
        MyTools.writeLog("语义化结果-----"+bdLocation.getLocationDescribe());
        MyTools.writeLog("城市-----"+bdLocation.getCity());
        // The fix is stored and marked with z-index -1 and a bundle of its coordinates and
        // address, so a later tap can rebuild the info window; then the map zooms to level 17 on
        // it and nearby hospitals are loaded.
        cityCode = bdLocation.getCityCode();
        nowLatLng = latLng;
        Bundle bundle = new Bundle();
        bundle.putDouble("latitude",latLng.latitude);
        bundle.putDouble("longitude",latLng.longitude);
        bundle.putString("address",bdLocation.getAddrStr());
        addMarker(latLng, myLocationIcon, -1,bundle);
        baiduMap.animateMapStatus( MapStatusUpdateFactory.newLatLngZoom(latLng, 17.0F));
        getRoundHosPitel(latLng);
    }

    @Override
    public void myOnMarkerClickListener(Marker marker) {
        super.myOnMarkerClickListener(marker);
        // Taps on the -2 marker do nothing more, since the panel was already filled when the
        // search result arrived.
        if(marker.getZIndex()!=-2){
        if(marker.getZIndex()==-1){
            showMyLocationInfoWindow(new LatLng(marker.getExtraInfo().getDouble("latitude"),marker.getExtraInfo().getDouble("longitude")), marker.getExtraInfo().getString("address"));
        } else {
            if(bottomRlt.getVisibility()==View.GONE){
                bottomRlt.setVisibility(View.VISIBLE);
            }
            // Any other z-index is read as an index into locationBeans, matching the z-index given
            // when the marker was added.
            name.setText(locationBeans.get(marker.getZIndex()).getNAME());
            currtBean = locationBeans.get(marker.getZIndex());
        }
        }
    }

    public void getRoundHosPitel(final LatLng latLng) {
        // The query box spans 2 degrees on each side of the point, passed as lowest longitude,
        // lowest latitude, highest longitude, highest latitude; a point at latitude 30 and
        // longitude 120 gives longitudes 118 to 122 and latitudes 28 to 32.
        getJsonDataFromPostHttp(field.getRoundHospital(latLng.longitude- 2.0, latLng.latitude -2.0,latLng.longitude + 2.0,latLng.latitude + 2.0),new MyHttpSucceedResponse(this){
            @Override
            public void jsonResponse(JSONArray response) {
                Gson gson = new Gson();
                // Each element is turned back into a string and parsed by Gson; an element that
                // throws JSONException is logged and skipped.
                for (int i = 0; i < response.length(); i++) {
                    try {
                        MedicalLocationBean locationBean = gson.fromJson(response.get(i)+"",MedicalLocationBean.class);
                        locationBeans.add(locationBean);
                        // the marker's z-index is the bean's position in locationBeans
                        addMarker(new LatLng(Double.valueOf(locationBean.getLATITUDE()), Double.valueOf(locationBean.getLONGITUDE())), redIcon, locationBeans.size() - 1);
                    } catch (JSONException e) {
                        MyTools.writeLog("JSONException"+e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                }
                // The map is re-centred on the queried point after all markers are added, even
                // when none came back.
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 17.0F));
                if(locationBeans.size()==0){
                    MyTools.writeLog("没有客栈");
                }
            }
            @Override
            public void errorCodeError(int errorCode, String message) {
                super.errorCodeError(errorCode, message);
                // After the base handling, a failed request calls noNetWork.
                noNetWork();
            }
        });
    }
    private void showMyLocationInfoWindow(LatLng latLng, String address) {
        View view = getLayoutInflater().inflate(R.layout.medical_map_pop, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MedicalMapActivity.this, MedicalMapLocationSearchActivity.class);
                startActivityForResult(intent, ACTIVITYRESULT_TO_LOCATION_SEARCH);
            }
        });
        MyTools.writeLog("address====" + address);
        TextView address_tv = (TextView) view.findViewById(R.id.medical_map_pop_tv);
        if (!MyTools.isStringEmpty(address)) {
            // Addresses longer than five characters are cut to the first five plus an ellipsis, so
            // an eight-character address shows five characters followed by three dots; empty or
            // null addresses are set unchanged.
            if(address.length()>5){
                address = address.substring(0, 5);
                address = address+"...";
            }
        }
        address_tv.setText(address);
        Drawable drawable = getResources().getDrawable(R.drawable.tab_dt);
        // The y offset is negative, equal to the tab_dt drawable's height plus 10dp converted to
        // pixels.
        showInfoWindow(view, latLng, -(drawable.getIntrinsicHeight() + MyTools.dip2px(this, 10.0F)));
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK&&requestCode==ACTIVITY_RESULT_CODE_SEARCH_HOSPITAL){
            // A searched hospital replaces everything on the map: markers are cleared, the tapped
            // hospital is forgotten, and one -2 marker for the result is added while the panel
            // shows its name.
            baiduMap.clear();
            currtBean = null;
            resultBean = (MedicalSearchResultBean) data.getSerializableExtra("searchReslute");
            LatLng latLng = new LatLng(Double.valueOf(resultBean.getLATITUDE()), Double.valueOf(resultBean.getLONGITUDE()));
            addMarker(latLng, redIcon, -2);
            bottomRlt.setVisibility(View.VISIBLE);
            name.setText(resultBean.getNAME());
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        }
        if(resultCode==RESULT_OK&&requestCode==ACTIVITYRESULT_TO_LOCATION_SEARCH){
            baiduMap.clear();
            // A missing coordinate extra falls back to -1.0; the picked place becomes the new -1
            // marker with the returned city as its address, and hospitals are loaded around it.
            LatLng latLng = new LatLng(data.getDoubleExtra("latitude", -1.0), data.getDoubleExtra("longitude", -1.0));
            String city = data.getStringExtra("city");
            MyTools.writeLog("search_result_data_city======" + city);
            Bundle bundle = new Bundle();
            bundle.putDouble("latitude",latLng.latitude);
            bundle.putDouble("longitude",latLng.longitude);
            bundle.putString("address",city);
            addMarker(latLng, myLocationIcon, -1, bundle);
            getRoundHosPitel(latLng);
        }
    }

    class titleRightOnclick implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // The chosen hospital comes back to onActivityResult under request code 10.
            startActivityForResult(new Intent(MedicalMapActivity.this,MedicalSearchActivity.class),ACTIVITY_RESULT_CODE_SEARCH_HOSPITAL);
        }
    }
}
