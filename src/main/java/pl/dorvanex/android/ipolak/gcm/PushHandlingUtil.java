/*
 * Turns an incoming push payload in JSON into a stored record and, for notification-type pushes, a
 * system notification. with() wraps a Context in a PushSlurper, and handleJson parses the payload
 * with Gson, tracks it, then saves and dispatches it when pushes are enabled. Notification pushes
 * must pass a quiet-hours and country filter. An optional image is then loaded asynchronously
 * before the notification is built. When that image loads, the push is saved a second time with
 * its JPEG bytes attached.
 */
package pl.dorvanex.android.ipolak.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.gcm.model.Push;
import pl.dorvanex.android.ipolak.util.Analytics;
import pl.dorvanex.android.ipolak.util.AndroidUtil;
import pl.dorvanex.android.ipolak.util.Intents;
import pl.dorvanex.android.ipolak.util.InternetHelper;
import pl.dorvanex.android.ipolak.util.Lh;
import pl.dorvanex.android.ipolak.util.PreferencesHelper;
import pl.dorvanex.android.ipolak.util.StringUtil;

public class PushHandlingUtil {

	/**
	 * Type values matched in handlePush; any other value is saved but causes no further action.
	 */
	public static final int TYPE_NOTIFICATION = 0;
	public static final int TYPE_UPDATE = 1;

	public static PushSlurper with(Context context) {
		return new PushSlurper(context);
	}

	public static final class PushSlurper {

		private Context context;

		public PushSlurper(Context context) {
			this.context = context;
		}

		public void handleJson(String json) {
			if (json != null) {
				Lh.XX(json);

				// A malformed payload throws JsonParseException, which is caught and dropped, so
				// nothing is saved or shown.
				try {
					final Push push = new Gson().fromJson(json, Push.class);

					Analytics.use().trackPush(push);

					if (PreferencesHelper.isPushEnabled(context) && push != null) {
						// Saving comes before the display filter, so a push hidden by quiet hours
						// or country is still stored.
						savePush(push);
						handlePush(push);
					}
				} catch (JsonParseException e) { }
			}
		}

		public void handlePush(Push push) {
			switch (push.getType()) {
				case TYPE_NOTIFICATION:
					if (isPushForView(push)) {
						Analytics.use().trackPushNotificationShow(push);
						loadBitmapsThenHandlePushNotification(push);
					}
					break;
				case TYPE_UPDATE:
					break;
			}
		}

		private void savePush(Push push) {
            DBManager.use().addOrUpdatePush(push);
		}

		/**
		 * Checks the enabled setting again, then quiet hours, then the push's country list, and
		 * shows the push only if all of them allow it.
		 */
		private boolean isPushForView(Push push) {

			if (PreferencesHelper.isPushEnabled(context)) {

				if (PreferencesHelper.isPushSleepEnabled(context)) {
					final Calendar c = Calendar.getInstance();
					final int hourOfDay = c.get(Calendar.HOUR_OF_DAY);
					// Quiet window runs from 22:00 to 05:59 by the device's local hour: hour 23 or
					// 5 hides the push, hour 6 lets it through.
					if (hourOfDay >= 22 || hourOfDay < 6) {
						return false;
					}
				}

				final List<String> iso3list = push.getIso3();

				// A single entry of exactly "TOALL" or "all" targets everyone; the comparison is
				// case-sensitive.
				if (iso3list.size() == 1 && (iso3list.get(0).equals("TOALL") || iso3list.get(0).equals("all"))) {
					return true;
				}

				if (iso3list.size() > 0) {
					final String iso3 = AndroidUtil.getCurrentCountryIso3(context);
					// The device country is upper-cased before lookup, so list ["POL","DEU"] with
					// device "pol" matches; an unknown country (null) shows the push anyway.
					return iso3 == null || iso3list.contains(iso3.toUpperCase());
				} else {
					// An empty country list means no restriction.
					return true;
				}
			} else {
				return false;
			}
		}

		private void loadBitmapsThenHandlePushNotification(final Push push) {
			final String largeIconUrl = push.getImageUrl();

			// Without a URL or a connection the notification is shown at once with no picture.
			if (largeIconUrl != null && InternetHelper.isConnectionAvailable(context)) {
				// Loading completes later on a callback; success passes the bitmap and failure
				// passes null, so either way a notification follows.
				ImageLoader.getInstance().loadImage(largeIconUrl, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						handlePushNotification(push, loadedImage);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						handlePushNotification(push, null);
					}
				});
			} else {
				handlePushNotification(push, null);
			}
		}

		private void handlePushNotification(Push push, final Bitmap loadedImage) {
			final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

			// A null or empty title or message becomes an empty string.
			final String contentTitle = StringUtil.isNotNullNorEmpty(push.getTitle())
                    ? push.getTitle()
                    : "";
			final String extraMessage = StringUtil.isNotNullNorEmpty(push.getMessage())
                    ? push.getMessage()
                    : "";

			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
					.setAutoCancel(true)
					.setContentTitle(contentTitle)
					.setTicker(contentTitle)
					.setSmallIcon(R.drawable.ic_launcher_flag)
					.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_flag))
					.setWhen(System.currentTimeMillis())
					.setContentText(extraMessage);

			// Add big picture style to notification if loaded picture exists.
			if(loadedImage != null) {
				NotificationCompat.BigPictureStyle bigPicStyle = new NotificationCompat.BigPictureStyle();
				bigPicStyle.bigPicture(loadedImage);
				bigPicStyle.setBigContentTitle(contentTitle);
				bigPicStyle.setSummaryText(extraMessage);
				mBuilder.setStyle(bigPicStyle);
			}

			if (loadedImage != null) {
				final ByteArrayOutputStream bStream = new ByteArrayOutputStream();
				// Compresses the bitmap as JPEG at quality 80 into memory, so the image can be
				// stored with the push record.
				loadedImage.compress(Bitmap.CompressFormat.JPEG, 80, bStream);
				final byte[] byteArray = bStream.toByteArray();

				// Now we are sure that image has bytes array then save it to db.
				push.setImageBytes(byteArray);
				// Second save of the same push, now with image bytes, through addOrUpdatePush.
				savePush(push);
			}

			// The click intent carries the push id so the opened screen can find the saved record.
			final Intent intent = Intents.Builder.with(context).buildMainToNotificationIntent(push.getId());

			// Request code drawn from 0 to 99, so that with FLAG_UPDATE_CURRENT different pushes
			// usually get separate PendingIntents instead of overwriting each other's extras.
			final int randomInt = new Random().nextInt(100);
			final PendingIntent pendingIntent = PendingIntent.getActivity(context, randomInt, intent, PendingIntent.FLAG_UPDATE_CURRENT);

			mBuilder.setContentIntent(pendingIntent);
			Notification notification = mBuilder.build();

            // The priority field exists only from API 16; older releases keep the builder's
            // default.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Any priority above 0 maps to high, and 0 or below maps to default.
                notification.priority = push.getPriority() > 0 ? Notification.PRIORITY_HIGH : Notification.PRIORITY_DEFAULT;
            }

            // Vibration pattern: no delay, then vibrate for 100 ms.
            notification.vibrate = new long[]{0L, 100L};

			notificationManager.notify(NotificationID.getID(), notification);
		}
	}
}
