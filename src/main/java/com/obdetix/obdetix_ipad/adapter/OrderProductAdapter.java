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

    private List<OrderJsonBean.OrderListBean> order;
    private Context context;
    /**
     * Index into order of the single order whose products this adapter lists. Every method calls
     * order.get(pagePosition), so the index must stay valid while the adapter is in use.
     */
    private int pagePosition;

    public OrderProductAdapter(List<OrderJsonBean.OrderListBean> order, Context context, int pagePosition) {
        this.order = order;
        this.context = context;
        this.pagePosition = pagePosition;
    }

    @Override
    public int getCount() {
        // The row count is the number of products in that one order, not the number of orders.
        return order.get(pagePosition).getOrder_product().size();
    }

    @Override
    public Object getItem(int position) {
        return order.get(pagePosition).getOrder_product().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderProductHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the ListView attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.wode_listview_item, parent, false);
            holder = new OrderProductHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrderProductHolder) convertView.getTag();
        }
        // Each field reads the order list again, so changes to it appear on the next bind. Every
        // view is set, so a reused row keeps nothing from its last item. An order number of 2
        // shows as X2.
        holder.modelText.setText(String.valueOf("型号：" + order.get(pagePosition).getOrder_product().get(position).getProduct_no()));
        holder.specText.setText(String.valueOf("规格：" + order.get(pagePosition).getOrder_product().get(position).getProduct_variable()));
        holder.addressText.setText(order.get(pagePosition).getOrder_product().get(position).getSeller_location());
        holder.totalPriceText.setText(String.valueOf("￥" + order.get(pagePosition).getOrder_product().get(position).getOrder_money()));
        holder.unitPriceText.setText(String.valueOf("￥" + order.get(pagePosition).getOrder_product().get(position).getOrder_price()));
        holder.quantityText.setText(String.valueOf("X" + order.get(pagePosition).getOrder_product().get(position).getOrder_number()));
        ImageUtils.loadImageNoCache(context, R.mipmap.app_thumbnail, order.get(pagePosition).getOrder_product().get(position).getProduct_thumb(), holder.thumb);
        return convertView;
    }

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
