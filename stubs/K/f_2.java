// Stand-in for a persistent map builder of kotlinx-collections-immutable under its R8 name K.f_2 (used by app/collect).
package K;

public class f_2 {
}
