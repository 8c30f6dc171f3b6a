/*
 * Backs a list of category names with single-selection highlighting. Each Category_Data entry
 * carries its own selected flag. selectItem rewrites the flag on every entry so only the chosen
 * position is true, then notifyDataSetChanged makes the list call getView again. getView paints
 * selected rows as white text on a blue background and the others as grey text on white. The
 * constructor keeps the caller's list reference, so later changes to that list are what getCount
 * and getView read.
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

public class CategoryAdapter extends BaseAdapter {
    private List<NewProductTitle.Category_Data> categories;
    private Context context;

    public CategoryAdapter(List<NewProductTitle.Category_Data> categories, Context context) {
        this.categories = categories;
        this.context = context;
    }

    /**
     * Clears every other entry in the same pass. Selecting 2 in a list of five leaves the flags
     * false, false, true, false, false, and a position outside 0..size-1 leaves all five false.
     */
    public void selectItem(int position) {
        for (int i = 0; i < categories.size(); i++) {
            if (position == i) {
                categories.get(i).setState(true);
            } else {
                categories.get(i).setState(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder Holder;
        // A null convertView means there is no row to reuse, so a new one is inflated and its
        // holder is stored as the view's tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.xianhuopopwindowadapter_item, parent, false);
            Holder = new CategoryViewHolder(convertView);
            convertView.setTag(Holder);
        } else {
            Holder = (CategoryViewHolder) convertView.getTag();
        }
        Holder.categoryText.setText(categories.get(position).getCategory_name());
        // Both branches set the text colour and the background, because a reused row may still
        // carry the previous row's highlight.
        if (categories.get(position).isState()) {
            Holder.categoryText.setTextColor(ContextCompat.getColor(context, R.color.white));
            Holder.categoryText.setBackgroundColor(ContextCompat.getColor(context, R.color.a3b85f3));
        } else {
            Holder.categoryText.setTextColor(ContextCompat.getColor(context, R.color.a999));
            Holder.categoryText.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }


        return convertView;
    }


    /**
     * Looks up the single text view once per inflated row, so rebinding skips findViewById.
     */
    class CategoryViewHolder {
        private TextView categoryText;

        CategoryViewHolder(View layout) {
            categoryText = layout.findViewById(R.id.xianhuo_pop_text);

        }
    }
}
