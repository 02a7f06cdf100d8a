// Stand-in for Play services' GetServiceRequest, with the shrunk field names the code uses (c to p, q, r); the served
// artifacts name them otherwise. Written and read as a safe-parcel by gms.client.GetServiceRequestCreator.
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

import gms.client.GetServiceRequestCreator;

public class GetServiceRequest implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<GetServiceRequest> CREATOR = new GetServiceRequestCreator();
    /** Default scopes and features of a request that names none. */
    public static final Scope[] q = new Scope[0];
    public static final Feature[] r = new Feature[0];

    public int c;
    public int d;
    public int e;
    public String f;
    public IBinder g;
    public Scope[] h;
    public Bundle i;
    public Account j;
    public Feature[] k;
    public Feature[] l;
    public boolean m;
    public int n;
    public boolean o;
    public String p;

    public GetServiceRequest(int firstInt, int secondInt, int thirdInt, String firstString, IBinder binder, Scope[] scopes, Bundle bundle,
                             Account account, Feature[] features, Feature[] otherFeatures, boolean firstFlag, int fourthInt,
                             boolean secondFlag, String lastString) {
        this.c = firstInt;
        this.d = secondInt;
        this.e = thirdInt;
        this.f = firstString;
        this.g = binder;
        this.h = scopes;
        this.i = bundle;
        this.j = account;
        this.k = features;
        this.l = otherFeatures;
        this.m = firstFlag;
        this.n = fourthInt;
        this.o = secondFlag;
        this.p = lastString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        GetServiceRequestCreator.write(this, parcel, flags);
    }
}
