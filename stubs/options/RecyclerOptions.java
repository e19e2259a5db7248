// Stand-in for FirebaseUI's FirebaseRecyclerOptions under the options name.
package options;

import P1.a_2;

public class RecyclerOptions<T> extends K2.m_2<T> {
    public RecyclerOptions(a_2<T> snapshots) {
        super(snapshots);
    }
}
