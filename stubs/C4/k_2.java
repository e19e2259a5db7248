// Stand-in for FirebaseUI's ClassSnapshotParser (obfuscated name): maps each snapshot onto the model class.
package C4;

import com.google.firebase.database.DataSnapshot;

public class k_2<T> {
    private final Class<T> modelClass;

    public k_2(Class<T> modelClass) {
        this.modelClass = modelClass;
    }

    public T parse(DataSnapshot snapshot) {
        return snapshot.getValue(modelClass);
    }
}
