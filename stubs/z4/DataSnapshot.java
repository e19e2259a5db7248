// Stand-in for the Firebase Realtime Database DataSnapshot under the z4 name.
package z4;

public class DataSnapshot extends com.google.firebase.database.DataSnapshot {
    public DataSnapshot(String key, Object value, db.DbReference ref) {
        super(key, value, ref);
    }
}
