package theme;

import android.view.View;

import java.io.File;

/**
 * kind 0: a tapped theme row hands its file name and position to the screen.
 */
public final class ThemeClickListener implements View.OnClickListener {
    private final ThemeAdapter.ViewHolder holder;
    private final int kind;

    public ThemeClickListener(ThemeAdapter.ViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        ThemeAdapter adapter = (ThemeAdapter) holder.getBindingAdapter();
        if (position == -1 || adapter == null) return;
        adapter.listener.goToTheme(new File(adapter.themes.get(position).path).getName(), position);
    }
}
