// Stand-in for the Firebase Realtime Database Query under the db name; every query the stand-in makes is one.
package db;

import E4.k_2;
import E4.r_2;
import J4.i_2;

public class DatabaseQuery extends com.google.firebase.database.Query {
    public DatabaseQuery(r_2 repo, k_2 path, i_2 params, boolean orderByCalled) {
        super(repo, path, params, orderByCalled);
    }
}
