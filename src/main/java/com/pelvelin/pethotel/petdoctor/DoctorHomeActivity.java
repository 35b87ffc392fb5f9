/*
 * Pet-doctor home screen with a header showing the doctor's name, working unit and title, two tabs
 * (unanswered and answered), and a pull-to-refresh list area. Each tab position maps to a
 * PetDocFragment kept in the fragment manager under a tag. The refresh layout's pull-down and
 * load-more events are forwarded to whichever fragment showContent last chose, and endRefreshing
 * and endLoadingMore stop those indicators. The header is filled asynchronously from a GET
 * request.
 */
package com.pelvelin.pethotel.petdoctor;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.data.HttpField;
import com.pelvelin.pethotel.petdoctor.bean.RegistDoctorBean;
import com.pelvelin.pethotel.petdoctor.fragment.PetDocFragment;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoctorHomeActivity extends DoctorActivity implements TabLayout.OnTabSelectedListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.answer_sliding_tabs)
    TabLayout mTabLayout;
    @Bind(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @Bind(R.id.doc_name)
    TextView docName;
    @Bind(R.id.tv_profession)
    TextView tvProfession;
    @Bind(R.id.tv_work_at)
    TextView tvWorkAt;
    @Bind(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;
    /**
     * Index of the tab whose content is shown. It starts at 0, so processLogic shows the
     * unanswered list first, and onTabSelected compares against it to skip switching to the tab
     * already shown.
     */
    private int currentPosition;
    private HttpField httpField;
    /**
     * Last fragment chosen by showContent. The refresh and load-more callbacks forward to it, so
     * it must be set before the user pulls the list.
     */
    private PetDocFragment fragment;
    private HttpUtils httpUtils;
    String doctorId;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is set first so the ButterKnife bind below can find the views; setListener
        // and processLogic then use those bound fields.
        setContentView(R.layout.activity_doctor_home);
        httpField = new HttpField(this);
        httpUtils = new HttpUtils();
        Intent intent = getIntent();
        getPetDoctor();
        doctorId = intent.getStringExtra("doctorId");
        ButterKnife.bind(this);

    }

    @Override
    protected void setListener() {
        mRefreshLayout.setDelegate(this);

        //创建Tab选项
        TabLayout.Tab tab_not = mTabLayout.newTab().setText("未回答");
        TabLayout.Tab tab_yes = mTabLayout.newTab().setText("已回答");
        //添加Tab选项
        mTabLayout.addTab(tab_not);
        mTabLayout.addTab(tab_yes);

        //给Tabs设置好监听
        mTabLayout.setOnTabSelectedListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        showContent(currentPosition);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));

    }

    /**
     * 填充内容
     */
    private void showContent(int position) {

        // Each position keeps one fragment found by tag. On the first visit, the fragment is
        // created with newInstance(position) and replaces the container's content. On later
        // visits, the fragment currently in the container is hidden and the tagged one is shown.
        // Positions other than 0 and 1 change nothing.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (position) {
            case 0:
                fragment = (PetDocFragment) fragmentManager.findFragmentByTag("not_answer");
                if (fragment == null) {
                    fragment = PetDocFragment.newInstance(0);
                    transaction.replace(R.id.content_container, fragment, "not_answer");
                    transaction.commit();
                } else {
                    transaction.hide(fragmentManager.findFragmentById(R.id.content_container));
                    transaction.show(fragment);
                    transaction.commit();
                }
                break;
            case 1:
                fragment = (PetDocFragment) fragmentManager.findFragmentByTag("is_answer");
                if (fragment == null) {
                    fragment = PetDocFragment.newInstance(1);
                    transaction.replace(R.id.content_container, fragment, "is_answer");
                    transaction.commit();
                } else {
                    transaction.hide(fragmentManager.findFragmentById(R.id.content_container));
                    transaction.show(fragment);
                    transaction.commit();
                }
                break;

        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Reselecting the current tab only logs; a different position updates currentPosition and
        // swaps the content. Example: while on tab 0, choosing tab 1 sets currentPosition to 1 and
        // shows the "is_answer" fragment.
        if (currentPosition == tab.getPosition()) {
            Log.e("switch-1", currentPosition + "");
        } else {
            currentPosition = tab.getPosition();
            showContent(currentPosition);
            Log.e("switch-2", currentPosition + "");
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        fragment.onBGARefreshLayoutBeginRefreshing(refreshLayout);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return fragment.onBGARefreshLayoutBeginLoadingMore(refreshLayout);
    }

    /**
     * 请求网络获取宠物医生信息
     */
    public void getPetDoctor() {
        // Gson parses the JSON body into RegistDoctorBean. Only an error code of 0 writes the
        // name, working unit and positional title into the header; any other code leaves the
        // header unchanged.
        String url = httpField.getPetDoctorUrl();

        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Gson gson = new Gson();
                RegistDoctorBean regisgson = gson.fromJson(result, RegistDoctorBean.class);
                if (regisgson.getErrorCode() == 0) {
                    RegistDoctorBean.DataFamilyFosterBean doctorMessage = regisgson.getData();
                    docName.setText(doctorMessage.getREAL_NAME());
                    tvWorkAt.setText(doctorMessage.getINAUGURATION_UNIT());
                    tvProfession.setText(doctorMessage.getPOSITIONAL_TITLE());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    public void endRefreshing() {
        mRefreshLayout.endRefreshing();
    }

    public void endLoadingMore() {
        mRefreshLayout.endLoadingMore();
    }
}
