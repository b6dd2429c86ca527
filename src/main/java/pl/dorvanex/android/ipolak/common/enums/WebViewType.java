/*
 * Four constants with no fields or behaviour, naming web view types.
 */
package pl.dorvanex.android.ipolak.common.enums;

public enum WebViewType {

    WARNING, COUNTRY_SECTION, ECONOMY_SECTION, INFO
}
