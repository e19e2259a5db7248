package com.app.pollscape;

import z4.a_2;
import z4.b;
import z4.p_2;

/**
 * Both callbacks are empty; snapshots and errors passed in are ignored.
 */
public final class RemovedAdminListener implements p_2 {
    @Override
    public final void a(a_2 dataSnapshot) {

    }

    @Override
    public final void f(b databaseError) {

    }
}
