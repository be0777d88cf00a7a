/*
 * Forwards script console output to the Android debug log.
 */
package com.fenvilio.sdk;

import android.util.Log;

class Console implements ConsoleInterface {
  public void log(String msg) {
    Log.d("Fenvilio", String.format("console.log: %s", msg));
  }
}
