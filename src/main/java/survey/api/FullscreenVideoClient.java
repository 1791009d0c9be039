/*
 * Web chrome client that moves a page's fullscreen video into a VideoPlayer built from the hosting
 * SurveyView and keeps the SurveyController informed. onShowCustomView creates the player, reports
 * the video as shown and stores the WebView's callback. onHideCustomView reports the video as
 * hidden, releases that callback and returns focus to the survey view. As a MediaPlayer listener
 * it hides the loading indicator once prepared and leaves fullscreen on completion. playerView
 * must be a SurveyView, since most overrides cast it.
 */
package survey.api;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebChromeClient;

public final class FullscreenVideoClient extends WebChromeClient implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    public final SurveyController controller;
    public final ViewHost playerView;
    public WebChromeClient.CustomViewCallback customViewCallback;

    public FullscreenVideoClient(SurveyController controller, ViewHost playerView) {
        this.controller = controller;
        this.playerView = playerView;
    }

    @Override
    public final View getVideoLoadingProgressView() {
        SurveyView surveyView = (SurveyView) this.playerView;
        surveyView.showLoading();
        // Shows the spinner first; the returned loading view must be a BackgroundView or the cast
        // throws.
        return (BackgroundView) surveyView.getPollfishLoadingView();
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        this.onHideCustomView();
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        // Returning false marks the error unhandled, which makes MediaPlayer call its completion
        // listener, so an error also reaches onHideCustomView when this object is registered for
        // both.
        return false;
    }

    @Override
    public final void onHideCustomView() {
        this.controller.onVideoHidden();
        WebChromeClient.CustomViewCallback callback = this.customViewCallback;
        if (callback != null) {
            callback.onCustomViewHidden();
        }

        ((SurveyView) this.playerView).requestFocus();
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        ((SurveyView) this.playerView).hideLoading();
    }

    @Override
    public final void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        // The requested orientation is ignored, so both overloads take one path.
        this.onShowCustomView(view, callback);
    }

    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        SurveyView surveyView = (SurveyView) this.playerView;
        Context context = surveyView.getContext();
        SurveyController viewController = surveyView.controller;
        if (context != null) {
            new VideoPlayer(context, view, viewController, surveyView.host);
        } else {
            viewController.onVideoError();
        }

        this.controller.onVideoShown();
        this.customViewCallback = callback;
    }
}
