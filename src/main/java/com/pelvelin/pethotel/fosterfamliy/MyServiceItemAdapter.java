/*
 * BaseAdapter for a list of service rows, where row n pairs the n-th ServiceItem with the n-th
 * SystemPetInfo. The row count comes from the service list, so the pet-info list needs at least as
 * many entries. A row shows the service description and price when the pet-info name matches the
 * description, and otherwise only the pet-info name.
 */
package com.pelvelin.pethotel.fosterfamliy;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.bean.ServiceItem;
import com.pelvelin.pethotel.bean.SystemPetInfo;

import java.util.List;

/**
 * Description: 服务项目的适配器
 */
public class MyServiceItemAdapter extends BaseAdapter {
    private List<ServiceItem> serviceItemList;//服务项目列表
    private List<SystemPetInfo> systemPetInfos;//宠物服务信息
    private Context context;

    public MyServiceItemAdapter(Context context, List<ServiceItem> serviceItems, List<SystemPetInfo> systemPetInfos) {
        this.context = context;
        this.serviceItemList = serviceItems;
        this.systemPetInfos = systemPetInfos;
    }

    @Override
    public int getCount() {
        return serviceItemList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every row, so callers get no row data
        // from them.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.e("Position", position + "");
        ViewHolder viewHolder;
        // The row view is reused through the tagged holder, but the two text views are looked up
        // again on every call.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.jyfu_item, null);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Read by the same position as the service list, and read before the size check below.
        SystemPetInfo systemPetInfo = systemPetInfos.get(position);
        viewHolder.serviceName = (TextView) convertView.findViewById(R.id.jyfu_service_name);
        viewHolder.servicePrice = (TextView) convertView.findViewById(R.id.jyfu_service_peice);
        if (serviceItemList.size() != 0) {
            ServiceItem serviceItem = serviceItemList.get(position);
            // The price is only written when the pet-info name equals the service description.
            // Otherwise the name is set and the price is cleared.
            if (systemPetInfo.getNAME().equals(serviceItem.DESCRIPTION) == true) {
                viewHolder.serviceName.setText(serviceItem.DESCRIPTION);
                Log.e("Price++", serviceItem.PRICE + position + "");
                // Appending "" gives the price's text form, e.g. a price of 30 shows as "30".
                viewHolder.servicePrice.setText(serviceItem.PRICE + "");
            } else {
                viewHolder.serviceName.setText(systemPetInfo.getNAME());
                viewHolder.servicePrice.setText("");
            }
        } else {
            viewHolder.serviceName.setText(systemPetInfo.getNAME());
            viewHolder.servicePrice.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        private TextView serviceName;
        private TextView servicePrice;
    }
}
