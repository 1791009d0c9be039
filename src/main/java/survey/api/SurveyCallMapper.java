/*
 * Runs one of two repository actions, selected by the mode given at construction. Mode 0 takes a
 * list of assets and saves them together with an index page. Any other mode takes a Boolean that
 * decides whether the repository is cleared.
 */
package survey.api;

import kotlin.Unit;
import mapping.AdErrorReporter;

import java.util.ArrayList;
import java.util.List;

public final class SurveyCallMapper extends AdErrorReporter {
    public final SurveyRepository repository;
    public final int mode;

    public SurveyCallMapper(SurveyRepository repository, int mode) {
        super();
        this.mode = mode;
        this.repository = repository;
    }

    @Override
    public final Result map(Object objects) {
        switch (mode) {
            case 0:
                List list = (List) objects;
                // A null list yields the Empty failure.
                if (list == null) return Result.Failure.Empty.INSTANCE;
                else {
                    ArrayList<Asset> assets = new ArrayList<>();
                    // The input list is copied, so appending the index page never alters the
                    // caller's list.
                    assets.addAll(list);
                    assets.add(new Asset("/index.html", "", AssetType.WEB_ASSET));
                    return repository.saveAll(assets);
                }
            default:
                Boolean inject = (Boolean) objects;
                // A null flag gives the Empty failure. True clears the repository; false succeeds
                // at once without touching storage. For example, mode 1 with false returns
                // Success(Unit).
                Result<Unit> result = inject == null ? null : inject ? repository.clear() : new Result.Success<>(Unit.INSTANCE);
                return result == null ? Result.Failure.Empty.INSTANCE : result;
        }
    }
}
