// Stand-in for the Firebase Realtime Database DataSnapshot under the db name; every snapshot the stand-in makes is one.
package db;

public class DataRecord extends database.DataSnapshot {
    public DataRecord(String key, Object value, DbReference ref) {
        super(key, value, ref);
    }
}
