/*
 * Blocking GET that returns a URL's body decoded as UTF-8, or an empty string when the reply is
 * not 200 or an I/O error occurs. The stream, the buffer and the connection are released in the
 * finally block on every path, including after the early returns.
 */
package com.torbenia.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpFetcher {
    public static String downloadText(String url) throws IOException {
        InputStream is = null;
        ByteArrayOutputStream outputStream = null;
        HttpURLConnection conn = null;
        try {
            URL urlObj = new URL(url);
            conn = (HttpURLConnection) urlObj.openConnection();
            // 5000 ms limits on establishing the connection and on each read.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("GET");
            int response = conn.getResponseCode();
            // Only HTTP 200 reads the body; any other status, including other 2xx codes, falls
            // through to the final empty return.
            if(response == HttpURLConnection.HTTP_OK) {
                is = new BufferedInputStream(conn.getInputStream());
                outputStream = new ByteArrayOutputStream();
                int read = -1;
                byte[] bb = new byte[1024];
                // Copies in 1024-byte chunks until read returns -1 at end of stream; the bytes are
                // decoded only once at the end, so a multi-byte character split across two chunks
                // stays intact.
                while((read = is.read(bb)) != -1) {
                    outputStream.write(bb, 0, read);
                }
                return outputStream.toString("utf-8");
            }

        }
        catch (IOException e)
        {
            // Malformed URLs and timeouts are IOExceptions too, so they also end here with an
            // empty result.
            return "";
        }
        finally {
            try {
                if(is != null) is.close();
                if(outputStream != null) outputStream.close();
                if(conn != null) conn.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
