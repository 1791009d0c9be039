package survey.api;

/**
 * Marker interface with no members.
 */
public interface SurveyTag {}
