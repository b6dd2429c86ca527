/*
 * Fills the four view fields of an ActiveItemViewHolder (icon, label, content and clickable root)
 * from an inflated active row. ButterKnife.inject reaches this inject method from the holder's
 * constructor. reset clears the same four fields.
 */
package pl.dorvanex.android.ipolak.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.dorvanex.android.ipolak.R;

public class EmbassyFragment$ActiveItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final pl.dorvanex.android.ipolak.fragment.EmbassyFragment.ActiveItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.veai_icon_iv, "field 'veai_icon_iv'");
    target.veai_icon_iv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.veai_infoContent_tv, "field 'veai_infoContent_tv'");
    target.veai_infoContent_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.veai_infoLabel_tv, "field 'veai_infoLabel_tv'");
    target.veai_infoLabel_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.veai_root_ll, "field 'veai_root_ll'");
    target.veai_root_ll = (LinearLayout) view;
  }

  /**
   * Nulls the same four references that inject set; the click listener on the root view is left
   * untouched.
   */
  public static void reset(pl.dorvanex.android.ipolak.fragment.EmbassyFragment.ActiveItemViewHolder target) {
    target.veai_icon_iv = null;
    target.veai_infoContent_tv = null;
    target.veai_infoLabel_tv = null;
    target.veai_root_ll = null;
  }
}
