// Stand-in for kotlinx.coroutines' scope coroutine (R8-renamed): a job that completes once.
package Z5;

public class ScopeCoroutine {
    private boolean completed;

    public synchronized Object makeCompletingOnce(Object proposedUpdate) {
        if (completed) {
            throw new IllegalStateException("Job " + this + " is already complete, but is being completed with " + proposedUpdate);
        }
        completed = true;
        return proposedUpdate;
    }
}
