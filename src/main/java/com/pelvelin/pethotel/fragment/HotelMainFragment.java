/*
 * Loads a city list from the server, sorts it by each city's sort value and shows it as a
 * pull-to-refresh list whose rows show the first picture and the city message. The request goes
 * out whenever the page becomes visible to the user and on every pull-down refresh. The shared
 * response handler rebuilds the data and cityIds lists in place, and showList either builds the
 * adapter over that same data list or tells it to redraw. Tapping a row or the search bar opens
 * another screen and passes along the whole list and the id list.
 */
package com.pelvelin.pethotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.bean.HotelMainListBean;
import com.pelvelin.pethotel.bean.PicsBean;
import com.pelvelin.pethotel.hotel.HotelCitySearchActivity;
import com.pelvelin.pethotel.hotel.HotelListActivity;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.tools.MyTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 酒店主页
 */

public class HotelMainFragment extends RootFragment implements View.OnClickListener {
    /**
     * Inflated root view; jsonResponse calls invalidate on it after each load.
     */
    private View view;
    /**
     * City ids in the order the server sent them; sortData reorders only data, so after sorting
     * the two lists need not line up by index.
     */
    private List<String> cityIds = new ArrayList<>();
    /**
     * Backs the adapter directly, so it is cleared and refilled in place rather than replaced.
     */
    private ArrayList<HotelMainListBean> data = new ArrayList<>();
    private MyAdapter<HotelMainListBean> adapter;
    private XListView listView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_hotel_main,container,false);
        // The field initializer runs when the fragment is constructed, before it has an activity,
        // so the handler's context is set here once the view is created.
        mainlistResponse.myhttpContext = getActivity();
        initView();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible the city list is requested again, so returning to it
        // refreshes the data.
        if(isVisibleToUser){
            getHttpCityInfo();
        }
    }


    private void initView() {

        LinearLayout search = (LinearLayout) view.findViewById(R.id.hotel_main_search_llt);
        search.setOnClickListener(this);

        listView = (XListView) view.findViewById(R.id.hotel_main_listview);
        // Only pull-down refresh is enabled; the whole list arrives in one request, so onLoadMore
        // does nothing.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                getHttpCityInfo();
            }

            @Override
            public void onLoadMore() {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent hotel_list = new Intent(getActivity(), HotelListActivity.class);
                // XListView counts its header rows in position, so the header count is subtracted;
                // with one header, a tap at position 1 maps to index 0. Taps that land outside the
                // data range are ignored.
                int index = position - listView.getHeaderViewsCount();
                if (index < 0 || index >= data.size()) {
                    return;
                }
                hotel_list.putExtra("cityid",data.get(index).getCityId());
                hotel_list.putExtra("citybeans",data);
                hotel_list.putStringArrayListExtra("cityids", (ArrayList<String>) cityIds);
                startActivity(hotel_list);
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.hotel_main_search_llt:
                Intent search = new Intent(getActivity(), HotelCitySearchActivity.class);
                search.putExtra("citybeans",data);
                search.putStringArrayListExtra("cityids", (ArrayList<String>) cityIds);
                startActivity(search);
                break;
        }
    }


    /**
     * Each element of the response is itself an array read by position: 0 city id, 1 message, 2
     * sort value, 3 info, 4 name, 5 an array of pictures.
     */
    MyHttpSucceedResponse mainlistResponse = new MyHttpSucceedResponse(getActivity()) {
        @Override
        public void jsonResponse(JSONArray response) {
            // The refresh spinner is stopped first, so it ends even if every row fails to parse.
            listView.stopRefresh();
            data.clear();
            cityIds.clear();
            for (int i = 0; i < response.length(); i++) {
                // A row that throws JSONException is logged and skipped while the other rows are
                // kept; since both adds come after every read, a failing row is added to neither
                // list.
                try {
                    JSONArray array = response.getJSONArray(i);
                    HotelMainListBean bean = new HotelMainListBean();
                    bean.setCityId(array.get(0) + "");

                    bean.setCityMessage(array.get(1) + "");
                    bean.setCitySort(array.get(2) + "");
                    bean.setInfo(array.get(3) + "");
                    bean.setCityName(array.get(4) + "");
                    bean.setPics(getDataHelper().getPicsList(array.getJSONArray(5)));
                    data.add(bean);
                    cityIds.add(array.get(0) + "");

                }catch (JSONException e){
                    MyTools.writeLog("mainlistResponse-----JSONException"+e.toString());
                }
            }
            // Sorting before showList means the adapter sees the final order on its first draw.
            sortData();
            showList();
            view.invalidate();
        }
    };

    private void getHttpCityInfo() {
        rootActivity.getJsonDataFromGetHttp(rootActivity.field.getCityListPath(), mainlistResponse);
    }

    //排序
    private void sortData(){
        Collections.sort(data, new Comparator<HotelMainListBean>() {
            @Override
            public int compare(HotelMainListBean lhs, HotelMainListBean rhs) {
                // Ascending by the numeric sort value: comparing "3" with "1" gives 2, so the city
                // with sort 1 comes first.
                return Integer.valueOf(lhs.getCitySort()) - Integer.valueOf(rhs.getCitySort());
            }
        });
    }

    private void showList() {
        // The adapter is made on the first load only; later loads refill the same list, so a
        // notify is enough.
        if (adapter == null) {
            adapter = new MyAdapter<HotelMainListBean>(getActivity(),data,R.layout.item_hotel_main) {

                @Override
                public void convert(MyViewHolder holder, HotelMainListBean item, int position) {
                    // Rows without pictures skip the image call and set only the address text.
                    if(item.getPics().size()>0) {
                        holder.setImageUrl(R.id.item_hotel_main_img,item.getPics().get(0).getFileURl());
                    }
                    holder.setText(R.id.item_hotel_main_address_tv,item.getCityMessage());
                }
            };
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        MyTools.writeLog("HotelMaindata====" + data.size() + "\nlistvisiable===" + (listView.getVisibility() == View.VISIBLE) + "\nlistviewisnull====" + listView);
    }
}
