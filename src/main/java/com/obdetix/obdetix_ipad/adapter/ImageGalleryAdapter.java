/*
 * Supplies one image view per URL in the list to an adapter view. Each view is filled through
 * ImageUtils with the app_thumbnail mipmap as its placeholder.
 */
package com.obdetix.obdetix_ipad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.untils.ImageUtils;

import java.util.List;

/**
 * 图片画廊适配器
 *
 */
public class ImageGalleryAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> imageUrls;

    public ImageGalleryAdapter(Context context, List<String> imageUrls) {
        this.mContext = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int i) {
        return imageUrls.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a fresh gallery_item on every call instead of reusing the given view. It then
        // hands the placeholder, the URL at position i and the target ImageView to
        // ImageUtils.loadImageNoCache.
        view = LayoutInflater.from(mContext).inflate(R.layout.gallery_item, viewGroup, false);
        ImageView imageView = view.findViewById(R.id.img);
        ImageUtils.loadImageNoCache(mContext,R.mipmap.app_thumbnail,imageUrls.get(i),imageView);
        return view;
    }

}
