/*
 * Finds the launcher activity by class name from the package's launch intent instead of naming it,
 * starts it, then reads the app info and runtime records that the start left behind.
 */
package com.cytania.mobile.android;

import android.app.Activity;
import android.content.Intent;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric hosts the app, as the README's start command runs it. It launches the
 * package's launcher activity and prints what started.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.cytania.mobile.android");
		// asSubclass throws ClassCastException if the launcher class is not an Activity;
		// setup().get() returns the activity after it has been created, started and resumed.
		Activity activity = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		ITiAppInfo info = TiApplication.getInstance().getAppInfo();
		V8Runtime runtime = (V8Runtime) KrollRuntime.getInstance();
		System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
		System.out.println("App: " + info.getName() + " " + info.getVersion());
		System.out.println("Activity: " + activity.getClass().getName());
		// getModuleSource stays null until runModule is called, so a launch that never reaches it
		// fails here with a NullPointerException.
		System.out.println("Script: " + runtime.getModuleFilename() + ", " + runtime.getModuleSource().length() + " chars");
	}
}
