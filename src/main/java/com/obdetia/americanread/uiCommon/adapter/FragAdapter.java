package com.obdetia.americanread.uiCommon.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obdetia.americanread.common.ui.BaseLazyFragment;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment each (moved here from CourseExciseActivityActivity). The list
 * is kept, not copied: a fragment appended to it shows after notifyDataSetChanged.
 */
public class FragAdapter extends FragmentPagerAdapter {
    private List<BaseLazyFragment> fragmentList;


    public FragAdapter(FragmentManager fm, List<BaseLazyFragment> list) {
        super(fm);
        this.fragmentList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    public int getTabView(int ixdex) {
        return 0;
    }

}
