package com.ixtetra.datainvite;

public final class R {
  private R() {
  }
}
