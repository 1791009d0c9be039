/*
 * Keeps the event default parameters as a JSON object that starts empty and is replaced on refresh
 * by the object stored under "event.default_parameters"; refresh and the getter synchronize on
 * this instance.
 */
package tracker;

import androidx.annotation.NonNull;

import app.json.JsonObjectReader;
import app.json.JsonObjectWrapper;
import preferences.PreferenceStore;

public final class DefaultParametersStore extends BaseComponent
{
    public DefaultParametersStore(final PreferenceStore store) { super(store); }

    public JsonObjectReader defaultParameters = JsonObjectWrapper.createEmpty();

    @Override
    public final synchronized void refresh()
    {
        defaultParameters = ((PreferenceStore) store).getObject("event.default_parameters", true);
    }

    @NonNull
    public final synchronized JsonObjectReader getDefaultParameters()
    {
        return defaultParameters;
    }
}
