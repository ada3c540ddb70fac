// Stand-in for Firebase transport's Transformer under the name the merged lambda classes use.
package transport;

public interface Transformer {
    Object apply(Object input);
}
