package util;

/**
 * The app's encoding of poll option text: the characters a database key or path cannot hold
 * become %XX (two hex digits), so a stored option can serve as a key. '%' itself is escaped too,
 * so decoding gives back exactly the text that was encoded.
 */
public final class OptionText {

    private static final String RESERVED = "%.#$[]/";

    /** Encodes option text before upload. */
    public static String encode(String text) {
        StringBuilder out = new StringBuilder();
        for (char ch : text.toCharArray()) {
            if (RESERVED.indexOf(ch) >= 0) {
                out.append(String.format("%%%02X", (int) ch));
            } else {
                out.append(ch);
            }
        }
        return out.toString();
    }

    /** Decodes stored option text; a '%' that starts no escape of a reserved character stays. */
    public static String decode(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == '%' && i + 2 < text.length()) {
                int high = Character.digit(text.charAt(i + 1), 16);
                int low = Character.digit(text.charAt(i + 2), 16);
                if (high >= 0 && low >= 0 && RESERVED.indexOf(high * 16 + low) >= 0) {
                    out.append((char) (high * 16 + low));
                    i += 2;
                    continue;
                }
            }
            out.append(ch);
        }
        return out.toString();
    }
}
