package survey.api;

import mapping.AdErrorReporter;

/**
 * Asks the host for a survey with the SDK settings: the common request fields, the panel settings
 * and the device. Yields the fetched survey, or the first failure.
 */
public final class Gateway extends AdErrorReporter {
    public final SurveyFetcher fetcher;
    public final SubmitRequestMapper requestMapper;
    public final SurveyStorage deviceStorage;

    public Gateway(SurveyFetcher fetcher, SubmitRequestMapper requestMapper, SurveyStorage deviceStorage) {
        this.fetcher = fetcher;
        this.requestMapper = requestMapper;
        this.deviceStorage = deviceStorage;
    }

    @Override
    public Result map(Object input) {
        AnswerData data = (AnswerData) input;
        if (data == null) return Result.Failure.Empty.INSTANCE;
        Result request = requestMapper.map(data);
        if (request instanceof Result.Failure) return request;
        Result device = deviceStorage.map(null);
        if (device instanceof Result.Failure) return device;
        Result response = fetcher.fetchSurvey(new FetchRequest(
                data.offerwallMode,
                data.indicatorPosition,
                data.platform,
                DeviceIdType.UUID,
                (SubmitRequest) ((Result.Success) request).value,
                (DeviceDetails) ((Result.Success) device).value,
                data.rewardedMode));
        if (response instanceof Result.Failure) return response;
        return new Result.Success<>(new FetchedSurvey((SurveyResponse) ((Result.Success) response).value));
    }
}
