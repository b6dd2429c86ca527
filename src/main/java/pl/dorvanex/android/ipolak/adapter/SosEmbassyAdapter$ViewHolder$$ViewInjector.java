/*
 * Fills the embassy row holder's three fields, the name text, the distance text and its container,
 * with views looked up by id in a row, casting each to its widget type. A missing id makes
 * findRequiredView fail with that field's description. reset nulls all three fields, so the holder
 * no longer refers to the row's views.
 */
package pl.dorvanex.android.ipolak.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.dorvanex.android.ipolak.R;

public class SosEmbassyAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SosEmbassyAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vse_name_tv, "field 'vse_name_tv'");
    target.vse_name_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.vse_distance_tv, "field 'vse_distance_tv'");
    target.vse_distance_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.vse_distanceRoot_vg, "field 'vse_distanceRoot_vg'");
    target.vse_distanceRoot_vg = (RelativeLayout) view;
  }

  public static void reset(SosEmbassyAdapter.ViewHolder target) {
    target.vse_name_tv = null;
    target.vse_distance_tv = null;
    target.vse_distanceRoot_vg = null;
  }
}
