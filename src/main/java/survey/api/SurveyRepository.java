/*
 * Storage for survey assets: upload, delete by name, clear and bulk save.
 */
package survey.api;

import kotlin.Unit;

import java.util.ArrayList;

public interface SurveyRepository {
    Result<Unit> upload(Asset assets);
    Result<Unit> delete(String assets);
    Result<Unit> clear();
    Result saveAll(ArrayList assets);
}
