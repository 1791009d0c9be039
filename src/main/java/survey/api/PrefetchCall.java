/*
 * Deferred call that, when run, maps the survey response's content through the owning
 * ChainedStep's cache mapper.
 */
package survey.api;

import java.util.concurrent.Callable;

public final class PrefetchCall implements Callable {
    public final ChainedStep owner;
    public final FetchedSurvey input;

    public PrefetchCall(ChainedStep owner, FetchedSurvey input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public final Object call() {
        return owner.cache.map(input.response.content);
    }
}
