/*
 * Gives activities a small fluent helper: Operator.at(activity) wraps that activity's support
 * FragmentManager, and each call commits its own transaction on one container id, adding,
 * replacing or removing the fragment there.
 */
package pl.dorvanex.android.ipolak.util.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class BaseFragments {

    protected BaseFragments() {
    }

    /**
     * Puts fragments into an activity's containers.
     */
    public static final class Operator {

        private final FragmentManager mFragmentManager;

        private Operator(FragmentActivity activity) {
            mFragmentManager = activity.getSupportFragmentManager();
        }

        public static Operator at(FragmentActivity activity) {
            return new Operator(activity);
        }

        /**
         * Adds the fragment unless the container already holds one, as after a re-creation.
         */
        public void set(Fragment fragment, int containerId) {
            // Because commit() only schedules the transaction, two set calls on one container
            // before the main thread runs it can both find it empty, and each then adds a
            // fragment.
            if (mFragmentManager.findFragmentById(containerId) == null) {
                mFragmentManager.beginTransaction().add(containerId, fragment).commit();
            }
        }

        /**
         * Replaces whatever the container holds with the fragment.
         */
        public void reset(Fragment fragment, int containerId) {
            mFragmentManager.beginTransaction().replace(containerId, fragment).commit();
        }

        public void remove(int containerId) {
            // Looks up whatever fragment the container holds now; an empty container makes the
            // call do nothing rather than fail.
            Fragment fragment = mFragmentManager.findFragmentById(containerId);
            if (fragment != null) {
                mFragmentManager.beginTransaction().remove(fragment).commit();
            }
        }
    }
}
