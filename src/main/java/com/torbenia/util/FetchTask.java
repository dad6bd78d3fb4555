/*
 * Background task that downloads text with HttpFetcher and passes the outcome to its controller's
 * listener on the main thread. The framework hooks each delegate to a named helper.
 */
package com.torbenia.util;

import android.os.AsyncTask;
import android.text.TextUtils;

class FetchTask extends AsyncTask<String, Integer, String> {
    FetchController controller;

    protected String fetchInBackground(String... params) {
        String str = null;
        try {
            str = HttpFetcher.downloadText(params[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    protected void deliverResult(String s) {
        super.onPostExecute(s);
        if(controller.listener != null) {
            // Null and the empty string both count as empty; HttpFetcher returns the empty string
            // for non-200 replies and for I/O errors.
            if(TextUtils.isEmpty(s)) {
                controller.listener.onEmpty(controller.key);
            } else {
                controller.listener.onResult(controller.key, s);
            }
        }
    }

    protected void onProgress(Integer... progress) {
        super.onProgressUpdate(progress);
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchInBackground(params);
    }

    /**
     * After a cancel the framework calls onCancelled instead of this, so the listener hears
     * nothing.
     */
    @Override
    protected void onPostExecute(String s) {
        deliverResult(s);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        onProgress(values);
    }
}
