package db;

/** The data points that go into a payload. */
public interface DataPointsApi {
    void put(String key, Object value);
}
