package com.ixdavan.gnsdk;

/**
 * Values follow declaration order from 0: kPtyRbdsNoPty is 0 and kPtyRbdsEmergency is 31. They are
 * sent to native code unchanged, so inserting or reordering constants changes what setProgramType
 * passes.
 */
@SuppressWarnings("all")
/**
 * Radio Broadcast Data System (RBDS) program type (genre) values, passed to
 * GnRadioId.setProgramType(GnRadioIdChannelTextProgramTypeRbdsValue).
 * No genre (kPtyRbdsNoPty) means no genre is specified.
 */
public enum GnRadioIdChannelTextProgramTypeRbdsValue {
    /** RBDS program type for None (no genre specified). */
    kPtyRbdsNoPty,
    /** RBDS program type genre for News. */
    kPtyRbdsNews,
    /** RBDS program type Information genre. */
    kPtyRbdsInformation,
    /** RBDS program type Sports genre. */
    kPtyRbdsSports,
    /** RBDS program type Talk genre. */
    kPtyRbdsTalk,
    /** RBDS program type Rock genre. */
    kPtyRbdsRock,
    /** RBDS program type Classic Rock genre. */
    kPtyRbdsClassicRock,
    /** RBDS program type Adult Hits genre. */
    kPtyRbdsAdultHits,
    /** RBDS program type Soft Rock genre. */
    kPtyRbdsSoftRock,
    /** RBDS program type Top 40 genre. */
    kPtyRbdsTop40,
    /** RBDS program type Country genre. */
    kPtyRbdsCountry,
    /** RBDS program type Oldies genre. */
    kPtyRbdsOldies,
    /** RBDS program type Soft genre. */
    kPtyRbdsSoft,
    /** RBDS program type Nostalgia genre. */
    kPtyRbdsNostalgia,
    /** RBDS program type Jazz genre. */
    kPtyRbdsJazz,
    /** RBDS program type Classical genre. */
    kPtyRbdsClassical,
    /** RBDS program type Rhythm And Blues genre. */
    kPtyRbdsRhythmAndBlues,
    /** RBDS program type Soft Rhythm And Blues genre. */
    kPtyRbdsSoftRhythmAndBlues,
    /** RBDS program type Language genre. */
    kPtyRbdsLanguage,
    /** RBDS program type Religious Music genre. */
    kPtyRbdsReligiousMusic,
    /** RBDS program type Religious Talk genre. */
    kPtyRbdsReligiousTalk,
    /** RBDS program type Personality genre. */
    kPtyRbdsPersonality,
    /** RBDS program type Public genre. */
    kPtyRbdsPublic,
    /** RBDS program type College genre. */
    kPtyRbdsCollege,
    /** RBDS program type Spanish Talk genre. */
    kPtyRbdsSpanishTalk,
    /** RBDS program type Spanish Music genre. */
    kPtyRbdsSpanishMusic,
    /** RBDS program type Hip Hop genre. */
    kPtyRbdsHipHop,
    /** RBDS program type Unassigned genre. */
    kPtyRbdsUnassigned,
    /** RBDS program type Unassigned genre. */
    kPtyRbdsUnassigned2,
    /** RBDS program type Weather genre. */
    kPtyRbdsWeather,
    /** RBDS program type Emergency Test genre */
    kPtyRbdsEmergencyTest,
    /** RBDS program type Emergency genre. */
    kPtyRbdsEmergency
    ;
    
    @SuppressWarnings("unused")
    public final int swigValue() {
        return swigValue;
    }

    /**
     * If the value equals its array position it is returned directly; otherwise the constants are
     * scanned. An unknown value throws IllegalArgumentException. For example, 5 returns
     * kPtyRbdsRock through the direct path.
     */
    @SuppressWarnings("unused")
    public static GnRadioIdChannelTextProgramTypeRbdsValue swigToEnum(int swigValue) {
        GnRadioIdChannelTextProgramTypeRbdsValue[] swigValues = GnRadioIdChannelTextProgramTypeRbdsValue.class.getEnumConstants();
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (GnRadioIdChannelTextProgramTypeRbdsValue swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + GnRadioIdChannelTextProgramTypeRbdsValue.class + " with value " + swigValue);
    }

    /**
     * Each constant without an explicit value takes the next counter value, giving consecutive
     * numbers.
     */
    @SuppressWarnings("unused")
    private GnRadioIdChannelTextProgramTypeRbdsValue() {
        this.swigValue = SwigNext.next++;
    }

    /**
     * An explicit value restarts numbering, so the constants after it continue from swigValue + 1.
     */
    @SuppressWarnings("unused")
    private GnRadioIdChannelTextProgramTypeRbdsValue(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private GnRadioIdChannelTextProgramTypeRbdsValue(GnRadioIdChannelTextProgramTypeRbdsValue swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * The counter lives in a nested class because enum constructors may not read the enum's own
     * static fields.
     */
    public static class SwigNext {
        private static int next = 0;

        private SwigNext() {}
    }
}
