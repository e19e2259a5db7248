// Stand-in for FirebaseUI's FirebaseRecyclerOptions (obfuscated name): the live list an adapter shows.
package K2;

import P1.a_2;

public class m_2<T> {
    public final a_2<T> snapshots;

    public m_2(a_2<T> snapshots) {
        this.snapshots = snapshots;
    }
}
