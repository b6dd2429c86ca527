/*
 * Binds the three views of TwitterFragment from its layout by resource id. inject fills the fields
 * the fragment reads, and reset sets them back to null.
 */
package pl.dorvanex.android.ipolak.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import pl.dorvanex.android.ipolak.R;

public class TwitterFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final pl.dorvanex.android.ipolak.fragment.TwitterFragment target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and the quoted field name is used in
    // that failure's message.
    view = finder.findRequiredView(source, R.id.ft_pullToRefresh_srl, "field 'ft_pullToRefresh_srl'");
    target.ft_pullToRefresh_srl = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.ft_list_lv, "field 'ft_list_lv'");
    target.ft_list_lv = (ListView) view;
    view = finder.findRequiredView(source, R.id.srn_root_rl, "field 'srn_root_rl'");
    target.srn_root_rl = (RelativeLayout) view;
  }

  public static void reset(pl.dorvanex.android.ipolak.fragment.TwitterFragment target) {
    target.ft_pullToRefresh_srl = null;
    target.ft_list_lv = null;
    target.srn_root_rl = null;
  }
}
