// Stand-in: layout-engine model class (not served); only the markers the validators read.
package model;

public final class Gallery {
    public static final Companion Companion = new Companion();

    public static final class Companion {}
}
