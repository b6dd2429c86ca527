/*
 * Downloads embassy photo data in a single request and posts an EMBASSIES_PHOTOS
 * UpdateFinishedEvent to the bus on the main thread. Unlike the paged update tasks, it has no
 * ConsumeReport loop.
 */
package pl.dorvanex.android.ipolak.task;

import android.os.AsyncTask;

import pl.dorvanex.android.ipolak.bus.BusEvent;
import pl.dorvanex.android.ipolak.bus.BusProvider;
import pl.dorvanex.android.ipolak.bus.UpdateFinishedEvent;
import pl.dorvanex.android.ipolak.net.ServerHelper;
import pl.dorvanex.android.ipolak.util.Consts;
import pl.dorvanex.android.ipolak.util.JsonSlurper;

public class EmbassiesPhotosUpdateTask extends AsyncTask<Void, Void, BusEvent> {

	public static void exe() {
		new EmbassiesPhotosUpdateTask().execute();
	}

	private EmbassiesPhotosUpdateTask() {

	}

	@Override
	protected BusEvent doInBackground(Void... params) {
		try {
			String embassies = ServerHelper.requestEmbassiesPhotos();
			// The parser returns the updated flag directly, and that flag goes straight into the
			// success event.
			boolean updatedAnything = JsonSlurper.consumeEmbassiesPhotosResponse(embassies);
			return new UpdateFinishedEvent(Consts.UpdateType.EMBASSIES_PHOTOS, UpdateFinishedEvent.FinishType.SUCCESS, updatedAnything);
		} catch (Exception e) {
			return new UpdateFinishedEvent(Consts.UpdateType.EMBASSIES_PHOTOS, UpdateFinishedEvent.FinishType.ERROR_DOWNLOADING_OR_PARSING);
		}
	}

	@Override
	protected void onPostExecute(BusEvent busEvent) {
		BusProvider.getBus().post(busEvent);
	}

}
