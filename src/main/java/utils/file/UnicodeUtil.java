/*
 * Re-encodes text held as UTF-8 bytes into another encoding; FileW uses it before writing.
 */
package utils.file;

import java.io.UnsupportedEncodingException;

public class UnicodeUtil {

    /**
     * Reads bytes as UTF-8 text and returns that text encoded in the named encoding. An unknown
     * encoding throws UnsupportedEncodingException.
     */
    public static byte[] convert(byte[] bytes, String encoding) throws UnsupportedEncodingException {
        return new String(bytes, "UTF-8").getBytes(encoding);
    }
}
