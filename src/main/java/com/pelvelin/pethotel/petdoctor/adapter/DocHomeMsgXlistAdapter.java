/*
 * Binds a list of DocMsg records into rows that show the asker's avatar, description, pet type and
 * time, together with a button for answering. getView inflates a row only when the list offers no
 * recycled view, and caches the row's views in a MyHolder stored as its tag. The button opens
 * MedicalAskAnswerActivity and passes the record's ID as "askId". Nothing in these rows reads the
 * answer, so records with no answer still bind.
 */
package com.pelvelin.pethotel.petdoctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.medical.MedicalAskAnswerActivity;
import com.pelvelin.pethotel.petdoctor.ImageLoader;
import com.pelvelin.pethotel.petdoctor.bean.DocHomeMyAnswer;
import com.pelvelin.pethotel.petdoctor.bean.DocMsg;

import java.util.List;

public class DocHomeMsgXlistAdapter extends BaseAdapter {
    private Context context;
    private List<DocMsg> data;
    private LayoutInflater inflater;
    private List<DocHomeMyAnswer> answeredData;


    public DocHomeMsgXlistAdapter(Context context, List<DocMsg> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows; an empty list does the same.
        return data != null ? data.size() : 0;
    }

    @Override
    public DocMsg getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids follow position, not the record's ID.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyHolder holder = null;
        // The first bind of a row does the inflation and id lookups; later binds of a reused row
        // reach the same views through the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_dochome_msg, null);
            holder = new MyHolder();
            holder.headimgv = (ImageView) convertView.findViewById(R.id.WenTiTouXiang);
            holder.msgtxtv = (TextView) convertView.findViewById(R.id.ShowMsg);
            holder.kindtxtv = (TextView) convertView.findViewById(R.id.kindtxtv);
            holder.timetxtv = (TextView) convertView.findViewById(R.id.MsgTime_txtv);
            holder.AnswerBtn = (Button) convertView.findViewById(R.id.AnswerBtn);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        DocMsg news = data.get(position);
        ImageLoader.loadImage(context, holder.headimgv, news.getUSER_HEAD_PORTRAIT());
        holder.msgtxtv.setText(news.getDESCRIPTION());
        holder.kindtxtv.setText(news.getPET_TYPE());
        holder.timetxtv.setText(news.getADD_TIME());
        // A fresh listener is set on each bind, so a reused row never keeps a listener for the
        // position it showed before.
        holder.AnswerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getItem(position) runs at click time, so a list changed after binding sends the
                // ID now at that index.
                context.startActivity(new Intent(context, MedicalAskAnswerActivity.class).putExtra("askId", getItem(position).getID()));
            }
        });
        return convertView;

    }

    class MyHolder {
        ImageView headimgv;
        TextView msgtxtv;
        TextView kindtxtv;
        TextView timetxtv;
        Button AnswerBtn;
    }

}
