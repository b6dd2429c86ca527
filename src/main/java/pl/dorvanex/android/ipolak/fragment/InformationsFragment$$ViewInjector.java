/*
 * Binds the views of the informations screen onto an InformationsFragment. inject looks up four
 * views by id and casts each into its matching field. It also attaches click listeners to the
 * three font-size buttons, and each listener forwards to the fragment's font handler. reset sets
 * the four view fields back to null. inject needs the fragment's view hierarchy in source, because
 * every lookup is required.
 */
package pl.dorvanex.android.ipolak.fragment;

import android.view.View;

import butterknife.ButterKnife;

import pl.dorvanex.android.ipolak.R;

public class InformationsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final pl.dorvanex.android.ipolak.fragment.InformationsFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and its message includes the
    // quoted description. A layout missing any of these views therefore stops injection instead of
    // leaving a field null.
    view = finder.findRequiredView(source, R.id.fi_pullToRefresh_srl, "field 'fi_pullToRefresh_srl'");
    target.fi_pullToRefresh_srl = (android.support.v4.widget.SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.fi_list_elv, "field 'fi_list_elv'");
    target.fi_list_elv = (android.widget.ExpandableListView) view;
    view = finder.findRequiredView(source, R.id.srn_root_rl, "field 'srn_root_rl'");
    target.srn_root_rl = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.fp_root, "field 'fp_root'");
    target.fp_root = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.font_size_small, "method 'onFontSmallClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() { 
        @Override
        public void onClick(android.view.View view) {target.onFontSmallClicked();

        }
      });
    view = finder.findRequiredView(source, R.id.font_size_medium, "method 'onFontMediumClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() { 
        @Override
        public void onClick(android.view.View view) {target.onFontMediumClicked();

        }
      });
    view = finder.findRequiredView(source, R.id.font_size_large, "method 'onFontLargeClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() { 
        @Override
        public void onClick(android.view.View view) {target.onFontLargeClicked();

        }
      });
  }

  /**
   * Only the four view fields are cleared; the click listeners stay attached to their views.
   */
  public static void reset(pl.dorvanex.android.ipolak.fragment.InformationsFragment target) {
    target.fi_pullToRefresh_srl = null;
    target.fi_list_elv = null;
    target.srn_root_rl = null;
    target.fp_root = null;
  }
}
