/*
 * Last link of the splash chain: when the final fade ends it finishes the splash activity and
 * starts MainActivity, so pressing back on the home screen does not return to the splash.
 */
package com.torbenia.activity;

import android.view.animation.Animation;

class OpenMainListener implements Animation.AnimationListener {
    final SplashScreenActivity activity;

    OpenMainListener(SplashScreenActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.finish();
        activity.openMain();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
