/*
 * Declares the script's timer hooks. Each set method schedules a run and returns a handle, and
 * Timers makes that handle the same callback id it was given.
 */
package com.fenvilio.sdk;

/**
 * Interface handed to Duktape as the global __nativeTimers__; callbackId names the JS callback
 * stored in g.__callbacks__, and is also the handle the clear methods take.
 */
interface TimerInterface {
  String setTimeout(String callbackId, int delayMillis);
  void clearTimeout(String callbackId);
  String setInterval(String callbackId, int delayMillis);
  void clearInterval(String callbackId);
}
