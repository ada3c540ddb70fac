// Stand-in for Firebase's ComponentFactory under the name the merged lambda classes use.
package components;

public interface ComponentFactory {
    Object create(ComponentRegistry registry);
}
