/*
 * Shows a paged list of consult items for the position index given to newInstance, with
 * pull-to-refresh and load-more through BGARefreshLayout. processLogic loads page PAGE once. A
 * refresh re-reads page 1 and replaces the list only when its first item's ID differs from lastId,
 * while load-more advances PAGE and appends. PAGE, lastId and canLoadMore are shared by these
 * three paths. The host must be a DoctorHomeActivity, whose endRefreshing and endLoadingMore calls
 * close each gesture.
 */
package com.pelvelin.pethotel.petdoctor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.squareup.okhttp.Request;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.bean.BeanObjectWrapper;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.medical.MedicalAskAnswerActivity;
import com.pelvelin.pethotel.petdoctor.DoctorHomeActivity;
import com.pelvelin.pethotel.petdoctor.adapter.ConsultAnswerAdapter;
import com.pelvelin.pethotel.petdoctor.bean.ConsultAnswer;
import com.pelvelin.pethotel.petdoctor.bean.DoctorInfo;
import com.pelvelin.pethotel.petdoctor.okhttp.OkHttpClientManager;

import java.util.ArrayList;

/**
 * Use the {@link PetDocFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PetDocFragment extends DocFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    @Bind(R.id.pet_doc_home)
    RecyclerView mRecyclerView;
    /**
     * Read from the arguments in onCreate and stays 0 if none were given. It is passed as the
     * second argument to every getDocHomeData call.
     */
    private int position;
    private ConsultAnswerAdapter mAdapter;
    /**
     * Set only by a successful getAnswerList reply; the refresh and load-more replies do not
     * update it.
     */
    private DoctorInfo doctorInfo;
    /**
     * Set in onAttach and used to end the refresh and load-more indicators, so both gestures rely
     * on onAttach having run.
     */
    private DoctorHomeActivity docActivity;
    /**
     * Last page requested and kept. It is 1 after a first load or after a refresh that replaced
     * the list, and rises by one for each load-more that returns items.
     */
    private int PAGE = 1;
    /**
     * lastId is the ID of the first item of the list last set from page 1. It is null until a
     * non-empty page arrives, and the refresh path uses it to choose between a full reload and a
     * compare.
     */
    private String token,lastId;
    /**
     * Set to false after an empty page, and back to true when a refresh replaces the list.
     */
    private boolean canLoadMore = true;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param position 标志位置
     * @return A new instance of fragment PetDocFragment.
     */
    public static PetDocFragment newInstance(int position) {
        PetDocFragment fragment = new PetDocFragment();
        Bundle args = new Bundle();
        // Stored in the arguments so the value survives the fragment being recreated; onCreate
        // reads it back.
        args.putInt(ARG_PARAM1, position);
        fragment.setArguments(args);
        return fragment;
    }

    public PetDocFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pet_doc, container, false);
        setContentView(view);
        ButterKnife.bind(this,view);
    }

    @Override
    protected void setListener() {
        // Creates mAdapter, which every reply callback below uses.
        setUpRecyclerView(mRecyclerView);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        token = UserData.getLogin_token(getContext());
        getAnswerList();
    }

    private void setUpRecyclerView(RecyclerView recyclerView) {
        mAdapter = new ConsultAnswerAdapter();
        mAdapter.setCallback(new ConsultAnswerAdapter.Callback() {
            @Override
            public void onItemClick(ConsultAnswer consultAnswer) {

            }

            @Override
            public void answer(ConsultAnswer consultAnswer) {
                // Uses the item's own ID as askId.
                String id = consultAnswer.ID;
                Intent intent = new Intent(getActivity(), MedicalAskAnswerActivity.class);
                intent.putExtra("askId",id);
                startActivity(intent);
            }

            @Override
            public void supplyAnswer(ConsultAnswer consultAnswer) {
                // Unlike answer, this takes ASK_ID from the attached ANSWER. Both open the same
                // screen under "askId".
                String ask_id = consultAnswer.ANSWER.ASK_ID;
                Intent intent = new Intent(getActivity(), MedicalAskAnswerActivity.class);
                intent.putExtra("askId",ask_id);
                startActivity(intent);
            }
        });
        // Vertical and not reversed, so the first item of each page shows at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(mAdapter);
    }

    private void getAnswerList() {
        mEngine.getDocHomeData(token, position, PAGE, new OkHttpClientManager.ResultCallback<BeanObjectWrapper<DoctorInfo>>() {
            @Override
            public void onError(Request request, Exception e) {
                
            }

            @Override
            public void onResponse(BeanObjectWrapper<DoctorInfo> response) {
                // On success, doctorInfo is stored even when empty, and a non-empty page replaces
                // the list. Failures and errors are ignored, so the list stays as it was.
                if (response.onSuccess()){
                    doctorInfo = response.data;
                    if (!response.data.isEmpty()){
                        ArrayList<ConsultAnswer> consultAnswers = response.data.PET_CONSULT_ASK;
                        // The first item's ID is recorded so a later refresh can tell whether page
                        // 1 has changed.
                        lastId = consultAnswers.get(0).ID;
                        mAdapter.setData(consultAnswers);
                    }
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a DoctorHomeActivity, or this cast throws ClassCastException.
        docActivity = (DoctorHomeActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Always asks for page 1 whatever PAGE is, and ends the refresh indicator on every
        // outcome.
        mEngine.getDocHomeData(token, position, 1, new OkHttpClientManager.ResultCallback<BeanObjectWrapper<DoctorInfo>>() {
            @Override
            public void onError(Request request, Exception e) {
                docActivity.endRefreshing();
            }

            @Override
            public void onResponse(BeanObjectWrapper<DoctorInfo> response) {
                if (response.onSuccess()){
                    docActivity.endRefreshing();
                    // With no lastId yet, PAGE is reset and getAnswerList sends a second request
                    // for page 1 that sets lastId. The reply just received is not used.
                    if (lastId == null){
                        PAGE = 1;
                        getAnswerList();
                    }else {
                        // only replace the list with the page when its newest item differs from the known one
                        if (!response.data.isEmpty()){
                            ArrayList<ConsultAnswer> consultAnswers = response.data.PET_CONSULT_ASK;
                            String id = consultAnswers.get(0).ID;
                            // The same first ID means nothing new. For example, lastId "a" and a
                            // reply starting with "b" replaces the list with the page, and lastId becomes "b".
                            if (!lastId.equals(id)){
                                mAdapter.setData(consultAnswers);
                                PAGE = 1;
                                // Replacing the list allows load-more again. When the first ID
                                // matches, PAGE and canLoadMore keep their values.
                                canLoadMore = true;
                                lastId = id;
                            }
                        }
                    }
                }else {
                    docActivity.endRefreshing();
                }
            }
        });
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // After an empty page, only a toast shows and false is returned, with no request sent,
        // until a refresh replaces the list.
        if (!canLoadMore){
            Toast.makeText(getContext(),"已经是最新了",Toast.LENGTH_SHORT).show();
        }else {
            // Raised before the request so it names the page being asked for; the error and
            // empty-page paths lower it back. For example, PAGE 2 becomes 3. An empty reply sets
            // canLoadMore to false and PAGE back to 2, while a non-empty reply keeps 3 and
            // appends.
            PAGE++;
            mEngine.getDocHomeData(token, position, PAGE, new OkHttpClientManager.ResultCallback<BeanObjectWrapper<DoctorInfo>>() {
                @Override
                public void onError(Request request, Exception e) {
                    PAGE--;
                    docActivity.endLoadingMore();
                }

                @Override
                public void onResponse(BeanObjectWrapper<DoctorInfo> response) {
                    if (response.onSuccess()){
                        docActivity.endLoadingMore();
                        if (response.data.isEmpty()){
                            canLoadMore = false;
                            PAGE--;
                        }else {
                            ArrayList<ConsultAnswer> consultAnswers = response.data.PET_CONSULT_ASK;
                            // Appends rather than replaces, and leaves lastId alone because lastId
                            // tracks page 1 only.
                            mAdapter.addMoreData(consultAnswers);
                        }
                    }else {
                        docActivity.endLoadingMore();
                    }
                }
            });
            // True only when a request was sent.
            return true;
        }
        return false;
    }
}
