package survey.api

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/** Shows the page's full-screen video over the panel, on a background in the survey's video colour. */
class VideoPlayer(context: Context, video: View, controller: SurveyController, host: SurveyPanelView) {
    init {
        val frame = FrameLayout(context)
        frame.addView(BackgroundView(context, controller))
        frame.addView(video, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        host.showVideo(frame)
    }
}
