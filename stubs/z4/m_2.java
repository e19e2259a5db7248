// Stand-in for the Firebase Realtime Database Query (obfuscated name): repo a, path b_3, params c. Every query and
// reference name extends it (m_2 > real Query > db.DatabaseQuery > database.DatabaseReference > g_2 >
// real DatabaseReference > db.DbReference), so objects pass freely between the names.
// b = read once, c = listen, h = stop listening, m = validate endpoints.
package z4;

import com.google.firebase.database.ValueEventListener;

import E4.k_2;
import E4.r_2;
import J4.i_2;
import M4.j;
import db.DatabaseQuery;

public class m_2 {
    public final r_2 a;
    public final k_2 b_3;
    public final i_2 c;

    public m_2(r_2 repo, k_2 path, i_2 params, boolean orderByCalled) {
        a = repo;
        b_3 = path;
        c = params;
    }

    public void b(ValueEventListener listener) {
        a.once(this, listener);
    }

    public void c(ValueEventListener listener) {
        a.listen(this, listener);
    }

    public void h(ValueEventListener listener) {
        a.unlisten(b_3, listener);
    }

    public static void m(i_2 params) {
        if (params.g.byKey() && (params.hasStart && !(params.start instanceof String)
                || params.hasEnd && !(params.end instanceof String))) {
            throw new IllegalArgumentException("Query bounds on keys must be strings");
        }
    }

    protected DatabaseQuery orderBy(j index) {
        i_2 params = c.a();
        params.g = index;
        m(params);
        return new DatabaseQuery(a, b_3, params, true);
    }

    protected DatabaseQuery limit(int limit, i_2.a_2 end) {
        if (c.d()) throw new IllegalArgumentException("Can't set a limit on a query with a limit");
        i_2 params = c.a();
        params.a = limit;
        params.b = end;
        return new DatabaseQuery(a, b_3, params, true);
    }

    /** startAt and/or endAt on the index value; equalTo sets both. */
    protected DatabaseQuery bound(Object value, boolean start, boolean end) {
        i_2 params = c.a();
        if (start) {
            params.hasStart = true;
            params.start = value;
        }
        if (end) {
            params.hasEnd = true;
            params.end = value;
        }
        m(params);
        return new DatabaseQuery(a, b_3, params, true);
    }
}
