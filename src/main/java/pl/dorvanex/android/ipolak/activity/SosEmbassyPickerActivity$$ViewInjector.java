/*
 * Binds the five views of the embassy picker layout into the activity's fields by id and routes
 * the nearest-embassy button's clicks to onPickNearestClicked. inject must run after the layout is
 * set, and reset clears the same five fields again.
 */
package pl.dorvanex.android.ipolak.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import pl.dorvanex.android.ipolak.R;

public class SosEmbassyPickerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final pl.dorvanex.android.ipolak.activity.SosEmbassyPickerActivity target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking any of these ids makes inject fail at once
    // instead of leaving a field null for later code to hit.
    view = finder.findRequiredView(source, R.id.asep_root_ll, "field 'asep_root_ll'");
    target.asep_root_ll = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.asep_list_lv, "field 'asep_list_lv'");
    target.asep_list_lv = (ListView) view;
    view = finder.findRequiredView(source, R.id.asep_nearest_btn, "field 'asep_nearest_btn' and method 'onPickNearestClicked'");
    target.asep_nearest_btn = (Button) view;
    // The listener holds the activity itself, so each click calls onPickNearestClicked on the
    // instance that was injected.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0) {
          target.onPickNearestClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.asep_nearestEmbassiesRoot_ll, "field 'asep_nearestEmbassiesRoot_ll'");
    target.asep_nearestEmbassiesRoot_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.asep_footer_ll, "field 'asep_footer_ll'");
    target.asep_footer_ll = (LinearLayout) view;
  }

  /**
   * Clears the fields that inject set, so the activity stops holding on to its views.
   */
  public static void reset(pl.dorvanex.android.ipolak.activity.SosEmbassyPickerActivity target) {
    target.asep_root_ll = null;
    target.asep_list_lv = null;
    target.asep_nearest_btn = null;
    target.asep_nearestEmbassiesRoot_ll = null;
    target.asep_footer_ll = null;
  }
}
