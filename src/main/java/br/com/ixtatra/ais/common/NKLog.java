/*
 * Wraps android.util.Log: debug messages pass straight through, and handled throwables go out as
 * warnings under the fixed tag NK-NonFatal.
 */
package br.com.ixtatra.ais.common;

import android.util.Log;

/**
 * Logging helpers. Errors that were caught and handled are only written to the log.
 */
public class NKLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void logNonFatal(Throwable throwable) {
		Log.w("NK-NonFatal", throwable.getMessage(), throwable);
	}
}
