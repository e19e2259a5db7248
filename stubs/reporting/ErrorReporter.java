// Stand-in for Crashlytics under the name AdManager, IpFetchTask and the group screens use: hands on to l4.b.
package reporting;

public final class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public static ErrorReporter instance() {
        return INSTANCE;
    }

    public void report(Throwable e) {
        l4.b.a().b(e);
    }
}
