// Stand-in for the Credential Manager's GetCredentialRequest (a type only here: the stand-in provider reads no options).
package Z;

import java.util.List;

public final class o_2 {
    public o_2(List<?> options) {
    }
}
