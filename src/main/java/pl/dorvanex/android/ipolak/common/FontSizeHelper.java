/*
 * Drives a font-size picker made of small, medium and large labels. The current size comes from
 * preferences, the chosen one is highlighted, and the picker panel slides down from the top or
 * back up. Choosing a size saves it, updates the highlight, posts FontSizeChangedEvent on the bus,
 * and then toggles the panel. The caller must keep the open state returned by the toggling
 * methods.
 */
package pl.dorvanex.android.ipolak.common;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.bus.BusProvider;
import pl.dorvanex.android.ipolak.bus.FontSizeChangedEvent;
import pl.dorvanex.android.ipolak.common.enums.FontSize;
import pl.dorvanex.android.ipolak.util.PreferencesHelper;

public class FontSizeHelper {
    private Context mContext;

    public FontSizeHelper(Context context) {
        this.mContext = context;
    }

    public FontSize getInitialFontSize() {
        return PreferencesHelper.getPreferencedFontSize(mContext);
    }

    public void setFontProviderHighlight(LinearLayout fp_root){
        setFontProviderHighlight(PreferencesHelper.getPreferencedFontSize(mContext), fp_root);
    }

    public void setFontProviderHighlight(FontSize currentSize, View fontSizeProviderViewRoot) {

        // The chosen size's label gets the full light colour, and the other two get its 50%
        // transparent variant.
        final int highlighted = mContext.getResources().getColor(R.color.text_light);
        final int notHighlighted = mContext.getResources().getColor(R.color.text_light_transparent_50);

        ((TextView) fontSizeProviderViewRoot.findViewById(R.id.font_size_small)).setTextColor((currentSize == FontSize.SMALL) ? highlighted : notHighlighted);
        ((TextView) fontSizeProviderViewRoot.findViewById(R.id.font_size_medium)).setTextColor((currentSize == FontSize.MEDIUM) ? highlighted : notHighlighted);
        ((TextView) fontSizeProviderViewRoot.findViewById(R.id.font_size_large)).setTextColor((currentSize == FontSize.LARGE) ? highlighted : notHighlighted);
    }

    /**
     * Returns the new open state, the opposite of isOpen: passing true hides the panel and returns
     * false.
     */
    public boolean toggleFontMenu(boolean isOpen, View fontSizeProviderViewRoot) {

        boolean shouldOpen = !isOpen;

        if (shouldOpen) {
            AnimUtil.showLikeActionBarTop(fontSizeProviderViewRoot);
        } else {
            AnimUtil.hideLikeActionBarTop(fontSizeProviderViewRoot);
        }

        return shouldOpen;
    }

    /**
     * Passing a stale isFontMenuOpen makes the panel slide the wrong way, because the toggle is
     * based only on this argument.
     */
    public boolean onFontClicked(FontSize fontSize, boolean isFontMenuOpen, LinearLayout fp_root) {
        changeFont(fontSize, fp_root);
        return toggleFontMenu(isFontMenuOpen, fp_root);
    }

    /**
     * The size is saved before the event is posted, so listeners that read preferences already see
     * the new value.
     */
    private void changeFont(FontSize fontSize, LinearLayout fp_root) {
        PreferencesHelper.setPreferencedFontSize(mContext, fontSize);
        setFontProviderHighlight(fontSize, fp_root);
        BusProvider.getBus().post(new FontSizeChangedEvent(fontSize));
    }
}
