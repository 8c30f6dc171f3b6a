/*
 * Shows a list of products in a ViewPager, eight to a page. The constructor and updateData derive
 * the page count from the list size. instantiateItem fills a page view with the products that
 * belong to its page index. destroyItem detaches a page, hides its slots and keeps its view in
 * cacheViews, so a later instantiateItem reuses it instead of inflating a new one. Each filled
 * slot carries its product as the tag of its container, and onClick, shared by all slots, reads
 * that tag to open ProductDetaActivity with the product id.
 */
package com.obdetix.obdetix_ipad.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.activity.ProductDetaActivity;
import com.obdetix.obdetix_ipad.bean.XianHuoBean;
import com.obdetix.obdetix_ipad.untils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 * 现货的适配器
 */
public class MainViewPagerAdapter extends PagerAdapter implements View.OnClickListener {
    /**
     * Number of pages, equal to the list size divided by itemInCount and rounded up; it must be
     * recomputed whenever productList is replaced, as updateData does.
     */
    private int pagerCount = 0;
    /**
     * Read on each page build; initItemData stops filling a page once a slot's computed index
     * reaches its size.
     */
    private List<XianHuoBean.XianHuoBean_Producte> productList;
    private Context mContext;
    /**
     * Detached page views waiting for reuse: destroyItem appends to the end, instantiateItem takes
     * from the front, and each view carries its PageViewHolder as its tag.
     */
    private List<View> cacheViews = new ArrayList<>();
    /**
     * Slots per page; it must match the eight slots of PageViewHolder and the switch in
     * initItemData, which handles indexes 0 to 7.
     */
    private int itemInCount = 8;
    private LayoutInflater mInflater;

    public MainViewPagerAdapter(List<XianHuoBean.XianHuoBean_Producte> productList, Context context) {
        this.productList = productList;
        this.mContext = context;
        // Ceiling division: 16 products give 16 % 8 == 0, so 2 pages; 17 give 17 / 8 + 1 = 3
        // pages; an empty list gives 0 pages.
        pagerCount = productList.size() % itemInCount == 0 ? productList.size() / itemInCount : (productList.size() / itemInCount) + 1;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view itself, as returned by instantiateItem, so it can be
        // detached and its holder read from its tag.
        View view = (View) object;
        ((ViewPager) container).removeView(view);
        PageViewHolder holder = (PageViewHolder) view.getTag();
        // Slots are hidden before the view is cached, so when a page with fewer products reuses
        // it, the slots left unfilled do not show products from the page it held before.
        clearViewContent(holder);
        cacheViews.add(view);
    }

