/*
 * Single logging method the script engine calls for console output.
 */
package com.fenvilio.sdk;

interface ConsoleInterface {
  void log(String msg);
}
