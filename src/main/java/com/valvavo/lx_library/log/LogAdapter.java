package com.valvavo.lx_library.log;

/** Decides whether an entry is logged, and logs it. */
public interface LogAdapter {

	boolean isLoggable(int priority, String tag);

	void log(LogDetails details);
}
