/*
 * Lists purchasable variants of a product in a popup, each row showing an image, price, spec text,
 * stock and an editable quantity. A per-row TextWatcher handles quantity edits: it writes the new
 * count into that item's bean and passes the price difference to ProductDetaActivity's static
 * addPrice or subtractPrice. The running total there stays correct only while each bean's stored
 * count matches what was last reported. Add, subtract and image taps go to optional listeners,
 * which receive only the row position or the image URL.
 */
package com.obdetix.obdetix_ipad.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.activity.ProductDetaActivity;
import com.obdetix.obdetix_ipad.bean.ShopCarPupBean;
import com.obdetix.obdetix_ipad.untils.ImageUtils;
import com.obdetix.obdetix_ipad.untils.ToastUtils;

import java.util.List;

public class ShopCarPupAdapter extends BaseAdapter {
    /**
     * Set in the constructor, so it refers to whichever adapter was constructed most recently.
     */
    @SuppressLint("StaticFieldLeak")
    public static ShopCarPupAdapter instance;
    /**
     * Holds the holder of the row built by the latest getView call, not the holder for any
     * particular position.
     */
    public ViewHolder lastHolder = null;
    private Context context;

    /**
     * Position of the quantity field most recently released by a touch, or -1 before any touch.
     */
    private Integer lastTouchedTag = -1;

    private List<ShopCarPupBean> items;

    public ShopCarPupAdapter(Context context, List<ShopCarPupBean> mData) {
        this.context = context;
        items = mData;
        instance = this;

    }

    private AddListener addListener;

    private SubtractListener subtractListener;
    private ImageClickListener imageClickListener;

    private void notifyImageClick(int position, View view) {
        if (imageClickListener != null)
            ShopCarPupAdapter.this.imageClickListener.imageOnclick(items.get(position).getVariable_thumb());
    }

