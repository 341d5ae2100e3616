/*
 * Tests Global's two static helpers under Robolectric. getVer reports the version code of the
 * package a context names. getConfig sets Global's private static isActive flag from the online
 * parameter stored under the manifest's channel. The assertions show how each parameter is read:
 * "on" or "2" set the flag, "off", "1" or "" clear it, and other text throws.
 */
package com.raldatia.magicwater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.ContextWrapper;

import com.mobclick.android.MobclickAgent;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The channel check. */
@RunWith(RobolectricTestRunner.class)
public class GlobalTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void getVerGivesTheManifestVersionCode() {
		assertEquals(1, Global.getVer(app));
		// A context that names a package the package manager doesn't know gives 0.
		assertEquals(0, Global.getVer(new ContextWrapper(app) {
			@Override
			public String getPackageName() {
				return "com.example.unknown";
			}
		}));
	}

	/** The flag after getConfig, with the manifest's channel given the online parameter. */
	private boolean activeAfter(String channelParameter) throws Exception {
		Field isActive = Global.class.getDeclaredField("isActive");
		isActive.setAccessible(true);
		// The flag is static and outlives each call, so it is cleared first; otherwise one case
		// would see the previous case's result.
		isActive.set(null, false);
		MobclickAgent.putConfigParams("official", channelParameter);
		Global.getConfig(app);
		return (Boolean) isActive.get(null);
	}

	@Test
	public void getConfigSetsTheFlagByTheChannelsRules() throws Exception {
		assertEquals(true, activeAfter("on"));
		assertEquals(false, activeAfter("off"));
		assertEquals(true, activeAfter("2"));
		assertEquals(false, activeAfter("1"));
		assertEquals(false, activeAfter(""));
		// A parameter that is neither "on" nor "off" nor a number fails while being parsed.
		assertThrows(NumberFormatException.class, () -> activeAfter("soon"));
	}
}
