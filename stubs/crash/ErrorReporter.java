// Stand-in for Crashlytics under the name MainActivity uses: hands on to l4.b.
package crash;

public final class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable e) {
        l4.b.a().b(e);
    }
}
