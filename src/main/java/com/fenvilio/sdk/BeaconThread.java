package com.fenvilio.sdk;

import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Date;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Manages a queue of beacons to send. Beacons are persisted to
 * SharedPreferences and retried forever, with exponential backoff until they
 * succeed.
 */
class BeaconThread {

  /**
   * One single-thread executor runs every beacon task and retry in order, so at most one beacon is
   * in flight.
   */
  private static ScheduledExecutorService executor;
  private static String prefName = "";
  private static ConcurrentSkipListSet<String> queued;
  private static SharedPreferences prefs;
  private static boolean initComplete;
  private static boolean initStarted;

  static {
    executor = Executors.newSingleThreadScheduledExecutor();
  }

  // Loads persisted beacons and schedules them; runs only once.
  static void init(SharedPreferences _prefs) {
    // The flags are plain statics, so two threads calling this at once are not excluded; later
    // calls do nothing.
    if(!initComplete && ! initStarted) {
      initStarted = true;
      prefs = _prefs;
      prefName = "com.fenvilio.sdk.BeaconQueue";
      // Null means nothing was persisted; the set is copied into the queue before scheduling.
      Set<String> beacons = prefs.getStringSet(prefName, null);
      queued = new ConcurrentSkipListSet<>();
      if(beacons != null) {
        queued.addAll(beacons);
        // For each missed url, create and schedule a task
        for(String url : beacons) {
          try {
            executor.execute(new Task(url));
          }
          catch(MalformedURLException ex) {
            Log.e("Fenvilio", String.format("BeaconThread.init(): %s", ex.getMessage()));
          }
        }
      }
      initComplete = true;
    }
  }

  // Adds the url to the persistent queue and schedules it
  static void enqueue(String url) {
    try {
      // if queued contains an incomplete beacon with the same url, don't add another
      if(queued.add(url)) {
        executor.execute(new Task(url));
        // Persisted after scheduling; a failure between the two leaves the beacon unsaved for the
        // next launch.
        prefs.edit().putStringSet(prefName, queued).apply();
      }
    }
    catch(MalformedURLException mung) {
      Log.e("Fenvilio", String.format("Cannot beacon to invalid URL: %s", url));
    }
  }

  static private class Task implements Runnable {
    /**
     * Doubled before first use, so the first retry waits 20 ms; 20, 40, 80 ... until capped at
     * 60000 ms.
     */
    int lastDelay = 10;
    Date lastRetry;
    int retryCount = 0;
    URL url;

    Task(String url) throws MalformedURLException {
      try {
        Log.d("Fenvilio", "creating new BeaconTask");
        // URISyntaxException is rethrown as MalformedURLException so callers handle one exception
        // type.
        this.url = new URI(url).toURL();
      }
      catch(URISyntaxException ex) {
        throw new MalformedURLException(ex.getMessage());
      }
    }

    void onAttempt() throws IOException {
      InputStream s = url.openConnection().getInputStream();
      String resp = readAll(s);
      Log.d("Fenvilio", String.format("Beacon response: %s", resp));
    }

    // Dequeue the beacon upon success, save state back to preferences
    void onComplete() {
      Log.d("Fenvilio", String.format("BeaconThread.onComplete %s", url.toString()));
      // Removal uses url.toString(), which must match the string that was queued or the entry
      // stays persisted forever.
      if(!queued.remove(url.toString())) {
        Log.e("Fenvilio", String.format("BeaconThread failed to remove complete job %s from persistent job queue", url.toString()));
      }
      else {
        prefs.edit().putStringSet(prefName, queued).apply();
      }
    }

    // Retry with exponential backoff capped at one minute, forever.
    void scheduleRetry() {
      lastRetry = new Date();
      ++retryCount;
      // Example: from 40960 the next value, 81920, is capped to 60000; every later retry waits one
      // minute.
      lastDelay = Math.min(60 * 1000, lastDelay * 2);
      executor.schedule(this, lastDelay, TimeUnit.MILLISECONDS);
    }

    @Override
    public void run() {
      try {
        onAttempt();
        onComplete();
      }
      catch(IOException ex) {
        // Only IOException retries; any other exception ends this task without removing the
        // beacon.
        scheduleRetry();
        Log.d(
            "Fenvilio",
            String.format(
                "beacon('%s') failed: '%s' after %d attempts, will retry " +
                "in %d ms.",
                url.toString(),
                ex.getMessage(),
                retryCount,
                lastDelay));
      }
    }

    private String readAll(InputStream s) {
      // The \A delimiter makes the scanner return the whole stream as one token; an empty stream
      // gives "".
      Scanner scanner = new Scanner(s).useDelimiter("\\A");
      return scanner.hasNext() ? scanner.next() : "";
    }
  }
}
