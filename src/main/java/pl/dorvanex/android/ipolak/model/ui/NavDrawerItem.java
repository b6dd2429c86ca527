/*
 * Abstract base for navigation drawer entries, holding the title, icon id and LinkType destination
 * that subclasses assign directly.
 */
package pl.dorvanex.android.ipolak.model.ui;

public abstract class NavDrawerItem {

    protected String title;
    protected int iconId;
    protected LinkType linkType;

    /**
     * View type ids returned by getType. TYPES_COUNT equals the number of distinct ids, 0 and 1.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_MENU_ITEM = 1;
    public static final int TYPES_COUNT = 2;

    public LinkType getLinkType() {
        return linkType;
    }

    public String getTitle(){
        return title;
    }

    public int getIcon(){
        return iconId;
    }

    public abstract int getType();

    public static enum LinkType {
        CURRENT_COUNTRY,
        COUNTRIES,
        MAP,
        INFORMATIONS,
        WARNINGS,
        TWITTER,
        SOS,
        ABOUT;
    }

}
