/*
 * Fills a RecyclerView list of theme rows. Each row shows a thumbnail loaded from the theme's file
 * path, a label and backgrounds chosen from the theme's status, and a badge shown only for paths
 * containing theme0. onCreateViewHolder inflates row_theme_slide, and ViewHolder looks up the
 * row's views and installs a ThemeClickListener. onBindViewHolder then fills those views and hands
 * the thumbnail load to Glide, where ThemeImageListener hides the row's progress bar once loading
 * ends. The context given to the constructor also serves as the click listener.
 */
package theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.beldenix.tv_remote.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import themelist.ThemeItem;

public final class ThemeAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final OnThemeClickListener listener;
    /**
     * This may be null at construction; getItemCount replaces null with an empty list.
     */
    public List<ThemeItem> themes;

    public ThemeAdapter(Context context,List<ThemeItem> themes) {
        this.themes = themes;
        this.context = context;
        // The context must implement OnThemeClickListener, or this cast throws ClassCastException.
        this.listener = (OnThemeClickListener) context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_theme_slide, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ThemeAdapter.ViewHolder viewHolder = (ThemeAdapter.ViewHolder) holder;
        Context context = this.context;

        ThemeItem theme = themes.get(position);

        Log.d("TAG", "onBindNameOfTheme: " + themes.size());

        try{

            // A switch on a String compares with equals, so case and spelling must match exactly.
            // A status outside the three cases changes neither the label nor the backgrounds, so a
            // recycled row keeps what it showed before.
            switch (theme.status){
                case "Download" :
                    // Locale.ROOT makes the lowercasing independent of the device language, so the
                    // theme0 test gives the same answer everywhere.
                    if (theme.path.toLowerCase(Locale.ROOT).contains("theme0")) {
                        viewHolder.nameText.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_background));
                        Drawable actionBack = ContextCompat.getDrawable(context, R.drawable.straight_line);
                        viewHolder.actionContainer.setBackground(actionBack);
                        viewHolder.nameText.setText(context.getString(R.string.select));
                    }else{
                        viewHolder.nameText.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_background));
                        Drawable actionBack = ContextCompat.getDrawable(context, R.drawable.download_white_line);
                        viewHolder.actionContainer.setBackground(actionBack);
                        viewHolder.nameText.setText(context.getString(R.string.download));
                    }
                    break;
                // Only theme0 rows in the Downloaded and Applied states also restyle the badge
                // background.
                case "Downloaded" :
                    if (theme.path.toLowerCase(Locale.ROOT).contains("theme0")) {
                        viewHolder.nameText.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_select_background));
                        Drawable actionBack = ContextCompat.getDrawable(context, R.drawable.straight_line);
                        viewHolder.actionContainer.setBackground(actionBack);
                        viewHolder.nameText.setText(context.getString(R.string.select));
                        viewHolder.badge.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_select_background));
                    }else{
                        viewHolder.nameText.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_select_background));
                        Drawable actionBack = ContextCompat.getDrawable(context, R.drawable.download_line);
                        viewHolder.actionContainer.setBackground(actionBack);
                        viewHolder.nameText.setText(context.getString(R.string.apply));
                    }
                    break;
                case "Applied" :
                    if (theme.path.toLowerCase(Locale.ROOT).contains("theme0")) {
                        viewHolder.nameText.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_applied_background));
                        Drawable actionBack = ContextCompat.getDrawable(context, R.drawable.straight_line);
                        viewHolder.actionContainer.setBackground(actionBack);
                        viewHolder.nameText.setText(context.getString(R.string.selected));
                        viewHolder.badge.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_applied_background));
                    }else{
                        viewHolder.nameText.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_applied_background));
                        Drawable actionBack = ContextCompat.getDrawable(context, R.drawable.straight_line);
                        viewHolder.actionContainer.setBackground(actionBack);
                        viewHolder.nameText.setText(context.getString(R.string.selected));
                    }
                    break;
            }
        } catch (Exception e){
            Log.d("TAG", "onBindNameOfTheme: " + themes.size());
            if (theme.path.toLowerCase(Locale.ROOT).contains("theme0")) {
                viewHolder.nameText.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_background));
                Drawable back_drawable_for_select = ContextCompat.getDrawable(context, R.drawable.straight_line);
                viewHolder.actionContainer.setBackground(back_drawable_for_select);
                viewHolder.nameText.setText(context.getString(R.string.select));
            }else{
                viewHolder.nameText.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_background));
                Drawable back_drawable_for_select = ContextCompat.getDrawable(context, R.drawable.download_white_line);
                viewHolder.actionContainer.setBackground(back_drawable_for_select);
                viewHolder.nameText.setText(context.getString(R.string.download));
            }
        }

        // Badge visibility is set on every bind, apart from the status, because a recycled row can
        // arrive with either state.
        if (theme.path.toLowerCase(Locale.ROOT).contains("theme0")) {
            viewHolder.badge.setVisibility(View.VISIBLE);
        }else{
            viewHolder.badge.setVisibility(View.GONE);
        }

        ((RequestBuilder) Glide.with(context).load(new File(theme.path))
                .listener(new ThemeImageListener(viewHolder))
                .placeholder(R.drawable.image))
                .into(viewHolder.thumbnail);
    }

    @Override
    public int getItemCount() {
        // Null becomes an empty list, so the count is 0 and themes is non-null from then on.
        if (themes == null){
            themes = new ArrayList<>();
        }
        return themes.size();
    }

    /**
     * This is implemented by the context passed to the constructor; nothing in this class calls
     * goToTheme.
     */
    public interface OnThemeClickListener {

        void goToTheme(String thumb, int fid);

    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final ProgressBar progressBar;
        public final TextView nameText;
        public final TextView badge;
        public final RelativeLayout actionContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            progressBar = itemView.findViewById(R.id.progressbar);
            nameText = itemView.findViewById(R.id.nameText);
            badge = itemView.findViewById(R.id.badge);
            actionContainer = itemView.findViewById(R.id.action_container);
            // The click listener is set once, when the holder is created, rather than on every
            // bind.
            itemView.setOnClickListener(new ThemeClickListener(this, 0));
        }
    }
}
