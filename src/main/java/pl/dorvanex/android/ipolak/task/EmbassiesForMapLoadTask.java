/*
 * Reads the embassies for the map from the local database on a background thread and posts them on
 * the main thread in an EmbassiesForMapLoadedEvent.
 */
package pl.dorvanex.android.ipolak.task;

import android.os.AsyncTask;

import java.util.List;

import pl.dorvanex.android.ipolak.bus.BusEvent;
import pl.dorvanex.android.ipolak.bus.BusProvider;
import pl.dorvanex.android.ipolak.bus.EmbassiesForMapLoadedEvent;
import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.model.Embassy;

public class EmbassiesForMapLoadTask extends AsyncTask<Void, Void, BusEvent> {

	public static void exe() {
		new EmbassiesForMapLoadTask().execute();
	}

	private EmbassiesForMapLoadTask() {

	}

	@Override
	protected BusEvent doInBackground(Void... params) {
		// Nothing is caught here, so if this read throws, onPostExecute is never reached and no
		// event is posted.
		List<Embassy> items = DBManager.use().getAllEmbassyForMap();
		return new EmbassiesForMapLoadedEvent(items);
	}

	@Override
	protected void onPostExecute(BusEvent result) {
		BusProvider.getBus().post(result);
	}
}
