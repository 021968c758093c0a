/*
 * Writes log entries to Android logcat through Log.println, using each entry's own level, tag and
 * message. The Builder's level, VERBOSE by default, is only returned by getLevel, and
 * AndroidLogAdapter filters against it.
 */
package com.valvavo.lx_library.log;

import android.util.Log;

/** Prints log to android logcat
 */
public class LogcatStrategy implements LogStrategy {

	private final int mLevel;

	/**
	 * <pre>{@code
	 * Default:
	 *  level = Log.VERBOSE;
	 * }</pre>
	 */
	public static class Builder {

		private int level = Log.VERBOSE;

		public LogcatStrategy build() {
			return new LogcatStrategy(this);
		}

		public Builder level(int level) {
			this.level = level;
			return this;
		}
	}

	public LogcatStrategy(Builder builder) {
		mLevel = builder.level;
	}

	@Override
	public int getLevel() {
		return mLevel;
	}

	@Override
	public void log(LogDetails details) {
		Log.println(details.getLevel(), details.getTag(), details.getMessage());
	}
}
