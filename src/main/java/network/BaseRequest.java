package network;

public abstract class BaseRequest {

    public final String url;

    protected BaseRequest(String url) {
        this.url = url;
    }
}
