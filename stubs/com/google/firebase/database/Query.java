// Stand-in for the Firebase Realtime Database Query under its real name (the core is z4.m_2).
package com.google.firebase.database;

import E4.k_2;
import E4.r_2;
import J4.i_2;
import M4.j;

public class Query extends z4.m_2 {
    public Query(r_2 repo, k_2 path, i_2 params, boolean orderByCalled) {
        super(repo, path, params, orderByCalled);
    }

    public Query orderByValue() {
        return orderBy(j.VALUE);
    }

    public Query startAt(double value) {
        return bound(value, true, false);
    }

    public Query equalTo(double value) {
        return bound(value, true, true);
    }

    public Query equalTo(boolean value) {
        return bound(value, true, true);
    }

    /**
     * Returns nothing, unlike Firebase, which returns the listener it was given.
     */
    public void addValueEventListener(ValueEventListener listener) {
        c(listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        b(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        h(listener);
    }
}
