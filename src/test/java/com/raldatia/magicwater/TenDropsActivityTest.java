/*
 * Starts the game through the real launch intent, as Android would. It checks that setup reads the
 * stored music setting, makes the window fullscreen, and lays out the board view with an ad row
 * beneath it. It also checks that the background music starts, toggles with switchBg, and is
 * released when the activity pauses.
 */
package com.raldatia.magicwater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.smartmad.ads.android.SMAdBannerView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The launcher starts the game as Android does. The README's start command runs this. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TenDropsActivityTest {

	/** Android's part: the media service reads the raw sounds. */
	static void mediaService() {
		// Robolectric's media player needs media info for every data source. Here each sound
		// reports a 1000 ms length and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/**
	 * Reads a private field declared on the owner's own runtime class; getDeclaredField does not
	 * search superclasses.
	 */
	static Object field(Object owner, String name) throws ReflectiveOperationException {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	@Test
	public void launcherStartsTheGameWithBoardBannerAndMusic() throws Exception {
		mediaService();
		Application app = RuntimeEnvironment.getApplication();
		// The static flag is cleared and the stored value set to 1. Only setup reading the store
		// can then make it true again.
		AppData.bMusic = false;
		new Store(app).save("music", 1);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(TenDropsActivity.class.getName(), launch.getComponent().getClassName());

		ActivityController<TenDropsActivity> controller =
				Robolectric.buildActivity(TenDropsActivity.class, launch).setup();
		TenDropsActivity activity = controller.get();
		assertTrue(AppData.bMusic);
		assertNotNull(AppData.effectMusic);
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof TenDropsView);
		assertTrue(((ViewGroup) content.getChildAt(1)).getChildAt(0) instanceof SMAdBannerView);
		assertEquals("showPopAd", ShadowLog.getLogsForTag("AppConnect").get(0).msg);

		Sound music = (Sound) field(activity, "music");
		MediaPlayer background = (MediaPlayer) field(music, "mp_bg");
		assertTrue(background.isPlaying());
		music.switchBg();
		assertFalse(background.isPlaying());
		music.switchBg();
		assertTrue(background.isPlaying());
		// Pausing must release the background player, leaving its shadow in the END state.
		controller.pause();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(background).getState());
	}

	@Test
	public void theGameStartsAndKeepsItsSettingsWhenTheAppTargetsTheCurrentPlatform() {
		mediaService();
		Application app = RuntimeEnvironment.getApplication();
		// Making the app target the running platform checks that the settings are still read under
		// that platform's rules.
		app.getApplicationInfo().targetSdkVersion = Build.VERSION.SDK_INT;
		AppData.bEffect = false;
		new Store(app).save("effect", 1);
		Robolectric.buildActivity(TenDropsActivity.class).setup();
		assertTrue(AppData.bEffect);
	}
}
