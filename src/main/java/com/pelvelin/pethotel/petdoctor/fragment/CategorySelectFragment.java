/*
 * Shows the doctor categories returned by the server and marks the ones already in the public
 * selected list. processLogic reads the login token, installs a DocCategoryAdapter and then
 * requests the categories. When the reply succeeds with data, matching entries are flagged and
 * added to the adapter's selection before the whole list goes to the adapter. getSelected returns
 * the adapter's selection and also registers a callback on the host that finishes it.
 */
package com.pelvelin.pethotel.petdoctor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.Request;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.bean.BeanArrayWrapper;
import com.pelvelin.pethotel.data.UserData;
import com.pelvelin.pethotel.petdoctor.DoctorActivity;
import com.pelvelin.pethotel.petdoctor.DoctorProfileActivity;
import com.pelvelin.pethotel.petdoctor.adapter.DocCategoryAdapter;
import com.pelvelin.pethotel.petdoctor.bean.DoctorCategory;
import com.pelvelin.pethotel.petdoctor.okhttp.OkHttpClientManager;

import java.util.ArrayList;

public class CategorySelectFragment extends DocFragment {

    @Bind(R.id.doc_category_list)
    ListView mListView;
    private DocCategoryAdapter mAdapter;
    /**
     * Read only inside onResponse, so it must be assigned before the category reply arrives.
     * Changes made after that are not applied to the list already shown.
     */
    public ArrayList<DoctorCategory> selected;
    private String loginToken;

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_select, container, false);
        setContentView(view);
        ButterKnife.bind(this,view);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        loginToken = UserData.getLogin_token(getContext());
        // Created before selectCategory so the reply callback can use mAdapter.getSelected() and
        // setData.
        mAdapter = new DocCategoryAdapter();
        mListView.setAdapter(mAdapter);
        selectCategory();
    }

    /**
     * The host must be a DoctorProfileActivity, or the cast throws ClassCastException. Returns the
     * adapter's own list, not the selected field. Each call also replaces the activity's
     * info-dialog callback with one that finishes the activity.
     */
    public ArrayList<DoctorCategory> getSelected() {
        ArrayList<DoctorCategory> selected = mAdapter.getSelected();
        DoctorProfileActivity activity = (DoctorProfileActivity) getActivity();
        activity.setInfoDialogCallBack(new DoctorActivity.OnInfoConfirmCallBack() {
            @Override
            public void doAction() {
                activity.finish();
            }
        });
        return selected;
    }

    private void selectCategory() {
        mEngine.selectCategory(loginToken, new OkHttpClientManager.ResultCallback<BeanArrayWrapper<DoctorCategory>>() {
            @Override
            public void onError(Request request, Exception e) {
                // getContext() is null once the fragment is detached, so a late failure shows no
                // toast instead of crashing.
                if (getContext() != null) {
                    Toast.makeText(getContext(), getString(R.string.load_f), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(BeanArrayWrapper<DoctorCategory> response) {
                if (response.onSuccess() && response.notEmpty()) {
                    // mark the categories that were already chosen
                    if (selected!=null){
                        for (int i = 0; i < selected.size(); i++) {
                            for (int j = 0; j < response.data.size(); j++) {
                                // IDs match by reference or by equals. For example, if selected
                                // holds ID "3" and the reply holds "1" and "3", item "3" gets
                                // IS_GOOD_AT_CATEGORY = 1 and is added to the adapter's selection.
                                if (selected.get(i).ID==response.data.get(j).ID || selected.get(i).ID.equals(response.data.get(j).ID)){
                                    response.data.get(j).IS_GOOD_AT_CATEGORY = 1;
                                    mAdapter.getSelected().add(response.data.get(j));
                                }
                            }
                        }
                    }
                    // Runs after the marking so the adapter receives the flagged items. A failed
                    // or empty reply leaves the adapter unchanged.
                    mAdapter.setData(response.data);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets mListView back to null through the binder's unbind.
        ButterKnife.unbind(this);
    }
}
