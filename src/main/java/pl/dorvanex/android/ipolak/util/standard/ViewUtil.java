/*
 * Small view helpers: inflating a layout with no parent, and reading a measured height where null
 * gives zero.
 */
package pl.dorvanex.android.ipolak.util.standard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public final class ViewUtil {
    public static View initView(Context context, int layoutResource) {
        LayoutInflater layoutInflater
                = LayoutInflater.from(context);
        // A null root means the inflated view is returned unattached.
        return layoutInflater.inflate(layoutResource, null);
    }

    public static int getMeasuredHeight(View v) {
        return v != null ? v.getMeasuredHeight() : 0;
    }
}
