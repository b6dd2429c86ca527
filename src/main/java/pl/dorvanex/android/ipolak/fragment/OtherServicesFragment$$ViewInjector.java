/*
 * Binds the title text view and the web view of the other-services screen onto an
 * OtherServicesFragment by id, and every lookup is required. reset sets both fields back to null.
 */
package pl.dorvanex.android.ipolak.fragment;

import android.view.View;

import butterknife.ButterKnife;

import pl.dorvanex.android.ipolak.R;

public class OtherServicesFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final pl.dorvanex.android.ipolak.fragment.OtherServicesFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fos_title_tv, "field 'fos_title'");
    target.fos_title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.fos_webview_wv, "field 'fos_webview'");
    target.fos_webview = (pl.dorvanex.android.ipolak.common.view.MyWebView) view;
  }

  public static void reset(pl.dorvanex.android.ipolak.fragment.OtherServicesFragment target) {
    target.fos_title = null;
    target.fos_webview = null;
  }
}
