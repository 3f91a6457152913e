/*
 * Supplies fixed application metadata to the Titanium runtime through ITiAppInfo. Every getter
 * returns a hard-coded constant, and the constructor ignores its argument, so instances hold no
 * state and any two behave identically.
 */
package com.cytania.mobile.android;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class CytaniaAppInfo implements ITiAppInfo {
	private static final String LCAT = "AppInfo";

	public CytaniaAppInfo(TiApplication app) {
	}
    

	/**
	 * Fixed to production: nothing here switches it for development builds.
	 */
	public String getDeployType() {
		return "production";
	}

	public String getId() {
		return "com.cytania.mobile.android";
	}

	public String getName() {
		return "Nestora";
	}

	public String getVersion() {
		return "1.1.2";
	}

	public String getPublisher() {
		return "Nestora";
	}

	public String getUrl() {
		return "http://www.nestora.example";
	}

	public String getCopyright() {
		return "2013 Nestora";
	}

	public String getDescription() {
		return "Nestora works through Facebook and shows you all of the home service providers your Facebook friends have used";
	}

	public String getIcon() {
		return "icon.png";
	}

	/**
	 * Returns true unconditionally, so analytics cannot be turned off from this class.
	 */
	public boolean isAnalyticsEnabled() {
		return true;
	}
	
	public String getGUID() {
		return "YOUR_APP_GUID";
	}
	
	public boolean isFullscreen() {
		return false;
	}

	public String getBuildType() {
		return "";
	}
}
