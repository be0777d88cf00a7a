package com.aldavio.cmplib;

public final class R {

  private R() {}
}
