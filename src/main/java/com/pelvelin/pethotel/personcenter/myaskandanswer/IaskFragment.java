/*
 * Lists the user's own questions with pull-to-refresh and paging, plus a button to create a new
 * question. Every resume calls onRefresh, which resets page to 1 and clears mData before
 * getIAskList posts the page. The response is parsed field by field into MedicalMainListBean
 * objects and passed to setAdapter, which builds MedicalMainListAdapter over mData or appends to
 * it. Creating a question needs a logged-in user; otherwise a dialog offers to open LoginActivity.
 */
package com.pelvelin.pethotel.personcenter.myaskandanswer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import com.google.gson.Gson;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.bean.GosnPicBean;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.fragment.RootFragment;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.medical.MedicalAskAnswerActivity;
import com.pelvelin.pethotel.medical.MedicalCreateAskActivity;
import com.pelvelin.pethotel.medical.MedicalMainListAdapter;
import com.pelvelin.pethotel.medical.medialbean.MedicalAnswerBean;
import com.pelvelin.pethotel.medical.medialbean.MedicalMainListBean;
import com.pelvelin.pethotel.personcenter.LoginActivity;
import com.pelvelin.pethotel.tools.DialogTools;
import com.pelvelin.pethotel.tools.MyTools;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;

public class IaskFragment extends RootFragment implements XListView.IXListViewListener{
    private XListView listView;
    private MedicalMainListAdapter adapter;
    private List<MedicalMainListBean> mData = new ArrayList<>();
    /**
     * The page number sent to the server; onRefresh resets it to 1 and onLoadMore increments it.
     */
    private int page = 1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_myaskanswer_iask,container,false);
        Button creatAsk = (Button) view.findViewById(R.id.myaskanswer_creat_ask_btn);
        listView = (XListView) view.findViewById(R.id.myaskanswer_list);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),MedicalAskAnswerActivity.class);
                // Position 0 is the list header, so position-1 indexes mData.
                intent.putExtra("askId", mData.get(position - 1).getID());
                startActivity(intent);
            }
        });

        creatAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users go straight to the create screen; others get the login dialog.
                if(UserData.isLogin(getActivity())){
                    startActivity(new Intent(getActivity(), MedicalCreateAskActivity.class));
                }else {
                    DialogTools tools = new DialogTools(getActivity());
                    Dialog dialog = tools.getDefaultDialog(getString(R.string.please_login_first), getString(R.string.login), true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    });
                    // Shows the dialog only if it is not already showing.
                    if (!dialog.isShowing()) dialog.show();
                }
            }
        });
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so a question created in MedicalCreateAskActivity
        // appears when the user returns.
        onRefresh();
    }

    private void getIAskList(){
        rootActivity.getJsonDataFromPostHttp(rootActivity.field.getIAskList(page),new MyHttpSucceedResponse(getActivity()) {
            @Override
            public void jsonResponse(JSONArray response) {
                listView.stopLoadMore();
                listView.stopRefresh();
                List<MedicalMainListBean> data = new ArrayList<>();
                Gson gson = new Gson();
                // A first-page reply replaces the list instead of appending to it.
                if (page == 1) mData.clear();
                for (int i = 0; i < response.length(); i++) {
                    // A bean is added for every element even when parsing throws; it keeps the
                    // fields set before the failure. Example: an entry lacking IMAGE keeps its ID
                    // and DESCRIPTION but gets no images or answer.
                    MedicalMainListBean mainListBean = new MedicalMainListBean();
                    try {
                        mainListBean.setID(response.getJSONObject(i).getString("ID"));
                        mainListBean.setDESCRIPTION(response.getJSONObject(i).getString("DESCRIPTION"));
                        JSONArray picarr = response.getJSONObject(i).getJSONArray("IMAGE");
                        List<GosnPicBean> pics = new ArrayList<GosnPicBean>();
                        // Each image object is converted with Gson into a GosnPicBean.
                        for (int j = 0; j < picarr.length(); j++) pics.add(gson.fromJson("" + picarr.getJSONObject(j), GosnPicBean.class));
                        mainListBean.setIMAGE(pics);
                        mainListBean.setANSWER(gson.fromJson(""+response.getJSONObject(i).getJSONObject("ANSWER"), MedicalAnswerBean.class));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    data.add(mainListBean);
                }
                setAdapter(data);
            }
        });
    }

    private void setAdapter(List<MedicalMainListBean> data){
        // An empty page turns off load-more and shows the no-content toast, leaving mData as it
        // is.
        if(data==null||data.size()==0){
                listView.setPullLoadEnable(false);
                MyTools.showToast(getActivity(), getString(R.string.toast_nocontext));
        }else{
            // The first non-empty page copies into mData and creates the adapter over that list,
            // so later pages only append and notify.
            if (adapter == null) {
                mData.clear();
                mData.addAll(data);
                adapter = new MedicalMainListAdapter(getActivity(), mData);
                listView.setAdapter(adapter);
            } else {
                if (!mData.contains(data)) {
                    mData.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        mData.clear();
        // Notifying after the clear empties the visible rows before the reload arrives.
        if (adapter != null) adapter.notifyDataSetChanged();
        getIAskList();
    }

    @Override
    public void onLoadMore() {
        page++;
        getIAskList();

    }
}
