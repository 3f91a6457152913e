/*
 * Titanium root activity subclass that adds no behaviour of its own.
 */
package com.cytania.mobile.android;

import org.appcelerator.titanium.TiRootActivity;

public final class CytaniaActivity extends TiRootActivity {
}
