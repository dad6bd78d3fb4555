/*
 * Splash chain step: when the third image's fade ends, this makes the fourth image visible and
 * starts its animation, whose own listener then finishes the splash and opens the home screen.
 */
package com.torbenia.activity;

import android.view.View;
import android.view.animation.Animation;

class ShowFourthImageListener implements Animation.AnimationListener {
    final SplashScreenActivity activity;

    ShowFourthImageListener(SplashScreenActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.fourthImage.setVisibility(View.VISIBLE);
        activity.fourthImage.startAnimation(activity.fourthAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
