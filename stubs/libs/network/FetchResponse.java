// Stand-in for Crashlytics' internal HTTP response (body and status code), used by UrlFetcher.
package network;

public final class FetchResponse {
    public final String body;
    public final int code;

    public FetchResponse(String body, int code) {
        this.body = body;
        this.code = code;
    }
}
