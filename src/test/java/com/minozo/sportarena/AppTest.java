/*
 * Base for the Robolectric tests of the app. Before each test it starts the SportService from the
 * stubs folder once per JVM and points the JVM's HTTP proxy properties at its port, so the app's
 * requests reach it. It also empties the static caches and settings in SportArena_BaseClass and
 * DataSetting that one test would otherwise hand to the next. After each test it drains the
 * AsyncTask serial executor and the main looper in turn. The static helpers open screens, wait on
 * the UI thread, read list rows and images, and copy started intents through a Parcel before
 * following them.
 */
package com.minozo.sportarena;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.minozo.sportarena.data.DataSetting;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.SportService;

/**
 * What the app's tests share: the sport service's stand-in, reached through the JVM's proxy
 * setting, the app's shared caches emptied before each test, and ways to wait for loads and to
 * follow the intents that a screen starts.
 */
public abstract class AppTest {
	static SportService service;
	static String servicePort;

	@Before
	public void startServiceAndClearCaches() throws Exception {
		if (service == null) {
			service = new SportService(Paths.get("stubs"));
			// The number that start returns is kept as text because system properties hold only
			// strings.
			servicePort = String.valueOf(service.start(0));
		}
		// Set on every test, after the service check, so each request the app makes over http goes
		// to the local service whatever host its URL names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", servicePort);
		// These caches are static and outlive any activity, so without this a test would reuse
		// pictures and lists that an earlier test loaded and skip the loads it means to check.
		SportArena_BaseClass.hImage190.clear();
		SportArena_BaseClass.hImage350.clear();
		SportArena_BaseClass.vDataNews = null;
		SportArena_BaseClass.vMenuLeaguedata = null;
		SportArena_BaseClass.vGalleryData = null;
		SportArena_BaseClass.vResultData = null;
		SportArena_BaseClass.hLeagueResult = null;
		SportArena_BaseClass.vLiveScoreData = null;
		SportArena_BaseClass.hLeagueLiveScore = null;
		SportArena_BaseClass.vProgramData = null;
		SportArena_BaseClass.hLeagueProgram = null;
		// Reset because some tests write these two settings.
		DataSetting.TEL = "";
		DataSetting.MODEL = "";
	}

	/**
	 * Lets the loads that the test started end within it: they run in turn on AsyncTask's serial
	 * executor and hand their results to the UI thread, which may start more. A result that came in
	 * later would run while Robolectric sets up the next test, before it has an application.
	 */
	@After
	public void finishLoads() throws InterruptedException {
		// Each round waits up to 10 s for a marker task queued behind every load on the serial
		// executor. If the UI thread then has nothing pending, all is done. Otherwise running its
		// queue may post new loads, and another round follows. 100 rounds bound the chain.
		for (int round = 0; round < 100; round++) {
			CountDownLatch ran = new CountDownLatch(1);
			AsyncTask.SERIAL_EXECUTOR.execute(ran::countDown);
			assertTrue("a load hangs", ran.await(10, TimeUnit.SECONDS));
			if (shadowOf(Looper.getMainLooper()).isIdle()) {
				return;
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		fail("loads still running");
	}

	/** Runs the UI thread until the condition holds, for 10 seconds at most. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 500 polls with a 20 ms sleep give the 10 seconds; the looper runs before each check so
		// that posted results land first.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() takes the activity through create, start, resume and visible, so the loads begun
		// in its lifecycle are already under way when it returns.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The intent that the screen started last, passed through a Parcel as Android does. */
	static Intent started(Activity screen) {
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertNotNull("no screen started", intent);
		// Writing the intent out and reading it back makes an extra that cannot be parcelled fail
		// here as it would on a device.
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent sent = Intent.CREATOR.createFromParcel(parcel);
		// Without the test's class loader, reading the app's Serializable extras, such as a news
		// item, could fail to find their classes.
		sent.setExtrasClassLoader(AppTest.class.getClassLoader());
		parcel.recycle();
		return sent;
	}

	/** Opens the screen that the intent names. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Intent intent) throws ClassNotFoundException {
		// The cast is unchecked, so assigning the result to the wrong activity type fails with
		// ClassCastException at the caller.
		return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	static int count(AdapterView<?> list) {
		Adapter adapter = list.getAdapter();
		// -1 stands for no adapter yet, so a wait such as count(list) == 4 stays false until the
		// load sets one.
		return adapter == null ? -1 : adapter.getCount();
	}

	static View row(AdapterView<?> list, int position) {
		// No view is passed for recycling, so each call builds a fresh row from the adapter's
		// current data.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static boolean shows(ImageView image, int drawable) {
		// Compares the resource id that the drawable was created from, so it can hold only for
		// drawables made from a resource.
		return shadowOf(image.getDrawable()).getCreatedFromResId() == drawable;
	}

	static boolean hasPicture(ImageView image) {
		return image.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) image.getDrawable()).getBitmap() != null;
	}

	static void tap(AdapterView<?> list, int position) {
		// The position also serves as the id, and the row view is built fresh.
		list.performItemClick(row(list, position), position, position);
	}
}
