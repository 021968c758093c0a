package com.valvavo.lx_library.log;

import android.util.Log;

import com.valvavo.lx_library.config.AppConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's logger. Until an adapter is added nothing is written. The message is formatted with
 * String.format only when arguments are given, so a plain message may hold '%'.
 */
public final class Logger {

	private static final List<LogAdapter> sAdapters = new CopyOnWriteArrayList<>();

	private Logger() {
	}

	public static void addAdapter(LogAdapter adapter) {
		sAdapters.add(adapter);
	}

	public static void d(String format, Object... args) {
		log(Log.DEBUG, format, args);
	}

	public static void i(String format, Object... args) {
		log(Log.INFO, format, args);
	}

	public static void w(String format, Object... args) {
		log(Log.WARN, format, args);
	}

	public static void w(Throwable throwable) {
		log(Log.WARN, Log.getStackTraceString(throwable));
	}

	public static void e(String format, Object... args) {
		log(Log.ERROR, format, args);
	}

	public static void e(Throwable throwable) {
		log(Log.ERROR, Log.getStackTraceString(throwable));
	}

	private static void log(int priority, String format, Object... args) {
		String tag = AppConfig.Constance.LOG_TAG;
		String message = args == null || args.length == 0 ? format : String.format(format, args);
		LogDetails details = new LogDetails(priority, tag, message);
		for (LogAdapter adapter : sAdapters) {
			if (adapter.isLoggable(priority, tag)) {
				adapter.log(details);
			}
		}
	}
}
