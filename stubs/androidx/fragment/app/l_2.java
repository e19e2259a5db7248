// Stand-in for AndroidX DialogFragment under its obfuscated name; DialogFragment does the work.
package androidx.fragment.app;

public class l_2 extends DialogFragment {
}
