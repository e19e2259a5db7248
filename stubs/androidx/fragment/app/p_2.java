// Stand-in for AndroidX FragmentActivity under its obfuscated name (a cast target); FragmentActivity does the work.
package androidx.fragment.app;

import android.app.Activity;

public class p_2 extends Activity {
}
