// Stand-in for the Firebase Realtime Database named node of a snapshot's child: name.key is the child's key.
package model;

public final class SubscriptionItem {
    public final Name name;

    public SubscriptionItem(String key) {
        name = new Name(key);
    }

    public static final class Name {
        public final String key;

        Name(String key) {
            this.key = key;
        }
    }
}
