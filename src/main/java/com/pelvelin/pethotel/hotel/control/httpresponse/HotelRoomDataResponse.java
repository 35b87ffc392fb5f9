/*
 * Converts a JSON array of hotel rooms, each a positional array, into HotelRoomBean objects and
 * passes the list to the subclass's roomDataBeanResPonse. The raw response is logged first.
 */
package com.pelvelin.pethotel.hotel.control.httpresponse;

import android.content.Context;

import com.pelvelin.pethotel.bean.HotelRoomBean;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.tools.MyTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class HotelRoomDataResponse extends MyHttpSucceedResponse{


    public HotelRoomDataResponse(Context context) {
        super(context);
    }

    @Override
    public void jsonResponse(JSONArray response) {
        MyTools.writeLog("HotelRoomDataResponse==========" + response);
        List<HotelRoomBean>rooms=new ArrayList<>();
        HotelRoomBean bean=null;
        for (int i=0;i<response.length();i++) {

            try {
                // Indices 0 to 10 are read as strings in setter order. Index 11 must be a nested
                // array, which the data helper turns into the room's picture list.
                JSONArray arr=response.getJSONArray(i);
                bean=new HotelRoomBean();
                bean.setOrganizatinoId(arr.getString(0));
                    bean.setRoomId(arr.getString(1));
                bean.setRoomName(arr.getString(2));
                bean.setRoomArea(arr.getString(3));
                bean.setRoomCount(arr.getString(4));
                bean.setPrice(arr.getString(5));
                bean.setSort(arr.getString(6));
                bean.setIsCanAddBed(arr.getString(7));
                bean.setLastUpdataTime(arr.getString(8));
                bean.setInfo(arr.getString(9));
                bean.setBedTypeName(arr.getString(10));
                bean.setPics(getDataHelper().getPicsList(arr.getJSONArray(11)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The add sits outside the try block, so the list gets one entry per row: a three-row
            // response yields three entries.
            rooms.add(bean);

        }

        roomDataBeanResPonse(rooms);
    }
    public abstract void roomDataBeanResPonse(List<HotelRoomBean> bean);

}
