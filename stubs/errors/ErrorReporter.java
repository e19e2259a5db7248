// Stand-in for Crashlytics under the name ActionTask uses: hands on to l4.b.
package errors;

public final class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable e) {
        l4.b.a().b(e);
    }
}
