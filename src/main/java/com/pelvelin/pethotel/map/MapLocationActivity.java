/*
 * Shows one hotel's position on the map, together with its name, full address and a percentage
 * text, all taken from the launching Intent. The coordinates come from the extras Latitude and
 * Longitude and are marked and centered at zoom 17. Each text view is filled only when its extra
 * is non-empty. The bottom panel is hidden when the extra laiyuan equals order.
 */
package com.pelvelin.pethotel.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.tools.MyTools;

/**
 * @Description:  点击地图显示酒店位置
 */

public class MapLocationActivity extends RootMapActivity{

	double longitude;
	double latitude;
	private TextView hotelFullAddress;
	private TextView hotelName;
	private TextView hotelHP;

	private String hotelname;
	private String hotelhp;
	private String hotelFulladd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_map_location);
		setTitleText(getString(R.string.map));
		showRightImage();
		hideRightButton();
		Intent intent=getIntent();
		if(intent!=null)
		{	
			hotelname=intent.getStringExtra("hotelname");
			hotelhp=intent.getStringExtra("hotelhp");
			hotelFulladd=intent.getStringExtra("hotelfulladdress");
			// Missing extras default to -1, so the marker would then sit at latitude -1, longitude
			// -1.
			longitude=intent.getDoubleExtra("Longitude", -1);
			latitude=intent.getDoubleExtra("Latitude", -1);
			// The map and views are set up only inside this branch.
			init();
		}
		
	}
	private void init()
	{
		// start2Location is never called, so the marker shows the hotel position, not the device.
		initMap();
		mapView.showZoomControls(false);
		LatLng latLng=new LatLng(latitude, longitude);
		addMarker(latLng, myLocationIcon, 0);
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 17));
 
		
		hotelFullAddress=	(TextView)findViewById(R.id.map_hotel_fulladdress_tv);
		hotelName=(TextView)findViewById(R.id.map_hotel_name_tv);
		hotelHP=(TextView)findViewById(R.id.map_hotel_hp_tv);

		LinearLayout bottom=(LinearLayout)findViewById(R.id.map_location_bottom_llt);
		if(!MyTools.isStringEmpty(hotelname))
		hotelName.setText(hotelname);
		if(!MyTools.isStringEmpty(hotelFulladd))
		hotelFullAddress.setText(hotelFulladd);
		if(!MyTools.isStringEmpty(hotelhp))
		hotelHP.setText(hotelhp+"%"+getString(R.string.hp));
		Intent intent=getIntent();
		// The emptiness check comes first, so equals is called only on a non-empty value.
		if(!MyTools.isStringEmpty(intent.getStringExtra("laiyuan")))
		{
		if(intent.getStringExtra("laiyuan").equals("order"))
		{
			bottom.setVisibility(View.GONE);
		}
		}
	}
}
