/*
 * Reads one hotel from the "data" object of the whole response and passes it to two callbacks: the
 * abstract one-argument hotelBeanResponse, then an optional two-argument overload that also gets
 * the raw response.
 */
package com.pelvelin.pethotel.hotel.control.httpresponse;

import android.content.Context;

import com.pelvelin.pethotel.bean.HotelBean;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.tools.MyTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class HotelInfoResponse extends MyHttpSucceedResponse {

    public HotelInfoResponse(Context context) {
        super(context);
    }

    /**
     * Left empty; this response is handled as a single object in allJsonObjectData.
     */
    @Override
    public void jsonResponse(JSONArray response) {

    }

    @Override
    public void allJsonObjectData(JSONObject response) {
        super.allJsonObjectData(response);
        MyTools.writeLog("allJsonObjectData"+response);
        HotelBean bean=null;
        try {
            bean=getDataHelper().getHotelBean(response.getJSONObject("data"));
        } catch (JSONException e) {
            // If "data" is missing or unreadable, the callbacks get a blank HotelBean in place of
            // the error.
            bean=new HotelBean();
            e.printStackTrace();
        }
            hotelBeanResponse(bean);
        hotelBeanResponse(bean,response);
    }
    public void hotelBeanResponse(HotelBean data,JSONObject respoinse){}
    public abstract void hotelBeanResponse(HotelBean data);
}
