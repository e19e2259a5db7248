// Stand-in for the Firebase Realtime Database path (obfuscated name): the segments from the root.
package E4;

import java.util.ArrayList;
import java.util.List;

public final class k_2 extends Path {
    final List<String> segs;

    k_2(List<String> segs) {
        this.segs = segs;
    }

    /** Child path; slashes in p give several levels and empty parts are skipped. */
    public k_2 child(String p) {
        List<String> next = new ArrayList<>(segs);
        for (String s : p.split("/")) {
            if (!s.isEmpty()) next.add(s);
        }
        return new k_2(next);
    }

    /** The last segment, or null for the root. */
    public String key() {
        return segs.isEmpty() ? null : segs.get(segs.size() - 1);
    }

    @Override
    public String toString() {
        return String.join("/", segs);
    }
}
