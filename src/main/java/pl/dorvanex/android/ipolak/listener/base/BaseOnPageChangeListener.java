package pl.dorvanex.android.ipolak.listener.base;

import android.support.v4.view.ViewPager;

/**
 * A page change listener for those that only care about the selected page.
 */
public abstract class BaseOnPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
