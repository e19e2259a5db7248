// Stand-in for the Credential Manager's provider factory: the one provider here is the stand-in m_2.
package Z;

import android.content.Context;

public final class l_2 {
    private final Context context;

    public l_2(Context context) {
        this.context = context;
    }

    public k_2 a() {
        return new m_2(context);
    }
}
