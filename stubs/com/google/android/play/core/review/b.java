// Stand-in for Play In-App Review's ReviewManager: holds its review service.
package com.google.android.play.core.review;

import review.ReviewService;

public final class b {
    public final ReviewService a;

    public b(ReviewService service) {
        a = service;
    }
}
