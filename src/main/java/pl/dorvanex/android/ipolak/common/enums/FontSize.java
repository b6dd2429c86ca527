/*
 * Font size steps, each giving a WebView font size of four times its step: SMALL 12, MEDIUM 16,
 * LARGE 20.
 */
package pl.dorvanex.android.ipolak.common.enums;

public enum FontSize {

    SMALL(3),
    MEDIUM(4),
    LARGE(5);

    private int size;

    FontSize(int size) {
        this.size = size;
    }

    /**
     * A null or unknown name yields null instead of an exception.
     */
    public static FontSize toEnum(String enumName) {
        FontSize size = null;
        try {
            size = valueOf(enumName);
        } catch (Exception e) {
        }

        return size;
    }

    public int getSizeForWebView() {
        return size * 4;
    }

    public int getSize() {
        return size;
    }
}
