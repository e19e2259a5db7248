// Stand-in for the Firebase Realtime Database ValueEventListener (obfuscated name): a = onDataChange, f = onCancelled.
// Every other listener name extends it, so one listener type reaches the repo.
package z4;

public interface p_2 {
    void a(a_2 snapshot);

    void f(b error);
}
