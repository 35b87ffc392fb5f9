/*
 * Base activity for map screens. It ties a layout's Baidu MapView to the activity lifecycle, sets
 * up a location client and offers marker and info-window helpers. A subclass sets content that
 * contains bmapView and then calls initMap, which finds the view, loads the marker icons, limits
 * zoom and registers a location listener. start2Location then starts fixes, and each one reaches
 * the overridable locationListener as a LatLng. Marker taps go to myOnMarkerClickListener. The
 * lifecycle methods call mapView directly, so initMap has to have run first.
 */
package com.pelvelin.pethotel.map;

import android.os.Bundle;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.tools.MyTools;

public class RootMapActivity extends RootActivity {

	/**
	 * Set by initMap and null before that, which addMarker and showInfoWindow check for.
	 */
	public BaiduMap baiduMap;
	public MapView mapView;
	/**
	 * Created in initMap but started only by start2Location; onDestroy stops it only if it was
	 * created.
	 */
	public LocationClient locationClient;
	public LocationClientOption locationClientOption;
	public BitmapDescriptor myLocationIcon;
	public BitmapDescriptor redIcon;
	public BitmapDescriptor blueIcon;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void onResume() {
		
		super.onResume();
		mapView.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(locationClient!=null)
		locationClient.stop();
		mapView.onDestroy();
	}
	public void initMap()
	{
		mapView=(MapView) findViewById(R.id.bmapView);
		baiduMap=mapView.getMap();
		// Routes every marker tap to myOnMarkerClickListener so subclasses need not register their
		// own listener.
		baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				myOnMarkerClickListener(marker);
				return false;
			}
		});
		myLocationIcon=BitmapDescriptorFactory.fromResource(R.drawable.tab_dt);
		redIcon=BitmapDescriptorFactory.fromResource(R.drawable.fujinyiyuan_dingwei_hong_4);
		blueIcon=BitmapDescriptorFactory.fromResource(R.drawable.fujinyiyuan_dingwei_hong);
		
		locationClient=new LocationClient(this);
		// Zoom is limited to levels 11 through 20.
		baiduMap.setMaxAndMinZoomLevel(20, 11);
		// Builds the options first, because setLocOption on the next line reads the field.
		initLocationOpration();
		locationClient.setLocOption(locationClientOption);
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Wraps each fix's latitude and longitude before forwarding, in the bd09ll
				// coordinates requested below.
				LatLng latLng=new LatLng(location.getLatitude(), location.getLongitude());
				locationListener(location,latLng);
			}
		});
	
	}
	public void initLocationOpration() {
		locationClientOption=new LocationClientOption();
		//设置定位模式
		locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// bd09ll is Baidu's own latitude/longitude system, which matches the coordinates the Baidu
		// map draws in.
		locationClientOption.setCoorType("bd09ll");
		//返回的定位结果包含地址信息
		locationClientOption.setIsNeedAddress(true);
		//设置是否打开gps进行定位
		locationClientOption.setOpenGps(true);
		//设置是否需要返回位置描述
		locationClientOption.setIsNeedLocationDescribe(true);
		//设置是否需要返回位置POI
		locationClientOption.setIsNeedLocationPoiList(true);
	}
	public void start2Location()
	{
		// Does nothing when initMap has not yet created the client.
		if(locationClient!=null)
		locationClient.start();
	}
	/**
	 * The default only logs; subclasses override it to react to fixes.
	 */
	public void locationListener(BDLocation bdLocation,LatLng latLng)
	{
		MyTools.writeLog("locationListener");
	}
	
	public MarkerOptions addMarker(LatLng latlng,BitmapDescriptor ibiDescriptor,int zIndex)
	{
		// Adds a non-draggable marker with no extra info.
		return addMarker(latlng, ibiDescriptor, zIndex, false,null);
	}
	
	public MarkerOptions addMarker(LatLng latlng,BitmapDescriptor ibiDescriptor,int zIndex,Bundle bundle)
	{
		return addMarker(latlng, ibiDescriptor, zIndex, false,bundle);
	}
	
	/**
	 * The options are returned even when the map is null, so callers receive a description even if
	 * nothing was drawn.
	 */
	public MarkerOptions addMarker(LatLng latlng,BitmapDescriptor ibiDescriptor,int zIndex,boolean draggable,Bundle bundle)
	{
		MarkerOptions options=new MarkerOptions();
		options.position(latlng);
		options.icon(ibiDescriptor);
		options.zIndex(zIndex);
		options.draggable(draggable);
		if(bundle!=null)
		{
			// Attaches the bundle as the marker's extra info, for use when the marker is clicked.
			options.extraInfo(bundle);
		}
		if(baiduMap==null)
		{
			MyTools.writeLog("addMarker.baidumap == null");
		}
		else
		{
			 baiduMap.addOverlay(options);
		}
		return options;
	}
	/**
	 * 地图标记点击事件，子类可重写
	 * @param marker
	 */
	public void myOnMarkerClickListener(Marker marker) {
		
	}
	
	public void showInfoWindow(View view,LatLng latLng,int yOffset)
	{
		// If any of the map, view or point is null, nothing is shown and all three values are
		// logged.
		if(baiduMap!=null&&view!=null&&latLng!=null)
		{
			// yOffset moves the window vertically relative to the anchor point.
			InfoWindow infoWindow=new InfoWindow(view, latLng, yOffset);
			baiduMap.showInfoWindow(infoWindow);
		}
		else
		{
			MyTools.writeLog("showInfoWindow.baidumap"+baiduMap+"view===="+view+"latlng====="+latLng);
		}
		
	}
	/**
	 * Returns the bounds of the area currently shown, taken from the map's current status.
	 */
	public LatLngBounds getLocationRound( ){
		
		if(baiduMap==null){
			
			MyTools.writeLog("getLocationRound.baidumap == null");
			
		}
		MapStatus mapStatus=null ;
		try {
			mapStatus=baiduMap.getMapStatus();
		} catch (NumberFormatException e) {
			
		}
		return mapStatus.bound;
	}
}
