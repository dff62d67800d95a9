package com.google.android.gms.internal.base;

import android.util.LruCache;

public final class zam extends LruCache {

  public zam() {
    // Every instance passes the same fixed value 10 to LruCache.
    super(10);
  }
}
