/*
 * Binds an EconomyFragment to its layout: the swipe-to-refresh container and the expandable list
 * go into fields, and the back view gets a click listener that calls backClicked.
 */
package pl.dorvanex.android.ipolak.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import pl.dorvanex.android.ipolak.R;

public class EconomyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EconomyFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fe_pullToRefresh_srl, "field 'fe_pullToRefresh_srl'");
    target.fe_pullToRefresh_srl = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.aei_expList_elv, "field 'fei_expList_elv'");
    target.fei_expList_elv = (ExpandableListView) view;
    view = finder.findRequiredView(source, R.id.aei_back, "method 'backClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.backClicked();
        }
      });
  }

  /**
   * Only the two fields are cleared; the back view was never stored, so its listener stays on the
   * view.
   */
  public static void reset(EconomyFragment target) {
    target.fe_pullToRefresh_srl = null;
    target.fei_expList_elv = null;
  }
}
