// Stand-in for DataTransport's shaded dagger Factory interface, used by UrlFetcher.
package factory;

import supply.InstanceSupplier;

/** A provider that makes its instance from the instances of other providers. */
public interface InstanceFactory extends InstanceSupplier {
}
