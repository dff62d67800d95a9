package unnamed;

/** Checks names the user types for scenes and stations. */
public class TextValidator {

    /** A name needs at least one character that is not blank. */
    public static boolean isValid(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
