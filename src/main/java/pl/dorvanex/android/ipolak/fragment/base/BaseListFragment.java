package pl.dorvanex.android.ipolak.fragment.base;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;

public abstract class BaseListFragment extends BaseFragment {

    /**
     * The position this fragment saved last, restored when it creates its view again.
     */
    private Parcelable listScrollPosition = null;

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
