// Stand-in for an obfuscated ExoPlayer UI internal (b_2; its b_3 rows are what SortComparator orders; no job reaches it).
package com.google.android.exoplayer2.ui;

public class b_2 {
    public static class b_3 {
        public int a;
        public String c;
        public String d;
    }
}
