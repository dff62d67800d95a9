package unnamed;

import java.nio.charset.StandardCharsets;

/** Hex strings to and from the bytes of device frames; device text is hex of UTF-16BE. */
public class HexUtil {

    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /** One unsigned value (0..255) per byte. */
    public static int[] hexToInts(String hex) {
        byte[] bytes = hexToBytes(hex);
        int[] values = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            values[i] = bytes[i] & 0xff;
        }
        return values;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(toHex(b & 0xff, 2));
        }
        return sb.toString();
    }

    /** Lower-case hex of value, zero-padded to width digits. */
    public static String toHex(int value, int width) {
        StringBuilder sb = new StringBuilder(Integer.toHexString(value));
        while (sb.length() < width) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    /** Text from hex of UTF-16BE; an odd last byte and trailing NULs are dropped. */
    public static String hexToText(String hex) {
        if (hex == null) {
            return "";
        }
        byte[] bytes = hexToBytes(hex);
        String text = new String(bytes, 0, bytes.length & ~1, StandardCharsets.UTF_16BE);
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == '\0') {
            end--;
        }
        return text.substring(0, end);
    }
}
