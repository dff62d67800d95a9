/*
 * Lists the stages a radio station identification reports, each with an integer swigValue that
 * swigToEnum maps back to its constant.
 */
package com.ixdavan.gnsdk;

@SuppressWarnings("all")
/**
 * Status values of a radio station identification.
 */
public enum GnRadioIdIdentifyingStatus {
    /** Invalid status. */
    kRadioIdStatusIdentifyingInvalid(0),
    /** Identification started */
    kRadioIdStatusIdentifyingStarted,
    /** Identification fingerprint generated */
    kRadioIdStatusIdentifyingFpGenerated,
    /** Local query started */
    kRadioIdStatusIdentifyingLocalQueryStarted,
    /** Local query ended */
    kRadioIdStatusIdentifyingLocalQueryEnded,
    /** Online query started */
    kRadioIdStatusIdentifyingOnlineQueryStarted,
    /** Online query ended */
    kRadioIdStatusIdentifyingOnlineQueryEnded,
    /** Managed query created */
    kRadioIdStatusIdentifyingManagedQueryCreated,
    /** Identification ended */
    kRadioIdStatusIdentifyingEnded
    ;

    @SuppressWarnings("unused")
    public final int swigValue() {
        return swigValue;
    }

    @SuppressWarnings("unused")
    public static GnRadioIdIdentifyingStatus swigToEnum(int swigValue) {
        GnRadioIdIdentifyingStatus[] swigValues = GnRadioIdIdentifyingStatus.class.getEnumConstants();
        // Fast path when constants are numbered by position, as here: swigToEnum(2) reads index 2
        // and returns FpGenerated.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        // Fallback scan for values not at their own index; a value such as 9 fails both checks and
        // reaches the exception.
        for (GnRadioIdIdentifyingStatus swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + GnRadioIdIdentifyingStatus.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private GnRadioIdIdentifyingStatus() {
        // Every constant after the first takes the running counter, so Started is 1 and Ended is
        // 8.
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private GnRadioIdIdentifyingStatus(int swigValue) {
        // Invalid passes 0 explicitly, which also sets the counter to 1 for the next constant.
        this.swigValue = swigValue;
        SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private GnRadioIdIdentifyingStatus(GnRadioIdIdentifyingStatus swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * Holds the counter outside the enum because enum constructors may not read the enum's own
     * non-constant static fields.
     */
    public static class SwigNext {
        private static int next = 0;

        private SwigNext() {}
    }
}
