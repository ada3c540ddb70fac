// Stand-in for kotlinx-collections-immutable's list options under the R8 name J.b_2 (nested a; used by app/collect).
package J;

public class b_2 {
    public static class a {
    }
}
