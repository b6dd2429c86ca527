/*
 * Binds the country screen's tab strip and view pager into the activity's fields and clears them
 * again. inject looks both views up by id in the given source, so the layout must already exist.
 * The quoted field names are passed to findRequiredView to describe a view that cannot be found.
 */
package pl.dorvanex.android.ipolak.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;

import pl.dorvanex.android.ipolak.R;

public class CountryActivity$$ViewInjector {

  public static void inject(final ButterKnife.Finder finder, final pl.dorvanex.android.ipolak.activity.CountryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_tabs, "field 'ac_tabs'");
    target.ac_tabs = (com.astuetz.PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.ac_pager_vp, "field 'ac_pager'");
    target.ac_pager = (android.support.v4.view.ViewPager) view;
  }

  /**
   * Nulls both fields so the activity keeps no view references; inject has to run again before
   * either field is used.
   */
  public static void reset(pl.dorvanex.android.ipolak.activity.CountryActivity target) {
    target.ac_tabs = null;
    target.ac_pager = null;
  }
}
