/*
 * Base for the app's screens: a subclass names its layout, and onCreate sets it, binds the
 * annotated views and registers the activity on the event bus, which onDestroy undoes. The active
 * flag is true only between onStart and onStop.
 */
package pl.dorvanex.android.ipolak.activity.base;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import butterknife.ButterKnife;

import com.github.johnpersano.supertoasts.SuperToast;
import com.google.android.gms.analytics.GoogleAnalytics;

import pl.dorvanex.android.ipolak.bus.BusProvider;
import pl.dorvanex.android.ipolak.util.Analytics;

public abstract class BaseActivity extends ActionBarActivity {

	private boolean active;

	protected abstract int getResourceId();

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Analytics.use().getAnalyticsTracker(); //Make sure init is done
		// The layout must be set before injection, because the view lookups search it.
		setContentView(getResourceId());
		ButterKnife.inject(this);
		// Registering after injection means bus handlers only run once the view fields are bound.
		BusProvider.getBus().register(this);
	}

	@Override protected void onStart() {
		super.onStart();
		active = true;
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override protected void onStop() {
		// Cleared before the superclass stops, so isActive reads false from then on.
		active = false;
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	@Override protected void onDestroy() {
		SuperToast.cancelAllSuperToasts();
		BusProvider.getBus().unregister(this);
		super.onDestroy();
	}

	public boolean isActive() { return active; }

}
