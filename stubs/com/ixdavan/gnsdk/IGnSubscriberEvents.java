package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's IGnSubscriberEvents, which can't be had (its native library is not
 * available): the package only passes it on.
 */
public interface IGnSubscriberEvents {
}
