/*
 * Loads one country's embassies from the local database off the main thread and posts them in an
 * EmbassiesLoadedEvent. exe(iso3) creates a new task for each request.
 */
package pl.dorvanex.android.ipolak.task;

import android.os.AsyncTask;

import java.util.List;

import pl.dorvanex.android.ipolak.bus.BusEvent;
import pl.dorvanex.android.ipolak.bus.BusProvider;
import pl.dorvanex.android.ipolak.bus.EmbassiesLoadedEvent;
import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.model.Embassy;

public class EmbassiesLoadTask extends AsyncTask<Void, Void, BusEvent> {

	/**
	 * This is set once through the private constructor and passed unchanged to getAllEmbassy as
	 * the filter.
	 */
	private String iso3;

	public static void exe(String iso3) {
		new EmbassiesLoadTask(iso3).execute();
	}

	private EmbassiesLoadTask(String iso3) {
		this.iso3 = iso3;
	}

	@Override
	protected BusEvent doInBackground(Void... params) {
		// No exception is caught, so a failed read posts no event at all.
		List<Embassy> items = DBManager.use().getAllEmbassy(iso3);
		return new EmbassiesLoadedEvent(items);
	}

	@Override
	protected void onPostExecute(BusEvent busEvent) {
		BusProvider.getBus().post(busEvent);
	}
}
