/* View binding for layout apt_campaign_item_view, written by hand in the style of generated bindings. */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.cashway.reward.R;

public final class CampaignItemBinding implements ViewBinding {
    @NonNull public final RelativeLayout appContainer;
    @NonNull public final TextView appNameText;
    @NonNull public final ImageView appIconImage;
    @NonNull public final LinearLayout viewProgress;
    @NonNull public final ProgressBar progressBarNormal;
    @NonNull public final TextView tv;
    @NonNull public final LinearLayout viewHolder;

    public CampaignItemBinding(@NonNull RelativeLayout appContainer, @NonNull TextView appNameText, @NonNull ImageView appIconImage, @NonNull LinearLayout viewProgress, @NonNull ProgressBar progressBarNormal, @NonNull TextView tv, @NonNull LinearLayout viewHolder) {
        this.appContainer = appContainer;
        this.appNameText = appNameText;
        this.appIconImage = appIconImage;
        this.viewProgress = viewProgress;
        this.progressBarNormal = progressBarNormal;
        this.tv = tv;
        this.viewHolder = viewHolder;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return appContainer;
    }

    @NonNull
    public static CampaignItemBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.apt_campaign_item_view, null, false);
        return new CampaignItemBinding((RelativeLayout) root,
                (TextView) root.findViewById(R.id.apt_campaign_app_name),
                (ImageView) root.findViewById(R.id.apt_campaign_icon),
                (LinearLayout) root.findViewById(R.id.apt_campaign_progress),
                (ProgressBar) root.findViewById(R.id.apt_campaign_progress_bar),
                (TextView) root.findViewById(R.id.apt_campaign_progress_text),
                (LinearLayout) root.findViewById(R.id.apt_campaign_levels));
    }
}
