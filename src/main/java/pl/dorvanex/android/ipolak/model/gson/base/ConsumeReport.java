/*
 * Immutable result holding two flags fixed at construction: whether anything was updated and
 * whether more remains.
 */
package pl.dorvanex.android.ipolak.model.gson.base;

public class ConsumeReport {

    private final boolean mUpdatedAnything;
    private final boolean mMore;

    public ConsumeReport(boolean updatedAnything, boolean more){
        mUpdatedAnything = updatedAnything;
        mMore = more;
    }

    public boolean isUpdatedAnything() {
        return mUpdatedAnything;
    }

    public boolean isMore() {
        return mMore;
    }

}
