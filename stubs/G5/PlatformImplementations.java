// Stand-in for the Kotlin standard library's platform implementations (R8-renamed): suppressed exceptions.
package G5;

public class PlatformImplementations {
    public static final PlatformImplementations IMPLEMENTATIONS = new PlatformImplementations();

    public void addSuppressed(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
