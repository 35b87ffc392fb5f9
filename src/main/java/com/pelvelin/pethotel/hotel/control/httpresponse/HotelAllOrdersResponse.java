/*
 * Turns a JSON array of hotel orders into HotelOrderBean objects through the data helper and hands
 * the list to the subclass's beanResponse. Each element is converted on its own. An element whose
 * read throws JSONException is logged and skipped, so the list can be shorter than the array.
 */
package com.pelvelin.pethotel.hotel.control.httpresponse;

import android.content.Context;

import com.pelvelin.pethotel.bean.HotelOrderBean;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class HotelAllOrdersResponse extends MyHttpSucceedResponse{


    public HotelAllOrdersResponse(Context context) {
        super(context);
    }

    @Override
    public void jsonResponse(JSONArray response) {
        List<HotelOrderBean> beanlist=new ArrayList<HotelOrderBean>();


        for(int i=0;i<response.length();i++) {

                try {
                    HotelOrderBean hotelOrderBean=getDataHelper().getHotelOrderBean(response.getJSONObject(i));
                    beanlist.add(hotelOrderBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


        }
        beanResponse(beanlist);
    }



    public abstract void beanResponse(List<HotelOrderBean>data);
}
