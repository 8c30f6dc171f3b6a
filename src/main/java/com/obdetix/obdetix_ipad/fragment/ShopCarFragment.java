/*
 * Shows five order lists in a ViewPager, one per order status, with a RadioGroup of tabs kept in
 * step with the pages in both directions. The static isGetData flag lets whichever of
 * onCreateAnimation and onResume runs first on a visit reset the tabs to the all-orders page.
 * onPause clears the flag for the next visit. ZoomOutPageTransformer scales and shifts the pages
 * as they slide.
 */
package com.obdetix.obdetix_ipad.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RadioGroup;

import com.dw.search_ipad_deng.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */

public class ShopCarFragment extends Fragment{
    /**
     * Static, so shared across instances: true once the tabs have been reset for the current
     * visit.
     */
    private static boolean isGetData = false;
	private ViewPager view_pager;
    private RadioGroup shopcar_radiogroup;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_shop_car, container, false);
        initView(view);
        return view;
    }

    private void initView(View view){
        view_pager = view.findViewById(R.id.view_pager);
        shopcar_radiogroup = view.findViewById(R.id.shopcar_radiogroup);

        // The page order must match the radio ids in both switch blocks: index 0 all, 1 awaiting
        // payment, 2 awaiting shipment, 3 awaiting receipt, 4 completed.
        List<Fragment> listdata = new ArrayList<Fragment>();
        listdata.add(new ShopCarOrderAllFragment());
        listdata.add(new ShopCarOrderObligationFragment());
        listdata.add(new ShopCarOrderSendTheGoodsFragment());
        listdata.add(new ShopCarOrderWaitForReceivingFragment());
        listdata.add(new ShopCarOrderOffTheStocksFragment());
        ShopCarPagerAdapter shopCarPagerAdapter = new ShopCarPagerAdapter(getChildFragmentManager(),listdata);
        view_pager.setAdapter(shopCarPagerAdapter);
        // With five pages, a limit of 6 keeps every page created, so switching tabs does not
        // rebuild a list.
        view_pager.setOffscreenPageLimit(6);
        view_pager.setPageTransformer(true,new ZoomOutPageTransformer());
        // A negative margin makes neighbouring pages overlap by 80 pixels.
        view_pager.setPageMargin(-80);
        // The two listeners call each other: checking a tab selects its page, which checks the
        // same tab again. The loop ends because RadioGroup.check on the already checked id and
        // setCurrentItem on the current page both return without notifying.
        shopcar_radiogroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId){
                case R.id.shapcar_order_all://全部
                    view_pager.setCurrentItem(0);
                    break;
                case R.id.shapcar_order_daifu://待付款
                    view_pager.setCurrentItem(1);
                    break;
                case R.id.shapcar_order_daifa://代发货
                    view_pager.setCurrentItem(2);
                    break;
                case R.id.shapcar_order_daishou://待收货
                    view_pager.setCurrentItem(3);
                    break;
                case R.id.shapcar_order_ok://已完成
                    view_pager.setCurrentItem(4);
                    break;
                    default:
                        break;
            }
        });
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case 0:
                        shopcar_radiogroup.check(R.id.shapcar_order_all);
                        break;
                        case 1:
                            shopcar_radiogroup.check(R.id.shapcar_order_daifu);
                            break;
                        case 2:
                            shopcar_radiogroup.check(R.id.shapcar_order_daifa);
                            break;
                        case 3:
                            shopcar_radiogroup.check(R.id.shapcar_order_daishou);
                            break;
                        case 4:
                            shopcar_radiogroup.check(R.id.shapcar_order_ok);
                            break;
                        default:
                            break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter && !isGetData) {
            isGetData= true;
            // Checking the all tab moves the pager to page 0 through the radio listener.
            shopcar_radiogroup.check(R.id.shapcar_order_all);
        } else {
            isGetData = false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ShopCarFragment");
        if(!isGetData){
            shopcar_radiogroup.check(R.id.shapcar_order_all);
            isGetData=true;
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShopCarFragment");
        // Cleared so the next visit starts on the all tab again.
        isGetData = false;
    }

    class ShopCarPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        /**
         * Keeps the prebuilt list, so getItem hands back the fragments created in initView.
         */
        ShopCarPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }
    /**
     *页面滑动时的动画效果
     */
    class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            // Pages more than one page width away stay at the minimum scale of 0.8.
            if (position < -1 || position > 1) {
                view.setScaleX(0.8f);
                view.setScaleY(0.8f);
            } else {
                // The scale runs from 1.0 at the centre to 0.8 one page away. Example: at position
                // 0.5, 0.8 + 0.2 * 0.5 = 0.9.
                float scale = 0.8f + (1 - 0.8f) * (1 - Math.abs(position));
                view.setScaleX(scale);
                // The shift is twice the scale in pixels, so 1.6 to 2 pixels, for example -1.8 at
                // position 0.5. At exactly 0 the translation is left as it was.
                if (position > 0) { //center view move left
                    view.setTranslationX(-(scale * 2));
                } else if (position < 0) {//center view move right
                    view.setTranslationX(scale * 2);
                }
                view.setScaleY(scale);
            }
        }
    }
}
