/*
 * Fills the three view fields of a NormalItemViewHolder (root, label and content) from an inflated
 * plain row. The holder's constructor calls inject through ButterKnife.inject, and reset nulls the
 * fields again.
 */
package pl.dorvanex.android.ipolak.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.dorvanex.android.ipolak.R;

public class EmbassyFragment$NormalItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final pl.dorvanex.android.ipolak.fragment.EmbassyFragment.NormalItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.veni_infoContent_tv, "field 'veni_infoContent_tv'");
    target.veni_infoContent_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.veni_infoLabel_tv, "field 'veni_infoLabel_tv'");
    target.veni_infoLabel_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.veni_root_ll, "field 'veni_root_ll'");
    target.veni_root_ll = (LinearLayout) view;
  }

  /**
   * Undoes inject by nulling each of the three fields.
   */
  public static void reset(pl.dorvanex.android.ipolak.fragment.EmbassyFragment.NormalItemViewHolder target) {
    target.veni_infoContent_tv = null;
    target.veni_infoLabel_tv = null;
    target.veni_root_ll = null;
  }
}
