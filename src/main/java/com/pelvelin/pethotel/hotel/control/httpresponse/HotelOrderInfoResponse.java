/*
 * Reads one hotel order from the "data" object of a response. It delivers the order first to the
 * abstract hotelOrderResponse, then to an optional hook that also receives the raw data object.
 */
package com.pelvelin.pethotel.hotel.control.httpresponse;

import android.content.Context;

import com.pelvelin.pethotel.bean.HotelOrderBean;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract  class HotelOrderInfoResponse extends MyHttpSucceedResponse {


    public HotelOrderInfoResponse(Context context) {
        super(context);
    }

    @Override
    public void jsonResponse(JSONArray response) {

    }

    @Override
    public void allJsonObjectData(JSONObject response) {
        HotelOrderBean orderBean=null;
        try {
            orderBean= getDataHelper().getHotelOrderBean((response.getJSONObject("data")));
        } catch (JSONException e) {
            // On failure orderBean stays null, and hotelOrderResponse is still called with null.
            e.printStackTrace();
        }
        hotelOrderResponse(orderBean);
        try {
            // "data" is read again here; if it is absent, the hook is skipped.
            beanAndJsonResoponse(orderBean,((response.getJSONObject("data"))));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void beanAndJsonResoponse(HotelOrderBean orderBean,JSONObject jsonObject){

    }
    public abstract void hotelOrderResponse(HotelOrderBean orderBean);
}
