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
     * Fires on every layout pass, not just the first, because the listener is never removed.
     */
    @Override
    public void onGlobalLayout() {
        // Example: a 1000 px layout gives 950 px, and on a 1080x1920 display the width is
        // 950*1080/1920 = 534 after truncation.
        int previewHeight = activity.previewLayout.getHeight() * 19 / 20;
        int previewWidth = previewHeight * activity.displayMetrics.widthPixels / activity.displayMetrics.heightPixels;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(previewWidth, previewHeight);
        activity.surfaceView.setLayoutParams(lp);
    }
}
