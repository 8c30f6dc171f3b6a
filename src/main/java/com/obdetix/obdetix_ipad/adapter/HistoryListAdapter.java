/*
 * Shows a list of plain strings, one per row, each inflated from the history item layout with its
 * TextView set to the string at that position. A HistoryRowHolder stored as the row's tag caches
 * that TextView, so a recycled row is only given new text.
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
 *      历史记录适配器
 *=======================================================================
 */
public class HistoryListAdapter extends BaseAdapter{

    private Context context;
    private List<String> historyItems;

    /**
     * Keeps the caller's list rather than a copy, so getCount and getView read whatever that list
     * holds when the list view asks.
     */
    public HistoryListAdapter(Context context, List<String> items) {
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
        // The row id is just the index into historyItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryRowHolder holder;
        if (convertView == null) {
            // View.inflate with a null root builds the row without layout parameters from the
            // list, unlike the parent-aware inflate in the other adapters.
            convertView = View.inflate(context, R.layout.hository_listview_item, null);
            holder = new HistoryRowHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HistoryRowHolder) convertView.getTag();
        }
        holder.nameText.setText(historyItems.get(position));
        return convertView;
    }

    class HistoryRowHolder{
        TextView nameText;

        HistoryRowHolder(View view){
            nameText = view.findViewById(R.id.tv_name);
        }
    }
}
