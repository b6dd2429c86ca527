/*
 * Runs child screens inside one tab through LocalActivityManager, keeping their ids in mIdList as
 * a stack whose last entry is on screen. startChildActivity pushes and shows a screen. Back
 * finishes the top child when more than one is stacked, and finishFromChild then destroys it and
 * restarts the one below.
 */
package pl.dorvanex.android.ipolak;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import java.util.ArrayList;

/**
 * A tab that keeps its own stack of screens: startChildActivity shows a screen in the tab, and
 * back returns to the one before it.
 */
public class TabGroupActivity extends ActivityGroup {

	private final ArrayList<String> mIdList = new ArrayList<String>();

	public void startChildActivity(String id, Intent intent) {
		Window window = getLocalActivityManager().startActivity(id, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		// The id is pushed only when a window comes back, so a failed start leaves the stack
		// unchanged.
		if (window != null) {
			mIdList.add(id);
			setContentView(window.getDecorView());
		}
	}

	@Override
	public void finishFromChild(android.app.Activity child) {
		LocalActivityManager manager = getLocalActivityManager();
		int last = mIdList.size() - 1;
		// With one screen or none left, the whole group finishes instead of popping; with two,
		// last is 1, so the top is removed and index 0 is shown again.
		if (last < 1) {
			finish();
			return;
		}
		manager.destroyActivity(mIdList.get(last), true);
		mIdList.remove(last);
		last--;
		Intent lastIntent = manager.getActivity(mIdList.get(last)).getIntent();
		Window window = manager.startActivity(mIdList.get(last), lastIntent);
		setContentView(window.getDecorView());
	}

	@Override
	public void onBackPressed() {
		if (mIdList.size() > 1) {
			getLocalActivityManager().getActivity(mIdList.get(mIdList.size() - 1)).finish();
		} else {
			super.onBackPressed();
		}
	}
}
