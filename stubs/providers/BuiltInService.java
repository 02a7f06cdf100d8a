// Stand-in for the shrunk built-in service provider (the one entry of the service list).
package providers;

import services.Service;

public final class BuiltInService implements Service {
}
