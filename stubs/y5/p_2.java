// Stand-in for Picasso under its obfuscated name (d = get, e = load); hands on to com.squareup.picasso.Picasso.
package y5;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class p_2 {
    public static p_2 d() {
        return new p_2();
    }

    public RequestCreator e(String path) {
        return Picasso.get().load(path);
    }
}
