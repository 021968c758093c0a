package com.valvavo.lx_library.log;

/** Where and how an entry is written; getLevel is the lowest priority it takes. */
public interface LogStrategy {

	int getLevel();

	void log(LogDetails details);
}
