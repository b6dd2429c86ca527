/*
 * Wires a CountryListFragment to its layout: inject looks up the swipe-to-refresh container and
 * the list by id in source and casts each into its field, failing rather than leaving a field null
 * when an id is absent.
 */
package pl.dorvanex.android.ipolak.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import pl.dorvanex.android.ipolak.R;

public class CountryListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CountryListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fcl_pullToRefresh, "field 'fcl_pullToRefresh'");
    target.fcl_pullToRefresh = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.fcl_list_lv, "field 'fcl_list_lv'");
    target.fcl_list_lv = (ListView) view;
  }

  /**
   * Clears the same two fields that inject set.
   */
  public static void reset(CountryListFragment target) {
    target.fcl_pullToRefresh = null;
    target.fcl_list_lv = null;
  }
}
