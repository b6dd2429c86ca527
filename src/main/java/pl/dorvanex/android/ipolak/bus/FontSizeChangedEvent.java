/*
 * Carries the newly chosen font size. FontSizeHelper posts it after saving the choice, and it does
 * not implement BusEvent.
 */
package pl.dorvanex.android.ipolak.bus;

import pl.dorvanex.android.ipolak.common.enums.FontSize;

public class FontSizeChangedEvent {
    private FontSize fontSize;

    public FontSizeChangedEvent(FontSize fontSize) {
        this.fontSize = fontSize;
    }

    public FontSize getFontSize() {
        return fontSize;
    }
}
