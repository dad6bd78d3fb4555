package com.torbenia.activity;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * Sizes the preview to the screen's aspect ratio.
 */
class PreviewLayoutListener implements  ViewTreeObserver.OnGlobalLayoutListener {
    final PreviewAbstractActivity activity;

    PreviewLayoutListener(PreviewAbstractActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs once: new layout params lay the preview out again, so a listener left in place would
     * run on every frame and hold back the main thread's posted work.
     */
    @Override
    public void onGlobalLayout() {
        activity.previewLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Example: a 1000 px layout gives 950 px, and on a 1080x1920 display the width is
        // 950*1080/1920 = 534 after truncation.
        int previewHeight = activity.previewLayout.getHeight() * 19 / 20;
        int previewWidth = previewHeight * activity.displayMetrics.widthPixels / activity.displayMetrics.heightPixels;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(previewWidth, previewHeight);
        activity.surfaceView.setLayoutParams(lp);
    }
}
