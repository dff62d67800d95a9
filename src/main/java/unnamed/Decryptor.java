package unnamed;

/**
 * Stands where the app reveals its hidden strings (SDK licence, client id and tag). Nothing is
 * decoded here: the input comes back unchanged.
 */
public class Decryptor {

    public static String decrypt(String text) {
        return text;
    }
}
