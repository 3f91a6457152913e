/*
 * Checks under Robolectric that starting the app fills in the Titanium state the stubs record,
 * that opening the launcher activity hands app.js to the runtime, and that the asset reader maps
 * paths to text and gives null otherwise; each test reads the stubs' records back through their
 * getters.
 */
package com.cytania.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import facebook.FacebookBootstrap;
import facebook.TiFacebookModule;
import java.util.List;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CytaniaApplicationTest {
	@Test
	public void appStartsFromManifest() {
		// The stub sets this instance in TiApplication.onCreate, so a non-null, identical result
		// shows Robolectric ran the onCreate of the application the manifest names.
		TiApplication app = TiApplication.getInstance();
		assertSame(RuntimeEnvironment.getApplication(), app);
		assertTrue(app instanceof CytaniaApplication);
		ITiAppInfo info = app.getAppInfo();
		assertEquals("Nestora", info.getName());
		assertEquals("1.1.2", info.getVersion());
		assertEquals("production", info.getDeployType());
		assertTrue(KrollAssetHelper.getAssetCrypt() instanceof AssetCryptImpl);
		// KrollRuntime.getInstance returns whatever the app passed to KrollRuntime.init; this cast
		// fails if that was not a V8Runtime.
		V8Runtime runtime = (V8Runtime) KrollRuntime.getInstance();
		assertEquals(FacebookBootstrap.class, runtime.getExternalModules().get("facebook"));
		assertTrue(app.getStylesheet() instanceof ApplicationStylesheet);
		assertSame(app, TiFacebookModule.getApp());
		// The stub list is static and only appended to, so the test checks the newest entry
		// instead of the list's size.
		List<KrollModuleInfo> moduleInfos = KrollModule.getCustomModuleInfoList();
		assertEquals("e4f7ac61-1ee7-44c5-bc27-fa6876e2dce9", moduleInfos.get(moduleInfos.size() - 1).getId());
	}

	@Test
	public void launcherHandsAppJsToRuntime() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.cytania.mobile.android");
		assertEquals(CytaniaActivity.class.getName(), intent.getComponent().getClassName());
		// setup drives the activity's creation; the values below hold only if that reaches
		// TiRootActivity.onCreate, which reads app.js through the installed AssetCrypt and passes
		// it to runModule, where the stub records it.
		Robolectric.buildActivity(CytaniaActivity.class, intent).setup();
		V8Runtime runtime = (V8Runtime) KrollRuntime.getInstance();
		assertEquals("app.js", runtime.getModuleFilename());
		assertEquals(1472, runtime.getModuleSource().length());
	}

	@Test
	public void assetIsReadByPath() {
		AssetCryptImpl crypt = new AssetCryptImpl();
		assertEquals(17952, crypt.readAsset("DataManager/DataManager.js").length());
		assertEquals(16, crypt.readAsset("customPath.js").length());
		assertNull(crypt.readAsset("missing.js"));
		assertNull(crypt.readAsset(null));
	}
}
