package survey.api

// Mode 0 marks a dismiss request on the panel; any other mode removes the panel layouts and the web view
internal class PanelTask(val owner: SurveyPanelView, val mode: Int) : () -> Unit {
    override fun invoke() {
        when(mode) {
            0 -> owner.dismissRequested = true
            else -> {
                // Any exception during removal goes to the view model as ShowError instead of
                // propagating to the caller.
                try {
                    SurveyPanelView.getOverlayLayout(owner)?.let { owner.getSurveyPanelContainer()?.removeView(it) }
                    SurveyPanelView.getLoadingLayout(owner)?.let { owner.getSurveyPanelContainer()?.removeView(it) }

                    owner.getWebView()?.let { owner.removeWebView(it) }

                    // Relayout happens only after all the views have been removed.
                    owner.getSurveyPanelContainer()?.requestLayout()

                } catch (e: Exception) {
                    owner.getViewModel().onAction(PanelContract.Action.ShowError(e))
                }
            }
        }
    }
}
