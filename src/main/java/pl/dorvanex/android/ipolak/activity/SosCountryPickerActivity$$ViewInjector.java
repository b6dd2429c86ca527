/*
 * Finds the root layout, the list and the GPS button of SosCountryPickerActivity in source and
 * stores them in its fields. Clicks on that button are sent to autoPickCountryClicked, and reset
 * clears the three references.
 */
package pl.dorvanex.android.ipolak.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import pl.dorvanex.android.ipolak.R;

public class SosCountryPickerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SosCountryPickerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ascp_root_ll, "field 'ascp_root_ll'");
    target.ascp_root_ll = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ascp_list_lv, "field 'ascp_list_lv'");
    target.ascp_list_lv = (ListView) view;
    // One lookup serves both the field and the click listener, so the quoted description names
    // both.
    view = finder.findRequiredView(source, R.id.ascp_autoFromGps_btn, "field 'ascp_autoFromGps_btn' and method 'autoPickCountryClicked'");
    target.ascp_autoFromGps_btn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.autoPickCountryClicked();
        }
      });
  }
  public static void reset(SosCountryPickerActivity target) {
    target.ascp_root_ll = null;
    target.ascp_list_lv = null;
    // Only the references are dropped; the button's listener stays attached.
    target.ascp_autoFromGps_btn = null;
  }
}
