package survey

/** The survey panel, under the name the app's screens use. */
typealias SurveyScreen = survey.api.SurveyPanelView

/** The survey panel, as the holder of the survey's web view. */
typealias SurveyWebViewHolder = survey.api.SurveyPanelView
