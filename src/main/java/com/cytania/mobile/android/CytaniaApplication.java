/*
 * Boots the Titanium application. onCreate installs the app metadata, an asset decryptor, a V8
 * runtime and the stylesheet, then hands off to the Facebook module and registers that module's
 * info. The facebook external module is added to the runtime before KrollRuntime.init receives the
 * runtime.
 */
package com.cytania.mobile.android;

import facebook.FacebookBootstrap;
import facebook.TiFacebookModule;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

public final class CytaniaApplication extends TiApplication
{
	private static final String TAG = "CytaniaApplication";

	@Override
	public void onCreate() {
		super.onCreate();

		appInfo = new CytaniaAppInfo(this);
		
		postAppInfo();
		KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());
		V8Runtime runtime = new V8Runtime();
		runtime.addExternalModule("facebook", FacebookBootstrap.class);
		KrollRuntime.init(this, runtime);
		stylesheet = new ApplicationStylesheet();
	
		postOnCreate();

		// Runs only after postOnCreate, once the runtime and stylesheet exist.
		TiFacebookModule.onAppCreate(this);
KrollModule.addCustomModuleInfo(new KrollModuleInfo("Facebook", "facebook", "e4f7ac61-1ee7-44c5-bc27-fa6876e2dce9", "4.0.5", "facebook", "Alex Sample and Chris Example (Appcelerator)", "Apache License Version 2.0", "Copyright (c) 2014 by Alex Sample, Copyright (c) 2009-2015 by Appcelerator"));
	}
	
	@Override
	public void verifyCustomModules(TiRootActivity rootActivity)
	{
	}


}
