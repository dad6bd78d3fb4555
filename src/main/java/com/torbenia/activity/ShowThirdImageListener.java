/*
 * Splash chain step: when the second image's fade ends, this makes the third image visible and
 * starts its animation, whose own listener continues the chain on to the fourth image.
 */
package com.torbenia.activity;

import android.view.View;
import android.view.animation.Animation;

class ShowThirdImageListener implements Animation.AnimationListener {
    final SplashScreenActivity activity;

    ShowThirdImageListener(SplashScreenActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.thirdImage.setVisibility(View.VISIBLE);
        activity.thirdImage.startAnimation(activity.thirdAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
