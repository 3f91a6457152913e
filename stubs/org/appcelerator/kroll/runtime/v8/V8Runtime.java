// Stand-in for the Titanium SDK's V8Runtime. There is no JavaScript engine here: it keeps the
// external modules and the module it is asked to run, and runs nothing.
package org.appcelerator.kroll.runtime.v8;

import java.util.HashMap;
import java.util.Map;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.common.Log;

public final class V8Runtime extends KrollRuntime {
	private static final String TAG = "V8Runtime";

	private final Map<String, Class<?>> externalModules = new HashMap<>();
	private String moduleFilename;
	private String moduleSource;

	public void addExternalModule(String name, Class<?> bootstrap) {
		externalModules.put(name, bootstrap);
	}

	public Map<String, Class<?>> getExternalModules() {
		return externalModules;
	}

	public String getModuleFilename() {
		return moduleFilename;
	}

	public String getModuleSource() {
		return moduleSource;
	}

	@Override
	public void runModule(String source, String filename) {
		moduleFilename = filename;
		moduleSource = source;
		Log.i(TAG, "runModule " + filename + " (" + source.length() + " chars)");
	}
}