    private void clearViewContent(PageViewHolder holder) {
        // The first slot becomes GONE while the other seven become INVISIBLE and keep their space
        // in the layout.
        holder.itemLayout1.setVisibility(View.GONE);
        holder.itemLayout2.setVisibility(View.INVISIBLE);
        holder.itemLayout3.setVisibility(View.INVISIBLE);
        holder.itemLayout4.setVisibility(View.INVISIBLE);
        holder.itemLayout5.setVisibility(View.INVISIBLE);
        holder.itemLayout6.setVisibility(View.INVISIBLE);
        holder.itemLayout7.setVisibility(View.INVISIBLE);
        holder.itemLayout8.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getCount() {
        return pagerCount;
    }

    @Override
    public int getItemPosition(Object object) {
        // Tells the ViewPager that no existing page keeps its position, so notifyDataSetChanged
        // destroys and re-creates every instantiated page instead of keeping its old content.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        PageViewHolder holder;
        // A cached view already has its PageViewHolder as its tag; only a newly inflated view
        // needs a holder created and set.
        if (cacheViews.isEmpty()) {//没有缓存view
            view = mInflater.inflate(R.layout.viewpager_item, container, false);
            holder = new PageViewHolder(view);
            view.setTag(holder);
        } else {//有缓存view，直接从缓存view中获取
            // Taking index 0 reuses the view that was cached earliest.
            view = cacheViews.remove(0);
            holder = (PageViewHolder) view.getTag();
        }
        // The page is filled before it is attached; the view returned here is the key that
        // ViewPager later passes to destroyItem and isViewFromObject.
        initItemData(holder, view, position);
        container.addView(view);
        return view;
    }

    private void initItemData(PageViewHolder holder, View view, int position) {
        int totalCount = productList.size();
        for (int i = 0; i < itemInCount; i++) {
            // Page index times 8 plus slot maps each slot to a list index: on page 2, slot 0 is
            // item 16. With 17 products, slot 1 of page 2 computes 17, which reaches the size and
            // ends the loop, so only one slot on that page is filled.
            int itemPosition = position * itemInCount + i;//计算在第几个位置
            // Break rather than continue: every later slot would compute an even larger index, so
            // none of them is filled and they keep their current visibility.
            if (itemPosition >= totalCount) break;
            XianHuoBean.XianHuoBean_Producte listBean = productList.get(itemPosition);

            LinearLayout linearLayout = null;
            // Each case fills one slot with the same five values from the product, makes that
            // slot's container visible and tags the container with the product for onClick.
            switch (i) {
                case 0:

                    ImageUtils.loadImageNoCache(mContext, R.mipmap.app_thumbnail,
                            listBean.getProduct_thumb(), holder.productImage1);

                    holder.productNo1.setText("货号：" + listBean.getProduct_no());
                    holder.price1.setText("¥ " + listBean.getProduct_pricemin());

                    holder.viewCount1.setText("浏览次数:" + listBean.getProduct_hits());
                    holder.soldCount1.setText("成交量:" + listBean.getProduct_buy());
                    holder.itemLayout1.setVisibility(View.VISIBLE);

                    // onClick casts this tag back to XianHuoBean_Producte, so the tag has to be
                    // the product object itself.
                    holder.itemLayout1.setTag(listBean);
                    linearLayout = holder.itemLayout1;

                    break;
                case 1:

                    ImageUtils.loadImageNoCache(mContext, R.mipmap.app_thumbnail,
                            listBean.getProduct_thumb(), holder.productImage2);

                    holder.productNo2.setText("货号：" + listBean.getProduct_no());
                    holder.price2.setText("¥ " + listBean.getProduct_pricemin());

                    holder.viewCount2.setText("浏览次数:" + listBean.getProduct_hits());
                    holder.soldCount2.setText("成交量:" + listBean.getProduct_buy());
                    holder.itemLayout2.setVisibility(View.VISIBLE);

                    holder.itemLayout2.setTag(listBean);

                    linearLayout = holder.itemLayout2;
                    break;
                case 2:

                    ImageUtils.loadImageNoCache(mContext, R.mipmap.app_thumbnail,
                            listBean.getProduct_thumb(), holder.productImage3);

                    holder.productNo3.setText("货号：" + listBean.getProduct_no());
                    holder.price3.setText("¥ " + listBean.getProduct_pricemin());

                    holder.viewCount3.setText("浏览次数:" + listBean.getProduct_hits());
                    holder.soldCount3.setText("成交量:" + listBean.getProduct_buy());
                    holder.itemLayout3.setVisibility(View.VISIBLE);

                    holder.itemLayout3.setTag(listBean);

                    linearLayout = holder.itemLayout3;
                    break;
                case 3:
                    ImageUtils.loadImageNoCache(mContext, R.mipmap.app_thumbnail,
                            listBean.getProduct_thumb(), holder.productImage4);

                    holder.productNo4.setText("货号：" + listBean.getProduct_no());
                    holder.price4.setText("¥ " + listBean.getProduct_pricemin());

                    holder.viewCount4.setText("浏览次数:" + listBean.getProduct_hits());
                    holder.soldCount4.setText("成交量:" + listBean.getProduct_buy());
                    holder.itemLayout4.setVisibility(View.VISIBLE);

                    holder.itemLayout4.setTag(listBean);

                    linearLayout = holder.itemLayout4;
                    break;
                case 4:
                    ImageUtils.loadImageNoCache(mContext, R.mipmap.app_thumbnail,
                            listBean.getProduct_thumb(), holder.productImage5);

                    holder.productNo5.setText("货号：" + listBean.getProduct_no());
                    holder.price5.setText("¥ " + listBean.getProduct_pricemin());

                    holder.viewCount5.setText("浏览次数:" + listBean.getProduct_hits());
                    holder.soldCount5.setText("成交量:" + listBean.getProduct_buy());
                    holder.itemLayout5.setVisibility(View.VISIBLE);

                    holder.itemLayout5.setTag(listBean);

                    linearLayout = holder.itemLayout5;
                    break;
                case 5:
                    ImageUtils.loadImageNoCache(mContext, R.mipmap.app_thumbnail,
                            listBean.getProduct_thumb(), holder.productImage6);

                    holder.productNo6.setText("货号：" + listBean.getProduct_no());
                    holder.price6.setText("¥ " + listBean.getProduct_pricemin());

                    holder.viewCount6.setText("浏览次数:" + listBean.getProduct_hits());
                    holder.soldCount6.setText("成交量:" + listBean.getProduct_buy());
                    holder.itemLayout6.setVisibility(View.VISIBLE);

                    holder.itemLayout6.setTag(listBean);

                    linearLayout = holder.itemLayout6;
                    break;
                case 6:
                    ImageUtils.loadImageNoCache(mContext, R.mipmap.app_thumbnail,
                            listBean.getProduct_thumb(), holder.productImage7);

                    holder.productNo7.setText("货号：" + listBean.getProduct_no());
                    holder.price7.setText("¥ " + listBean.getProduct_pricemin());

                    holder.viewCount7.setText("浏览次数:" + listBean.getProduct_hits());
                    holder.soldCount7.setText("成交量:" + listBean.getProduct_buy());
                    holder.itemLayout7.setVisibility(View.VISIBLE);

                    holder.itemLayout7.setTag(listBean);

                    linearLayout = holder.itemLayout7;
                    break;
                case 7:
                    ImageUtils.loadImageNoCache(mContext, R.mipmap.app_thumbnail,
                            listBean.getProduct_thumb(), holder.productImage8);

                    holder.productNo8.setText("货号：" + listBean.getProduct_no());
                    holder.price8.setText("¥ " + listBean.getProduct_pricemin());

                    holder.viewCount8.setText("浏览次数:" + listBean.getProduct_hits());
                    holder.soldCount8.setText("成交量:" + listBean.getProduct_buy());
                    holder.itemLayout8.setVisibility(View.VISIBLE);

                    holder.itemLayout8.setTag(listBean);
                    linearLayout = holder.itemLayout8;
                    break;
                // i runs only from 0 to 7, so one of the cases above always matches and
                // linearLayout is set before the listener is attached below.
                default:
                    continue;
            }
            // The adapter itself listens on every slot, so a tap reaches onClick with the tapped
            // container as v.
            linearLayout.setOnClickListener(this);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity comparison is enough because instantiateItem returns the page view itself as
        // the key object.
        return view == object;
    }

    @Override
    public void onClick(View v) {
        // The product comes from the tag that initItemData set on the tapped container. Only its
        // id is passed, under the key "product_id", and the activity is started from the context
        // given to the constructor.
        Intent intent = new Intent(mContext, ProductDetaActivity.class);
        XianHuoBean.XianHuoBean_Producte listBean = (XianHuoBean.XianHuoBean_Producte) v.getTag();
        Bundle bundle = new Bundle();
        bundle.putString("product_id", listBean.getProduct_id());
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * ViewHolder 复用
     */
    static class PageViewHolder {
        /**
         * Each of the six field groups holds eight views, numbered 1 to 8 by slot in page order;
         * slot n is filled by switch case n - 1 in initItemData.
         */
        TextView soldCount1;
        TextView soldCount2;
        TextView soldCount3;
        TextView soldCount4;
        TextView soldCount5;
        TextView soldCount6;
        TextView soldCount7;
        TextView soldCount8;

        TextView viewCount1;
        TextView viewCount2;
        TextView viewCount3;
        TextView viewCount4;
        TextView viewCount5;
        TextView viewCount6;
        TextView viewCount7;
        TextView viewCount8;

        TextView productNo1;
        TextView productNo2;
        TextView productNo3;
        TextView productNo4;
        TextView productNo5;
        TextView productNo6;
        TextView productNo7;
        TextView productNo8;

        ImageView productImage1;
        ImageView productImage2;
        ImageView productImage3;
        ImageView productImage4;
        ImageView productImage5;
        ImageView productImage6;
        ImageView productImage7;
        ImageView productImage8;


        TextView price1;
        TextView price2;
        TextView price3;
        TextView price4;
        TextView price5;
        TextView price6;
        TextView price7;
        TextView price8;

        /**
         * Containers of the eight slots: their visibility decides which slots show, and their tags
         * carry the product that onClick opens.
         */
        LinearLayout itemLayout1;
        LinearLayout itemLayout2;
        LinearLayout itemLayout3;
        LinearLayout itemLayout4;
        LinearLayout itemLayout5;
        LinearLayout itemLayout6;
        LinearLayout itemLayout7;
        LinearLayout itemLayout8;

        /**
         * Looks up all 48 slot views once per inflated page. The holder is then stored as the
         * view's tag and reused for the life of the view, including while the view sits in
         * cacheViews.
         */
        PageViewHolder(View v) {
            soldCount1 = v.findViewById(R.id.producted_chengjiao01);
            soldCount2 = v.findViewById(R.id.producted_chengjiao02);
            soldCount3 = v.findViewById(R.id.producted_chengjiao03);
            soldCount4 = v.findViewById(R.id.producted_chengjiao04);
            soldCount5 = v.findViewById(R.id.producted_chengjiao05);
            soldCount6 = v.findViewById(R.id.producted_chengjiao06);
            soldCount7 = v.findViewById(R.id.producted_chengjiao07);
            soldCount8 = v.findViewById(R.id.producted_chengjiao08);

            viewCount1 = v.findViewById(R.id.producted_liulan01);
            viewCount2 = v.findViewById(R.id.producted_liulan02);
            viewCount3 = v.findViewById(R.id.producted_liulan03);
            viewCount4 = v.findViewById(R.id.producted_liulan04);
            viewCount5 = v.findViewById(R.id.producted_liulan05);
            viewCount6 = v.findViewById(R.id.producted_liulan06);
            viewCount7 = v.findViewById(R.id.producted_liulan07);
            viewCount8 = v.findViewById(R.id.producted_liulan08);

            productNo1 = v.findViewById(R.id.producted_no01);
            productNo2 = v.findViewById(R.id.producted_no02);
            productNo3 = v.findViewById(R.id.producted_no03);
            productNo4 = v.findViewById(R.id.producted_no04);
            productNo5 = v.findViewById(R.id.producted_no05);
            productNo6 = v.findViewById(R.id.producted_no06);
            productNo7 = v.findViewById(R.id.producted_no07);
            productNo8 = v.findViewById(R.id.producted_no08);

            productImage1 = v.findViewById(R.id.producted_imageview01);
            productImage2 = v.findViewById(R.id.producted_imageview02);
            productImage3 = v.findViewById(R.id.producted_imageview03);
            productImage4 = v.findViewById(R.id.producted_imageview04);
            productImage5 = v.findViewById(R.id.producted_imageview05);
            productImage6 = v.findViewById(R.id.producted_imageview06);
            productImage7 = v.findViewById(R.id.producted_imageview07);
            productImage8 = v.findViewById(R.id.producted_imageview08);


            price1 = v.findViewById(R.id.producted_price01);
            price2 = v.findViewById(R.id.producted_price02);
            price3 = v.findViewById(R.id.producted_price03);
            price4 = v.findViewById(R.id.producted_price04);
            price5 = v.findViewById(R.id.producted_price05);
            price6 = v.findViewById(R.id.producted_price06);
            price7 = v.findViewById(R.id.producted_price07);
            price8 = v.findViewById(R.id.producted_price08);

            itemLayout1 = v.findViewById(R.id.ll_01);
            itemLayout2 = v.findViewById(R.id.ll_02);
            itemLayout3 = v.findViewById(R.id.ll_03);
            itemLayout4 = v.findViewById(R.id.ll_04);
            itemLayout5 = v.findViewById(R.id.ll_05);
            itemLayout6 = v.findViewById(R.id.ll_06);
            itemLayout7 = v.findViewById(R.id.ll_07);
            itemLayout8 = v.findViewById(R.id.ll_08);
        }
    }

    public void updateData(List<XianHuoBean.XianHuoBean_Producte> newlist) {
        // The new list is stored before the count is recomputed, so the pages rebuilt by
        // notifyDataSetChanged read the new list.
        this.productList = newlist;
        // 数据变化后重新计算页数
        if (newlist != null) {
            // Same ceiling division as the constructor, so 9 products give 2 pages.
            pagerCount = newlist.size() % itemInCount == 0 ? newlist.size() / itemInCount : (newlist.size() / itemInCount) + 1;
        } else {
            pagerCount = 0;
        }
        // Because getItemPosition returns POSITION_NONE, this rebuilds all current pages from the
        // new list. A null list leaves no page, so nothing reads it.
        notifyDataSetChanged();
    }
}
