package unnamed;

/** Names of the device's inputs and sound modes, for the analytics events. */
public class InputNames {

    public static String getInputName(int input) {
        switch (input) {
            case 2:
                return "CD";
            case 3:
                return "USB";
            case 4:
                return "FM";
            case 6:
                return "DAB";
            case 7:
                return "AUX";
            case 8:
                return "Bluetooth";
            default:
                return "none";
        }
    }

    /** 1 bass boost, 2 standard (the tone panel's modes). */
    public static String getSoundModeName(int mode) {
        switch (mode) {
            case 1:
                return "bass_boost";
            case 2:
                return "standard";
            default:
                return "none";
        }
    }
}
