/*
 * Holds one station's fields as parsed from the device; callers fill it through setters, and
 * copyFrom lets an existing object take another's values without replacing the reference that
 * others hold.
 */
package unnamed;

/** An FM or DAB station or preset: id (preset number), frequency (kHz), band (0 FM, 1 DAB), name. */
public class RadioStation {

    private long id;
    /**
     * In kHz; the FM page divides by 1000 to show MHz, e.g. 87500 as 87.50.
     */
    private double frequency;
    private int band;
    private int input;
    private String code = "";
    /**
     * Kept non-null: it starts empty and setName turns null into empty, so callers may trim or
     * test it without checks.
     */
    private String name = "";
    private int dataLength;
    private boolean enabled;
    private boolean active;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getFrequency() {
        return frequency;
    }

    public void setFrequency(double frequency) {
        this.frequency = frequency;
    }

    public int getBand() {
        return band;
    }

    public void setBand(int band) {
        this.band = band;
    }

    public void setInput(int input) {
        this.input = input;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    /** The name from the device: hex of UTF-16BE. */
    public void setHexName(String hex) {
        setName(HexUtil.hexToText(hex));
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    /** A stored preset that can be chosen. */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Copies all nine fields, enabled and active included; a new field must be added here too, or
     * copies will keep its old value.
     */
    public void copyFrom(RadioStation other) {
        id = other.id;
        frequency = other.frequency;
        band = other.band;
        input = other.input;
        code = other.code;
        name = other.name;
        dataLength = other.dataLength;
        enabled = other.enabled;
        active = other.active;
    }
}
