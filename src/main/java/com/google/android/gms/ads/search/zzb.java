/*
 * Chainable holder whose methods each return this. zzb and zzc hand a custom event class or
 * network extras to the yu instance a. zzd stores a bundle in a.b, and zze keeps a query string in
 * field b.
 */
package com.google.android.gms.ads.search;

import android.os.Bundle;

import c.e.b.a.h.a.yu;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

public final class zzb {
    public String b;
    public final yu a = new yu();

    public final zzb zzb(Class<? extends CustomEvent> customEventClass, Bundle extras) {
        a.a(customEventClass, extras);
        return this;
    }

    public final zzb zzc(NetworkExtras networkExtras) {
        a.b(networkExtras);
        return this;
    }

    public final zzb zzd(Class<? extends MediationAdapter> adapterClass, Bundle extras) {
        // Keyed by the adapter's fully qualified class name, so a second call with the same class
        // replaces the earlier bundle.
        a.b.putBundle(adapterClass.getName(), extras);
        return this;
    }

    public final zzb zze(String query) {
        // A later call overwrites the earlier query; null is stored as given.
        this.b = query;
        return this;
    }
}
