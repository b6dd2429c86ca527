/*
 * Contract for entities that report through isNew whether they are new.
 */
package pl.dorvanex.android.ipolak.model.ifaces;

public interface RefreshableEntity {

    boolean isNew();

}
