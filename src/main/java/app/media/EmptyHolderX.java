/*
 * Declares a final class with no members beyond its implicit default constructor.
 */
package app.media;

public final class EmptyHolderX {
}
