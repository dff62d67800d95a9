package com.google.android.gms.internal.base;

import unnamed.CapacityBase;

public final class zam extends CapacityBase {

  public zam() {
    // Every instance passes the same fixed value 10 to CapacityBase.
    super(10);
  }
}
