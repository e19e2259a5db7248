// Stand-in for the compiler's string-concatenation helper that DeletePollClickListener calls.
package textutil;

public final class Strings {
    public static String concat(String a, String b, String c, String d) {
        return a + b + c + d;
    }
}
