/*
 * Builds a ListView bound to a list the fragment owns, then requests the reviews for the intent's
 * pet id. When the response arrives, LowPetMainActivity.readJYPJ fills that list from the JSON and
 * the adapter is refreshed. The ListView is then handed to the parent fragment so the pager can
 * take its height from the rows.
 */
package com.pelvelin.pethotel.hotel.jyorder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.pelvelin.pethotel.fragment.PetMainRootFragment;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.pet.LowPetMainActivity;
import com.pelvelin.pethotel.pet.bean.PetmainJYPJBean;
import com.pelvelin.pethotel.view.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Page 1 of PetMainActivity: the foster families' reviews of the pet (first page), shown as
 * LowPetMainActivity shows them.
 */
@SuppressLint("ValidFragment")
public class PetMainJYPJFragment extends PetMainRootFragment {
    private ListView list;
    /**
     * This list is created once with the fragment, so a recreated view binds the same list again.
     */
    private List<PetmainJYPJBean> jypjData = new ArrayList<PetmainJYPJBean>();

    public PetMainJYPJFragment(ViewPager viewPager, ObservableScrollView observableScrollView) {
        super(viewPager, observableScrollView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new ListView(getActivity());
        // The adapter holds this very list, so filling jypjData and calling notifyDataSetChanged
        // is enough to show the new rows.
        list.setAdapter(LowPetMainActivity.newJYPJAdapter(getActivity(), jypjData, rootActivity.options));
        String petid = getActivity().getIntent().getStringExtra("petid");
        // The response arrives later through the callback; until then the list is empty and the
        // pager height is left unchanged.
        rootActivity.getJsonDataFromPostHttp(rootActivity.field.getJYPJ(petid, 10, 1), new MyHttpSucceedResponse(getActivity()) {
            @Override
            public void jsonResponse(JSONArray response) {
                LowPetMainActivity.readJYPJ(response, jypjData);
                ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
                // The pager is sized from the rows, so the list is handed over only once it has one.
                dataCount = jypjData.size();
                if (dataCount > 0) {
                    listview = list;
                    // When this page is off-screen, the list is still stored in listview, but the
                    // height is set at this point only if this page is the visible one.
                    if (getUserVisibleHint()) setViewPagerHeight();
                }
            }
        });
        return list;
    }
}
