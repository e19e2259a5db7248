// Stand-in for Picasso's RequestCreator, also under the obfuscated members AboutUsActivity uses (c, b, b.a, a).
// Nothing is fetched, so into() shows the placeholder and the transformations and size have no image to act on.
package com.squareup.picasso;

import android.widget.ImageView;

public class RequestCreator {
    // The placeholder drawable, 0 for none.
    public int c;
    public final Size b = new Size();

    public static final class Size {
        public void a(int width, int height) {
        }
    }

    public RequestCreator transform(Transformation transformation) {
        return this;
    }

    public RequestCreator b(Transformation transformation) {
        return transform(transformation);
    }

    public RequestCreator placeholder(int resId) {
        c = resId;
        return this;
    }

    public RequestCreator resize(int width, int height) {
        b.a(width, height);
        return this;
    }

    public void into(ImageView target) {
        if (c != 0) {
            target.setImageResource(c);
        }
    }

    public void a(ImageView target) {
        into(target);
    }
}
