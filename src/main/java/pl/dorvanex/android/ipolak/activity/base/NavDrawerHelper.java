package pl.dorvanex.android.ipolak.activity.base;

import android.content.res.Configuration;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;

import com.github.johnpersano.supertoasts.SuperToast;

import pl.dorvanex.android.ipolak.R;

/**
 * Wraps ActionBarDrawerToggle and switches the action bar title between the app title while the
 * drawer is open and the page title while it is closed.
 */
public class NavDrawerHelper {
	
	private final NavDrawerActivity navDrawerActivity;
	private final CharSequence appTitleForDrawerOpened;
	private CharSequence appTitleForDrawerClosed;
	private ActionBarDrawerToggle _actionBarDrawerToggle;
	private float lastTranslate = 0.0f;

	/**
	 * Both titles start as the app title; only the closed-drawer title changes later, through
	 * setTitleForDrawerClosed.
	 */
	public NavDrawerHelper(final NavDrawerActivity navDrawerActivity, CharSequence appTitle) {
		this.navDrawerActivity = navDrawerActivity;
		appTitleForDrawerOpened = appTitle;
		appTitleForDrawerClosed = appTitle;
		initActionBarDrawerToggle(navDrawerActivity);
	}

	/**
	 * getDrawerLayout is called here, so the subclass's drawer layout must already be inflated
	 * when the helper is built.
	 */
	private void initActionBarDrawerToggle(final NavDrawerActivity navDrawerActivity) {
		_actionBarDrawerToggle = new ActionBarDrawerToggle(navDrawerActivity,
				navDrawerActivity.getDrawerLayout(), R.drawable.ic_ab_navigation_drawer, R.string.app_name, R.string.app_name) {

				@Override public void onDrawerSlide(View drawerView, float slideOffset) {
					super.onDrawerSlide(drawerView, slideOffset);
				}

				/** Called when a drawer has settled in a completely closed state.
				 */
				@Override public void onDrawerClosed(View view) {
					super.onDrawerClosed(view);
					navDrawerActivity.getSupportActionBar().setTitle(appTitleForDrawerClosed);
					navDrawerActivity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
				}

				/** Called when a drawer has settled in a completely open state. */
				@Override public void onDrawerOpened(View drawerView) {
					SuperToast.cancelAllSuperToasts(); //close toast message when drawer opens
					super.onDrawerOpened(drawerView);
					navDrawerActivity.getSupportActionBar().setTitle(appTitleForDrawerOpened);
					navDrawerActivity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
				}
		};
	}
	
	public void onPostCreate() {
		// Sync the toggle state after onRestoreInstanceState has occurred.
		_actionBarDrawerToggle.syncState();
	}
	
	public void onConfigurationChanged(Configuration newConfig) {
		// Pass any configuration change to the drawer toggles
		_actionBarDrawerToggle.onConfigurationChanged(newConfig);
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true when the toggle handled the tap, so the caller can stop processing it.
		return _actionBarDrawerToggle.onOptionsItemSelected(item);
	}

	/**
	 * Exposed as a DrawerListener so the toggle receives the drawer's slide, open and close
	 * callbacks.
	 */
	public DrawerLayout.DrawerListener getActionBarDrawerToggle() {
		return _actionBarDrawerToggle;
	}

	public void setTitleForDrawerClosed(CharSequence title) {
		this.appTitleForDrawerClosed = title;
	}

}
