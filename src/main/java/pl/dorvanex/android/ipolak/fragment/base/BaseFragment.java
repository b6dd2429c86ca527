package pl.dorvanex.android.ipolak.fragment.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import pl.dorvanex.android.ipolak.bus.BusProvider;

/**
 * Subclasses supply the layout through getResourceId; its views are injected. The fragment is on
 * the bus while it is in the foreground, or from onCreate to onDestroy when
 * setBusActiveWhenNotInForeground(true) was called before super.onCreate.
 */
public abstract class BaseFragment extends Fragment {

    private boolean mBusActiveWhenNotInForeground;

    protected abstract int getResourceId();

    protected void setBusActiveWhenNotInForeground(boolean busActiveWhenNotInForeground) {
        mBusActiveWhenNotInForeground = busActiveWhenNotInForeground;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mBusActiveWhenNotInForeground) {
            BusProvider.getBus().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getResourceId(), container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mBusActiveWhenNotInForeground) {
            BusProvider.getBus().register(this);
        }
    }

    @Override
    public void onPause() {
        if (!mBusActiveWhenNotInForeground) {
            BusProvider.getBus().unregister(this);
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        if (mBusActiveWhenNotInForeground) {
            BusProvider.getBus().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Leaves the screen as the back key would.
     */
    protected void goBack() {
        getActivity().onBackPressed();
    }
}
