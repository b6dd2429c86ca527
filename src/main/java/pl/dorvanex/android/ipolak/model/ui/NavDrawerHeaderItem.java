/*
 * Header entry of the navigation drawer that adds an ISO3 code and a flag resource id to the base
 * title, icon and link type. Its getType always reports TYPE_HEADER.
 */
package pl.dorvanex.android.ipolak.model.ui;

public class NavDrawerHeaderItem extends NavDrawerItem {

    private String iso3;
    private int flagResourceId;

    public NavDrawerHeaderItem(String iso3, String title, int flagId, int icon, LinkType linkType) {
        this.iso3 = iso3;
        this.title = title;
        this.flagResourceId = flagId;
        this.linkType = linkType;
        this.iconId = icon;
    }

    @Override
    public int getType() {
        return TYPE_HEADER;
    }

    public int getFlagResourceId() {
        return flagResourceId;
    }

    public String getIso3() {
        return iso3;
    }
}
