package pl.dorvanex.android.ipolak.task;

import android.os.AsyncTask;

import pl.dorvanex.android.ipolak.bus.BusEvent;
import pl.dorvanex.android.ipolak.bus.BusProvider;
import pl.dorvanex.android.ipolak.bus.UpdateFinishedEvent;
import pl.dorvanex.android.ipolak.net.ServerHelper;
import pl.dorvanex.android.ipolak.util.Consts;
import pl.dorvanex.android.ipolak.util.JsonSlurper;

/**
 * Fetches informations in a single request with no paging.
 */
public class InformationsUpdateTask extends AsyncTask<Void, Void, BusEvent> {

	public static void exe() {
		new InformationsUpdateTask().execute();
	}

	private InformationsUpdateTask() {

	}

	@Override
	protected BusEvent doInBackground(Void... params) {
		// Any download or parse failure gives the error event without an updated flag.
		try {
			String informations = ServerHelper.requestInformations();
			boolean updatedAnything = JsonSlurper.consumeInformationsResponse(informations);
			return new UpdateFinishedEvent(Consts.UpdateType.INFORMATIONS, UpdateFinishedEvent.FinishType.SUCCESS, updatedAnything);
		} catch (Exception e) {
			return new UpdateFinishedEvent(Consts.UpdateType.INFORMATIONS, UpdateFinishedEvent.FinishType.ERROR_DOWNLOADING_OR_PARSING);
		}
	}

	/**
	 * Runs on the main thread, so subscribers receive the event there.
	 */
	@Override
	protected void onPostExecute(BusEvent busEvent) {
		BusProvider.getBus().post(busEvent);
	}

}
