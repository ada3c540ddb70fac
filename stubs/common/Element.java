// Stand-in for an element key of a counted container under the name the merged lambda classes use.
package common;

public class Element {
}
