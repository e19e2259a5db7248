// Stand-in for FirebaseUI's FirebaseRecyclerOptions under its real name.
package com.firebase.ui.database;

import C4.k_2;
import P1.a_2;
import P1.b;
import z4.g_2;
import z4.m_2;

public final class FirebaseRecyclerOptions<T> extends K2.m_2<T> {
    FirebaseRecyclerOptions(a_2<T> snapshots) {
        super(snapshots);
    }

    public static final class Builder<T> {
        private a_2<T> snapshots;

        /** Rows are the keys of keyQuery, in its order, with their data read from dataRef/<key>. */
        public Builder<T> setIndexedQuery(m_2 keyQuery, g_2 dataRef, Class<T> modelClass) {
            snapshots = new b<>(keyQuery, dataRef, new k_2<>(modelClass));
            return this;
        }

        public FirebaseRecyclerOptions<T> build() {
            return new FirebaseRecyclerOptions<>(snapshots);
        }
    }
}
