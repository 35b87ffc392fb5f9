/*
 * Fills the pet's photo-book page of the view pager. It builds a ListView whose adapter comes from
 * LowPetMainActivity and posts a request for the pet's photo list. Each reply refills the row list
 * in place and refreshes the adapter. The inherited dataCount and listview fields and
 * setViewPagerHeight are updated only after at least one row has arrived, and the height is set at
 * once only while this page is visible.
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
import com.pelvelin.pethotel.view.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Page 0 of PetMainActivity: the pet's photo book (getSchedule), shown as LowPetMainActivity
 * shows it.
 */
@SuppressLint("ValidFragment")
public class PetMainPhotoBookFragment extends PetMainRootFragment {
    private ListView list;
    /**
     * Handed to the adapter once and never reassigned; each reply clears and refills this same
     * list before notifyDataSetChanged.
     */
    private List<Map<String, String>> petphotosData = new ArrayList<Map<String, String>>();

    public PetMainPhotoBookFragment(ViewPager viewPager, ObservableScrollView observableScrollView) {
        super(viewPager, observableScrollView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new ListView(getActivity());
        list.setAdapter(LowPetMainActivity.newPhotoBookAdapter(getActivity(), petphotosData, rootActivity.options));
        // The pet id comes from the hosting activity's "petid" extra; if that extra is absent,
        // null is passed to getPetPhotoList.
        String petid = getActivity().getIntent().getStringExtra("petid");
        rootActivity.getJsonDataFromPostHttp(rootActivity.field.getPetPhotoList(petid), new MyHttpSucceedResponse(getActivity()) {
            @Override
            public void jsonResponse(JSONArray response) {
                // Clearing first means a repeated reply replaces the rows instead of appending to
                // them.
                petphotosData.clear();
                LowPetMainActivity.readPhotoBook(response, petphotosData);
                ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
                // The pager is sized from the rows, so the list is handed over only once it has one.
                dataCount = petphotosData.size();
                if (dataCount > 0) {
                    listview = list;
                    // While the page is hidden, setViewPagerHeight is not called here.
                    if (getUserVisibleHint()) setViewPagerHeight();
                }
            }
        });
        return list;
    }
}
