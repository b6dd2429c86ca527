/*
 * Binds an EmbassiesFragment to its layout by looking up six views by id in source and casting
 * each into its field. The six are the grid, the swipe-to-refresh container, and the root, icon,
 * refresh text and optional-info text of the empty-state block.
 */
package pl.dorvanex.android.ipolak.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.dorvanex.android.ipolak.R;

public class EmbassiesFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EmbassiesFragment target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids stops injection instead of
    // leaving a field null.
    view = finder.findRequiredView(source, R.id.fe_grid_gv, "field 'fe_grid_gv'");
    target.fe_grid_gv = (GridView) view;
    view = finder.findRequiredView(source, R.id.srn_root_rl, "field 'srn_root_rl'");
    target.srn_root_rl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.srn_icon_iv, "field 'srn_icon_iv'");
    target.srn_icon_iv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.srn_refresh_tv, "field 'srn_refresh_tv'");
    target.srn_refresh_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.srn_optionalInfo_tv, "field 'srn_optionalInfo_tv'");
    target.srn_optionalInfo_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.fe_pullToRefresh, "field 'fe_pullToRefresh'");
    target.fe_pullToRefresh = (SwipeRefreshLayout) view;
  }

  /**
   * Clears all six fields that inject set.
   */
  public static void reset(EmbassiesFragment target) {
    target.fe_grid_gv = null;
    target.srn_root_rl = null;
    target.srn_icon_iv = null;
    target.srn_refresh_tv = null;
    target.srn_optionalInfo_tv = null;
    target.fe_pullToRefresh = null;
  }
}
