/*
 * Deferred unit of work whose kind selects the action. Kind 0 treats first as a ChainedStep and
 * second as a FetchedSurvey, and maps the response's assets through the step's ListFetchStep. Any
 * other kind uploads the Asset in second through the ListFetchStep in first. The argument types
 * must match the kind, or the casts throw.
 */
package survey.api;

import java.util.concurrent.Callable;

public final class DeferredCall2 implements Callable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredCall2(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                ChainedStep step = (ChainedStep) first;
                FetchedSurvey survey = (FetchedSurvey) second;
                return step.fetchStep.map(survey.response.assets);
            }
            default: {
                ListFetchStep step = (ListFetchStep) first;
                Asset asset = (Asset) second;
                return step.fetcher.upload(asset);
            }
        }
    }
}
