package adformat;

public enum AdFormat {
    OFFER_WALL
}
