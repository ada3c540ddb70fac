/*
 * Inflates the select_iptv_add_option layout and keeps typed references to its back button, the
 * three add options (URL, file, single link) as ConstraintLayouts, and six text views. The lookups
 * happen only in inflate; after that, callers read the public final fields directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldenix.tv_remote.R;

/**
 * Holds the views of layout select_iptv_add_option.
 */
public final class SelectIptvAddOptionBinding {
    public final ConstraintLayout root;
    public final ImageView backButton;
    public final ConstraintLayout urlOption;
    public final ConstraintLayout fileOption;
    public final ConstraintLayout singleLinkOption;
    public final TextView titleText;
    public final TextView headerText;
    public final TextView subtitleText;
    public final TextView descriptionText;
    public final TextView hintText;
    public final TextView footerText;

    /**
     * Stores the eleven views as given. The parameter order must match the order inflate passes
     * them, because several share the type TextView or ConstraintLayout, and a swap would still
     * compile.
     */
    public SelectIptvAddOptionBinding(ConstraintLayout root, ImageView backButton, ConstraintLayout urlOption, ConstraintLayout fileOption, ConstraintLayout singleLinkOption, TextView titleText, TextView headerText, TextView subtitleText, TextView descriptionText, TextView hintText, TextView footerText) {
        this.root = root;
        this.backButton = backButton;
        this.urlOption = urlOption;
        this.fileOption = fileOption;
        this.singleLinkOption = singleLinkOption;
        this.titleText = titleText;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.hintText = hintText;
        this.footerText = footerText;
    }

    public static SelectIptvAddOptionBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.select_iptv_add_option, null, false);
        // The root cast requires the layout's top element to be a ConstraintLayout; any id missing
        // from the layout leaves its field null.
        return new SelectIptvAddOptionBinding((ConstraintLayout) view, view.findViewById(R.id.backButton), view.findViewById(R.id.urlOption),
                view.findViewById(R.id.fileOption), view.findViewById(R.id.singleLinkOption), view.findViewById(R.id.titleText),
                view.findViewById(R.id.headerText), view.findViewById(R.id.subtitleText), view.findViewById(R.id.descriptionText),
                view.findViewById(R.id.hintText), view.findViewById(R.id.footerText));
    }
}
