// Stand-in for the Firebase Realtime Database DataSnapshot (obfuscated name): a = exists, b = getValue, c = getValue(Class).
// Every snapshot is a db.DataRecord, which carries all the snapshot names.
package z4;

import E4.r_2;

public class a_2 {
    protected final String key;
    protected final Object value;
    protected final db.DbReference ref;

    public a_2(String key, Object value, db.DbReference ref) {
        this.key = key;
        this.value = value;
        this.ref = ref;
    }

    public boolean a() {
        return value != null;
    }

    public Object b() {
        return value;
    }

    public <T> T c(Class<T> valueType) {
        return r_2.convert(value, valueType);
    }
}
