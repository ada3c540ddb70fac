// Stand-in for Coil's request Options under its R8 name F2.l_2 (a = the context), used by app/cache.
package F2;

import android.content.Context;

public class l_2 {
    public final Context a;

    public l_2(Context a) {
        this.a = a;
    }
}
