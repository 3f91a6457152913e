/*
 * Empty Titanium stylesheet subclass that the application installs at startup.
 */
package com.cytania.mobile.android;

import org.appcelerator.titanium.TiStylesheet;

public final class ApplicationStylesheet extends TiStylesheet {
}
