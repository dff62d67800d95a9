/*
 * Registers a BroadcastReceiver on a Context and returns registerReceiver's result, choosing
 * between the overload with a flags argument and the two-argument one.
 */
package com.google.android.gms.internal.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import androidx.core.content.ContextCompat;

/** Compatibility wrappers for {@link BroadcastReceiver}. */
public final class zao extends ContextCompat {

  @Deprecated
  @ResultIgnorabilityUnspecified
  public static Intent zaa(
      Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
    // The flags overload is used only when zan.zaa() is true, and it then gets
    // Context.RECEIVER_EXPORTED unless a second zan.zaa() call returns false, which gives 0.
    return zan.zaa() ?
            context.registerReceiver(broadcastReceiver, intentFilter,
                    zan.zaa() ? Context.RECEIVER_EXPORTED : 0)
            : context.registerReceiver(broadcastReceiver, intentFilter);
  }
}
