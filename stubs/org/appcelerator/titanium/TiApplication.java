// Stand-in for the Titanium SDK's TiApplication: holds the running app, its info and stylesheet.
package org.appcelerator.titanium;

import android.app.Application;
import org.appcelerator.kroll.common.Log;

public abstract class TiApplication extends Application {
	private static final String TAG = "TiApplication";
	private static TiApplication instance;

	protected ITiAppInfo appInfo;
	protected TiStylesheet stylesheet;

	public static TiApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public ITiAppInfo getAppInfo() {
		return appInfo;
	}

	public TiStylesheet getStylesheet() {
		return stylesheet;
	}

	public void postAppInfo() {
		Log.i(TAG, "Titanium app: " + appInfo.getName() + " (" + appInfo.getId() + ") " + appInfo.getVersion());
	}

	public void postOnCreate() {
	}

	/**
	 * Empty in this stub, while the Titanium SDK's version checks the app's custom modules.
	 */
	public void verifyCustomModules(TiRootActivity rootActivity) {
	}
}
