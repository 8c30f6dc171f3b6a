/*
 * Binds category items to text rows in an adapter view, painting selected ones white on the
 * a3b85f3 colour and the rest a999 on white. The selection lives in each item's state flag inside
 * the list given to the constructor. selectCategory sets those flags and calls
 * notifyDataSetChanged, and getView reads them on the next redraw. Rows reuse inflated views
 * through a ViewHolder kept as the view's tag.
 */
package com.obdetix.obdetix_ipad.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.bean.NewProductTitle;

import java.util.List;

/**
 * 类别
 *
 */
public class CategoryListAdapter extends BaseAdapter {

    private List<NewProductTitle.Category_Data> categoryList;
    private Context mContext;

    public CategoryListAdapter(List<NewProductTitle.Category_Data> categoryList, Context mContext) {
        this.categoryList = categoryList;
        this.mContext = mContext;
    }

    /**
     * Walks the whole list so at most one flag stays true: with pos 0 and three items, only item 0
     * is marked. Any pos outside the list clears all of them.
     */
    public void selectCategory(int pos) {
        for (int j = 0; j < categoryList.size(); j++) {
            if (pos == j) {
                categoryList.get(j).setState(true);
            } else {
                categoryList.get(j).setState(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public Object getItem(int i) {
        return categoryList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder {
        private TextView filter;

        public ViewHolder(View view) {
            filter = view.findViewById(R.id.xianhuo_pop_text);
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Inflates only when there is no recycled view; a reused view already carries its
        // ViewHolder in its tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.xianhuopopwindowadapter_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.filter.setText(categoryList.get(i).getCategory_name());
        // Colours are set on both paths because a reused view still has whatever the previous row
        // set.
        if (categoryList.get(i).isState()) {
            viewHolder.filter.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            viewHolder.filter.setBackgroundColor(ContextCompat.getColor(mContext, R.color.a3b85f3));
        } else {
            viewHolder.filter.setTextColor(ContextCompat.getColor(mContext, R.color.a999));
            viewHolder.filter.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }
        return view;
    }

}
