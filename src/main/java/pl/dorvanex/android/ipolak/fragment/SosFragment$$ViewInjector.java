/*
 * Binds the SOS layout's views to SosFragment's fields and connects four of its buttons to the
 * fragment's click handlers. inject finds each view by id in source, casts it and assigns it. For
 * the buttons it also sets a listener that calls the handler. reset clears the eight field
 * references.
 */
package pl.dorvanex.android.ipolak.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.dorvanex.android.ipolak.R;

public class SosFragment$$ViewInjector {
  /**
   * Each lookup throws if the id is absent from source, naming the field or method in the message.
   * A view of a different class fails at the cast, so the layout must hold all eight ids with
   * these widget types.
   */
  public static void inject(ButterKnife.Finder finder, final pl.dorvanex.android.ipolak.fragment.SosFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fs_callRoot_ll, "field 'fs_callRoot_ll'");
    target.fs_callRoot_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fs_root_rl, "field 'fs_root_rl'");
    target.fs_root_rl = (LinearLayout) view;
    // The call, pick-country, pick-embassy and nearby buttons are all stored in fields and given
    // listeners. Each listener ignores the clicked view p0 and calls the handler on the captured
    // final target.
    view = finder.findRequiredView(source, R.id.fs_call_btn, "field 'fs_call_btn' and method 'callClicked'");
    target.fs_call_btn = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
      android.view.View p0
    ) {
          target.callClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.fs_pickCountry_btn, "field 'fs_pickCountry_btn' and method 'pickCountryClicked'");
    target.fs_pickCountry_btn = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
      android.view.View p0
    ) {
          target.pickCountryClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.fs_pickEmbassy_btn, "field 'fs_pickEmbassy_btn' and method 'pickEmbassyClicked'");
    target.fs_pickEmbassy_btn = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
      android.view.View p0
    ) {
          target.pickEmbassyClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.fs_number_tv, "field 'fs_number_tv'");
    target.fs_number_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.fs_numberRoot_ll, "field 'fs_numberRoot_ll'");
    target.fs_numberRoot_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fs_nearby_btn, "field 'fs_nearby_btn' and method 'showNearbyClicked'");
    target.fs_nearby_btn = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
      android.view.View p0
    ) {
          target.showNearbyClicked();
        }
      });
  }
  /**
   * Only the fields are cleared; the listeners set in inject stay on the views.
   */
  public static void reset(pl.dorvanex.android.ipolak.fragment.SosFragment target) {
    target.fs_callRoot_ll = null;
    target.fs_root_rl = null;
    target.fs_call_btn = null;
    target.fs_pickCountry_btn = null;
    target.fs_pickEmbassy_btn = null;
    target.fs_number_tv = null;
    target.fs_numberRoot_ll = null;
    target.fs_nearby_btn = null;
  }
}
