// Stand-in for a persistent set of kotlinx-collections-immutable under its R8 name L.b_2 (used by app/collect).
package L;

public class b_2 {
}
