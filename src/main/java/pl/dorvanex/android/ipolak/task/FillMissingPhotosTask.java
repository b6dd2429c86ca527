/*
 * Finds embassy photos in the database that have no image yet, downloads each one's image bytes
 * from its URL in the background, and stores the photo back. When the pass ends it posts a
 * FillingMissingPhotosFinishedEvent on the main thread.
 */
package pl.dorvanex.android.ipolak.task;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;

import pl.dorvanex.android.ipolak.bus.BusEvent;
import pl.dorvanex.android.ipolak.bus.BusProvider;
import pl.dorvanex.android.ipolak.bus.FillingMissingPhotosFinishedEvent;
import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.model.EmbassyPhoto;
import pl.dorvanex.android.ipolak.util.AndroidUtil;
import pl.dorvanex.android.ipolak.util.Lh;

public class FillMissingPhotosTask extends AsyncTask<Void, Void, BusEvent> {

	public static void exe() {
		new FillMissingPhotosTask().execute();
	}

	@Override
	protected BusEvent doInBackground(Void... params) {

		List<EmbassyPhoto> photos = DBManager.use().getAllMissingEmbassyPhotos();

		// An IOException for one photo is logged and skipped, so the remaining photos are still
		// tried. Other exceptions are not caught and end the task without an event.
		for (EmbassyPhoto photo : photos) {
			try {
				photo.setImageBytes(AndroidUtil.getBitmapByteArrayFromURL(photo.getBitmapUrl()));
				// The photo is saved only after a successful download, so a failed one is left
				// without an image.
				DBManager.use().addOrUpdateEmbassyPhoto(photo);
			} catch (IOException e) {
				Lh.WS("!!!!!! NIE MOŻNA POBRAC OBRAZKA Z ADRESU " + photo.getBitmapUrl());
			}
		}
		// The finish event is posted even when every download failed, and it carries no count of
		// the photos filled.
		return new FillingMissingPhotosFinishedEvent();
	}

	@Override
	protected void onPostExecute(BusEvent busEvent) {
		BusProvider.getBus().post(busEvent);
	}

}
