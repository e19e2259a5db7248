// Stand-in for AndroidX NotificationCompat.BigTextStyle under its obfuscated name: b is the big text.
package G;

public class p_2 {
    public CharSequence b;
}
