// Stand-in for an obfuscated ExoPlayer UI internal (c_2, the styled controls with their settings rows f_2; a library branch of ListActionClickListener, no job reaches it).
package com.google.android.exoplayer2.ui;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

public class c_2 {
    public View B;
    public RecyclerView.Adapter<?> i;
    public RecyclerView.Adapter<?> k;
    public PopupWindow m;

    public void e(RecyclerView.Adapter<?> adapter, View anchor) {
    }

    public static class f_2 extends RecyclerView.ViewHolder {
        public final c_2 this$0;

        public f_2(c_2 outer, View itemView) {
            super(itemView);
            this$0 = outer;
        }
    }
}
