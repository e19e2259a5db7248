// Stand-in for the Firebase Realtime Database ValueEventListener under the db name: onData = onDataChange, onError = onCancelled.
package db;

import z4.a_2;
import z4.b;
import z4.p_2;

public interface DataListener extends p_2 {
    void onData(DataRecord snapshot);

    void onError(DataError error);

    @Override
    default void a(a_2 snapshot) {
        onData((DataRecord) snapshot);
    }

    @Override
    default void f(b error) {
        onError((DataError) error);
    }
}
