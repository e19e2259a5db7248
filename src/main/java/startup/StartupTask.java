// Nothing in the app shows what MainActivity's start-up task did, so it does nothing.
package startup;

public final class StartupTask {

    public void execute() {
    }
}
