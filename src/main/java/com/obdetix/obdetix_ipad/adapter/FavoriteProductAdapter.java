/*
 * Feeds a list of product summaries to an Android list, one row per product showing a thumbnail,
 * item number, minimum price, view count and purchase count. Rows are inflated once and then
 * reused, and a FavoriteProductHolder kept in each row's tag caches its child views, so rebinding
 * only sets text and the image. When the adapter is built with from equal to "Favorite", each row
 * also gets touch handling: a tap opens ProductDetaActivity for that product, a long press reveals
 * a cancel text, and tapping that text passes the product id to the OnFavoriteDeleteListener.
 * setListener has to be called before any cancel text is tapped, because the listener is used
 * without a null check.
 */
package com.obdetix.obdetix_ipad.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.activity.ProductDetaActivity;
import com.obdetix.obdetix_ipad.bean.LiulanBean;
import com.obdetix.obdetix_ipad.untils.ImageUtils;

import java.util.List;

/**
 *=======================================================================
 *    Description:
 *     我的收藏适配器
 *=======================================================================
 */
public class FavoriteProductAdapter extends BaseAdapter{

    private Context context;
    private List<LiulanBean.GoodsPro> goods;
    /**
     * Mode string. Only the exact value "Favorite" turns on the tap, long-press and cancel
     * handlers in getView; any other value, including null, gives display-only rows.
     */
    private String from;
    /**
     * Receiver of cancel taps; it stays null until setListener is called.
     */
    private OnFavoriteDeleteListener listener;

    public FavoriteProductAdapter(Context context, List<LiulanBean.GoodsPro> goods, String from) {
        this.context = context;
        this.goods = goods;
        this.from = from;
    }

    /**
     * Callback for dropping a favourite. The adapter only reports the product id and leaves any
     * change to the goods list to the implementer.
     */
    public interface OnFavoriteDeleteListener{
        void deleteItemFavorite(String productid);
    }

    public void setListener(OnFavoriteDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The list index doubles as the row id, so ids do not follow an item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        FavoriteProductHolder holder = null;
        if (null == convertView) {
            // Inflating against parent with attachToRoot false gives the row the parent's layout
            // parameters while leaving it to the list to add the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.xinpinadapte_item, parent, false);
            holder = new FavoriteProductHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FavoriteProductHolder) convertView.getTag();
        }
        // This local shadows the field of the same name, so the listeners below reach the list
        // through FavoriteProductAdapter.this.goods.
        LiulanBean.GoodsPro goods = this.goods.get(position);
        ImageUtils.loadImageNoCache(context, R.mipmap.app_thumbnail, goods.getProduct_thumb(), holder.image);
        holder.productNo.setText("货号：" + goods.getProduct_no());
        holder.price.setText("¥ " + goods.getProduct_pricemin());
        holder.views.setText("浏览次数:" + goods.getProduct_hits());
        holder.sales.setText("成交量:" + goods.getProduct_buy());
        // The constant comes first in the equals call, so a null from simply skips the block
        // instead of throwing.
        if ("Favorite".equals(from)) {
            // The handlers capture a final copy, because holder is reassigned above and an
            // anonymous class cannot capture it directly.
            final FavoriteProductHolder itemHolder = holder;
            // A recycled row may still show the cancel text a long press opened for its earlier
            // product.
            itemHolder.cancelText.setVisibility(View.GONE);
            // Each bind installs fresh listeners that replace those left from the row's previous
            // product, so the captured position always matches the data the row now shows.
            itemHolder.relateLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    view.setEnabled(false);
                    if (itemHolder.cancelText.getVisibility() != View.VISIBLE) {
                        itemHolder.cancelText.setVisibility(View.VISIBLE);
                    }
                    itemHolder.relateLayout.setEnabled(true);
                    // Returning true consumes the long press, so the click listener does not also
                    // open the detail screen.
                    return true;
                }
            });
            itemHolder.relateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ProductDetaActivity.class);
                    Bundle bundle = new Bundle();
                    // The product id is read from the list when the tap happens, not when the row
                    // was bound.
                    bundle.putString("product_id", FavoriteProductAdapter.this.goods.get(position).getProduct_id());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
            itemHolder.cancelText.setOnClickListener(new View.OnClickListener() {  //取消商品收藏事件
                @Override
                public void onClick(View view) {
                    // Only the id is reported; this adapter removes nothing from goods itself.
                    listener.deleteItemFavorite(FavoriteProductAdapter.this.goods.get(position).getProduct_id());
                    // Hides the cancel text right after the request, so the row returns to its
                    // normal look.
                    itemHolder.cancelText.setVisibility(View.GONE);
                    itemHolder.relateLayout.setEnabled(true);
                }
            });
        }
        return convertView;
    }

    /**
     * Caches the views of one inflated row, so recycled rows skip the findViewById lookups.
     */
    class FavoriteProductHolder {
        private TextView productNo;     //商品型号

        private TextView price;         //商品价格

        private TextView views;         //商品浏览数

        private TextView sales;         //商品销售数

        private ImageView image;        //图片

        private TextView cancelText;   //取消收藏文本

        private RelativeLayout relateLayout; //布局

        FavoriteProductHolder(View view) {
            image = view.findViewById(R.id.producted_imageview);
            productNo = view.findViewById(R.id.producted_no);
            price = view.findViewById(R.id.producted_price);
            views = view.findViewById(R.id.producted_liulan);
            sales = view.findViewById(R.id.producted_chengjiao);
            relateLayout = view.findViewById(R.id.relate_1);
            cancelText = view.findViewById(R.id.quedingquxiao);
        }
    }
}
