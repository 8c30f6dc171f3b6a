/*
 * Shows a product's detail pictures followed by its pack pictures as one list of images in a
 * RecyclerView. Each entry is loaded with Glide and center-cropped, and a tap on an image is
 * reported through ItemClickListener with that image's position.
 */
package com.obdetix.obdetix_ipad.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.bean.ProductDetailsBean;

import java.util.List;

/**
 * 产品详情中间的 2个图片列表
 */
public class Product_GridviewAdapter extends RecyclerView.Adapter<Product_GridviewAdapter.ImageViewHolder> {
    private List<String> imagepath;
    private Context mContext;
    private ItemClickListener productDetaOnitemClick_xijie;

    public Product_GridviewAdapter(Context context, ProductDetailsBean productBean) {
        this.mContext = context;
        // The list returned for detail pictures becomes the backing list and the pack pictures are
        // appended to it, so positions cover every detail picture first and then the pack
        // pictures.
        imagepath = productBean.getData().getProduct_detail_picture();
        imagepath.addAll(productBean.getData().getProduct_pack_picture());

    }


    @Override
    public int getItemCount() {
        return imagepath.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        Glide.with(mContext).load(imagepath.get(position)).centerCrop().into(holder.image);
        // The lambda reads the listener field when the image is tapped, so a listener set after
        // binding still receives the tap; the position passed is the one captured at bind time.
        holder.image.setOnClickListener((view) -> productDetaOnitemClick_xijie.onclick(position));
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.product_gridview_item, parent, false));
    }

    public void setProductDetaOnitemClick_xijie(ItemClickListener productDetaOnitemClick_xijie) {
        this.productDetaOnitemClick_xijie = productDetaOnitemClick_xijie;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        ImageViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imageView);

        }

    }

    /**
     * Callback for image taps; the position indexes the combined list, with detail pictures first.
     */
    public interface ItemClickListener {

        void onclick(int position);
    }
}
