// Stand-in for Firebase's Provider under the name the merged lambda classes use.
package deferred;

public interface Provider {
    Object get();
}
