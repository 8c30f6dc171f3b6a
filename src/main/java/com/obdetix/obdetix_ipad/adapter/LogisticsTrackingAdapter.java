/*
 * Renders a vertical timeline of tracking entries in a RecyclerView, one row per entry in list
 * order. getItemViewType marks the first row as top and the last as bottom. onBindViewHolder uses
 * that type to hide the connector line above the first dot and below the last, and to give the
 * first row a larger dot and darker text. It then fills the date, time and content texts. The
 * adapter keeps the caller's list and reads it on every count and bind.
 */
package com.obdetix.obdetix_ipad.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.bean.LogisticsTrackingBean;
import com.obdetix.obdetix_ipad.untils.DateUtils;

import java.util.List;

public class LogisticsTrackingAdapter extends RecyclerView.Adapter<LogisticsTrackingAdapter.LogisticsTrackingViewHolder> {
    /**
     * Assigned by reference in the constructor; getItemCount and every bind read it directly, so
     * changes to it show only after the caller notifies the adapter.
     */
    private List<LogisticsTrackingBean.LogisticsTracking> traceList;//集合的结构体
    private LayoutInflater inflater;
    private static final int TYPE_TOP = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_BOTTOM = 2;


    public LogisticsTrackingAdapter(Context context, List<LogisticsTrackingBean.LogisticsTracking> traceList) {
        inflater = LayoutInflater.from(context);
        this.traceList = traceList;
    }

    @Override
    public int getItemCount() {
        return traceList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first, so a list with one entry is TYPE_TOP and never TYPE_BOTTOM;
        // with two entries, position 1 is the bottom and no row is normal.
        if (position == 0) {
            return TYPE_TOP;
        } else if (position == traceList.size() - 1) {
            return TYPE_BOTTOM;
        }
        return TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(LogisticsTrackingViewHolder holder, int position) {
        // Every branch resets line visibility, text colours and dot size, because a recycled
        // holder keeps whatever the row it showed before had set.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_TOP) {
            holder.topLine.setVisibility(View.INVISIBLE);
            // A single entry is also the last one, so it has no line below its dot.
            holder.bottomLine.setVisibility(traceList.size() > 1 ? View.VISIBLE : View.INVISIBLE);
            // Opaque greys in ARGB form: the top row uses darker text than the 0xFF999999 used by
            // every other row.
            holder.acceptTimeHour.setTextColor(0xFF666666);
            holder.acceptStation.setTextColor(0xFF323232);
            // LayoutParams sizes are in pixels: the top dot is 15 by 15, while the other rows use
            // 10 by 10.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.dot.getLayoutParams(); //取控件当前的布局参数
            linearParams.width = 15;
            linearParams.height = 15;
            holder.dot.setLayoutParams(linearParams);//使设置好的布局参数应用到控件
            holder.dot.setBackgroundResource(R.drawable.timelline_dot_first_logistice);
        } else if (viewType == TYPE_BOTTOM) {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.INVISIBLE);
            holder.acceptTimeHour.setTextColor(0xFF999999);
            holder.acceptStation.setTextColor(0xFF999999);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.dot.getLayoutParams(); //取控件当前的布局参数

            linearParams.width = 10;
            linearParams.height = 10;
            holder.dot.setLayoutParams(linearParams);//使设置好的布局参数应用到控件
            holder.dot.setBackgroundResource(R.drawable.timelline_dot_normal_logistice);
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.acceptTimeHour.setTextColor(0xFF999999);
            holder.acceptStation.setTextColor(0xFF999999);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.dot.getLayoutParams(); //取控件当前的布局参数
            linearParams.width = 10;
            linearParams.height = 10;
            holder.dot.setLayoutParams(linearParams);//使设置好的布局参数应用到控件
            holder.dot.setBackgroundResource(R.drawable.timelline_dot_normal_logistice);
        }
        // The formatted string is split in two: the date text drops its last 9 characters and the
        // hour text starts at index 11. For a 19-character result, acceptTime gets indexes 0 to 9
        // and acceptTimeHour gets 11 to 18, so index 10 is in neither. Both substrings need a
        // result of at least 11 characters.
        String time = DateUtils.formatDateTime(traceList.get(position).getTracking_time());
        holder.acceptTime.setText(time.substring(0, time.length() - 9));
        holder.acceptTimeHour.setText(time.substring(11, time.length()));
        holder.acceptStation.setText(traceList.get(position).getTracking_content());
    }

    @Override
    public LogisticsTrackingViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        // Every view type inflates the same row layout; the types only change what
        // onBindViewHolder sets on it.
        View view = inflater.inflate(R.layout.logisticstrackingadapter_item, parent, false);
        return new LogisticsTrackingViewHolder(view);
    }

    class LogisticsTrackingViewHolder extends RecyclerView.ViewHolder {
        private TextView bottomLine;
        private TextView acceptTime;
        private TextView acceptTimeHour;
        private TextView acceptStation;
        private TextView topLine;
        private TextView dot;

        /**
         * Looks up the six row views once, so each later bind reuses them without searching the
         * view tree again.
         */
        LogisticsTrackingViewHolder(View view) {
            super(view);
            bottomLine = view.findViewById(R.id.tvdownlodLine);
            acceptTime = view.findViewById(R.id.tvAcceptTime);
            acceptTimeHour = view.findViewById(R.id.tvAcceptTime_H);
            acceptStation = view.findViewById(R.id.tvAcceptStation);
            topLine = view.findViewById(R.id.tvTopLine);
            dot = view.findViewById(R.id.tvDot);
        }


    }


}
