// Stand-in for the Firebase Realtime Database Query under the z4 name.
package z4;

import E4.k_2;
import E4.r_2;
import J4.i_2;

public class Query extends m_2 {
    public Query(r_2 repo, k_2 path, i_2 params, boolean orderByCalled) {
        super(repo, path, params, orderByCalled);
    }
}
