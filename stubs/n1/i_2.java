// Stand-in for the Facebook SDK's button base: a platform button with the fields the click hand-off reads.
package n1;

import android.content.Context;
import android.view.View;
import android.widget.Button;

public class i_2 extends Button {
    public String c;
    public View.OnClickListener d;
    public View.OnClickListener f;

    public i_2(Context context) {
        super(context);
    }
}
