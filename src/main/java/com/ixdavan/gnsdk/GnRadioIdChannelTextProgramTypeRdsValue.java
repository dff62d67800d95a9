package com.ixdavan.gnsdk;

/**
 * Values follow declaration order from 0: kPtyRdsNoPty is 0 and kPtyRdsAlarm is 31. They are sent
 * to native code unchanged, so inserting or reordering constants changes what setProgramType
 * passes.
 */
@SuppressWarnings("all")
/**
 * Radio Data System (RDS) program type (genre) values, passed to
 * GnRadioId.setProgramType(GnRadioIdChannelTextProgramTypeRdsValue).
 * No genre (kPtyRdsNoPty) means no genre is specified.
 */
public enum GnRadioIdChannelTextProgramTypeRdsValue {
    /** No program type (no genre specified). */
    kPtyRdsNoPty,
    /** RDS program type News genre. */
    kPtyRdsNews,
    /** RDS program type Current Affairs genre. */
    kPtyRdsCurrentAffairs,
    /** RDS program type Information genre. */
    kPtyRdsInformation,
    /** RDS program type Sport genre. */
    kPtyRdsSport,
    /** RDS program type Education genre. */
    kPtyRdsEducation,
    /** RDS program type Drama genre. */
    kPtyRdsDrama,
    /** RDS program type Culture genre. */
    kPtyRdsCulture,
    /** RDS program type Science genre. */
    kPtyRdsScience,
    /** RDS program type Varied genre. */
    kPtyRdsVaried,
    /** RDS program type Pop music genre. */
    kPtyRdsPopMusic,
    /** RDS program type Rock music genre. */
    kPtyRdsRockMusic,
    /** RDS program type Easy listening genre. */
    kPtyRdsEasyListening,
    /** RDS program type Light classical genre. */
    kPtyRdsLightClassical,
    /** RDS program type Serious classical genre */
    kPtyRdsSeriousClassical,
    /** RDS program type Other music genre. */
    kPtyRdsOtherMusic,
    /** RDS program type Weather genre. */
    kPtyRdsWeather,
    /** RDS program type Finance genre. */
    kPtyRdsFinance,
    /** RDS program type Children’s program genre. */
    kPtyRdsChildrenProgram,
    /** RDS program type Social affairs genre. */
    kPtyRdsSocialAffairs,
    /** RDS program type Religion genre. */
    kPtyRdsReligion,
    /** RDS program type Phone-in genre. */
    kPtyRdsPhoneIn,
    /** RDS program type Travel genre. */
    kPtyRdsTravel,
    /** RDS program type Leisure genre. */
    kPtyRdsLeisure,
    /** RDS program type Jazz music genre. */
    kPtyRdsJazzMusic,
    /** RDS program type Country music genre. */
    kPtyRdsCountryMusic,
    /** RDS program type National music genre. */
    kPtyRdsNationalMusic,
    /** RDS program type Oldies music genre. */
    kPtyRdsOldiesMusic,
    /** RDS program type Folk music genre. */
    kPtyRdsFolkMusic,
    /** RDS program type Documentary genre. */
    kPtyRdsDocumentary,
    /** RDS program type Alarm Test genre. */
    kPtyRdsAlarmTest,
    /** RDS program type Alarm genre. */
    kPtyRdsAlarm
    ;
    
    @SuppressWarnings("unused")
    public final int swigValue() {
        return swigValue;
    }

    /**
     * If the value equals its array position it is returned directly; otherwise the constants are
     * scanned. An unknown value throws IllegalArgumentException. For example, 10 returns
     * kPtyRdsPopMusic through the direct path.
     */
    @SuppressWarnings("unused")
    public static GnRadioIdChannelTextProgramTypeRdsValue swigToEnum(int swigValue) {
        GnRadioIdChannelTextProgramTypeRdsValue[] swigValues = GnRadioIdChannelTextProgramTypeRdsValue.class.getEnumConstants();
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (GnRadioIdChannelTextProgramTypeRdsValue swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + GnRadioIdChannelTextProgramTypeRdsValue.class + " with value " + swigValue);
    }

    /**
     * Each constant without an explicit value takes the next counter value, giving consecutive
     * numbers.
     */
    @SuppressWarnings("unused")
    private GnRadioIdChannelTextProgramTypeRdsValue() {
        this.swigValue = SwigNext.next++;
    }

    /**
     * An explicit value restarts numbering, so the constants after it continue from swigValue + 1.
     */
    @SuppressWarnings("unused")
    private GnRadioIdChannelTextProgramTypeRdsValue(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private GnRadioIdChannelTextProgramTypeRdsValue(GnRadioIdChannelTextProgramTypeRdsValue swigEnum) {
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
