/*
 * Builds a map once, at construction, from the given metadata Bundle and a fixed key string, and
 * keeps it in a final field.
 */
package app.cast;

import android.os.Bundle;

import java.util.Map;

public class CastReasonCodes {
	private final Map reasonCodeMap;

	public CastReasonCodes(Bundle metadata) {
		this.reasonCodeMap = com.google.android.gms.internal.cast.i_2.a(metadata, "com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES");
	}
}
