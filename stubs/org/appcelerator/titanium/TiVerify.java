// Stand-in for the Titanium SDK's TiVerify. The real one decrypts the range; this one hands back its
// bytes as they are and decodes nothing.
package org.appcelerator.titanium;

import java.util.Arrays;

public final class TiVerify {
	public static byte[] filterDataInRange(byte[] data, int offset, int length) {
		return Arrays.copyOfRange(data, offset, offset + length);
	}
}
