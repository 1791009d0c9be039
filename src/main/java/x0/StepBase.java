package x0;

import survey.api.Combiner;
import survey.api.Result;

/** A step of the survey SDK that runs on an input and may combine several calls. */
public abstract class StepBase {
    public final Combiner combiner;

    protected StepBase(Combiner combiner) {
        this.combiner = combiner;
    }

    public abstract Result execute(Object input);
}
