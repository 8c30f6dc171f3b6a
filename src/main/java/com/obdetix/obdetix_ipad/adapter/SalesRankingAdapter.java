/*
 * Lists products by sales ranking, each row showing a thumbnail and its cumulative sales count.
 * The first three rows get medal images for first, second and third place, and later rows hide the
 * badge. Rank comes only from row position, so the badges mark the top sellers only if the list
 * arrives already sorted.
 */
package com.obdetix.obdetix_ipad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.bean.XianHuoBean;
import com.obdetix.obdetix_ipad.untils.ImageUtils;

import java.util.List;

/**
 *=======================================================================
 *    Description:
 *     排名适配器
 *=======================================================================
 */
public class SalesRankingAdapter extends BaseAdapter{

    private Context context;
    /**
     * Held by reference; row order here is the ranking order shown.
     */
    private List<XianHuoBean.XianHuoBean_Producte> xianhuo;

    public SalesRankingAdapter(Context context, List<XianHuoBean.XianHuoBean_Producte> xh) {
        this.context = context;
        xianhuo = xh;
    }

    @Override
    public int getCount() {
        return xianhuo.size();
    }

    @Override
    public Object getItem(int position) {
        return xianhuo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SalesRankingHolder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.salesrankingadapte_item, parent, false);
            holder = new SalesRankingHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SalesRankingHolder) convertView.getTag();
        }
        // a recycled row may have had its badge hidden
        holder.rankBadge.setVisibility(View.VISIBLE);
        // Positions 0, 1 and 2 map to the number_one, number_two and number_three images. Example:
        // position 3 falls through to the else and hides the badge.
        if (position == 0) {
            holder.rankBadge.setImageResource(R.mipmap.number_one);
        } else if (position == 1) {
            holder.rankBadge.setImageResource(R.mipmap.number_two);
        } else if (position == 2) {
            holder.rankBadge.setImageResource(R.mipmap.number_three);
        } else {
            holder.rankBadge.setVisibility(View.GONE);
        }
        XianHuoBean.XianHuoBean_Producte xh = xianhuo.get(position);
        // Loads the product thumbnail through ImageUtils, passing R.mipmap.app_thumbnail along
        // with the bean's thumbnail value.
        ImageUtils.loadImageNoCache(context,R.mipmap.app_thumbnail,xh.getProduct_thumb(),holder.thumb);
        // getProduct_buy is shown as the cumulative sales figure.
        holder.salesText.setText("累计销售：" + xh.getProduct_buy());
        return convertView;
    }

    /**
     * Caches one row's thumbnail, badge and sales text so recycled rows skip the lookups.
     */
    class SalesRankingHolder {        // 排名控件

        ImageView thumb;                // 产品缩略图
        ImageView rankBadge;           // 排名角标
        TextView salesText;        // 销售量

        SalesRankingHolder(View view) {
            thumb = view.findViewById(R.id.producted_imageview);
            rankBadge = view.findViewById(R.id.number_top);
            salesText = view.findViewById(R.id.number_sale);
        }
    }
}
