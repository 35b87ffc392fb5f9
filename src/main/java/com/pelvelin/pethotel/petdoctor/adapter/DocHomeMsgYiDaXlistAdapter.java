/*
 * Renders DocMsg records that already have an answer, using the same row layout and view ids as
 * the answered-question adapter. Each row shows the asker's avatar, description, pet type and
 * time, followed by the answer text and answer time. Views are cached in a MyHolder tag so
 * recycled rows skip the lookups. The row's button launches MedicalAskAnswerActivity with the
 * record ID under "askId". getCount tolerates a null list; the other methods expect one that holds
 * the requested position.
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

public class DocHomeMsgYiDaXlistAdapter extends BaseAdapter {
    private Context context;
    private List<DocMsg> data;
    private LayoutInflater inflater;
    private List<DocHomeMyAnswer> answer;
    private List<DocHomeMyAnswer> MyAnswer;


    public DocHomeMsgYiDaXlistAdapter(Context context, List<DocMsg> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // Zero rows for a null list keeps the list from calling the indexing methods below.
        return data != null ? data.size() : 0;
    }

    @Override
    public DocMsg getItem(int position) {
        // Throws IndexOutOfBoundsException outside zero to getCount() minus one, as List.get does.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyHolder holder = null;
        // A recycled row skips this branch and reuses the holder that was attached by setTag.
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
        // Both answer lines call getANSWER() with no null check, so each record in this list must
        // have an answer.
        holder.WoHuiDa.setText(news.getANSWER().getCONTENT());
        holder.Woshijian.setText(news.getANSWER().getADD_TIME());
        // Here the question time is set after the answer fields, but each text view is
        // independent, so the order changes nothing.
        holder.timetxtv.setText(news.getADD_TIME());
        holder.ZhuiJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound, and the item is looked up again
                // when the button is clicked.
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
