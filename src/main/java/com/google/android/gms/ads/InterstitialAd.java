/*
 * Passes each call of an interstitial ad on to one arg object built from the Context, which holds
 * all the state. Each public method makes one or two calls on that object and returns whatever it
 * returns. setAdListener hands the listener to both the listener overload and the aoj overload, so
 * a null listener reaches both of them.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.reward.c;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.aoj;
import com.google.android.gms.internal.ads.arg;

/**
 * Wraps an arg instance and forwards every call to it.
 */
public final class InterstitialAd {
  /**
   * This is the only state in the class. Every method reads it, and because it is final one arg
   * serves the object for its whole life.
   */
  private final arg a;

  public InterstitialAd(Context context) {
    this.a = new arg(context);
    Preconditions.checkNotNull(context, "Context cannot be null");
  }

  /**
   * The listener is always forwarded; when it also implements aoj it is passed again as an aoj,
   * and a null listener is passed on as a null aoj too.
   */
  public final void setAdListener(AdListener listener) {
    this.a.a(listener);
    // instanceof is false for null, so a null listener always takes the else-if branch.
    if (listener != null && listener instanceof aoj) {
      this.a.a((aoj) listener);
    } else if (listener == null) {
      this.a.a((aoj) null);
    }
  }

  public final void loadAd(AdRequest request) {
    // Only the value returned by request.a() reaches the wrapped object.
    this.a.a(request.a());
  }

  public final void a(com.google.android.gms.ads.reward.b_2 listener) {
    this.a.a(listener);
  }

  public final void a(c listener) {
    this.a.a(listener);
  }

  public final void a(String value) {
    this.a.a(value);
  }

  // The argument is ignored; true is always passed on.
  public final void a(boolean enabled) {
    this.a.a(true);
  }

  public final boolean isLoaded() {
    return this.a.a();
  }

  public final void show() {
    this.a.c();
  }

  public final void b(boolean enabled) {
    this.a.b(enabled);
  }

  public final Bundle c() {
    return this.a.b();
  }
}