    /**
     * Returns false so the event is not consumed, and the EditText still handles focus and the
     * cursor after the tag is recorded.
     */
    private boolean recordTouchedTag(View v, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastTouchedTag = (Integer) v.getTag();
        }
        return false;
    }


    private void notifyAddClick(int position, View view) {
        if (addListener != null)
            ShopCarPupAdapter.this.addListener.onAddnum(position);
    }

    private void notifySubtractClick(int position, View view) {
        if (subtractListener != null)
            ShopCarPupAdapter.this.subtractListener.onSubtractnum(position);
    }

    public void setAddListener(AddListener addListener) {
        this.addListener = addListener;
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setSubtractListener(SubtractListener subtractListener) {
        this.subtractListener = subtractListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"ViewHolder", "ClickableViewAccessibility"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ShopCarPupBean bean = items.get(position);
        // Ignores convertView and inflates a new row on every call, so each returned view has
        // exactly one watcher, bound to this position.
        convertView = LayoutInflater.from(context).inflate(R.layout.guigeshopcar_pup_item, parent, false);
        lastHolder = new ViewHolder(convertView);
        // MyWatcher reads this tag in its constructor to find its item, so the tag must be set
        // before the watcher is created.
        lastHolder.numberEdit.setTag(position);
        convertView.setTag(lastHolder);
        lastHolder.numberEdit.setOnTouchListener((v, event) ->
                recordTouchedTag(v, event)
        );
        // onTextChanged keeps the latest text, and afterTextChanged treats that text as the row's
        // new quantity.
        class MyWatcher implements TextWatcher {
            private ViewHolder Holder;
            private ShopCarPupBean GwcBean;
            private CharSequence temp;
            private Integer itemPosition;

            MyWatcher(ViewHolder Holder, ShopCarPupBean bean) {
                this.Holder = Holder;
                this.GwcBean = bean;
                itemPosition = (Integer) this.Holder.numberEdit.getTag();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            public void afterTextChanged(Editable s) {
                //获取到对应条目的当前数量
                currentNumber = items.get(itemPosition).getSelecterNumber();
                try {
                    if (temp.length() > 0 ) {
                        // Rejects input above stock before the bean changes. Setting the field to
                        // "0" re-enters this method, which then finds 0 below the stored count and
                        // subtracts that count's full price. Example: with stock 50, 3 stored at
                        // 10.0 and 99 typed, the field ends at 0 and 30.0 is subtracted.
                        if (Integer.valueOf(temp.toString()) > GwcBean.getVendibility()) {
                            ToastUtils.showToast("您已超出可售数量");
                            Holder.numberEdit.setText("0");
                            return;
                        }
                        //记录当前选中的数量
                        items.get(itemPosition).setSelecterNumber(Integer.valueOf(temp.toString()));
                        //当输入的数字大于等于当前的数字
                        if (Integer.valueOf(temp.toString()) >= currentNumber) {
                            // Example: at price 12.5 with 2 stored, typing 5 gives a difference of
                            // 3 and adds 37.5. Typing the stored number again adds 0.
                            double price = items.get(itemPosition).getPrice();
                            int now = Integer.valueOf(temp.toString());
                            int last = currentNumber;
                            double count = now - last;
                            double adds = price * count;
                            try {
                                ProductDetaActivity.addPrice(adds);
                            } catch (Exception e) {
                                Log.d("XBQPupAdate异常", e.toString());
                            }
                          //当输入的数量小于当前数量
                        } else if (Integer.valueOf(temp.toString()) < currentNumber) {
                            // Example: at price 12.5 with 5 stored, typing 1 gives a difference of
                            // 4 and subtracts 50.0.
                            double price = items.get(itemPosition).getPrice();
                            int now = Integer.valueOf(temp.toString());
                            int last = currentNumber;
                            double count = last - now;
                            double subs = price * count;
                            try {
                                ProductDetaActivity.subtractPrice(subs);
                            } catch (Exception e) {
                                Log.d("XBQPupAdate异常", e.toString());
                            }
                        }
                    } else {
                        // Empty text counts as zero. The bean is reset and the whole previous
                        // quantity's price is returned, so 3 stored at 10.0 subtracts 30.0.
                        int previousNumber = items.get(itemPosition).getSelecterNumber();
                        items.get(itemPosition).setSelecterNumber(0);
                        double price = items.get(itemPosition).getPrice();
                        double backPrice = price * previousNumber;
                        try {
                            ProductDetaActivity.subtractPrice(backPrice);
                        } catch (Exception ex) {
                            Log.d("XBQPupAdate异常", ex.toString());
                        }
                    }
                } catch (Exception ex) {
                    // Non-numeric text makes Integer.valueOf throw a NumberFormatException at the
                    // stock check, before the bean is touched. The exception lands here and is
                    // only logged, so the count and the total stay unchanged.
                    Log.d("XBQPupAdate异常", ex.toString());
                }
            }


        }
        // The watcher is attached before the initial setText below. That setText therefore runs
        // afterTextChanged once with the stored count, which adds a zero difference.
        lastHolder.numberEdit.addTextChangedListener(new MyWatcher(lastHolder, bean));
        //设置数据
        ImageUtils.loadImageNoCache(context, R.mipmap.app_thumbnail, bean.getVariable_thumb(), lastHolder.image);
        lastHolder.priceText.setText("¥" + bean.getPrice());
        lastHolder.standardText.setText(bean.getStandard());
        lastHolder.parameterText.setText(bean.getProduct_oncemin());
        lastHolder.numberEdit.setText(String.valueOf(bean.getSelecterNumber()));
        //库存是否小于1
        if (bean.getVendibility() < 1) {
            lastHolder.shopCarLayout.setVisibility(View.INVISIBLE);
            lastHolder.vendibilityText.setText("已售罄");
            lastHolder.vendibilityText.setTextColor(ContextCompat.getColor(context, R.color.red));
        } else {
            lastHolder.vendibilityText.setText(String.valueOf(bean.getVendibility()));
            lastHolder.vendibilityText.setTextColor(ContextCompat.getColor(context, R.color.a061bab));
            lastHolder.shopCarLayout.setVisibility(View.VISIBLE);
        }
        // Each lambda captures this call's position, so the listeners get the row index directly
        // rather than from a tag.
        lastHolder.subtractButton.setOnClickListener(v -> notifySubtractClick(position, v));
        lastHolder.addButton.setOnClickListener(v -> notifyAddClick(position, v));
        lastHolder.image.setOnClickListener(v -> notifyImageClick(position, v));
        return convertView;
    }

    /**
     * numberEdit is public so code holding lastHolder can reach the quantity field. The other
     * views are bound only inside getView.
     */
    public class ViewHolder {

        private ImageView image;

        private RelativeLayout shopCarLayout;

        private TextView standardText;

        private TextView parameterText;

        private TextView priceText;

        private TextView vendibilityText;

        private ImageView subtractButton;
        private ImageView addButton;
        public EditText numberEdit;

        ViewHolder(View layout) {
            image = layout.findViewById(R.id.image_icon_pup);
            shopCarLayout = layout.findViewById(R.id.shopcar_rl);
            standardText = layout.findViewById(R.id.standard_text_pup);
            parameterText = layout.findViewById(R.id.shopcar_canshu);
            priceText = layout.findViewById(R.id.price_text_pup);
            vendibilityText = layout.findViewById(R.id.shopcar_vendibility);
            subtractButton = layout.findViewById(R.id.shopcar_subtract);
            addButton = layout.findViewById(R.id.shopcar_add);
            numberEdit = layout.findViewById(R.id.shop_car_danjian_number);
        }
    }

    /**
     * One value shared by every MyWatcher. It is reloaded from the item's bean at the start of
     * each afterTextChanged before any comparison.
     */
    private int currentNumber;

    /**
     * Receives only the row position. This adapter changes no count or price on add or subtract
     * clicks.
     */
    public interface AddListener {
        void onAddnum(int position);
    }

    public interface SubtractListener {

        void onSubtractnum(int position);
    }

    /**
     * Receives the variant's thumbnail URL taken from the bean at the tapped position.
     */
    public interface ImageClickListener {
        void imageOnclick(String IamgeUrl);
    }
}
