// Stand-in for AndroidX ActionBar under its obfuscated name: n/r/p hand on to SupportActionBar.
package i;

import appbar.SupportActionBar;

public class ActionBar extends SupportActionBar {
    public ActionBar(android.app.ActionBar bar) {
        super(bar);
    }

    public final void n(boolean showHomeAsUp) {
        setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public final void r(CharSequence title) {
        setTitle(title);
    }

    public final void p(CharSequence subtitle) {
        setSubtitle(subtitle);
    }
}
