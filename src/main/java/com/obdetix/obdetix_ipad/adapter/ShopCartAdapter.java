/*
 * Builds one row per shopping-cart item showing its thumbnail, quantity, price, model,
 * specification and stock. Taps on a row become position-based callbacks for delete, add, subtract
 * and opening the product. Quantity typed into a row's field is checked against the item's stock
 * and written back into the bean in the shared cart list, after which CartChangeListener is told
 * which position changed. Callers register listeners through the setters. Each callback receives
 * only the row position, so the caller resolves it against the same list it passed in.
 */
package com.obdetix.obdetix_ipad.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.bean.ShopCartsDetailsBean;
import com.obdetix.obdetix_ipad.untils.ImageUtils;
import com.obdetix.obdetix_ipad.untils.ToastUtils;

import java.util.List;

/**
 * 购物车列表适配器
 *
 */
public class ShopCartAdapter extends BaseAdapter {

	/**
	 * Held by reference; the text watcher below changes these beans' product_number in place.
	 */
	private List<ShopCartsDetailsBean> cartlist;
	private Context mContext;

	private CartEventListener cartEventListener;
	private OnDeleteItemClickListener mOnDeleteItemclickListener;// 移除该项Item
	private OnToProductListener mOnToProductListener;//跳转商品详情页
	private CartChangeListener mCartChangeListener;
	private OnAddClickListener mOnAddClickListener;
	private OnSubtractClickListener mOnSubtractClickListener;

	public ShopCartAdapter(List<ShopCartsDetailsBean> cartlist, Context mContext) {
		this.cartlist = cartlist;
		this.mContext = mContext;
	}

	public void setAddListener(OnAddClickListener onAddClickListener) {
		this.mOnAddClickListener = onAddClickListener;
	}

	public void setCartEventListener(CartEventListener cartEventListener) {
		this.cartEventListener = cartEventListener;
	}

	public void setCartChangeListener(CartChangeListener cartChangeListener) {
		mCartChangeListener = cartChangeListener;
	}

	public void setToProductListener(OnToProductListener onToProductListener) {
		this.mOnToProductListener = onToProductListener;
	}

	public void setDeleteItemListener(OnDeleteItemClickListener listener) {
		this.mOnDeleteItemclickListener = listener;
	}

	public void setSubtractListener(OnSubtractClickListener listener) {
		this.mOnSubtractClickListener = listener;
	}


	public interface OnAddClickListener{
		//增加数量
		void onAddCartnum(int position);
	}
	public interface OnSubtractClickListener{
		//减少数量
		void onSubtractCartnum(int position);
	}
	public interface CartEventListener{
		// 选中
		void onCartEvent(int position);
	}
	public interface CartChangeListener{
		// 取消选中
		void onCartChange(int position);
	}

	public interface OnToProductListener{
		// 跳转商品详情页
		void onToProduct(int position);
	}

	public interface OnDeleteItemClickListener{
		// 删除购物车item
		void OnDeleteItemclick(int position);
	}


	@Override
	public int getCount() {
		return cartlist.size();
	}

	@Override
	public Object getItem(int p) {
		return cartlist.get(p);
	}

