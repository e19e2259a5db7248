package common;

public final class IpUtils {

    // An IP address as a database key: keys may not hold '.', which IPv6 addresses do not use.
    public static String encode(String ip) {
        return ip.replace('.', '-');
    }
}
