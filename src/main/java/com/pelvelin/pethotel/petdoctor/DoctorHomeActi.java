/*
 * Doctor home screen. A list header shows the doctor's avatar, name, title and unit, and two tabs
 * switch the list between unanswered (isAnswer 0) and answered (isAnswer 1) questions. Both
 * adapters read the same data list. A tab click or a refresh clears data, resets the page and
 * fetches again, while load-more raises the page and appends. Replies arrive through
 * getJsonDataFromPostHttp, and getList also fills the header. Both fetch methods end by notifying
 * their adapter and stopping the XListView refresh and load-more indicators.
 */
package com.pelvelin.pethotel.petdoctor;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.data.HttpField;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.petdoctor.adapter.DocHomeMsgXlistAdapter;
import com.pelvelin.pethotel.petdoctor.adapter.DocHomeMsgYiDaXlistAdapter;
import com.pelvelin.pethotel.petdoctor.bean.DocHomeMyAnswer;
import com.pelvelin.pethotel.petdoctor.bean.DocMsg;
import com.pelvelin.pethotel.tools.MyImageTools;
import com.pelvelin.pethotel.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorHomeActi extends RootActivity implements View.OnClickListener {

    private XListView DocHomeXlist;
    private View view;
    private TextView WeiHuiDa_ImDoc, YiHuiDa_ImDoc;
    private CircleImageView DocHead;
    private TextView DocName,ZhuZhiDoc,SuoShuHosptl;
    private int isAnswer;//0表示未回答，1 已回答
    //存储消息contact
    private List<DocMsg> data = new ArrayList<>();
    private List<DocHomeMyAnswer> answer = new ArrayList<>();
    /**
     * Both adapters are built over data, so adding to or clearing that list changes whichever
     * adapter is attached.
     */
    private DocHomeMsgXlistAdapter adapter;
    private DocHomeMsgYiDaXlistAdapter answeredAdapter;
    private ImageLoader imageLoader;
    private HttpField httpFiled = new HttpField(this);
    /**
     * Page number sent with each request. onRefresh and a tab click reset it to 1, onLoadMore
     * adds one.
     */
    private int PlusPage = 1;
    private View redline1, redline2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is added before initView, which finds the list and header views in it. getList
        // then loads page 1 of the unanswered tab, because isAnswer starts at 0.
        addContentView(R.layout.xlist_dochome);
        setTitleText("医生主页");
        hideRightButton();
        hideRightImage();

        initView();
        getList();
        DocHomeXlist.setPullLoadEnable(true);
        DocHomeXlist.setPullRefreshEnable(true);
        DocHomeXlist.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                //未回答
                if (isAnswer == 0) {
                    PlusPage = 1;
                    // Clearing and notifying before the request empties the list at once, so old
                    // rows are not shown next to the page-1 reply.
                    data.clear();
                    adapter.notifyDataSetChanged();
                    getList();

                } else {//已回答
                    PlusPage = 1;
                    data.clear();
                    answeredAdapter.notifyDataSetChanged();
                    getYiDaList();
                }

            }

            @Override
            public void onLoadMore() {
                if (isAnswer == 0) {
                    // Only the page number changes; the reply is appended to data after the rows
                    // already shown.
                    PlusPage++;
                    getList();

                } else {
                    PlusPage++;
                    getYiDaList();
                }
            }
        });
    }

    public void getList() {
        String PetDoctorHomeUrl = httpFiled.getPetDoctorHome(isAnswer, PlusPage);
        // Remembers which tab this request is for, and the loop below compares it with isAnswer
        // when the reply arrives. If the user taps the answered tab in between, isAnswer is 1 and
        // requestAnswer is 0, so none of this reply's rows are added to the freshly cleared list.
        final int requestAnswer = isAnswer;
        getJsonDataFromPostHttp(PetDoctorHomeUrl, new MyHttpSucceedResponse(DoctorHomeActi.this) {
            @Override
            public void jsonResponse(JSONArray response) {

            }

            @Override
            public void allJsonObjectData(JSONObject response) {
                super.allJsonObjectData(response);
                try {
                    JSONObject dataobj = response.getJSONObject("data");
                    String head = dataobj.getString("HEAD_PORTRAIT");
                    String name = dataobj.getString("REAL_NAME");
                    String zhicheng = dataobj.getString("POSITIONAL_TITLE");
                    String danwei = dataobj.getString("INAUGURATION_UNIT");
                    // The header is filled from every reply, whichever tab is current when the
                    // reply arrives.
                    imageLoader.displayImage(head,DocHead, MyImageTools.getDefaultImageLoaderOprations());
                    DocName.setText(name);
                    ZhuZhiDoc.setText(zhicheng);
                    SuoShuHosptl.setText(danwei);

                    Gson gson = new Gson();
                    JSONArray arraydata = dataobj.getJSONArray("PET_CONSULT_ASK");
                    for (int i = 0; requestAnswer == isAnswer && i < arraydata.length(); i++) {
                        DocMsg msgBean = gson.fromJson(arraydata.getJSONObject(i) + "", DocMsg.class);
                        data.add(msgBean);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setadapterweida();
            }
        });
    }

    public void getYiDaList() {
        // Called only while isAnswer is 1, so the URL asks for answered questions. Only the
        // question array is read, and the header keeps what getList filled in.
        String PetDoctorHomeUrl = httpFiled.getPetDoctorHome(isAnswer, PlusPage);
        final int requestAnswer = isAnswer;
        getJsonDataFromPostHttp(PetDoctorHomeUrl, new MyHttpSucceedResponse(DoctorHomeActi.this) {
            @Override
            public void jsonResponse(JSONArray response) {

            }

            @Override
            public void allJsonObjectData(JSONObject response) {
                super.allJsonObjectData(response);
                try {

                    JSONObject dataobj = response.getJSONObject("data");
                    Gson gson = new Gson();

                    JSONArray arraydata = dataobj.getJSONArray("PET_CONSULT_ASK");
                    // Same tab check as in getList, so a reply that arrives after a switch to the
                    // unanswered tab adds nothing.
                    for (int i = 0; requestAnswer == isAnswer && i < arraydata.length(); i++) {
                        DocMsg msgBean = gson.fromJson(arraydata.getJSONObject(i) + "", DocMsg.class);
                        data.add(msgBean);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setadapteryida();
            }
        });
    }

    private void initView() {
        imageLoader = ImageLoader.getInstance();
        DocHomeXlist = (XListView) findViewById(R.id.DocHomeXlist);
        // The header is inflated without a parent and added to the list before the first
        // setAdapter call, the order ListView on older platform levels requires for headers.
        view = View.inflate(this, R.layout.xlist_headview_lpc, null);

        WeiHuiDa_ImDoc = (TextView) view.findViewById(R.id.WeiHuiDa_ImDoc);
        YiHuiDa_ImDoc = (TextView) view.findViewById(R.id.YiHuiDa_ImDoc);
        redline1 = view.findViewById(R.id.DocHomeRedline_view1);
        redline2 = view.findViewById(R.id.DocHomeRedline_view2);
        DocHead = (CircleImageView) view.findViewById(R.id.DocHomeiv_avatar);
        DocName = (TextView) view.findViewById(R.id.DocName);
        ZhuZhiDoc = (TextView) view.findViewById(R.id.ZhuZhiDoc);
        SuoShuHosptl = (TextView) view.findViewById(R.id.SuoShuHosptl);
        DocHomeXlist.addHeaderView(view);

        WeiHuiDa_ImDoc.setOnClickListener(this);
        YiHuiDa_ImDoc.setOnClickListener(this);
        adapter = new DocHomeMsgXlistAdapter(this, data);
        answeredAdapter = new DocHomeMsgYiDaXlistAdapter(this, data);

        // The unanswered adapter is attached first to match isAnswer starting at 0.
        DocHomeXlist.setAdapter(adapter);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.WeiHuiDa_ImDoc:
                // Shows the red line under the selected tab and hides the other.
                redline2.setVisibility(View.INVISIBLE);
                redline1.setVisibility(View.VISIBLE);

                isAnswer = 0;// 0未回 1已回
                data.clear();
                PlusPage = 1;
                // Reattaching adapter rebinds the list to the unanswered rows, which come from the
                // same data list that was just cleared.
                DocHomeXlist.setAdapter(adapter);
                getList();

                break;

            case R.id.YiHuiDa_ImDoc:
                redline1.setVisibility(View.INVISIBLE);
                redline2.setVisibility(View.VISIBLE);

                isAnswer = 1;
                PlusPage = 1;
                data.clear();
                DocHomeXlist.setAdapter(answeredAdapter);
                getYiDaList();
                break;
        }
    }

    /**
     * Stops both indicators whichever gesture started the load, so neither stays active once a
     * reply has been handled.
     */
    private void setadapterweida() {
        adapter.notifyDataSetChanged();
        DocHomeXlist.stopRefresh();
        DocHomeXlist.stopLoadMore();
    }

    private void setadapteryida() {
        answeredAdapter.notifyDataSetChanged();
        DocHomeXlist.stopRefresh();
        DocHomeXlist.stopLoadMore();
    }

}
