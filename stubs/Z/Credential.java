// Stand-in for the Credential Manager's Credential: its data bundle.
package Z;

import android.os.Bundle;

public final class Credential {
    public final Bundle a;

    public Credential(Bundle data) {
        a = data;
    }
}
