// Stand-in for a persistent list builder of kotlinx-collections-immutable under its R8 name J.f_2 (used by app/collect).
package J;

public class f_2 {
}
