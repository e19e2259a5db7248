// Stand-in for Picasso's RequestCreator.
// Nothing is fetched, so into() shows the placeholder and the transformations and size have no image to act on.
package com.squareup.picasso;

import android.widget.ImageView;

public class RequestCreator {
    // The placeholder drawable, 0 for none.
    private int placeholderResId;

    public RequestCreator transform(Transformation transformation) {
        return this;
    }

    public RequestCreator placeholder(int resId) {
        placeholderResId = resId;
        return this;
    }

    public RequestCreator resize(int width, int height) {
        return this;
    }

    public void into(ImageView target) {
        if (placeholderResId != 0) {
            target.setImageResource(placeholderResId);
        }
    }
}
