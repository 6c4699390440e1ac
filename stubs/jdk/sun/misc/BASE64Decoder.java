/*
 * Stand-in for the JDK's sun.misc.BASE64Decoder, which left the JDK after Java 8. It is compiled
 * into a patch of module jdk.unsupported and hands on to java.util.Base64's MIME decoder, which
 * skips line breaks as the old decoder did.
 */
package sun.misc;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {
    public byte[] decodeBuffer(String s) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
