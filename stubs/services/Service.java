// Stand-in for the shrunk service-provider type that ComponentRegistrar.serviceIterator() enumerates.
package services;

public interface Service {
}
