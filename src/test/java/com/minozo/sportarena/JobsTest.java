package com.minozo.sportarena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.minozo.sportarena.data.DataSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One test a job of the app, run as a user runs it, against the sport service's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest extends AppTest {

	@Test
	public void launchFillsTheSettingsAsksTheNumberAndOpensHome() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId("356938035643809");
		shadowOf(phone).setSubscriberId("520031234567890");
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

		SportArena_Activity_Logo logo = follow(launcher);
		waitFor(() -> shadowOf(logo).peekNextStartedActivity() != null);

		assertEquals("356938035643809", DataSetting.IMEI);
		assertEquals("520031234567890", DataSetting.IMSI);
		assertEquals(Build.MODEL, DataSetting.MODEL);
		assertEquals("66812345678", DataSetting.TEL);
		assertEquals(SportArena_Activity.class.getName(), started(logo).getComponent().getClassName());
		assertTrue(logo.isFinishing());
	}
}
