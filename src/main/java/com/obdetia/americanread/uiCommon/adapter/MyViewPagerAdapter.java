/*
 * Serves a fixed list of page views to a ViewPager while reporting childCount times 333 pages,
 * mapping each position onto the list by modulo so paging seems to wrap around. Each page view is
 * also its own key object.
 */
package com.obdetia.americanread.uiCommon.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.obdetia.americanread.uiCommon.ui.MainViewPagerItem;

import java.util.List;

/**
 * Description: viewpage适配器
 */
public class MyViewPagerAdapter extends PagerAdapter {
    private List<MainViewPagerItem> mListViews;

    //用于设置循环翻页的页数
    int childCount;
    public MyViewPagerAdapter(List<MainViewPagerItem> mListViews, int childCount) {
        this.mListViews=mListViews;
        this.childCount = childCount;
    }



    //实现循环翻页：页数为childCount的333倍，按位置取模对应到各个item
    @Override
    public int getCount() {
        // e.g. childCount 3 gives 999 pages; positions map by the list size, so with 3 views
        // position 4 shows view 1.
        return childCount * 333;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0==arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {//这个方法用来实例化页卡

        // addView throws when the view already has a parent, as happens when two positions map to
        // the same view; the exception is dropped and that view is returned anyway.
        try{
            //忽略添加页卡时的异常
            container.addView(mListViews.get(position % mListViews.size()));//添加页卡
        } catch (Exception e) {
        }
        return mListViews.get(position % mListViews.size());
    }

    /**获取全部item*/
    public  List<MainViewPagerItem> getItems(){
        return mListViews;
    }

    public  String getTabType(int position) {
        return mListViews.get(position % mListViews.size()).getTabType();
    }
    /**获取对应的view*/
    public MainViewPagerItem getItemView(int position) {
        // No modulo here, unlike getTabType, so position must be below the list size.
        return mListViews.get(position);
    }
}
