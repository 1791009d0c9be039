/*
 * Member-free interface; FullscreenVideoClient casts its ViewHost to SurveyView.
 */
package survey.api;

public interface ViewHost {}
