// Stand-in for the Titanium Facebook module: keeps the app it is handed; it signs nothing in and
// reaches no server.
package facebook;

import org.appcelerator.titanium.TiApplication;

public final class TiFacebookModule {
	private static TiApplication app;

	public static void onAppCreate(TiApplication tiApp) {
		app = tiApp;
	}

	public static TiApplication getApp() {
		return app;
	}
}
