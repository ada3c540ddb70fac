// Stand-in for ExoPlayer UI's obfuscated x6.u_2 (the styled player controls' layout manager; a library branch of DelayedViewUpdater, no job reaches it).
package x6;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class u_2 {
    public View a;
    public View e;
    public View j;
    public boolean A;
    public int z;
    public final List<View> y = new ArrayList<>();

    public static boolean k(View view) {
        return false;
    }
}
