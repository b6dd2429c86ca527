/*
 * Binds the six views of WarningsFragment by resource id, including the shared empty-state layout
 * and its optional info text. reset nulls each of them again.
 */
package pl.dorvanex.android.ipolak.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.dorvanex.android.ipolak.R;

public class WarningsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final pl.dorvanex.android.ipolak.fragment.WarningsFragment target, Object source) {
    View view;
    // Each findRequiredView fails when its id is missing from source and names the field in the
    // message, so the layout must contain all six ids.
    view = finder.findRequiredView(source, R.id.fw_pullToRefresh_srl, "field 'fw_pullToRefresh_srl'");
    target.fw_pullToRefresh_srl = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.fw_list_lv, "field 'fw_list_lv'");
    target.fw_list_lv = (ListView) view;
    view = finder.findRequiredView(source, R.id.srn_root_rl, "field 'srn_root_rl'");
    target.srn_root_rl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.fw_footer_ll, "field 'fw_footer_ll'");
    target.fw_footer_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fw_others_btn, "field 'fw_others_btn'");
    target.fw_others_btn = (Button) view;
    view = finder.findRequiredView(source, R.id.srn_optionalInfo_tv, "field 'srn_optionalInfo_tv'");
    target.srn_optionalInfo_tv = (TextView) view;
  }

  /**
   * After reset every view field is null, so the fragment must not touch its views until inject
   * runs again.
   */
  public static void reset(pl.dorvanex.android.ipolak.fragment.WarningsFragment target) {
    target.fw_pullToRefresh_srl = null;
    target.fw_list_lv = null;
    target.srn_root_rl = null;
    target.fw_footer_ll = null;
    target.fw_others_btn = null;
    target.srn_optionalInfo_tv = null;
  }
}
