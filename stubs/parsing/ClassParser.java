// Stand-in for FirebaseUI's ClassSnapshotParser under the parsing name.
package parsing;

public class ClassParser<T> extends C4.k_2<T> {
    public ClassParser(Class<T> modelClass) {
        super(modelClass);
    }
}
