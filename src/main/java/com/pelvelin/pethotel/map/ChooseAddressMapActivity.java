/*
 * Lets the user pick a spot on a Baidu map and hands its coordinates and reverse-geocoded address
 * back to the calling screen. On creation it sets up the inherited map, builds a GeoCoder and
 * starts device location. The location callback, each map tap and the end of each marker drag all
 * run a reverse geocode. Each successful lookup overwrites latLng, address and isok. The Done
 * title button returns those values with RESULT_OK, or returns RESULT_CANCELED when the latest
 * lookup failed or none has finished.
 */
package com.pelvelin.pethotel.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.tools.MyTools;

public class ChooseAddressMapActivity extends RootMapActivity{

	/**
	 * Created in getGEOCoder before any lookup is issued, and released in onDestroy.
	 */
	private GeoCoder geoCoder;
	/**
	 * Holds the location reported by the last successful reverse geocode, which can differ from
	 * the queried point; address is set in the same callback.
	 */
	private LatLng latLng;
	private String address;
	/**
	 * True only after the latest reverse-geocode callback returned a successful result; the Done
	 * button reads it to choose the result code.
	 */
	private boolean isok;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_choose_address_map);
		

		setTitleText(getString(R.string.now_location));
		hideRightImage();
		showRightButton();
		Button titlright = getRighttTitleButton();
		titlright.setText(getString(R.string.over));
		// The listener reads isok only at click time, so pressing Done before any lookup returns
		// gives RESULT_CANCELED.
		titlright.setOnClickListener(new titlrightclick());
		
		// Must follow addContentView, because the base initMap finds the map view by id in that
		// layout.
		initMap();
	
	
	}

	@Override
	public void initMap() {
		super.initMap();
		// The geocoder has to exist before start2Location, since the location callback immediately
		// geocodes through it.
		getGEOCoder();
		
		mapView.showZoomControls(false);
		start2Location();
		
		baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			
			@Override
			public void onMapClick(LatLng latLng) {
				// Clearing removes every earlier overlay, including the location marker, so only
				// the newest tapped point stays visible.
				baiduMap.clear();
				// Draggable with z-index 1, so the drag listener below can re-geocode wherever the
				// user drops it.
				addMarker(latLng, myLocationIcon, 1, true, null);
				geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
			}
			
			@Override
			public boolean onMapPoiClick(MapPoi mapPoi) {
				
				// POI taps only log the name; they neither place a marker nor start a lookup.
				MyTools.writeLog(" mapPoi.getName()"+mapPoi.getName());
				
				return false;
			}
		});
		
		 baiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
			
			@Override
			public void onMarkerDrag(Marker marker) {
				
			}
			
			@Override
			public void onMarkerDragEnd(Marker marker) {
				// Geocodes the marker's final position once it is dropped.
				geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(marker.getPosition()));
			}
			
			@Override
			public void onMarkerDragStart(Marker marker) {
				
			}
		});
	}

	private void getGEOCoder()
	{
		geoCoder = GeoCoder.newInstance();
		OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
			
			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				if(result == null || result.error != SearchResult.ERRORNO.NO_ERROR)
				{
					// A null or failed result only clears isok; latLng and address keep their previous
					// values.
					isok=false;
				}
				else
				{
					// Stores the location from the result rather than the point that was sent.
					latLng = result.getLocation();
					address = result.getAddress();
					isok=true;
					MyTools.writeLog("latLng"+latLng.latitude+"lo"+latLng.longitude+"address"+address);
				}
			}
			
			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {
				
			}
		};
		geoCoder.setOnGetGeoCodeResultListener(listener);
	}

	@Override
	protected void onDestroy() {
		// Releases the geocoder before the base class tears down the map view and location client.
		geoCoder.destroy();
		super.onDestroy();
	}
	
	@Override
	public void locationListener(BDLocation bdLocation, LatLng latLng) {
		super.locationListener(bdLocation, latLng);
		// Each location fix recenters at zoom 17 and adds a non-draggable marker, then geocodes it
		// so Done has a result even without a tap.
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 17));
		addMarker(latLng, myLocationIcon, 1);
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
	}
	
	
	class titlrightclick implements View.OnClickListener
	{
		@Override
		public void onClick(View v) {
			if(isok)
			{
				Intent data = new Intent();
				// Result extras are keyed latitude and longitude as doubles and address as a
				// string.
				data.putExtra("latitude", latLng.latitude);
				data.putExtra("longitude", latLng.longitude);
				data.putExtra("address", address);
				setResult(RESULT_OK,data);
				finish();
			}
			else
			{
				setResult(RESULT_CANCELED);
			}
			finish();
		}
	}
}
