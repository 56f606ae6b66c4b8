package com.elvano.bcore.base;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

/**
 * provide interfaces about printing logs.<br>
 * Note! if call <link>initClientLog</link> method this utils will be forced setting log status.
 * <p>
 * log control value: "all", or any of v, d, i, w, e; "up" prints v and d logs as info logs
 * </P>
 */
public class BCoreLog {

	/** whether log levels are set by the client log control */
	private static boolean isControl = false;

	/** print verbose and debug logs as info logs */
	private static boolean isLogUp = false;

	/** is print log, default show warning and error log */
	private static boolean allowV = false, allowD = false, allowI = false,
			allowW = true, allowE = true;

	/** default system tag */
	private final static String TAG = "bcore";

	/** bcore client log control Content Provider name */
	private static final String PROVIDER_URI = "content://com.elvano.bcore.control/info/1";

	/** bcore client log control Content Provider column name */
	private static final String PROVIDER_COL = "bcore_log";

	/**
	 * read the log control value from the client content provider and apply
	 * it. Note: if not call this interface not allow control log function.
	 * 
	 * @param context
	 *            application context
	 */
	public static void initClientLog(Context context) {
		ContentResolver cr = context.getContentResolver();
		Cursor cursor = null;
		try {
			cursor = cr.query(Uri.parse(PROVIDER_URI), null, null, null, null);
		} catch (Exception e) {
			w("init client log Exception: " + e.toString());
		}
		if (cursor != null && cursor.getCount() > 0) {
			String debugLog = null;
			if (cursor.moveToNext()) {
				debugLog = cursor
						.getString(cursor.getColumnIndex(PROVIDER_COL));
			}

			i("client logcontrol info: " + debugLog);
			// syntax checking
			if (!TextUtils.isEmpty(debugLog)) {
				setDebugLog(debugLog);
			}
		}
		if (cursor != null) {
			cursor.close();
		}

	}

	/**
	 * set client debug log<br>
	 * <p>
	 * 1. all || v || d || i || w || e
	 * <p>
	 * 2. up
	 */
	private static void setDebugLog(final String logcontrol) {

		if (logcontrol.contains("all")) {
			allowV = true;
			allowD = true;
			allowI = true;
			allowW = true;
			allowE = true;
		} else {
			if (logcontrol.contains("v")) {
				allowV = true;
			}
			if (logcontrol.contains("d")) {
				allowD = true;
			}
			if (logcontrol.contains("i")) {
				allowI = true;
			}
			if (logcontrol.contains("w")) {
				allowW = true;
			}
			if (logcontrol.contains("e")) {
				allowE = true;
			}
		}

		if (logcontrol.contains("up")) {
			isLogUp = true;
		}
		isControl = true;
	}

	/**
	 * switch info log output, ignored once the client log control is applied
	 * 
	 * @param openLog
	 *            open info log flag
	 */
	public static void setOpenLog(boolean openLog) {
		if (isControl) {
			return;
		}
		allowI = openLog;
	}

	/**
	 * print verbosity value
	 * 
	 * @param msg
	 *            print content
	 */
	public static void v(String msg) {
		if (isLogUp) {
			// logged here rather than through i, so genTag finds the caller at its usual depth
			if (allowI) {
				Log.i(genTag(), msg == null ? "msg is empty" : msg);
			}
		} else if (allowV) {
			Log.v(genTag(), msg == null ? "msg is empty" : msg);
		}
	}

	/**
	 * print debug value
	 * 
	 * @param msg
	 *            print content
	 */
	public static void d(String msg) {
		if (isLogUp) {
			// logged here rather than through i, so genTag finds the caller at its usual depth
			if (allowI) {
				Log.i(genTag(), msg == null ? "msg is empty" : msg);
			}
		} else if (allowD) {
			Log.d(genTag(), msg == null ? "msg is empty" : msg);
		}
	}

	/**
	 * print info log
	 * 
	 * @param msg
	 *            print content
	 */
	public static void i(String msg) {
		if (allowI) {
			Log.i(genTag(), msg == null ? "msg is empty" : msg);
		}
	}

	/**
	 * print warning log
	 * 
	 * @param msg
	 *            print content
	 */
	public static void w(String msg) {
		if (allowW) {
			Log.w(genTag(), msg == null ? "msg is empty" : msg);
		}
	}

	/**
	 * print error log
	 * 
	 * @param msg
	 *            print content
	 */
	public static void e(String msg) {
		if (allowE) {
			Log.e(genTag(), msg == null ? "msg is empty" : msg);
		}
	}

	/**
	 * print verbosity value
	 * 
	 * @param tag
	 *            log tag
	 * @param msg
	 *            print content
	 */
	@Deprecated
	public static void v(String tag, String msg) {
		if (isLogUp) {
			// logged here rather than through i, so genTag finds the caller at its usual depth
			if (allowI) {
				Log.i(genTag(tag), msg == null ? "msg is empty" : msg);
			}
		} else if (allowV) {
			Log.v(genTag(tag), msg == null ? "msg is empty" : msg);
		}
	}

	/**
	 * print debug value
	 * 
	 * @param tag
	 *            log tag
	 * @param msg
	 *            print content
	 */
	@Deprecated
	public static void d(String tag, String msg) {
		if (isLogUp) {
			// logged here rather than through i, so genTag finds the caller at its usual depth
			if (allowI) {
				Log.i(genTag(tag), msg == null ? "msg is empty" : msg);
			}
		} else if (allowD) {
			Log.d(genTag(tag), msg == null ? "msg is empty" : msg);
		}
	}

	/**
	 * print info log
	 * 
	 * @param tag
	 *            log tag
	 * @param msg
	 *            print content
	 */
	@Deprecated
	public static void i(String tag, String msg) {
		if (allowI) {
			Log.i(genTag(tag), msg == null ? "msg is empty" : msg);
		}
	}

	/**
	 * print waning value
	 * 
	 * @param tag
	 *            log tag
	 * @param msg
	 *            print content
	 */
	@Deprecated
	public static void w(String tag, String msg) {
		if (allowW) {
			Log.w(genTag(tag), msg == null ? "msg is empty" : msg);
		}
	}

	/**
	 * print error value
	 * 
	 * @param tag
	 *            log tag
	 * @param msg
	 *            print content
	 */
	@Deprecated
	public static void e(String tag, String msg) {
		if (allowE) {
			Log.e(genTag(tag), msg == null ? "msg is empty" : msg);
		}
	}

	// --------------------------------------------------------------
	// ----------------|The following is a private method! |---------
	// --------------------------------------------------------------

	/**
	 * create system log tags, used to check SDK location class
	 * 
	 * @return generated bcore tag
	 */
	private static String genTag() {
		StackTraceElement ele = Thread.currentThread().getStackTrace()[4];
		StringBuffer sb = new StringBuffer(TAG);

		sb.append(": " + ele.getFileName().replace(".java", ""));
		sb.append("(L" + ele.getLineNumber() + ")");

		return sb.toString();
	}

	/**
	 * create system tags, used to check SDK location class
	 * 
	 * @param tag
	 *            value for tag must
	 * @return generated bcore tag
	 */
	private static String genTag(String tag) {
		StackTraceElement ele = Thread.currentThread().getStackTrace()[4];
		StringBuffer sb = new StringBuffer(TAG);

		sb.append(": " + ele.getFileName().replace(".java", ""));
		sb.append("(L" + ele.getLineNumber() + ")");
		sb.append(": " + tag);

		return sb.toString();
	}
}
