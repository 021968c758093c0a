package com.valvavo.lx_library.log;

/** One entry: an android.util.Log priority, the tag and the formatted message. */
public class LogDetails {

	private final int mLevel;
	private final String mTag;
	private final String mMessage;

	public LogDetails(int level, String tag, String message) {
		mLevel = level;
		mTag = tag;
		mMessage = message;
	}

	public int getLevel() {
		return mLevel;
	}

	public String getTag() {
		return mTag;
	}

	public String getMessage() {
		return mMessage;
	}
}
