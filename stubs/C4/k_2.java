// Stand-in for FirebaseUI's ClassSnapshotParser (obfuscated name): maps each snapshot onto the model class.
package C4;

import z4.a_2;

public class k_2<T> {
    private final Class<T> modelClass;

    public k_2(Class<T> modelClass) {
        this.modelClass = modelClass;
    }

    public T parse(a_2 snapshot) {
        return snapshot.c(modelClass);
    }
}
