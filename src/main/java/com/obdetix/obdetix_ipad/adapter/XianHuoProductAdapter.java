/*
 * Binds product entries to rows showing a thumbnail, item number, lowest price, view count and
 * sales volume. Rows are reused through a holder created once per inflated view and kept in the
 * view's tag. Each getView call rebinds every shown field from the product at that position, so a
 * reused row keeps no previous product's text. The constructor stores the caller's list, so
 * getCount and getView reflect that list as it currently is.
 */
package com.obdetix.obdetix_ipad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.bean.XianHuoBean;
import com.obdetix.obdetix_ipad.untils.ImageUtils;

import java.util.List;

public class XianHuoProductAdapter extends BaseAdapter {
    private Context context;
    private List<XianHuoBean.XianHuoBean_Producte> products;

    public XianHuoProductAdapter(Context context, List<XianHuoBean.XianHuoBean_Producte> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder viewHolder;
        // Inflation happens only when convertView is null. Otherwise the stored holder is reused,
        // which is why the tag is set immediately after the holder is built.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_xianhuoproductedadapter, parent, false);
            viewHolder = new ProductViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductViewHolder) convertView.getTag();
        }

        //加载图片
        ImageUtils.loadImageNoCache(context, R.mipmap.app_thumbnail, products.get(position).getProduct_thumb(), viewHolder.image);
        //设置文字
        viewHolder.productNoText.setText("货号："+products.get(position).getProduct_no());
        // The price text is the entry's minimum price prefixed with the currency sign and a space.
        // The view and sales labels below are built the same way from their counts.
        viewHolder.priceText.setText("¥ "+products.get(position).getProduct_pricemin());
        //浏览次数
        viewHolder.viewsText.setText("浏览次数:"+products.get(position).getProduct_hits());
        //成交量
        viewHolder.turnoverText.setText("成交量:"+products.get(position).getProduct_buy());
        // Returns the possibly reused view, now fully rebound for this position.
        return convertView;
    }

    /**
     * Caches the row's view lookups so a reused row is rebound without calling findViewById again.
     */
    class ProductViewHolder {
        TextView productNoText, priceText, turnoverText, viewsText;
        ImageView image;
        LinearLayout layout;

        public ProductViewHolder(View layout) {
            //成交量
            turnoverText = layout.findViewById(R.id.producted_chengjiao01);
            //浏览
            viewsText = layout.findViewById(R.id.producted_liulan01);
            //货号
            productNoText = layout.findViewById(R.id.producted_no01);
            //图片
            image = layout.findViewById(R.id.producted_imageview01);
            //价格
            priceText = layout.findViewById(R.id.producted_price01);

            this.layout = layout.findViewById(R.id.ll_01);

        }
    }
}
