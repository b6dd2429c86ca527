package pl.dorvanex.android.ipolak.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a tabbed pager, each a fragment with its title. A page's fragment is made once,
 * so getItem gives the very fragment that the pager shows.
 */
public class PagerSliderTabsAdapter extends FragmentPagerAdapter {

    private final Context mContext;
    private final List<String> mTitles = new ArrayList<>();
    private final List<Fragment> mFragments = new ArrayList<>();

    public PagerSliderTabsAdapter(Context context, FragmentManager fragmentManager, ViewPager pager) {
        super(fragmentManager);
        mContext = context;
    }

    public void addTab(String title, Class<? extends Fragment> fragmentClass, Bundle arguments) {
        mTitles.add(title);
        mFragments.add(Fragment.instantiate(mContext, fragmentClass.getName(), arguments));
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
