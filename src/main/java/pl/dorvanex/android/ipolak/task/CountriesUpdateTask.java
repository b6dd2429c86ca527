/*
 * Downloads country data from the server in one or more rounds on a background thread and posts
 * one UpdateFinishedEvent of type COUNTRIES to the bus. The constructor is private, so exe() is
 * the only way to start it. doInBackground keeps requesting and parsing while the last
 * ConsumeReport says there is more, and onPostExecute posts the result on the main thread.
 */
package pl.dorvanex.android.ipolak.task;

import android.os.AsyncTask;

import pl.dorvanex.android.ipolak.bus.BusEvent;
import pl.dorvanex.android.ipolak.bus.BusProvider;
import pl.dorvanex.android.ipolak.bus.UpdateFinishedEvent;
import pl.dorvanex.android.ipolak.model.gson.base.ConsumeReport;
import pl.dorvanex.android.ipolak.net.ServerHelper;
import pl.dorvanex.android.ipolak.util.Consts;
import pl.dorvanex.android.ipolak.util.JsonSlurper;

public class CountriesUpdateTask extends AsyncTask<Void, Void, BusEvent> {

	public static void exe() {
		new CountriesUpdateTask().execute();
	}

	private CountriesUpdateTask() {

	}

	@Override
	protected BusEvent doInBackground(Void... params) {
		// Any exception in any round, whether network or parsing, ends the whole loop with the
		// error event, which carries no updated flag even if earlier rounds changed something.
		try {
			ConsumeReport consumeReport = new ConsumeReport(false, true);
			boolean updatedAnything = false;
			// The loop stops only when a report says there is no more, so the starting report must
			// say there is more or no request is ever made.
			while (consumeReport.isMore()) {
				String country = ServerHelper.requestCountries();
				consumeReport = JsonSlurper.consumeCountriesResponse(country);
				updatedAnything |= consumeReport.isUpdatedAnything();
			}
			// The event tells whether any of the pages updated something.
			return new UpdateFinishedEvent(Consts.UpdateType.COUNTRIES, UpdateFinishedEvent.FinishType.SUCCESS, updatedAnything);
		} catch (Exception e) {
			return new UpdateFinishedEvent(Consts.UpdateType.COUNTRIES, UpdateFinishedEvent.FinishType.ERROR_DOWNLOADING_OR_PARSING);
		}
	}

	@Override
	protected void onPostExecute(BusEvent busEvent) {
		BusProvider.getBus().post(busEvent);
	}

}
