/*
 * Uploads every asset in the list as a batch of DeferredCall2 kind 1 calls run by the combiner,
 * then maps the original list through fallback when the batch succeeds. A Failure from the batch
 * is returned as is, and a null list yields Empty.
 */
package survey.api;

import java.util.ArrayList;
import java.util.List;

import a9.AdErrorReporter;
import kotlin.collections.CollectionsKt;

public final class ListFetchStep extends AdErrorReporter {
    public final SurveyRepository fetcher;
    public final SurveyCallMapper fallback;
    public final Combiner combiner;

    public ListFetchStep(SurveyRepository fetcher, SurveyCallMapper fallback, Combiner combiner) {
        this.fetcher = fetcher;
        this.fallback = fallback;
        this.combiner = combiner;
    }

    @Override
    public final Result map(Object input) {
        Iterable assets = (List) input;
        Result result;
        if (assets != null) {
            // Presized to the list's size, or to 10 when the iterable is not a Collection.
            ArrayList calls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(assets, 10));
            // An empty list builds no calls, and the outcome then depends on what the combiner
            // returns for an empty batch.
            for (Asset asset : (Iterable<Asset>) assets) {
                calls.add(new DeferredCall2(this, asset, 1));
            }
            Result combined = this.combiner.combine(calls);
            result = (combined instanceof Result.Success ? (Result.Success) combined : null) != null
                    ? this.fallback.map(assets)
                    : (Result.Failure) combined;
        } else {
            result = Result.Failure.Empty.INSTANCE;
        }
        return result;
    }
}
