/*
 * Deprecated empty marker interface for the listener an element reader holds.
 */
package media.ebml;

@Deprecated
public interface ElementListener {
}
