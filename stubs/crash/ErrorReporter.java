// Stand-in for Crashlytics under the name MainActivity uses: hands on to FirebaseCrashlytics.
package crash;

public final class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable e) {
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
    }
}
