// Stand-in for Play services' PendingResult: holds a result that is already known.
package com.google.android.gms.common.api;

public final class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(j_2<? super R> callback) {
        callback.a(result);
    }
}
