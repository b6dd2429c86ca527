/*
 * Binds the section header holder's two fields to views found in a row, and clears them again.
 * inject looks up each required id in the source and casts it to the field's type, and
 * findRequiredView fails with the given field description when an id is absent. reset sets both
 * fields back to null.
 */
package pl.dorvanex.android.ipolak.adapter;

import android.view.View;
import android.widget.IconTextView;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.dorvanex.android.ipolak.R;

public class SectionTitleAdapter$SectionHeaderViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SectionTitleAdapter.SectionHeaderViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vesh_text_tv, "field 'vesh_text_tv'");
    target.vesh_text_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.vesh_indicatorIcon, "field 'vesh_indicatorIcon'");
    target.vesh_indicatorIcon = (IconTextView) view;
  }

  public static void reset(SectionTitleAdapter.SectionHeaderViewHolder target) {
    target.vesh_text_tv = null;
    target.vesh_indicatorIcon = null;
  }
}
