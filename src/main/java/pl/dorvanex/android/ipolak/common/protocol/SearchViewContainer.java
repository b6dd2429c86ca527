/*
 * A single callback asking an implementer to reset its search view.
 */
package pl.dorvanex.android.ipolak.common.protocol;

public interface SearchViewContainer {

    public void resetSearchView();

}
