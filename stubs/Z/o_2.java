// Stand-in for the Credential Manager's GetCredentialRequest: the options asked for.
package Z;

import java.util.List;

public final class o_2 {
    public final List<?> options;

    public o_2(List<?> options) {
        this.options = options;
    }
}
