/*
 * Shows one row per order with its id, a status label, creation time, a nested list of the order's
 * products and up to two action buttons. The buttons' labels and targets depend on the order
 * status code. The same status string decides what the buttons show in getView and which of the
 * three listener interfaces a click calls, so the two switches must stay in step. Listeners are
 * registered through setters before any row is clicked, since the click handlers call them
 * directly. Tapping a product in the nested list starts ProductDetaActivity with that product's
 * id.
 */
package com.obdetix.obdetix_ipad.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.activity.ProductDetaActivity;
import com.obdetix.obdetix_ipad.bean.OrderJsonBean;
import com.obdetix.obdetix_ipad.untils.DateUtils;

import java.util.List;

/**
 * 我的订单
 *
 */
public class OrderListAdapter extends BaseAdapter {

    private List<OrderJsonBean.OrderListBean> orderList;
    private Context mContext;
    private OnDeleteClickListener deleteListener;
    private OnPayClickListener payListener;
    private OnFollowClickListener followListener;


    /**
     * Caches the row's views; quxiao and zhifu are the two action buttons whose text and
     * visibility change with order status, and listView is the nested product list.
     */
    class ViewHolder {
        private TextView id, type, time, quxiao, zhifu;
        private ListView listView;

        public ViewHolder(View view) {
            id = view.findViewById(R.id.dingdan_id);
            type = view.findViewById(R.id.dingdan_type);
            listView = view.findViewById(R.id.wode_listview);
            time = view.findViewById(R.id.dingdan_time);
            quxiao = view.findViewById(R.id.quxiao);
            zhifu = view.findViewById(R.id.fukuan);
        }
    }

    public interface OnDeleteClickListener {
        void onItemDeleteClickListener(String orderId);
    }

    public interface OnPayClickListener {
        void onItemPayClickListener(String orderId);
    }

    public void setDeleteListener(OnDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setPayListener(OnPayClickListener payListener) {
        this.payListener = payListener;
    }


    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public Object getItem(int i) {
        return orderList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.wodeadapteritem, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.id.setText("订单：" + orderList.get(i).getOrder_id());

        // Maps the status code to label and buttons. Status 15 shows both buttons, as cancel and
        // pay. Status 16 shows only zhifu, relabelled as cancel. Status 17 shows only quxiao, as
        // tracking. Statuses 21 to 24 hide both.
        switch (orderList.get(i).getOrder_status()) {
            case "15":
                viewHolder.type.setText("订单状态：待付款");
                viewHolder.quxiao.setVisibility(View.VISIBLE);
                viewHolder.zhifu.setVisibility(View.VISIBLE);
                viewHolder.quxiao.setText("取消订单");
                viewHolder.zhifu.setText("付款");
                break;
            case "16":
                viewHolder.type.setText("订单状态：待发货");
                viewHolder.quxiao.setVisibility(View.GONE);
                viewHolder.zhifu.setVisibility(View.VISIBLE);
                viewHolder.zhifu.setText("取消订单");
                break;
            case "17":
                viewHolder.type.setText("订单状态：已发货");
                viewHolder.quxiao.setVisibility(View.VISIBLE);
                viewHolder.zhifu.setVisibility(View.GONE);
                viewHolder.quxiao.setText("订单跟踪");
                break;
            case "21":
                viewHolder.type.setText("订单状态：交易成功");
                viewHolder.quxiao.setVisibility(View.GONE);
                viewHolder.zhifu.setVisibility(View.GONE);
                break;
            case "22":
                viewHolder.type.setText("订单状态：交易关闭");
                viewHolder.quxiao.setVisibility(View.GONE);
                viewHolder.zhifu.setVisibility(View.GONE);
                break;
            case "23":
                viewHolder.type.setText("订单状态：待退款");
                viewHolder.quxiao.setVisibility(View.GONE);
                viewHolder.zhifu.setVisibility(View.GONE);
                break;
            case "24":
                viewHolder.type.setText("订单状态：已退款");
                viewHolder.quxiao.setVisibility(View.GONE);
                viewHolder.zhifu.setVisibility(View.GONE);
                break;
        }

        viewHolder.time.setText("下单时间：" + DateUtils.formatDate(orderList.get(i).getOrder_create_time()));


        // Click handlers are reassigned on every bind so a recycled row acts on its current order.
        // They read the status again at click time: quxiao cancels a status-15 order and tracks a
        // status-17 one, and other statuses do nothing.
        viewHolder.quxiao.setOnClickListener(view1 -> {
            switch (orderList.get(i).getOrder_status()) {
                case "15"://待付款   取消订单
                    deleteListener.onItemDeleteClickListener(orderList.get(i).getOrder_id());
                    break;
                case "17"://已发货   订单跟踪
                    followListener.onItemgenzongClickListener(orderList.get(i).getOrder_id());
                    break;
            }
        });
        // zhifu pays for a status-15 order and cancels a status-16 one through the delete
        // listener, matching the labels set in the switch above.
        viewHolder.zhifu.setOnClickListener(view12 -> {
            switch (orderList.get(i).getOrder_status()) {
                case "15":
                    payListener.onItemPayClickListener(orderList.get(i).getOrder_id());
                    break;
                case "16":
                    deleteListener.onItemDeleteClickListener(orderList.get(i).getOrder_id());
                    break;
            }
        });

        // A new OrderProductAdapter is built on each bind from the whole order list plus this
        // row's index.
        OrderProductAdapter productAdapter = new OrderProductAdapter(orderList, mContext, i);
        viewHolder.listView.setAdapter(productAdapter);
        // The clicked position indexes this order's product list to pick the product_id that is
        // placed in the Bundle for the detail screen.
        viewHolder.listView.setOnItemClickListener((adapterView, view13, position, l) -> {
            Bundle bundle = new Bundle();
            bundle.putString("product_id", orderList.get(i).getOrder_product().get(position).getProduct_id());
            Intent intent = new Intent(mContext, ProductDetaActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
        // Must run after setAdapter, because the height is computed from the adapter's rows; with
        // no adapter the method returns without changing anything.
        setListViewHeight(viewHolder.listView);

        return view;
    }


    public interface OnFollowClickListener {
        void onItemgenzongClickListener(String orderId);
    }

    public void setFollowListener(OnFollowClickListener followListener) {
        this.followListener = followListener;
    }

    /**
     * Holds the list by reference; getCount and getView read it directly, so a caller that changes
     * it must call notifyDataSetChanged.
     */
    public OrderListAdapter(List<OrderJsonBean.OrderListBean> orderList, Context mContext) {
        this.orderList = orderList;
        this.mContext = mContext;
    }

    /**
     * Sets the nested list's height to the sum of its rows plus the dividers between them, so
     * every product row shows at once inside the outer row. For example, three rows of 120 px with
     * a 2 px divider give 360 + 2 × 2 = 364 px.
     */
    private void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Each row is built afresh with no recycled view. It is measured with spec 0, the
            // unspecified mode, so it reports its natural height.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

}
