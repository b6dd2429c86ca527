/*
 * Binds the views of the shared web-view layout to SharedWebViewFragment's fields and connects
 * three font-size buttons to its handlers. inject finds each view by id in source, casts it to the
 * field's type and assigns it. It then attaches click listeners that call the fragment's font
 * methods. reset later clears the field references.
 */
package pl.dorvanex.android.ipolak.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.common.view.MyWebView;

public class SharedWebViewFragment$$ViewInjector {
  /**
   * findRequiredView throws when an id is absent from source, and the quoted text goes into the
   * error message. A layout lacking any of these ids therefore fails here rather than leaving a
   * null field. A view of a different class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final pl.dorvanex.android.ipolak.fragment.SharedWebViewFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fswv_header, "field 'fswv_header'");
    target.fswv_header = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.fswv_warningImportanceSliderRoot, "field 'fswv_warningImportanceSliderRoot'");
    target.fswv_warningImportanceSliderRoot = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fswv_webview_wv, "field 'fswv_webview_wv'");
    target.fswv_webview_wv = (MyWebView) view;
    view = finder.findRequiredView(source, R.id.fswv_title_tv, "field 'fswv_title_tv'");
    target.fswv_title_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.fswv_date_tv, "field 'fswv_date_tv'");
    target.fswv_date_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.fswv_icon_iv, "field 'fswv_icon_iv'");
    target.fswv_icon_iv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fswv_threatLevel, "field 'fswv_threatLevel'");
    target.fswv_threatLevel = (TextView) view;
    view = finder.findRequiredView(source, R.id.fswv_threatLevelImage, "field 'fswv_threatLevelImage'");
    target.fswv_threatLevelImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fp_root, "field 'fp_root'");
    target.fp_root = (LinearLayout) view;
    // The three font buttons get listeners but no fields. target is final so that each anonymous
    // listener can capture it and call the matching handler; the clicked view p0 is ignored.
    view = finder.findRequiredView(source, R.id.font_size_small, "method 'onFontSmallClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
      android.view.View p0
    ) {
          target.onFontSmallClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.font_size_medium, "method 'onFontMediumClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
      android.view.View p0
    ) {
          target.onFontMediumClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.font_size_large, "method 'onFontLargeClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
      android.view.View p0
    ) {
          target.onFontLargeClicked();
        }
      });
  }
  /**
   * Clears only the nine field references; the click listeners set in inject stay on the views.
   */
  public static void reset(pl.dorvanex.android.ipolak.fragment.SharedWebViewFragment target) {
    target.fswv_header = null;
    target.fswv_warningImportanceSliderRoot = null;
    target.fswv_webview_wv = null;
    target.fswv_title_tv = null;
    target.fswv_date_tv = null;
    target.fswv_icon_iv = null;
    target.fswv_threatLevel = null;
    target.fswv_threatLevelImage = null;
    target.fp_root = null;
  }
}
