package pl.dorvanex.android.ipolak.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public final class AdapterHelper {

    /**
     * Inflates the layout with no parent, as a row or an item to be added.
     */
    public static View initView(Context context, int layoutResourceId) {
        return LayoutInflater.from(context).inflate(layoutResourceId, null);
    }

    private AdapterHelper() {
    }
}
