// Stand-in for a Facebook SDK internal holding its log tag.
package n1;

public final class o_2 {
    public static final String a = "FacebookSDK";
}
