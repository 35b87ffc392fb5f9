/*
 * Backs a ListView of doctor categories where each row toggles whether the doctor is good at that
 * category. Each item's IS_GOOD_AT_CATEGORY flag holds the state, which the row shows as a pressed
 * button. The selected list collects the items flagged 1, first from the data given and then from
 * clicks. getSelected returns that same list, so callers see later toggles.
 */
package com.pelvelin.pethotel.petdoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.petdoctor.bean.DoctorCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DocCategoryAdapter extends BaseAdapter {

    private List<DoctorCategory> mData;

    /**
     * Holds the category objects themselves, and contains and remove match them through
     * DoctorCategory's equals.
     */
    private ArrayList<DoctorCategory> selected;

    public DocCategoryAdapter() {
        // An empty list, so getCount returns 0 until setData is called.
        mData = Collections.emptyList();
        selected = new ArrayList<>();
    }

    public DocCategoryAdapter(List<DoctorCategory> mData) {
        this.mData = mData;
        selected = new ArrayList<>();
        addPreSelected(mData);
    }

    private void addPreSelected(List<DoctorCategory> data) {
        for (DoctorCategory c : data) {
            if (c.IS_GOOD_AT_CATEGORY == 1 && !selected.contains(c))
                selected.add(c);
        }
    }

    public void setData(List<DoctorCategory> data) {
        mData = data;
        // Items flagged 1 are added unless already present, and items from an earlier data set
        // stay in selected.
        addPreSelected(data);
        notifyDataSetChanged();
    }

    public ArrayList<DoctorCategory> getSelected() {
        return selected;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public DoctorCategory getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Standard view recycling: a new row inflates the layout and stores its holder as the
        // view's tag, while a reused row takes its holder back from the tag.
        if (convertView == null) {
            Context context = parent.getContext();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_doc_category, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DoctorCategory category = getItem(position);
        holder.desc.setText(category.NAME);
        // A one-element array lets the anonymous listener change the state. It starts from the
        // item's flag, and each getView replaces the row's old listener with a fresh one.
        final boolean[] status = new boolean[1];
        status[0] = category.IS_GOOD_AT_CATEGORY == 1;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status[0] = !status[0];
                category.IS_GOOD_AT_CATEGORY = status[0] ? 1 : 0;
                // notifyDataSetChanged redraws the rows, so each button's pressed state follows
                // the new flag.
                notifyDataSetChanged();
                if(status[0])
                    selected.add(category);
                else
                    selected.remove(category);
            }
        });
        boolean isSelected = category.IS_GOOD_AT_CATEGORY == 1;
        // The ImageButton's pressed state is what shows a category as selected.
        holder.btn.setPressed(isSelected);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.category_desc)
        TextView desc;
        @Bind(R.id.category_good)
        ImageButton btn;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
