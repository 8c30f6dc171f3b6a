/*
 * Lists the products of an order for the settlement screen, each row showing thumbnail, item
 * number, spec, unit price, quantity and line total. Two data sources are chosen by constructor:
 * OrderJsonBean products together with a from tag, or PaymentBean entries with no tag. The from
 * field decides which list every method reads: the empty string means orderData, and anything else
 * means data. Both branches of getView fill the same ImmediateItemHolder views with the same
 * prefixes, so a row looks the same whichever source backs it.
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
import com.obdetix.obdetix_ipad.bean.PaymentBean;
import com.obdetix.obdetix_ipad.untils.ImageUtils;

import java.util.List;

/**
 *=======================================================================
 *    Description:
 *     立即结算适配器
 *=======================================================================
 */
public class ImmediateSettlementAdapter extends BaseAdapter{

    private Context context;
    private List<OrderJsonBean.OrderProductBean> data;
    private List<PaymentBean.ListBean> orderData;
    /**
     * Defaults to the empty string, so the two-argument constructor, which leaves it untouched,
     * selects orderData.
     */
    private String from = "";

    /**
     * Only data is set here. Passing "" as from would make the methods read orderData, which stays
     * null with this constructor, so callers give a non-empty tag.
     */
    public ImmediateSettlementAdapter(Context context, List<OrderJsonBean.OrderProductBean> data, String from) {
        this.data = data;
        this.context = context;
        this.from = from;
    }

    /**
     * Leaves data null and from empty, so every method reads orderData.
     */
    public ImmediateSettlementAdapter(List<PaymentBean.ListBean> data, Context context) {
        this.orderData = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Example: built as (context, a list of 3, "cart"), from is "cart", so the count is
        // data.size() = 3; built as (a list of 5, context), from is "", so the count is
        // orderData.size() = 5.
        return ("".equals(from) ? orderData.size() : data.size());
    }

    @Override
    public Object getItem(int position) {
        return ("".equals(from) ? orderData.get(position) : data.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is created with a new row and read back from the tag of a recycled one.
        ImmediateItemHolder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.immediatesettlement_item, parent, false);
            holder = new ImmediateItemHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ImmediateItemHolder) convertView.getTag();
        }
        // The same test as in getCount, so the bound row always comes from the list that was
        // counted.
        if ("".equals(from)) {
            ImageUtils.loadImageNoCache(context, R.mipmap.app_thumbnail, orderData.get(position).getProduct_thumb(), holder.productIcon);
            holder.productNo.setText(orderData.get(position).getProduct_no());
            holder.productSpec.setText("规格：" + orderData.get(position).getProduct_variable());
            holder.productPrice.setText("￥"+ orderData.get(position).getOrder_price());
            holder.productCount.setText("x" + orderData.get(position).getOrder_number());
            // The line total shows getOrder_money from the bean and is not worked out from price
            // and quantity here.
            holder.productTotal.setText("￥" + orderData.get(position).getOrder_money());
        } else {
            ImageUtils.loadImageNoCache(context, R.mipmap.app_thumbnail, data.get(position).getProduct_thumb(), holder.productIcon);
            holder.productNo.setText(data.get(position).getProduct_no());
            holder.productSpec.setText("规格：" + data.get(position).getProduct_variable());
            holder.productPrice.setText("￥"+ data.get(position).getOrder_price());
            holder.productCount.setText("x" + data.get(position).getOrder_number());
            holder.productTotal.setText("￥" + data.get(position).getOrder_money());
        }
        return convertView;
    }

    class ImmediateItemHolder{
        private ImageView productIcon;              //商品图片
        private TextView productNo;                 // 商品型号
        private TextView productSpec;               // 商品规格
        private TextView productPrice;              // 商品单价
        private TextView productCount;              // 商品数量
        private TextView productTotal;              // 商品总价

        ImmediateItemHolder(View view){
            productIcon = view.findViewById(R.id.immediate_item_product_icon);
            productNo = view.findViewById(R.id.immediate_item_product_no);
            productSpec = view.findViewById(R.id.immediate_item_product_guige);
            productPrice = view.findViewById(R.id.immediate_item_product_price);
            productCount = view.findViewById(R.id.immediate_item_product_number);
            productTotal = view.findViewById(R.id.immediate_item_product_allprice);
        }
    }
}