	@Override
	public long getItemId(int p) {
		return p;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A new row and holder are created on every call rather than reusing the given view. Each
		// row therefore gets exactly one text watcher and fresh click handlers bound to its own
		// position.
		view = LayoutInflater.from(mContext).inflate(
				R.layout.shop_car_list_item, parent, false);
		final ShopCartViewHolder holder = new ShopCartViewHolder(view);
		//商品图片
		ImageUtils.loadImageNoCache(mContext,R.mipmap.app_thumbnail,cartlist.get(position).getProduct_thumb(),holder.thumbImage);
		// The quantity is set before the watcher is added below, so filling the field here does
		// not trigger the stock check or CartChangeListener.
		holder.numberEdit.setText(cartlist.get(position).getProduct_number());
		holder.priceText.setText("¥"+cartlist.get(position).getOrder_price());
		holder.noText.setText("型号："+cartlist.get(position).getProduct_no());
		holder.standardText.setText("规格:"+cartlist.get(position).getProduct_variable());
		holder.stockText.setText("库存："+cartlist.get(position).getProduct_num());
		holder.deleteButton.setOnClickListener(v -> {
			onDeleteClicked(position,v);
		});
		holder.subtractButton.setOnClickListener(v -> {
			onSubtractClicked(position,v);
		});
		holder.addButton.setOnClickListener(v -> {
			onAddClicked(position,v);
		});
		holder.thumbImage.setOnClickListener(v -> {
					onProductClicked(position, v);
				}
		);

		//输入框和商品数量的监听（控制输入框输入的最大值）
		holder.numberEdit.addTextChangedListener(new TextWatcher() {
			// Latest text seen by onTextChanged, read later in afterTextChanged.
			private CharSequence temp;
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				temp = s;
			}
			@Override
			public void afterTextChanged(Editable s) {
				// The quantity stored before this edit, used to restore the bean when the input is
				// empty or exceeds stock.
				int num = Integer.valueOf(cartlist.get(position).getProduct_number());
				try {
					if(temp.length()>0){
						// Example: with stock product_num "5" and stored quantity "3", typing 4
						// stores "4". Typing 7 shows the over-maximum toast and keeps "3".
						// Clearing the field also keeps "3".
						if (Integer.valueOf(temp.toString()) <= Integer.valueOf(cartlist.get(position).getProduct_num())) {
							cartlist.get(position).setProduct_number(temp.toString());
						}else{
							ToastUtils.showToast("您已超出最大数量！");
							cartlist.get(position).setProduct_number(""+num);
						}
					}else {
						cartlist.get(position).setProduct_number(""+num);
					}
					// Runs after every handled edit, including rejected ones, so the listener can
					// recompute from the bean's current quantity.
					if (mCartChangeListener != null) {
						mCartChangeListener.onCartChange(position);
					}
				} catch (Exception e) {
					Log.d("XBQShopCartAdapter异常", e.toString());
				}

			}
		});

		return view;
	}

	/**
	 * Add and subtract only report the position; changing the quantity is left to the registered
	 * listener, and nothing happens if none is set.
	 */
	private void onAddClicked(int position,View v) {
		if (mOnAddClickListener != null) {
			mOnAddClickListener.onAddCartnum(position);
		}
	}
	private void onSubtractClicked(int position,View v) {
		if (mOnSubtractClickListener != null) {
			mOnSubtractClickListener.onSubtractCartnum(position);
		}
	}
	private void onDeleteClicked(int position,View v){
		if(mOnDeleteItemclickListener!=null){
			mOnDeleteItemclickListener.OnDeleteItemclick(position);
		}
	}
	private void onProductClicked(int position,View v){
		mOnToProductListener.onToProduct(position);
	}
	/**
	 * Looks up the row's views once at construction. getView uses the thumbnail, the text fields,
	 * the quantity field and the add, subtract and delete buttons.
	 */
	class ShopCartViewHolder {
		private LinearLayout itemLayout;
		private CheckBox checkBox;
		private TextView noText;
		private ImageView thumbImage;
		private TextView standardText;
		private TextView priceText;
		private ImageView subtractButton;
		private EditText numberEdit;
		private ImageView addButton;
		private ImageView deleteButton;
		private TextView stockText;

		public ShopCartViewHolder(View view) {
			itemLayout = view.findViewById(R.id.linearlayout_car_list_item);
			checkBox = view.findViewById(R.id.shop_car_list_item_radio);
			noText = view.findViewById(R.id.shop_car_no);
			thumbImage = view.findViewById(R.id.shop_car_list_item_image);
			standardText = view.findViewById(R.id.shop_car_standard);
			priceText = view.findViewById(R.id.shop_car_list_item_price);
			subtractButton = view.findViewById(R.id.shop_car_subtract);
			numberEdit = view.findViewById(R.id.shop_car_list_item_number);
			addButton = view.findViewById(R.id.shop_car_add);
			deleteButton = view.findViewById(R.id.card_item_del);
			stockText = view.findViewById(R.id.shop_car_product_number);
		}
	}

}
