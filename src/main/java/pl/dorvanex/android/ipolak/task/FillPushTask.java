/*
 * Completes a push in the background by downloading its HTML message and its image when their URLs
 * are set but not yet fetched, saving the push after each part. It then posts PushFillOkEvent with
 * the push, or an error event for the step that failed. The HTML step runs first, and when it
 * fails the task returns before the image step is tried.
 */
package pl.dorvanex.android.ipolak.task;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.net.URL;

import pl.dorvanex.android.ipolak.bus.BusEvent;
import pl.dorvanex.android.ipolak.bus.BusProvider;
import pl.dorvanex.android.ipolak.bus.PushFillHtmlErrorEvent;
import pl.dorvanex.android.ipolak.bus.PushFillImageErrorEvent;
import pl.dorvanex.android.ipolak.bus.PushFillOkEvent;
import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.gcm.model.Push;
import pl.dorvanex.android.ipolak.net.ServerHelper;
import pl.dorvanex.android.ipolak.util.AndroidUtil;
import pl.dorvanex.android.ipolak.util.Lh;

public class FillPushTask extends AsyncTask<Void, Void, BusEvent> {

	private Push push;

	public static void exe(Push push) {
		new FillPushTask(push).execute();
	}

	/**
	 * Unlike the other tasks, the constructor is public, so a caller may create the task and run
	 * it without exe().
	 */
	public FillPushTask(Push push) {
		this.push = push;
	}

	@Override
	protected BusEvent doInBackground(Void... params) {

		if (Push.isPushMessageUrlDefinedButNotDownloaded(push)) {
			try {
				String json = ServerHelper.getJsonUrl(new URL(push.getMessageUrl()));

				Gson gson = new GsonBuilder().create();
				// Gson fills PushContent's fields by name from the downloaded JSON; only content is used.
				PushContent pushContent = gson.fromJson(json, PushContent.class);
				// When the JSON has no content field, or the parse yields null, the push is still
				// saved below without HTML content.
				if (pushContent != null && pushContent.getContent() != null) {
					push.setHtmlContent(pushContent.getContent());

				}
				DBManager.use().addOrUpdatePush(push);

			} catch (Exception e) {
				return new PushFillHtmlErrorEvent();
			}
		}

		// This check is made after the HTML step has run, so a push with both parts missing is
		// saved twice.
		if (Push.isPushImageUrlDefinedButNotDownloaded(push)) {
			try {
				push.setImageBytes(AndroidUtil.getBitmapByteArrayFromURL(push.getImageUrl()));
				DBManager.use().addOrUpdatePush(push);
			} catch (IOException e) {
				Lh.WS("!!!!!! NIE MOŻNA POBRAC OBRAZKA PUSHA Z ADRESU " + push.getImageUrl());
				return new PushFillImageErrorEvent(push);
			}
		}

		return new PushFillOkEvent(push);
	}

	@Override
	protected void onPostExecute(BusEvent busEvent) {
		BusProvider.getBus().post(busEvent);
	}

	// obiekt do wyciagniecia informacji z JSONA
	private class PushContent {
		/**
		 * Gson fills this field from the JSON key of the same name.
		 */
		String content;
		String title;
		String img;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}

	}

}
