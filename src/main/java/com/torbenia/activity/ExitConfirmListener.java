/*
 * Positive-button handler for the exit prompt: it finishes this activity and those below it in the
 * task that share its affinity, then dismisses the dialog.
 */
package com.torbenia.activity;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    ExitConfirmListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mainActivity.finishAffinity();
        dialog.dismiss();
    }
}
