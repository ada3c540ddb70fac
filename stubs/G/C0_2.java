// Stand-in for a persistent-collection key under the R8 name G.C0_2 (nested c_2; used by app/collect/SetView).
package G;

public class C0_2 {
    public static class c_2 {
    }
}
