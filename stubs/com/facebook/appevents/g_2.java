// Stand-in for the Facebook SDK's app-events queue: nothing is collected and a flush sends nothing.
package com.facebook.appevents;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public class g_2 {
    public static final Events c = new Events();
    public static final int b = 100;
    public static final ScheduledExecutorService d = Executors.newSingleThreadScheduledExecutor();
    public static ScheduledFuture<?> e;
    // The scheduled flush sends nothing; it only clears the schedule.
    public static final Runnable f = () -> e = null;

    public static void d(m_2 reason) {
    }

    public static final class Events {
        // No per-app state is ever created, so there is nothing to add an event to.
        public State e(a_2 key) {
            return null;
        }

        public int d() {
            return 0;
        }
    }

    public static final class State {
        public void a(d_2 event) {
        }
    }
}
