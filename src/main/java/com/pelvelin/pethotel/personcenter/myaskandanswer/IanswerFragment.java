/*
 * Lists the questions the user has answered, one page at a time, in an XListView. getList posts
 * the current index and parses each returned object into a WcydBean with Gson. It appends beans
 * not already in data, then setadapter builds the adapter once and afterwards only notifies it.
 * Pull-to-refresh resets index to 1 and clears data, load-more increments index, and an empty page
 * turns load-more off.
 */
package com.pelvelin.pethotel.personcenter.myaskandanswer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.adapter.MyAdapter;
import com.pelvelin.pethotel.adapter.MyViewHolder;
import com.pelvelin.pethotel.fragment.RootFragment;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.medical.MedicalAskAnswerActivity;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;

public class IanswerFragment extends RootFragment implements XListView.IXListViewListener{

    /**
     * The page number sent to the server, starting at 1.
     */
    private int index = 1;
    XListView listView;
    private List<WcydBean> data = new ArrayList<>();
    private MyAdapter<WcydBean> adapter;
    private ImageLoader imageLoader;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myaskanswer_ianswer,container,false);
        listView = (XListView) view.findViewById(R.id.person_wcyd_list);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's header row takes position 0, so position-1 indexes data.
                startActivity(new Intent(getActivity(), MedicalAskAnswerActivity.class)
                        .putExtra("askId",data.get(position-1).getANSWER().getASK_ID()));

            }
        });
        imageLoader = ImageLoader.getInstance();
        getList();
        return view;
    }

    private void getList(){
        rootActivity.getJsonDataFromPostHttp(rootActivity.field.getMyConsultAnswer(index), new MyHttpSucceedResponse(getActivity()) {
            @Override
            public void jsonResponse(JSONArray response) {
                listView.stopRefresh();
                listView.stopLoadMore();
                // An empty page disables load-more; any non-empty page re-enables it.
                if(response.length()==0) listView.setPullLoadEnable(false);
                else listView.setPullLoadEnable(true);
                Gson gson = new Gson();
                for (int i = 0; i < response.length(); i++) {
                    try {
                         // An entry that cannot be read is logged and skipped, and the rest of the
                         // page still loads.
                         WcydBean wcydBean = gson.fromJson(""+ response.getJSONObject(i),WcydBean.class);
                        // Duplicates are skipped by List.contains, which relies on WcydBean
                        // equality.
                        if(!data.contains(wcydBean))
                            data.add(wcydBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                setadapter();
            }
        });
    }

    private void setadapter(){
        // The adapter is created on the first response over the shared data list, so later pages
        // only need a notify.
        if(adapter==null){
            adapter = new MyAdapter<WcydBean>(getActivity(),data,R.layout.item_wcyd_list) {
                @Override
                public void convert(MyViewHolder holder, WcydBean item, int position) {
                    ImageView imageView = (ImageView) holder.getView(R.id.item_wcyd_head_img);
                    imageLoader.displayImage(item.getUSER_HEAD_PORTRAIT(),imageView,rootActivity.options);
                    holder.setText(R.id.item_wcyd_zhuti_tv,item.getDESCRIPTION());
                    holder.setText(R.id.item_wcyd_petType_tv,item.getPET_TYPE());
                    holder.setText(R.id.item_wcyd_date_tv,item.getADD_TIME());
                    holder.setText(R.id.item_wcyd_ianswer_tv,item.getANSWER().getCONTENT());
                    holder.setText(R.id.item_wcyd_ianswer_date_tv,item.getANSWER().getADD_TIME());
                }
            };
            listView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onRefresh() {
        index = 1;
        data.clear();
        // Notifying after the clear removes stale rows before the first page reloads.
        if (adapter != null) adapter.notifyDataSetChanged();
        getList();
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page; the response appends to data.
        index++;
        getList();
    }
}
