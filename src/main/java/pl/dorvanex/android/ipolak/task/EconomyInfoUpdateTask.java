/*
 * Fetches economy information from the server in repeated rounds off the main thread and reports
 * one ECONOMY_INFO UpdateFinishedEvent on the bus. exe() builds and starts a new task each time
 * because the constructor is private. Each round sends the same request with no arguments and
 * hands the response to JsonSlurper. The ConsumeReport it returns decides whether another round
 * follows.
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

public class EconomyInfoUpdateTask extends AsyncTask<Void, Void, BusEvent> {

	public static void exe() {
		new EconomyInfoUpdateTask().execute();
	}

	private EconomyInfoUpdateTask() {

	}

	@Override
	protected BusEvent doInBackground(Void... params) {
		// A failure in any round turns the whole run into ERROR_DOWNLOADING_OR_PARSING, and the
		// flag gathered from earlier rounds is dropped.
		try {
			ConsumeReport consumeReport = new ConsumeReport(false, true);
			boolean updatedAnything = false;
			while (consumeReport.isMore()) {
				String economyInfo = ServerHelper.requestEconomyInfo();
				consumeReport = JsonSlurper.consumeEconomyInfoResponse(economyInfo);
				// The flag is ORed across rounds, so it ends true if any single round reports an
				// update, for example false, true, false gives true.
				updatedAnything |= consumeReport.isUpdatedAnything();
			}
			// The event tells whether any of the pages updated something.
			return new UpdateFinishedEvent(Consts.UpdateType.ECONOMY_INFO, UpdateFinishedEvent.FinishType.SUCCESS, updatedAnything);
		} catch (Exception e) {
			return new UpdateFinishedEvent(Consts.UpdateType.ECONOMY_INFO, UpdateFinishedEvent.FinishType.ERROR_DOWNLOADING_OR_PARSING);
		}
	}

	@Override
	protected void onPostExecute(BusEvent busEvent) {
		BusProvider.getBus().post(busEvent);
	}

}
