/*
 * Schedules script callbacks by id on a shared executor and remembers each future so that the
 * clear calls can cancel it. A timeout removes its entry and then calls the callback once; an
 * interval keeps both and calls again every period.
 */
package com.fenvilio.sdk;

import com.squareup.duktape.Duktape;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The script's setTimeout and setInterval: callbacks run on one timer thread, holding the engine's
 * lock while they run.
 */
class Timers implements TimerInterface {
  /**
   * The executor is static, so every engine's timers share one thread, and a slow callback delays
   * all the others.
   */
  private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

  private final Duktape duktape;
  /**
   * A concurrent map, because the timer thread removes entries while the script's thread adds
   * them.
   */
  private final Map<String, ScheduledFuture<?>> scheduled = new ConcurrentHashMap<>();

  Timers(Duktape duktape) {
    this.duktape = duktape;
  }

  public String setTimeout(final String callbackId, int delayMillis) {
    // A negative delay becomes 0, so the timeout runs as soon as the timer thread is free.
    scheduled.put(callbackId, executor.schedule(new Runnable() {
      public void run() {
        // The entry is removed before the callback runs, so a later clearTimeout finds nothing and
        // does nothing.
        scheduled.remove(callbackId);
        synchronized(duktape) {
          Util.onceCallback(duktape, callbackId, null, null);
        }
      }
    }, Math.max(delayMillis, 0), TimeUnit.MILLISECONDS));
    return callbackId;
  }

  public void clearTimeout(String callbackId) {
    cancel(callbackId);
  }

  public String setInterval(final String callbackId, int delayMillis) {
    // A zero period is not allowed, so the shortest interval is one millisecond.
    long period = Math.max(delayMillis, 1);
    // The first run also waits one period: an interval of 100 ms runs at 100, 200 and 300 ms.
    scheduled.put(callbackId, executor.scheduleAtFixedRate(new Runnable() {
      public void run() {
        synchronized(duktape) {
          try {
            Util.doCallback(duktape, callbackId, null, null);
          } catch (RuntimeException e) {
            // A failing run must not end the interval; later runs still go ahead.
            e.printStackTrace();
          }
        }
      }
    }, period, period, TimeUnit.MILLISECONDS));
    return callbackId;
  }

  public void clearInterval(String callbackId) {
    cancel(callbackId);
  }

  private void cancel(String callbackId) {
    ScheduledFuture<?> future = scheduled.remove(callbackId);
    if(future != null) {
      // false lets a run already in progress finish.
      future.cancel(false);
      Util.dropCallback(duktape, callbackId);
    }
  }
}
