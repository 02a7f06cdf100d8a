// Stand-in for Play services' MethodInvocation telemetry record (served artifacts clash with the shrunk members used
// here): plain data, read from a safe-parcel by gms.client.MethodInvocationCreator.
package com.google.android.gms.common.internal;

import android.os.Parcelable;

import gms.client.MethodInvocationCreator;

/**
 * Not Parcelable here and has no writeToParcel, unlike Play services' class, so it can only be
 * read through CREATOR.
 */
public class MethodInvocation {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<MethodInvocation> CREATOR = new MethodInvocationCreator();

    public final int firstInt;
    public final int secondInt;
    public final int thirdInt;
    public final long firstLong;
    public final long secondLong;
    public final String firstString;
    public final String secondString;
    public final int fourthInt;
    public final int fifthInt;

    public MethodInvocation(int firstInt, int secondInt, int thirdInt, long firstLong, long secondLong, String firstString,
                            String secondString, int fourthInt, int fifthInt) {
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
        this.firstString = firstString;
        this.secondString = secondString;
        this.fourthInt = fourthInt;
        this.fifthInt = fifthInt;
    }
}
