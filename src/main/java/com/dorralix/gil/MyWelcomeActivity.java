/*
 * Builds the welcome screen's setup: a themed, skippable run of an image page and a parallax
 * layout slide with custom fonts, fading out on exit.
 */
package com.dorralix.gil;

import com.dorralix.welcome.ui.WelcomeActivity;

import unnamed.SlideBuilder;
import unnamed.WelcomeConfig;

public class MyWelcomeActivity extends WelcomeActivity {

    @Override
    protected WelcomeConfig createConfig() {
        // Each setter returns the builder, so pages are added in the order written and build
        // produces the config returned.
        return new SlideBuilder(this)
                .setThemeStyle(R.style.CustomWelcomeScreenTheme)
                .setTitleTypeface("Montserrat-Bold.ttf")
                .setSlideTitleTypeface("Montserrat-Bold.ttf")
                .addFragment(R.drawable.welcome, "Welcome to GIL", R.color.orange_background)
                .addSlide(R.layout.parallax_example, "Services", "Provides various services to different sector in Government and non Government.", R.color.purple_background, 0.2f, 2.0f)
                .setSkipEnabled(true)
                .setExitAnimation(android.R.anim.fade_out)
                .build();
    }

}
