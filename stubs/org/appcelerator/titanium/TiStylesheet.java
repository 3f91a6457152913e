// Stand-in for the Titanium SDK's TiStylesheet: empty.
package org.appcelerator.titanium;

public class TiStylesheet {
}
