// Stand-in for Firebase's event-transport registrar (shrunk member a): makes a transport factory that sends nothing.
package com.google.firebase.datatransport;

import components.ComponentContainer;

public final class TransportRegistrar {

    public static Object a(ComponentContainer container) {
        return new TransportFactory();
    }

    /** Event-transport factory; this stand-in drops every event. */
    public static final class TransportFactory {
    }
}
