package mapping;

import survey.api.Result;

/** Maps one input of the survey SDK to a result. */
public abstract class AdErrorReporter {
    public abstract Result map(Object input);
}
