// Stand-in for a buffer pool under the R8 name Nb.b_2 (the object app/fileio/Pools holds).
package Nb;

public class b_2 {
}
