/*
 * Binds a list of DocMsg records, each carrying a nested answer, into rows of an Android list.
 * Each row shows the asker's avatar, description, pet type and time, plus the answer's content and
 * time. getView reuses recycled rows through a MyHolder kept in the view tag, so the findViewById
 * lookups run once per inflated row. Each row's button starts MedicalAskAnswerActivity with the
 * record's ID under the "askId" extra. getCount accepts a null list, but getItem and getView index
 * the list directly.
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

public class DocHomeMsgHuiDaXlistAdapter extends BaseAdapter {
    private Context context;
    private List<DocMsg> data;
    private LayoutInflater inflater;
    private List<DocHomeMyAnswer> answeredData;


    public DocHomeMsgHuiDaXlistAdapter(Context context, List<DocMsg> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list never asks getView to bind from it.
        return data != null ? data.size() : 0;
    }

    @Override
    public DocMsg getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an id names a different record once the list is
        // reordered or shrunk.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyHolder holder = null;
        // A null convertView means a fresh row, so views are looked up once and cached; a recycled
        // row already holds its holder from setTag below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_docyihuidamsg, null);
            holder = new MyHolder();
            holder.headimgv = (ImageView) convertView.findViewById(R.id.YiDaWenTiTouXiang);
            holder.msgtxtv = (TextView) convertView.findViewById(R.id.WenTiShowMsg);
            holder.kindtxtv = (TextView) convertView.findViewById(R.id.petKind);
            holder.timetxtv = (TextView) convertView.findViewById(R.id.MsgTime);
            holder.WoHuiDa = (TextView) convertView.findViewById(R.id.WoHuiDa);
            holder.Woshijian = (TextView) convertView.findViewById(R.id.Woshijian);
            holder.ZhuiJia = (Button) convertView.findViewById(R.id.ZhuiJia);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        DocMsg news = data.get(position);
        ImageLoader.loadImage(context, holder.headimgv, news.getUSER_HEAD_PORTRAIT());
        holder.msgtxtv.setText(news.getDESCRIPTION());
        holder.kindtxtv.setText(news.getPET_TYPE());
        holder.timetxtv.setText(news.getADD_TIME());
        // Every DocMsg bound here needs a non-null answer, because the result of getANSWER() is
        // dereferenced without a check.
        holder.WoHuiDa.setText(news.getANSWER().getCONTENT());
        holder.Woshijian.setText(news.getANSWER().getADD_TIME());
        // Every bind sets a new listener, which replaces the one from the recycled row's earlier
        // position.
        holder.ZhuiJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is read again when the click happens, so the ID sent is whatever sits
                // at this index in the list at that moment.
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
        TextView WoHuiDa;
        TextView Woshijian;
        Button ZhuiJia;
    }

}
