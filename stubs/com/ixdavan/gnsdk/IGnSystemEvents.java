package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's IGnSystemEvents, which can't be had (its native library is not available):
 * the SDK's system notices to the application.
 */
public interface IGnSystemEvents {
	void systemMemoryWarning(long currentMemorySize, long warningMemorySize);

	void listUpdateNeeded(GnList list);

	void localeUpdateNeeded(GnLocale locale);
}
