// Stand-in for the Titanium SDK's KrollModuleInfo: a module's description.
package org.appcelerator.kroll;

public class KrollModuleInfo {
	private final String id;

	public KrollModuleInfo(String name, String apiName, String id, String version, String description,
			String author, String license, String copyright) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
