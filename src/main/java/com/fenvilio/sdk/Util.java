/*
 * Helpers for the script bridge: reading streams, joining items, and building small scripts. Those
 * scripts find a callback in the engine's __callbacks__ table by id and either call it or delete
 * it.
 */
package com.fenvilio.sdk;

import com.squareup.duktape.Duktape;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

final class Util {
  private Util() {}

  /**
   * Reads the stream to its end as UTF-8 and closes it.
   */
  static String readAll(InputStream in) throws IOException {
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      int n;
      // Bytes are decoded only after the whole stream is read, so a UTF-8 character split across
      // two reads stays whole.
      while((n = in.read(buffer)) != -1) {
        out.write(buffer, 0, n);
      }
      return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
    finally {
      // Closing in finally means the stream is closed even when a read fails.
      in.close();
    }
  }

  /**
   * Joins the string forms of the items with the separator, e.g. join(" ", {"a", "b"}) is "a b".
   */
  static String join(String separator, Object[] items) {
    StringBuilder sb = new StringBuilder();
    for(int i = 0; i < items.length; ++i) {
      if(i > 0) {
        sb.append(separator);
      }
      // append(Object) writes null items as "null"; an empty array gives "".
      sb.append(items[i]);
    }
    return sb.toString();
  }

  /**
   * Calls the JS callback g.__callbacks__[callbackId] as callback(err, value) and removes it, so it
   * runs only once.
   */
  static void onceCallback(Duktape duktape, String callbackId, String err, String value) {
    call(duktape, callbackId, err, value, true);
  }

  /**
   * Calls the JS callback g.__callbacks__[callbackId] as callback(err, value) and keeps it for
   * later calls.
   */
  static void doCallback(Duktape duktape, String callbackId, String err, String value) {
    call(duktape, callbackId, err, value, false);
  }

  /**
   * Removes the JS callback g.__callbacks__[callbackId] without calling it.
   */
  static void dropCallback(Duktape duktape, String callbackId) {
    // Deleting a key that is not there changes nothing, so dropping an unknown id has no effect.
    duktape.evaluate("var g = (function(){return this})(); " +
        "if(g.__callbacks__) { delete g.__callbacks__[" + literal(callbackId) + "]; }");
  }

  /**
   * When once is set, the callback is deleted before it is called, so it is gone even if it
   * throws; a missing or non-function entry is skipped.
   */
  private static void call(Duktape duktape, String callbackId, String err, String value, boolean once) {
    String id = literal(callbackId);
    // The id, error and value are pasted into the script as JSON string literals.
    duktape.evaluate("var g = (function(){return this})(); " +
        "var cb = g.__callbacks__ ? g.__callbacks__[" + id + "] : undefined; " +
        (once ? "if(g.__callbacks__) { delete g.__callbacks__[" + id + "]; } " : "") +
        "if(typeof cb === 'function') { cb(" + literal(err) + ", " + literal(value) + "); }");
  }

  private static String literal(String s) {
    // A null string becomes JS null, so timer callbacks receive (null, null).
    return s == null ? "null" : JSONObject.quote(s);
  }
}
