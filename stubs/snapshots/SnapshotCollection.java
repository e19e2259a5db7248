// Stand-in for FirebaseUI's FirebaseArray under the snapshots name.
package snapshots;

import C4.k_2;
import z4.m_2;

public class SnapshotCollection<T> extends P1.a_2<T> {
    public SnapshotCollection(m_2 query, k_2<T> parser) {
        super(query, parser);
    }
}
