// Stand-in for AppIntro's page transformer choices.
package com.github.appintro;

/**
 * Only two of AppIntro's transformer types exist here.
 */
public abstract class AppIntroPageTransformerType {
    public static final class Fade extends AppIntroPageTransformerType {
        public static final Fade INSTANCE = new Fade();
    }

    public static final class Depth extends AppIntroPageTransformerType {
        public static final Depth INSTANCE = new Depth();
    }
}
