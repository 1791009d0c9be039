/*
 * Pipeline step that loads a survey and prepares it: the gateway maps the input, fallback handles
 * the response's clearCache flag, and the combiner then runs a content lookup (PrefetchCall) and
 * an asset fetch (DeferredCall2 kind 0) as one batch. Each stage stops the chain at its first
 * Failure, which is returned unchanged. Only when every stage succeeds is the FetchedSurvey itself
 * returned as a Success.
 */
package survey.api;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;
import x0.StepBase;

public final class ChainedStep extends StepBase {

    public final Gateway gateway;
    public final ListFetchStep fetchStep;
    public final SurveyCallMapper fallback;
    public final Combiner combiner;
    public final SurveyLookupMapper cache;

    public ChainedStep(Gateway gateway, ListFetchStep fetchStep, SurveyLookupMapper cache, SurveyCallMapper fallback, Combiner combiner) {
        super(combiner);
        this.gateway = gateway;
        this.fetchStep = fetchStep;
        this.cache = cache;
        this.fallback = fallback;
        this.combiner = combiner;
    }

    @Override
    public final Result execute(Object input) {
        AnswerData data = (AnswerData) input;
        Result result;
        if (data != null) {
            Result gatewayResult = gateway.map(data);
            if (gatewayResult instanceof Result.Success) {
                FetchedSurvey survey = (FetchedSurvey) ((Result.Success) gatewayResult).value;
                Boolean clearCache = survey.response.clearCache;
                // A Failure here skips both fetches; any other result lets the chain continue.
                Result clearResult = fallback.map(clearCache);
                if (clearResult instanceof Result.Failure) {
                    result = (Result.Failure) clearResult;
                } else {
                    // Run the content lookup and the asset fetch together.
                    List calls = CollectionsKt.listOf(
                            new Callable[]{
                                    new PrefetchCall(this, survey),
                                    new DeferredCall2(this, survey, 0),
                            }
                    );
                    Result fetchResult = combiner.combine(calls);
                    // The combined value is discarded, and success only decides whether the
                    // original survey is returned. Any non-Success is cast to Failure, so the
                    // combiner must return one of the two.
                    result = (fetchResult instanceof Result.Success ? (Result.Success) fetchResult : null) != null
                            ? new Result.Success<>(survey)
                            : (Result.Failure) fetchResult;
                }
            } else {
                result = (Result.Failure) gatewayResult;
            }
        } else {
            // Null input yields the shared Empty failure instead of a NullPointerException.
            result = Result.Failure.Empty.INSTANCE;
        }

        return result;
    }
}
