/*
 * Receives a fetch outcome tagged with the request key: the text, or notice that it was empty.
 */
package com.torbenia.util;

public interface FetchListener {
    void onResult(String key, String result);
    void onEmpty(String key);
}
