package com.raldatia.zdyad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import cn.waps.AdInfo;
import cn.waps.AppConnect;

import com.raldatia.magicwater.OnTimeup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The timed push ad and its landing screen. */
@RunWith(RobolectricTestRunner.class)
public class XPackTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
	private AppConnect server;

	@Before
	public void setUp() {
		server = AppConnect.getInstance(app);
		// A static counter; left over from one test, it would change whether the activity finishes
		// on resume.
		XPackActivity.COUNT = 0;
	}

	private static AdInfo ad(String id, String size, int points) {
		// An ad's package is "com.example." plus its id, so installing that package marks the ad
		// as installed.
		return new AdInfo(id, "Name " + id, "Text " + id, "com.example." + id, size, points, null);
	}

	private void serve(AdInfo... ads) {
		server.setAdInfoList(new ArrayList<AdInfo>(Arrays.asList(ads)));
	}

	private static void await(BooleanSupplier condition) throws InterruptedException {
		// Polls every 10 ms for up to 500 polls, about 5 s, then asserts the condition.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}

	private static boolean logged(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
	}

	/** The timer's broadcast, then the notification that XPack posts from its own thread. */
	private Notification timeUp() throws InterruptedException {
		// Clears earlier notifications, so exactly one active notification means the new post.
		notifications.cancelAll();
		app.sendBroadcast(new Intent(app, OnTimeup.class));
		// Delivers the broadcast to OnTimeup on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		// The notification is posted from another thread, so the test waits for it.
		await(() -> notifications.getActiveNotifications().length == 1);
		return shadowOf(notifications).getAllNotifications().get(0);
	}

	private static String title(Notification notification) {
		return notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
	}

	private static Intent opens(Notification notification) {
		// The intent stored in the notification's PendingIntent.
		return shadowOf(notification.contentIntent).getSavedIntent();
	}

	private void onWifi() {
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	private static boolean clearable(Notification notification) {
		return (notification.flags & Notification.FLAG_NO_CLEAR) == 0;
	}

	@Test
	public void timeUpPostsTheNextAdAsANotification() throws Exception {
		// No XPUSH_SORT is set, and the first ad in the list, a1, is pushed.
		serve(ad("a1", "2", 5), ad("a2", "1", 3));
		// XPUSH_TIPS is appended to the ad's text.
		server.putConfig("XPUSH_TIPS", ", free today");
		Notification notification = timeUp();
		assertTrue(logged("CkmLoad", "LoadAd"));
		assertEquals("Name a1", title(notification));
		assertEquals("Text a1, free today",
				notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(XPackActivity.class.getName(), opens(notification).getComponent().getClassName());
		assertEquals("a1", opens(notification).getStringExtra("_ad_app_id"));
		assertTrue(clearable(notification));
	}

	@Test
	public void eachBroadcastPostsTheNextAdNotInstalled() throws Exception {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.a1";
		shadowOf(app.getPackageManager()).installPackage(installed);
		serve(ad("a1", "1", 1), ad("a2", "1", 1), ad("a3", "1", 1));
		// a1 is installed and skipped. Each later broadcast moves on from the last ad pushed, and
		// after a3 it wraps back to a2.
		assertEquals("Name a2", title(timeUp()));
		assertEquals("Name a3", title(timeUp()));
		assertEquals("Name a2", title(timeUp()));
		// Every ad after the last one pushed is installed: the search starts again at the first.
		installed.packageName = "com.example.a3";
		shadowOf(app.getPackageManager()).installPackage(installed);
		// After a2 the only later ad, a3, is now installed. The search starts again at the first
		// ad, skips a1 and pushes a2.
		assertEquals("Name a2", title(timeUp()));
	}

	@Test
	public void adsAreOrderedByFewestPointsOrSmallestSize() {
		serve(ad("z", "20", 20), ad("x", "30", 10), ad("y", "10", 30));
		assertEquals("z", XPack.getSmallAD(app).getAdId());
		// ADPOS holds the saved list position. Resetting it to 0 makes each sort choose from the
		// start of the list.
		XPackTools.set(app, "ADPOS", 0);
		server.putConfig("XPUSH_SORT", "point");
		assertEquals("x", XPack.getSmallAD(app).getAdId());
		XPackTools.set(app, "ADPOS", 0);
		server.putConfig("XPUSH_SORT", "size");
		assertEquals("y", XPack.getSmallAD(app).getAdId());
		// With no ad list there is nothing to push, and null is returned.
		server.setAdInfoList(null);
		assertNull(XPack.getSmallAD(app));
	}

	@Test
	public void theNotificationStaysOnWifiOrWhenSetNotClearable() throws Exception {
		serve(ad("a1", "1", 1));
		// "false" makes the notification stay.
		server.putConfig("XPUSH_CLEAR", "false");
		assertFalse(clearable(timeUp()));
		onWifi();
		server.putConfig("XPUSH_CLEAR", "");
		// On wifi an empty XPUSH_CLEAR also keeps it, while "true" makes it clearable even on
		// wifi.
		assertFalse(clearable(timeUp()));
		server.putConfig("XPUSH_CLEAR", "true");
		assertTrue(clearable(timeUp()));
	}

	@Test
	public void theNotificationOpensTheAdAndDownloadsItAfterTheDelay() throws Exception {
		serve(ad("a1", "1", 1));
		server.putConfig("XPUSH_AUTO_TIPS", "Downloading soon");
		// The spaces around the number still parse as a delay.
		server.putConfig("XPUSH_DELAY", " 20 ");
		Intent opens = opens(timeUp());
		XPackActivity activity = Robolectric.buildActivity(XPackActivity.class, opens).setup().get();
		// Opening the ad cancels its notification, and the activity stays open while the download
		// waits.
		assertEquals(0, notifications.getActiveNotifications().length);
		assertTrue(logged("AppConnect", "clickAd a1"));
		assertEquals("Downloading soon", ShadowToast.getTextOfLatestToast());
		await(() -> logged("AppConnect", "downloadAd a1"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void anUnknownAdIsClickedAsTheNextOneAndNotDownloadedWhenAutoIsOff() {
		serve(ad("a2", "1", 1));
		server.putConfig("XPUSH_AUTO", "off");
		// The id "gone" matches no ad, so the next ad, a2, is clicked instead. With XPUSH_AUTO
		// off, no download is announced.
		Intent opens = new Intent(app, XPackActivity.class).putExtra("_ad_app_id", "gone");
		Robolectric.buildActivity(XPackActivity.class, opens).setup();
		assertTrue(logged("AppConnect", "clickAd a2"));
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void theDelayIs1500MsWhenNotANumber() throws Exception {
		serve(ad("a1", "1", 1));
		// A delay that is not a number falls back to 1500 ms before the download.
		server.putConfig("XPUSH_DELAY", "soon");
		long start = System.currentTimeMillis();
		Robolectric.buildActivity(XPackActivity.class,
				new Intent(app, XPackActivity.class).putExtra("_ad_app_id", "a1")).setup();
		await(() -> logged("AppConnect", "downloadAd a1"));
		assertTrue(System.currentTimeMillis() - start >= 1500);
	}

	@Test
	public void withoutAnAdOrAnIdTheOffersWallOpens() {
		// No ads are served, so the offers wall opens instead and the activity stays.
		Intent noAd = new Intent(app, XPackActivity.class).putExtra("_ad_app_id", "a1");
		XPackActivity activity = Robolectric.buildActivity(XPackActivity.class, noAd).setup().get();
		assertTrue(logged("AppConnect", "showOffers"));
		assertFalse(activity.isFinishing());
		ShadowLog.reset();
		XPackActivity.COUNT = 0;
		// Without an ad id extra the offers wall opens, and the activity finishes.
		Intent noId = new Intent(app, XPackActivity.class).putExtra("_nofitication_id", 0);
		activity = Robolectric.buildActivity(XPackActivity.class, noId).setup().get();
		assertTrue(logged("AppConnect", "showOffers"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theSecondResumeFinishes() {
		serve(ad("a1", "1", 1));
		server.putConfig("XPUSH_AUTO", "off");
		ActivityController<XPackActivity> controller = Robolectric.buildActivity(XPackActivity.class,
				new Intent(app, XPackActivity.class).putExtra("_ad_app_id", "a1")).setup();
		assertFalse(controller.get().isFinishing());
		// The first resume comes from setup. The second resume, after a pause, makes the activity
		// finish.
		controller.pause().resume();
		assertTrue(controller.get().isFinishing());
	}
}
