/*
 * Turns a successful HTTP reply that arrives as a JSON array into a list of HotelJYOrderBean
 * objects and hands that list to a subclass. In jsonResponse, which overrides the base class's
 * hook, each element is turned back into text with toString and parsed by Gson. The finished list
 * goes to jYOrderBeanResponse once, after the loop.
 */
package com.pelvelin.pethotel.hotel.jyorder;

import android.content.Context;

import com.google.gson.Gson;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class HotelJYOrderResponse extends MyHttpSucceedResponse {

	public HotelJYOrderResponse(Context mContext) {
		super(mContext);
	}

	@Override
	public void jsonResponse(JSONArray response) {
		HotelJYOrderBean hotelAllInroomOrderBean = null ;
		List<HotelJYOrderBean> hotelAllInroomOrderBeanList = new ArrayList<HotelJYOrderBean>() ;
		Gson gson = new Gson() ;
		for(int i = 0; i < response.length() ; i++)
		{
			// If an element is not a JSON object, getJSONObject throws and the trace is printed.
			// The bean from the previous element, or null at index 0, is then added in its place,
			// so a delivered list has exactly response.length() entries; for example, [A, 5, B]
			// yields [A, A, B].
			try {
				hotelAllInroomOrderBean = gson.fromJson(response.getJSONObject(i).toString(), HotelJYOrderBean.class);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			hotelAllInroomOrderBeanList.add(hotelAllInroomOrderBean) ;
		}
		// Reached even for an empty array, with an empty list. An unchecked Gson parse exception
		// is not caught above and ends the method before this call.
		jYOrderBeanResponse(hotelAllInroomOrderBeanList);
	}

	/**
	 * 回吐解析後拿到的訂單bean的list
	 * @param hotelAllInroomOrderBeanList
	 */
	public abstract void jYOrderBeanResponse(List<HotelJYOrderBean> hotelAllInroomOrderBeanList);

}
