// Stand-in for the Credential Manager's CredentialProvider.
package Z;

import android.content.Context;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

/**
 * Has no create or clear calls, unlike CredentialProvider.
 */
public interface k_2 {
    boolean isAvailableOnDevice();

    void onGetCredential(Context context, o_2 request, CancellationSignal cancellationSignal, Executor executor,
            i_2<p_2, a0.h_2> callback);
}
