/*
 * LogStrategy that adds context above each message and passes the result to a LogcatStrategy built
 * with the same level. The Builder sets how many caller frames are shown, whether the thread name
 * is shown, and the lowest level. getLevel only reports the level of that inner strategy. log
 * finds the caller by skipping the frames that come before this package, then every frame inside
 * it.
 */
package com.valvavo.lx_library.log;

import android.util.Log;

/**
 * Puts the thread's name and the caller's methods above the message, then prints it to logcat.
 */
public class PrettyFormatStrategy implements LogStrategy {

	/**
	 * Number of caller frames printed, nearest first; 0 prints none.
	 */
	private final int mMethodCount;
	private final boolean mShowThreadInfo;
	private final LogStrategy mLogStrategy;

	/**
	 * <pre>{@code
	 * Default:
	 *  methodCount = 2;
	 *  showThreadInfo = true;
	 *  level = Log.VERBOSE;
	 * }</pre>
	 */
	public static class Builder {

		/**
		 * Defaults: two frames, with the thread name shown, and every level from VERBOSE up.
		 */
		private int methodCount = 2;
		private boolean showThreadInfo = true;
		private int level = Log.VERBOSE;

		public PrettyFormatStrategy build() {
			return new PrettyFormatStrategy(this);
		}

		public Builder level(int level) {
			this.level = level;
			return this;
		}

		public Builder methodCount(int methodCount) {
			this.methodCount = methodCount;
			return this;
		}

		public Builder showThreadInfo(boolean showThreadInfo) {
			this.showThreadInfo = showThreadInfo;
			return this;
		}
	}

	private PrettyFormatStrategy(Builder builder) {
		mMethodCount = builder.methodCount;
		mShowThreadInfo = builder.showThreadInfo;
		// The level is kept only in the inner strategy, and getLevel reads it back from there.
		mLogStrategy = new LogcatStrategy.Builder().level(builder.level).build();
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	@Override
	public int getLevel() {
		return mLogStrategy.getLevel();
	}

	@Override
	public void log(LogDetails details) {
		StringBuilder builder = new StringBuilder();
		if (mShowThreadInfo) {
			builder.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
		}
		StackTraceElement[] trace = Thread.currentThread().getStackTrace();
		// The caller is the first frame below the logger's own, which lie under the VM's frames.
		String logPackage = Logger.class.getPackage().getName() + ".";
		int caller = 0;
		// The first loop passes the frames of the VM and Thread.getStackTrace. The second passes
		// every frame of this package, this method and Logger included.
		while (caller < trace.length && !trace[caller].getClassName().startsWith(logPackage)) {
			caller++;
		}
		while (caller < trace.length && trace[caller].getClassName().startsWith(logPackage)) {
			caller++;
		}
		// Stops early at the end of the stack; with methodCount 2 and one frame left, only one
		// line is printed.
		for (int i = caller; i < caller + mMethodCount && i < trace.length; i++) {
			builder.append(trace[i].getClassName()).append('.').append(trace[i].getMethodName())
					.append(" (").append(trace[i].getFileName()).append(':').append(trace[i].getLineNumber()).append(")\n");
		}
		// With thread info and two frames, a one-line message gives four lines: the thread, two
		// frames, then the message.
		builder.append(details.getMessage());
		// The new details keep the level and tag; only the message grows.
		mLogStrategy.log(new LogDetails(details.getLevel(), details.getTag(), builder.toString()));
	}
}
