/*
 * Handles Firebase Cloud Messaging callbacks: a new registration token is saved to preferences and
 * to a static field, and each incoming message becomes a local notification. onMessageReceived
 * first makes sure the channel exists. notification then reads both payloads, customNotification
 * chooses the intent to open, and showNotification posts it. A url data key opens
 * PushNotificationActivity, a playstore key opens a market link, and a message with neither opens
 * MainActivity.
 */
package tos.govt.push;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import tos.govt.bangladesh.MainActivity;
import tos.govt.bangladesh.MyApplication;
import tos.govt.bangladesh.R;
import tos.govt.utils.Constants;
import tos.govt.utils.Utils;

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
public class MyFirebaseMessagingService extends FirebaseMessagingService {

	private static final String TAG = "MyFirebaseMessagingServ";
	public static final String KEY_URL = "url";
	public static final String KEY_PLAYSTORE = "playstore";
	
	/**
	 * Holds the latest token from onNewToken for this process only; the persisted copy is stored
	 * under KEY_FIREBASE_TOKEN.
	 */
	public static String DEVICE_TOKEN = "";

	private static final String KEY_FIREBASE_TOKEN = "KEY_FIREBASE_TOKEN";

	@Override
	public void onNewToken(String token) {
		super.onNewToken(token);
		Log.d("DREG_TOKEN_1", token);
		Utils.putString(MyApplication.getContext(), KEY_FIREBASE_TOKEN, token);

		DEVICE_TOKEN = token;
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		// Runs before every notification, because on Android 8.0 and later a notification posted
		// to a missing channel is not shown. Creating a channel with an existing id does not add a
		// second channel.
		initChannels(getApplicationContext());

		notification(remoteMessage);
	}

	private static final String CHANNEL_ID = "default_firebase";

	private void initChannels(Context context) {
		// Notification channels do not exist below API 26.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			return;
		}
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
				context.getResources().getString(R.string.app_name),
				NotificationManager.IMPORTANCE_HIGH);

		channel.setDescription(context.getResources().getString(
				R.string.channel_desc));

		if (notificationManager != null) {
			notificationManager.createNotificationChannel(channel);
		}
	}

	// This method is only generating push notification
	@SuppressLint("LongLogTag")
	private void notification(RemoteMessage remoteMessage) {

		String url = "", playStore = "", commonUrlLink = "";

		// Only the data payload carries the link. url takes precedence over playstore, and
		// commonUrlLink records which key was found, staying empty if neither is present.
		if (remoteMessage.getData().size() > 0) {
			String title = remoteMessage.getData().get("title");
			String body = remoteMessage.getData().get("body");

			Log.e(TAG, "title: " + title + ", body: " + body + ", url: "
					+ remoteMessage.getData().get(KEY_URL));

			if (remoteMessage.getData().get(KEY_URL) != null) {
				url = remoteMessage.getData().get(KEY_URL);
				commonUrlLink = KEY_URL;
			} else if (remoteMessage.getData().get(KEY_PLAYSTORE) != null) {
				playStore = remoteMessage.getData().get(KEY_PLAYSTORE);
				commonUrlLink = KEY_PLAYSTORE;
			}
		}

		String notificationTitle = "";
		String notificationBody = "";
		Uri image = null;
		// The displayed title and body come from the notification payload, not from the data
		// payload's title and body. They stay empty when there is no notification payload.
		if (remoteMessage.getNotification() != null) {

			notificationTitle = remoteMessage.getNotification().getTitle();
			notificationBody = remoteMessage.getNotification().getBody();
			image = remoteMessage.getNotification().getImageUrl();
		}

		RemoteMessage.Notification notification = remoteMessage.getNotification();
		Log.d(TAG,
				"title: " + notificationTitle + ", body: " + notificationBody
						+ ", image: " + image + ", icon: "
						+ (notification != null ? notification.getIcon() : null)
						+ ", link: " + (notification != null ? notification.getLink() : null));

		// At most one of url and playStore was assigned, so their concatenation is the found key's
		// value, or empty.
		customNotification(notificationTitle, notificationBody, image,
				commonUrlLink, (url + playStore));
	}

	@SuppressLint("LongLogTag")
	public void customNotification(String messageTitle, String messageBody,
			Uri mediaImage, String key, String value) {

		// Keys are matched ignoring case, and an empty key falls through to MainActivity.
		Intent mStartActivity = null;

		if (key.equalsIgnoreCase(KEY_URL)) {
			// PushNotificationActivity loads the URL from the extra; the static field keeps it too.
			Constants.WEBURL = value;
			mStartActivity = new Intent(this, PushNotificationActivity.class);
			mStartActivity.putExtra("title", messageTitle);
			mStartActivity.putExtra("body", messageBody);
			mStartActivity.putExtra(key, value);
		} else if (key.equalsIgnoreCase(KEY_PLAYSTORE)) {

			mStartActivity = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + value));
		} else {
			mStartActivity = new Intent(this, MainActivity.class);
		}

		Log.d(TAG, "messageTitle: " + messageTitle + ", messageBody: "
				+ messageBody + ", key: " + key + ", value: " + value);
		showNotification(messageTitle, messageBody, null, mStartActivity);
	}

	private void showNotification(String title, String message, Bitmap bitmap,
			Intent intent) {

		// Every notification uses request code 0, so FLAG_UPDATE_CURRENT replaces the extras of a
		// pending intent that is still waiting. FLAG_IMMUTABLE is required when targeting Android
		// 12 and later.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT
						| PendingIntent.FLAG_IMMUTABLE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				this, CHANNEL_ID);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			builder.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
		}

		// The notification id is fixed at 0, so each new message replaces the previous
		// notification instead of adding another.
		builder.setSmallIcon(R.drawable.ic_notif_small)
				.setLargeIcon(bitmap)
				.setContentTitle(title).setContentText(message)
				.setAutoCancel(true).setContentIntent(pendingIntent);

		((NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE))
				.notify(0, builder.build());
	}

}
