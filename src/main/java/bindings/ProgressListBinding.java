/*
 * Holds the views of a screen rooted in a LinearLayout: a top row, a header, a content layout, a
 * summary, a progress bar, an item RecyclerView, and footer and extra texts. The caller supplies
 * every view.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnera.core.ui.views.Progressbar;
import androidx.viewbinding.ViewBinding;

public final class ProgressListBinding implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;

    @NonNull public final LinearLayout topRow;

    @NonNull public final TextView headerText;

    @NonNull public final LinearLayout contentLayout;

    @NonNull public final TextView summaryText;

    @NonNull public final Progressbar progressBar;

    /**
     * The list is stored as given; nothing here sets its layout manager or adapter.
     */
    @NonNull public final RecyclerView itemsList;

    @NonNull public final TextView footerText;

    @NonNull public final TextView extraText;

    /**
     * The root is typed LinearLayout, so getRoot hands back the same object as rootLayout, widened
     * to View.
     */
    public ProgressListBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout topRow,
            @NonNull TextView headerText, @NonNull LinearLayout contentLayout,
            @NonNull TextView summaryText, @NonNull Progressbar progressBar,
            @NonNull RecyclerView itemsList, @NonNull TextView footerText,
            @NonNull TextView extraText) {
        this.rootLayout = rootLayout;
        this.topRow = topRow;
        this.headerText = headerText;
        this.contentLayout = contentLayout;
        this.summaryText = summaryText;
        this.progressBar = progressBar;
        this.itemsList = itemsList;
        this.footerText = footerText;
        this.extraText = extraText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
