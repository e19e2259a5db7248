// Stand-in for the Credential Manager's CredentialManagerCallback: b = onResult, a = onError.
package Z;

public interface i_2<R, E> {
    void b(R result);

    void a(E error);
}
