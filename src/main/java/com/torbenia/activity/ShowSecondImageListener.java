/*
 * Splash chain step: when the first image's fade ends, this makes the second image visible and
 * starts its animation, whose own listener continues the chain on to the third image.
 */
package com.torbenia.activity;

import android.view.View;
import android.view.animation.Animation;

class ShowSecondImageListener implements Animation.AnimationListener {
    final SplashScreenActivity activity;

    ShowSecondImageListener(SplashScreenActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.secondImage.setVisibility(View.VISIBLE);
        activity.secondImage.startAnimation(activity.secondAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
