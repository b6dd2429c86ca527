/*
 * Connects the tweet row holder's five fields, two images and three texts, to the views with
 * matching ids in a row, casting each to its widget type. Each findRequiredView call fails with
 * its field description when the id is absent. reset sets all five fields to null, so the holder
 * drops its references to the row's views.
 */
package pl.dorvanex.android.ipolak.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.dorvanex.android.ipolak.R;

public class TwitterAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TwitterAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vt_profileImage_iv, "field 'vt_profileImage_iv'");
    target.vt_profileImage_iv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.vt_author_tv, "field 'vt_author_tv'");
    target.vt_author_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.vt_secondLine_tv, "field 'vt_secondLine_tv'");
    target.vt_secondLine_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.vt_content_tv, "field 'vt_content_tv'");
    target.vt_content_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.vt_photoMedia_iv, "field 'vt_photoMedia_iv'");
    target.vt_photoMedia_iv = (ImageView) view;
  }

  public static void reset(TwitterAdapter.ViewHolder target) {
    target.vt_profileImage_iv = null;
    target.vt_author_tv = null;
    target.vt_secondLine_tv = null;
    target.vt_content_tv = null;
    target.vt_photoMedia_iv = null;
  }
}
