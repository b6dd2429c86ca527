/*
 * Regular navigation drawer entry with a mutable title, icon and counter. Its getType always
 * returns TYPE_MENU_ITEM.
 */
package pl.dorvanex.android.ipolak.model.ui;

public class NavDrawerMenuItem extends NavDrawerItem {

    /**
     * Counter shown next to the entry. It starts at 0, for which getCounterVisibility reports
     * false.
     */
    protected int count = 0;

    public NavDrawerMenuItem(){
    }

    public NavDrawerMenuItem(String title, int icon, LinkType linkType){
        this.title = title;
        this.iconId = icon;
        this.linkType = linkType;
    }

    public NavDrawerMenuItem(String title, int icon, LinkType linkType, int count) {
        this.title = title;
        this.iconId = icon;
        this.linkType = linkType;
        this.count = count;
    }

    @Override
    public int getType() {
        return TYPE_MENU_ITEM;
    }

    @Override
    public LinkType getLinkType() {
        return linkType;
    }

    public int getCount(){
        return count;
    }

    /**
     * True only for a positive count, so both 0 and negative counts give false; for example, count
     * 3 gives true.
     */
    public boolean getCounterVisibility(){
        return count > 0;
    }

    public void setTitle(String title) { this.title = title; }

    public void setIcon(int icon) { this.iconId = icon; }

    public void setCount(int count) { this.count = count; }

}
