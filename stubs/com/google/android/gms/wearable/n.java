// Stand-in for Play services' Wearable API entry (obfuscated n): no Play services and no watch here.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.Collections;

public final class n {
    /** CapabilityApi: no watch to advertise a capability to. */
    public static final class Capabilities {
        public void a(GoogleApiClient client, String capability) {
        }

        public void b(GoogleApiClient client, String capability) {
        }
    }

    /** MessageApi */
    public static final class Messages {
        public PendingResult<i_2.b> a(GoogleApiClient client, String nodeId, String path, byte[] data) {
            return new PendingResult<>(() -> "SERVICE_MISSING: message to " + nodeId + " not sent");
        }

        public void b(GoogleApiClient client, i_2.a listener) {
        }

        public void c(GoogleApiClient client, i_2.a listener) {
        }
    }

    /** NodeApi: no watch is ever connected. */
    public static final class Nodes {
        public PendingResult<m.a> a(GoogleApiClient client) {
            return new PendingResult<>(Collections::emptyList);
        }
    }

    public static final Capabilities a_4 = new Capabilities();
    public static final Messages b = new Messages();
    public static final Nodes c = new Nodes();
    public static final Object d = "Wearable.API";
}
