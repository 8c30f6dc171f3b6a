/*
 * Shows a product's parameter list, each row a single TextView holding "title：value". The inflater
 * is made once from the context in the constructor and reused for every new row, and a static
 * ParameterHolder kept in each row's tag caches the TextView.
 */
package com.obdetix.obdetix_ipad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.bean.ProductDetailsBean;

import java.util.List;

/**
 *=======================================================================
 *    Description:
 *      商品详情 参数适配器
 *=======================================================================
 */
public class ParameterAdapter extends BaseAdapter {
    private List<ProductDetailsBean.DataBean.ParameterDataBean> parameterData;
    private LayoutInflater inflater;

    public ParameterAdapter(List<ProductDetailsBean.DataBean.ParameterDataBean> parameterData, Context context) {
        this.parameterData = parameterData;
        // Only the inflater is kept; the context itself is not stored.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows and never calls getItem or
        // getView.
        return parameterData == null ? 0 : parameterData.size();
    }

    @Override
    public Object getItem(int position) {
        return parameterData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ParameterHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.parameter_item, parent, false);
            holder = new ParameterHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ParameterHolder) convertView.getTag();
        ProductDetailsBean.DataBean.ParameterDataBean parameterDataBean = parameterData.get(position);
        // A missing title, a missing value or an empty value drops the value part. Example: title
        // "Color" with value "" shows "Color：", and with value "Red" shows "Color：Red". A null
        // title is concatenated as the text null.
        if (parameterDataBean.getTitle() == null || parameterDataBean.getValue() == null || "".equals(parameterDataBean.getValue())){
            holder.titleView.setText(parameterDataBean.getTitle() + "：");
        }else{
            holder.titleView.setText(parameterDataBean.getTitle() + "：" + parameterDataBean.getValue());
        }
        return convertView;
    }

    /**
     * Static, since it uses nothing from the adapter instance.
     */
    static class ParameterHolder {
        private TextView titleView;           //商品参数

        ParameterHolder(View view) {
            titleView = view.findViewById(R.id.parameter_title);
        }
    }
}
