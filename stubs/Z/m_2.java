// Stand-in for the Credential Manager's Google sign-in provider: no account picker and no network.
// It hands back the account the host side (a test, the start command) put in `account`, or fails
// when there is none. Results arrive on the caller's executor, as the real provider delivers them.
package Z;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.concurrent.Executor;

public final class m_2 implements k_2 {
    public static FirebaseUser account;

    public m_2(Context context) {
    }

    @Override
    public boolean isAvailableOnDevice() {
        return true;
    }

    @Override
    public void onGetCredential(Context context, o_2 request, CancellationSignal cancellationSignal, Executor executor,
            i_2<p_2, a0.h_2> callback) {
        FirebaseUser picked = account;
        executor.execute(() -> {
            if (picked == null) {
                callback.a(new a0.h_2("androidx.credentials.TYPE_NO_CREDENTIAL", "No credentials available"));
                return;
            }
            Bundle data = new Bundle();
            data.putString(i3.c_2.ID_TOKEN, FirebaseAuth.issueToken(picked));
            callback.b(new p_2(new Credential(data)));
        });
    }
}
