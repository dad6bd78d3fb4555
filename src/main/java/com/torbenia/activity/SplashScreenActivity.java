/*
 * Full-screen splash that fades in four images one after another and then opens MainActivity. Each
 * animation's listener starts the next image's animation when its own ends, and the last listener
 * finishes this activity before calling openMain. The listeners read the second through fourth
 * images and animations directly from this activity's package-visible fields. bindViews must
 * therefore run before loadAnimations, which dereferences every image.
 */
package com.torbenia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.yellowstone.forest3dlivewallpaper.R;

public class SplashScreenActivity extends Activity {

    private static int splashDelay = 4000;
    private ImageView firstImage;
    private Animation firstAnimation;
    ImageView secondImage;
    Animation secondAnimation;
    ImageView thirdImage;
    Animation thirdAnimation;
    ImageView fourthImage;
    Animation fourthAnimation;

    private void startAnimations() {
            loadAnimations();
    }

    private void bindViews(){
        firstImage = findViewById(R.id.ivImg1);
        secondImage = findViewById(R.id.ivImg2);
        thirdImage = findViewById(R.id.ivImg3);
        fourthImage = findViewById(R.id.ivImg4);
    }

    private void loadAnimations(){
        firstAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_1);
        secondAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_2);
        thirdAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_3);
        fourthAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_4);
        // The listener is attached just after startAnimation; this still catches the end because
        // the animation only advances when the view draws, which happens after onCreate returns.
        firstImage.setVisibility(View.VISIBLE);
        firstImage.startAnimation(firstAnimation);
        firstAnimation.setAnimationListener(new ShowSecondImageListener(this));
        secondAnimation.setAnimationListener(new ShowThirdImageListener(this));
        thirdAnimation.setAnimationListener(new ShowFourthImageListener(this));
        fourthAnimation.setAnimationListener(new OpenMainListener(this));
    }

    /**
     * Starts the home screen; OpenMainListener calls this once the last fade has ended.
     */
    final void openMain() {
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title request has to come before setContentView, which makes later feature
        // requests throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        bindViews();
        startAnimations();
    }

    @Override
    protected void onDestroy() {
        System.gc();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }
}
