// Stand-in for Guava string and hash helpers (R8-renamed): lenient %s formatting and hash smearing.
package G5;

public final class Strings {
    // Fills each %s with the next argument; arguments left over are listed in square brackets.
    public static String lenientFormat(String template, Object... args) {
        StringBuilder out = new StringBuilder();
        int start = 0;
        int used = 0;
        for (int at; used < args.length && (at = template.indexOf("%s", start)) >= 0; start = at + 2) {
            out.append(template, start, at).append(args[used++]);
        }
        out.append(template.substring(start));
        if (used < args.length) {
            out.append(" [").append(args[used++]);
            while (used < args.length) out.append(", ").append(args[used++]);
            out.append(']');
        }
        return out.toString();
    }

    // Spreads the bits of hashCode() over the whole int (murmur3 mixing), so masked table slots are evenly used.
    public static int smearedHash(Object o) {
        return 0x1b873593 * Integer.rotateLeft((o == null ? 0 : o.hashCode()) * 0xcc9e2d51, 15);
    }
}
