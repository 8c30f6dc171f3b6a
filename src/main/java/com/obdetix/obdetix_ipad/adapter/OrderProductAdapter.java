/*
 * Lists the products inside one order, taken from a list of orders. The adapter holds the whole
 * order list plus the index of the order to show, and every count, item and row comes from that
 * order's product list. Each row is inflated once and keeps an OrderProductHolder in its tag.
 * getView then writes model number, spec, seller location, unit price, line total and quantity,
 * and loads the thumbnail. getItem returns the product bean at the row's position, not the order.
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
import com.obdetix.obdetix_ipad.bean.OrderJsonBean;
import com.obdetix.obdetix_ipad.untils.ImageUtils;

import java.util.List;

/**
 *=======================================================================
 *    Description:
 *     订单商品列表适配器
 *=======================================================================
 */
public class OrderProductAdapter extends BaseAdapter{

    /**
     * Held by reference, so rows show the order's contents as they are when each row is drawn.
     */
    private List<OrderJsonBean.OrderListBean> orderList;
    private Context context;
    /**
     * Index into orderList of the single order whose products this adapter lists. Every method calls
     * orderList.get(orderPosition), so the index must stay valid while the adapter is in use.
     */
    private int orderPosition;

    public OrderProductAdapter(List<OrderJsonBean.OrderListBean> orderList, Context context, int orderPosition) {
        this.orderList = orderList;
        this.context = context;
        this.orderPosition = orderPosition;
    }

    @Override
    public int getCount() {
        // Example: with orderList holding 4 orders and orderPosition 2, the count is the size of
        // the third order's product list.
        return orderList.get(orderPosition).getOrder_product().size();
    }

    @Override
    public Object getItem(int position) {
        // The position indexes the products of the chosen order, not orderList.
        return orderList.get(orderPosition).getOrder_product().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderProductHolder holder;
        if (convertView == null) {
            // Inflating with parent and attachToRoot false applies the list's layout parameters
            // without adding the row twice.
            convertView = LayoutInflater.from(context).inflate(R.layout.wode_listview_item, parent, false);
            holder = new OrderProductHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrderProductHolder) convertView.getTag();
        }
        // Each line walks orderList.get(orderPosition).getOrder_product().get(position) afresh
        // instead of storing the product, so every field is read from the current list on each
        // bind.
        holder.modelText.setText("型号：" + orderList.get(orderPosition).getOrder_product().get(position).getProduct_no());
        holder.specText.setText("规格：" + orderList.get(orderPosition).getOrder_product().get(position).getProduct_variable());
        holder.addressText.setText(orderList.get(orderPosition).getOrder_product().get(position).getSeller_location());
        // The total comes from getOrder_money on the bean and is not computed as unit price times
        // quantity here.
        holder.totalPriceText.setText("￥" + orderList.get(orderPosition).getOrder_product().get(position).getOrder_money());
        holder.unitPriceText.setText("￥" + orderList.get(orderPosition).getOrder_product().get(position).getOrder_price());
        holder.quantityText.setText("X" + orderList.get(orderPosition).getOrder_product().get(position).getOrder_number());
        ImageUtils.loadImageNoCache(context, R.mipmap.app_thumbnail, orderList.get(orderPosition).getOrder_product().get(position).getProduct_thumb(), holder.thumb);
        return convertView;
    }

    /**
     * Caches one row's views so recycled rows skip the findViewById lookups.
     */
    class OrderProductHolder {
        private TextView modelText;     //型号
        private TextView specText;      //规格
        private TextView quantityText;  //数量
        private TextView addressText;   //地址
        private TextView unitPriceText; //单价
        private TextView totalPriceText;//总价
        private ImageView thumb;        //展示图

        OrderProductHolder(View view) {
            thumb = view.findViewById(R.id.wode_image);
            modelText = view.findViewById(R.id.xinghao_id);
            specText = view.findViewById(R.id.guige_id);
            quantityText = view.findViewById(R.id.guige_number);
            addressText = view.findViewById(R.id.address_id);
            unitPriceText = view.findViewById(R.id.danjia);
            totalPriceText = view.findViewById(R.id.zongjia);
        }
    }
}
