// Stand-in for Firebase's Deferred (its DeferredHandler) under the name the merged lambda classes use.
package deferred;

public interface Deferred {
    interface Handler {
        void handle(Provider provider);
    }
}
