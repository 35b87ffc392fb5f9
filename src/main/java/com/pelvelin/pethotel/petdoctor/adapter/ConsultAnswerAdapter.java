/*
 * Lists consultation questions in a RecyclerView. Each row shows the asker's picture, the question
 * text, the pet type and the date, plus the answer when one exists. The list can be replaced, or
 * extended at the top or at the bottom, each with the matching change notification. Row clicks and
 * the action button are forwarded to a Callback. An unanswered item offers an answer action and an
 * answered one offers a supplementary answer. Each holder keeps the item it currently shows, so a
 * click reports the item bound at that moment.
 */
package com.pelvelin.pethotel.petdoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.petdoctor.bean.ConsultAnswer;

import java.util.ArrayList;

public class ConsultAnswerAdapter extends RecyclerView.Adapter<ConsultAnswerAdapter.ViewHolder> {

    /**
     * All three methods receive the ConsultAnswer of the row involved. None is called while no
     * callback is set.
     */
    public interface Callback {
        void onItemClick(ConsultAnswer consultAnswer);

        void answer(ConsultAnswer consultAnswer);

        void supplyAnswer(ConsultAnswer consultAnswer);
    }

    private ArrayList<ConsultAnswer> mData = new ArrayList<>();
    private Callback callback;

    public void setData(ArrayList<ConsultAnswer> data) {
        // Keeps the given list itself rather than a copy, so later add calls and getData work on
        // the caller's list.
        mData = data;
        notifyDataSetChanged();
    }

    public ArrayList<ConsultAnswer> getData() {
        return mData;
    }

    public void addNewData(ArrayList<ConsultAnswer> data) {
        // Inserting at index 0 shifts the existing rows down. With 5 rows and 3 new ones, the new
        // items take positions 0 to 2 and the old ones move to 3 to 7.
        mData.addAll(0, data);
        notifyItemRangeInserted(0, data.size());
    }

    public void addMoreData(ArrayList<ConsultAnswer> data) {
        // The count is taken before addAll so the notified range starts at the first new position.
        // For example, 10 rows plus 4 new ones notify an insertion at 10 of size 4.
        int count = getItemCount();
        mData.addAll(data);
        notifyItemRangeInserted(count, data.size());
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head_portrait)
        ImageView ivHeadPortrait;
        @Bind(R.id.tv_ask_content)
        TextView tvAskContent;
        @Bind(R.id.iv_pet_type)
        TextView ivPetType;
        @Bind(R.id.iv_ask_date)
        TextView ivAskDate;
        @Bind(R.id.rl_answer)
        RelativeLayout rlAnswer;
        @Bind(R.id.tv_answer_content)
        TextView tvAnswerContent;
        @Bind(R.id.iv_answer_date)
        TextView ivAnswerDate;
        @Bind(R.id.tv_answer)
        TextView tvAnswer;
        View contentView;
        /**
         * Set in onBindViewHolder on every bind, so the row click listener added once in
         * onCreateViewHolder reports the current item.
         */
        public ConsultAnswer consultAnswer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consult_answer, parent, false);
        final ViewHolder viewHolder = new ViewHolder(contentView);
        viewHolder.contentView = contentView;
        // One listener is made per created holder and reads consultAnswer at click time, so a
        // holder recycled for another position reports its new item.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClick(viewHolder.consultAnswer);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ConsultAnswer item = mData.get(position);
        holder.consultAnswer = item;
        Context context = holder.contentView.getContext();
        // Glide loads the picture, showing the doctor drawable while loading and on failure. The
        // image is cropped to fill the view and cached on disk after transformation.
        Glide.with(context).load(item.USER_HEAD_PORTRAIT).dontTransform().centerCrop()
                .placeholder(R.drawable.yisheng)
                .error(R.drawable.yisheng).diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.ivHeadPortrait);
        holder.tvAskContent.setText(item.DESCRIPTION);
        holder.ivPetType.setText(item.PET_TYPE);
        holder.ivAskDate.setText(item.ADD_TIME);
        ConsultAnswer.Answer answer = item.ANSWER;
        // Both branches set visibility, button text and listener, because a recycled holder may
        // still carry the other state from its previous item.
        if (answer == null) {
            holder.rlAnswer.setVisibility(View.GONE);
            holder.tvAnswer.setText("回答");
            // A new listener is attached on each bind and captures this item.
            holder.tvAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.answer(item);
                    }
                }
            });
        } else {
            holder.rlAnswer.setVisibility(View.VISIBLE);
            holder.tvAnswer.setText("追加回答");
            holder.tvAnswerContent.setText(answer.CONTENT);
            holder.ivAnswerDate.setText(answer.ADD_TIME);
            holder.tvAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.supplyAnswer(item);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


}
