/*
 * Builds a list of HotelBean objects from a JSON array of hotels, adding to each the lowest and
 * highest price read from the same element, then passes the list to the subclass's beanResponse.
 */
package com.pelvelin.pethotel.hotel.control.httpresponse;

import android.content.Context;

import com.pelvelin.pethotel.bean.HotelBean;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.tools.MyTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class HotelListHttpResponse extends MyHttpSucceedResponse{


    public HotelListHttpResponse(Context context) {
        super(context);
    }

    @Override
    public void jsonResponse(JSONArray response) {
        List<HotelBean>data=new ArrayList<>();

            for(int i=0;i<response.length();i++) {
                try {
                    HotelBean hotelBean=getDataHelper().getHotelBean(response.getJSONObject(i));
                    // Both price keys must exist and be readable as strings. If either is missing,
                    // the whole hotel is skipped, and the error, the request URI and the full
                    // response are written to the log.
                    hotelBean.setLowPrice(response.getJSONObject(i).getString("MIN_PRICE"));
                    hotelBean.setHeightPrice(response.getJSONObject(i).getString("MAX_PRICE"));
                    data.add(hotelBean);
                } catch (JSONException e) {
                    MyTools.writeLog("JSONException=======" + e.getLocalizedMessage() + "\r\n" + "JSONException的uri=========" + getRequestURI() + "\r\n" + "JSONException的resopnse" + response);
                    e.printStackTrace();
                }

        }
       beanResponse(data);
    }
    public abstract void beanResponse(List<HotelBean>data);
}
