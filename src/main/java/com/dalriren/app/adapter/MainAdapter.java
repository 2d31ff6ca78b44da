/*
 * Supplies five fragments to a ViewPager, one per bottom menu tab, in the order they are added in
 * the constructor.
 */
package com.dalriren.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalriren.app.fragment.Fragment1;
import com.dalriren.app.fragment.Fragment3;
import com.dalriren.app.fragment.Fragment4;
import com.dalriren.app.fragment.Fragment5;
import com.dalriren.app.fragment.Fragment6;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的页面：首页、商城、家居、服务、我的，一个底部菜单一页
 */
public class MainAdapter extends FragmentPagerAdapter {
    /**
     * Each fragment is created once and kept, so getItem returns the same instance for a position
     * every time.
     */
    private List<Fragment> list = new ArrayList<>();

    public MainAdapter(FragmentManager fm) {
        super(fm);
        // The add order is the page order, so it must match the tab order of the bottom menu.
        list.add(new Fragment1()); // 首页
        list.add(new Fragment6()); // 商城
        list.add(new Fragment3()); // 家居
        list.add(new Fragment4()); // 服务
        list.add(new Fragment5()); // 我的
    }

    @Override
    public Fragment getItem(int position) {
        // Position is used directly as the index: 0 to 4 are valid, and anything else throws
        // IndexOutOfBoundsException.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
