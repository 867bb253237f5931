/*
 * Hashes a string to lowercase hex MD5; BasicSongInfo uses it to turn a song id into its uniqId.
 */
package sam.songbook.jebathottam;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * The MD5 of the string's UTF-8 bytes as lowercase hex, e.g. "42" gives
     * "a1d0c6e83f027327d8461063f4ac58a6".
     */
    public static String perform(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps each byte two digits wide, so the result is always 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
