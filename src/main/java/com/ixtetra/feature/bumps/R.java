package com.ixtetra.feature.bumps;

public final class R {
  private R() {
  }
}
