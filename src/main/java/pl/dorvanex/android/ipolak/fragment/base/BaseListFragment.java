package pl.dorvanex.android.ipolak.fragment.base;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;

public abstract class BaseListFragment extends BaseFragment {

    /**
     * Static, so one saved position is shared by every subclass and instance for the life of the
     * process. Whichever list fragment next creates its view gets the position last saved by any
     * of them.
     */
    private static Parcelable listScrollPosition = null;

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (listScrollPosition != null) {              // Restore the previously serialized current list position if set
            final ListView list = getList();
            if (list != null) {
                list.onRestoreInstanceState(listScrollPosition);
            }
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        final ListView list = getList();               // Save the current list position if available
        if (list != null) {
            listScrollPosition = list.onSaveInstanceState();
        }
    }

    /**
     * May return null, in which case nothing is saved or restored.
     */
    protected abstract ListView getList();
}
