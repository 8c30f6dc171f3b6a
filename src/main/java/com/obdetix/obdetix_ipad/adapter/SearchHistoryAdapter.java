/*
 * Shows a list of search history strings, one per row, with the same row layout and view id as
 * HistoryListAdapter. Each new row gets a HistoryItemHolder in its tag, and a recycled row reuses
 * it, so binding only sets the TextView to the string at that position.
 */
package com.obdetix.obdetix_ipad.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dw.search_ipad_deng.R;

import java.util.List;

/**
 *=======================================================================
 *    Description:
 *      搜索历史适配器
 *=======================================================================
 */
public class SearchHistoryAdapter extends BaseAdapter{

    private Context context;
    private List<String> historyItems;

    /**
     * Stores the caller's list itself, so changes made to it are what later getCount and getView
     * calls read.
     */
    public SearchHistoryAdapter(Context context, List<String> items) {
        this.context = context;
        historyItems = items;
    }

    @Override
    public int getCount() {
        return historyItems.size();
    }

    @Override
    public Object getItem(int position) {
        return historyItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position in historyItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryItemHolder holder;
        if (convertView == null) {
            // A null root means the row is built without layout parameters from the list view.
            convertView = View.inflate(context, R.layout.hository_listview_item, null);
            holder = new HistoryItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HistoryItemHolder) convertView.getTag();
        }
        holder.nameText.setText(historyItems.get(position));
        return convertView;
    }

    class HistoryItemHolder{
        TextView nameText;

        HistoryItemHolder(View view){
            nameText = view.findViewById(R.id.tv_name);
        }
    }
}
