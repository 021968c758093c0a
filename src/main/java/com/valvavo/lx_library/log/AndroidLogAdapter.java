package com.valvavo.lx_library.log;

/** Adapter that filters by the strategy's level and delegates logging to it. */
public class AndroidLogAdapter implements LogAdapter {

	private final LogStrategy mLogStrategy;

	/**
	 * Uses a pretty-format strategy with its builder defaults.
	 */
	public AndroidLogAdapter() {
		mLogStrategy = PrettyFormatStrategy.newBuilder().build();
	}

	public AndroidLogAdapter(LogStrategy logStrategy) {
		mLogStrategy = logStrategy;
	}

	@Override
	public boolean isLoggable(int priority, String tag) {
		// Entries below the strategy's level are dropped, e.g. level WARN lets WARN, ERROR and
		// ASSERT through.
		return priority >= mLogStrategy.getLevel();
	}

	@Override
	public void log(LogDetails details) {
		mLogStrategy.log(details);
	}
}
