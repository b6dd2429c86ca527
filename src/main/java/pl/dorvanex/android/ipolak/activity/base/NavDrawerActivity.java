/*
 * Adds a navigation drawer to the base screen: a subclass supplies the drawer layout, list,
 * adapter and click listener, and a NavDrawerHelper holds the toggle that links the action bar's
 * home icon to the drawer. Lifecycle, configuration and menu calls are forwarded to that helper,
 * and setTitle stores the title shown while the drawer is closed.
 */
package pl.dorvanex.android.ipolak.activity.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import pl.dorvanex.android.ipolak.model.ui.NavDrawerItem;

public abstract class NavDrawerActivity extends BaseActivity {
	
	private NavDrawerHelper navDrawerHelper;
		
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The helper's constructor reads getDrawerLayout, so this runs after the base onCreate has
		// bound the views, and it must finish before the toggle is fetched below.
		setUpNavigationDrawerHelper();

		// enable ActionBar app icon to behave as action to toggle nav drawer
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		getDrawerList().setAdapter(getDrawerListAdapter());
		getDrawerLayout().setDrawerListener(navDrawerHelper.getActionBarDrawerToggle());
		getDrawerList().setOnItemClickListener(getDrawerOnClickListener());
	}

	protected void setUpNavigationDrawerHelper() {
		CharSequence appTitle = getTitle();
		navDrawerHelper = new NavDrawerHelper(this, appTitle);
	}
	
	@Override public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	@Override public boolean onOptionsItemSelected(MenuItem item) {
		// The drawer toggle sees the item first; a tap on the home icon is consumed there and
		// never reaches the superclass.
		if (navDrawerHelper.onOptionsItemSelected(item)) return true;

		switch (item.getItemId()) {
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override public void setTitle(CharSequence title) {
		// The title is stored in the helper as well, because closing the drawer resets the action
		// bar title to this stored value.
		navDrawerHelper.setTitleForDrawerClosed(title);
	    getSupportActionBar().setTitle(title);
	}
	
	@Override protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncs the toggle's indicator once restoring state is done, so the icon matches whether
		// the drawer is open.
		navDrawerHelper.onPostCreate();
	}

	@Override public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    navDrawerHelper.onConfigurationChanged(newConfig);
	}

	abstract protected DrawerLayout getDrawerLayout();
	abstract protected ListView getDrawerList();
	abstract protected View getDrawerRoot();
	abstract protected ListAdapter getDrawerListAdapter();
	abstract protected ViewGroup getContainer();
	abstract protected AdapterView.OnItemClickListener getDrawerOnClickListener();

	/**
	 * Returns the first position whose item is a NavDrawerItem with that link type, skipping other
	 * item kinds, and returns -1 when none matches.
	 */
	protected int getPositionOfType(NavDrawerItem.LinkType type) {
		for (int i = 0; i<getDrawerList().getAdapter().getCount(); i++) {
			Object item = getDrawerList().getAdapter().getItem(i);
			if((item instanceof NavDrawerItem) && ((NavDrawerItem)item).getLinkType().equals(type)) {
				return i;
			}
		}
		return -1;
	}

	protected String getTitle(int position) {
		ListAdapter adapter = getDrawerList().getAdapter();
		// A position at or past the adapter's count gives null; any smaller position must hold a
		// NavDrawerItem for the cast.
		if(position < adapter.getCount()) {
			NavDrawerItem navDrawerItem = (NavDrawerItem) adapter.getItem(position);
			return navDrawerItem.getTitle();
		}
		return null;
	}
}
