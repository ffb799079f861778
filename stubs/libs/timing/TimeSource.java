// Stand-in for DataTransport's internal clock type (a type only), used by UrlFetcher.
package timing;

public interface TimeSource {
}
