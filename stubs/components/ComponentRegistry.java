// Stand-in for Firebase's ComponentContainer under the name the merged lambda classes use.
package components;

public interface ComponentRegistry {
}
