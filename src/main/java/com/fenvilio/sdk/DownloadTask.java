/*
 * Fetches one URL on a background thread and returns its body as a string. Callers wait for the
 * result with AsyncTask.get. The timeout and request method apply only to HTTP connections.
 */
package com.fenvilio.sdk;

import android.os.AsyncTask;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

class DownloadTask extends AsyncTask<URL,Void,String> {
  private final int timeout;
  private final String method;

  DownloadTask(String method, URL url, int timeout) {
    this.timeout = timeout;
    this.method = method;
    // Execution starts inside the constructor, so each new instance is already queued when
    // returned, and the serial executor runs queued downloads one at a time.
    this.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, url);
  }

  @Override
  protected String doInBackground(URL... urls) {
    if(urls.length < 1) {
      return null;
    }
    String res = "";
    String s = urls[0].toString();
    try {
      Log.d("Fenvilio", String.format("DownloadTask opening connection to %s", s));
      URLConnection c = urls[0].openConnection();
      try {
        HttpURLConnection d = (HttpURLConnection)c;
        // Both the connect and the read timeout are set, so a stalled server cannot block the executor.
        d.setConnectTimeout(this.timeout);
        d.setReadTimeout(this.timeout);
        d.setRequestMethod(this.method);
      }
      catch(ClassCastException mung) {
        Log.d("Fenvilio", "DownloadTask URLConnection cannot be cast to HttpURLConnection, ignoring timeout and request method");
      }
      Log.d("Fenvilio", String.format("DownloadTask('%s') reading response...", s));
      res = Util.readAll(c.getInputStream());
      Log.d("Fenvilio", String.format("DownloadTask complete (%d bytes).", res.length()));
    }
    catch(Exception mung) {
      Log.e("Fenvilio", String.format("DownloadTask failed: '%s'", mung.getMessage()));
      Log.e("Fenvilio", Util.join("\n", mung.getStackTrace()));
    }
    return res;
  }

  protected void onPostExecute(String content) {
    Log.d("Fenvilio", String.format("DownloadTask onPostExecute (%d total bytes)", content.length()));
  }

}
