// Stand-in for Firebase encoders' FieldDescriptor under the name json/encoding uses.
package encoders;

public final class FieldDescriptor {
    public final String name;

    public FieldDescriptor(String name) {
        this.name = name;
    }
}
