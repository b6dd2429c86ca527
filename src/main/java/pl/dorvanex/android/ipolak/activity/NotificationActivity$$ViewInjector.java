/*
 * Finds the views of a NotificationActivity layout inside source and stores them in the activity's
 * six fields. It also attaches click listeners that send the three font-size buttons to the
 * matching activity methods. reset later drops the stored view references. The activity's font
 * handlers and content code rely on these fields and listeners being set by inject.
 */
package pl.dorvanex.android.ipolak.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.common.view.MyWebView;

public class NotificationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NotificationActivity target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, if source has no view with this id, so the
    // layout must contain every id used here. Each cast must match the field's declared type.
    view = finder.findRequiredView(source, R.id.an_photo, "field 'an_photo'");
    target.an_photo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.an_titleRoot, "field 'an_titleRoot'");
    target.an_titleRoot = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.an_title, "field 'an_title'");
    target.an_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.an_content, "field 'an_content'");
    target.an_content = (MyWebView) view;
    view = finder.findRequiredView(source, R.id.an_contentRoot, "field 'an_contentRoot'");
    target.an_contentRoot = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fp_root, "field 'fp_root'");
    target.fp_root = (LinearLayout) view;
    // The font buttons are never stored in fields; they only get a listener. The listener ignores
    // the clicked view and calls the handler on the captured target.
    view = finder.findRequiredView(source, R.id.font_size_small, "method 'onFontSmallClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onFontSmallClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.font_size_medium, "method 'onFontMediumClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onFontMediumClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.font_size_large, "method 'onFontLargeClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onFontLargeClicked();
        }
      });
  }
  /**
   * Only the field references are cleared; the listeners set by inject remain on the views.
   */
  public static void reset(NotificationActivity target) {
    target.an_photo = null;
    target.an_titleRoot = null;
    target.an_title = null;
    target.an_content = null;
    target.an_contentRoot = null;
    target.fp_root = null;
  }
}
