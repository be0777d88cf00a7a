/*
 * Native services the script engine calls: session storage, persistence, logging, clock, beacons
 * and HTTP. Methods taking a callbackId report results through that callback rather than returning
 * them.
 */
package com.fenvilio.sdk;

interface HarnessInterface {
  void sess_set(String val);
  String sess_get();
  String st_get();
  void sess_del();
  int getTimestamp();
  int getTimezoneOffset();
  void log(String... str);
  void persist(String key, String value);
  void unpersist(String key, String callbackId);
  void beacon(String url);
  void load(String url, int timeoutMillis, String callbackId);
  void setLoaded(boolean val);
  void http(String method, String url, int timeoutMillis, String callbackId);
}
