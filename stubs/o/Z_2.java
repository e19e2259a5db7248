// Stand-in for an obfuscated AppCompat widget class: only its static a, which AboutUsActivity reads and does not use.
package o;

public final class Z_2 {
    public static int a;
}
