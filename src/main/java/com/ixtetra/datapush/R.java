package com.ixtetra.datapush;

public final class R {
  private R() {}
}
