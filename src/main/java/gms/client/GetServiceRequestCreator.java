/*
 * Converts a GetServiceRequest to and from its Parcel form, field by field. createFromParcel reads
 * entries while the parcel position is below the header's end and puts each one into a local that
 * starts at a default. It builds the request once the loop ends. write emits the same fields under
 * ids 1 to 15, with no id 9.
 */
package gms.client;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.play.core.assetpacks.r0_2;

import gms.safeparcel.SafeParcelReader;

public final class GetServiceRequestCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.readHeader(parcel);
        // Fields absent from the parcel keep these defaults: the static arrays of
        // GetServiceRequest for scopes and both feature slots, an empty Bundle, nulls, zeros and
        // false.
        Scope[] scopes = GetServiceRequest.q;
        Bundle bundle = new Bundle();
        Feature[] features = GetServiceRequest.r;
        // Both feature slots start from the same default array.
        Feature[] otherFeatures = features;
        String firstString = null;
        IBinder binder = null;
        Account account = null;
        String lastString = null;
        int firstInt = 0;
        int secondInt = 0;
        int thirdInt = 0;
        boolean firstFlag = false;
        int fourthInt = 0;
        boolean secondFlag = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits of each entry header to pick the case. The
            // literals below are 8, 10, 12 and 13.
            switch ((char) readInt) {
                case 1:
                    firstInt = SafeParcelReader.readInteger(parcel, readInt);
                    continue;
                case 2:
                    secondInt = SafeParcelReader.readInteger(parcel, readInt);
                    continue;
                case 3:
                    thirdInt = SafeParcelReader.readInteger(parcel, readInt);
                    continue;
                case 4:
                    firstString = SafeParcelReader.readString(parcel, readInt);
                    continue;
                case 5:
                    binder = SafeParcelReader.readBinder(parcel, readInt);
                    continue;
                case 6:
                    scopes = SafeParcelReader.readTypedArray(parcel, readInt, Scope.CREATOR);
                    continue;
                case 7:
                    bundle = SafeParcelReader.readBundle(parcel, readInt);
                    continue;
                case '\b':
                    account = SafeParcelReader.readParcelable(parcel, readInt, Account.CREATOR);
                    continue;
                case '\n':
                    // Ids 10 and 11 fill the two feature arrays, matching fields k and l on the
                    // write side.
                    features = SafeParcelReader.readTypedArray(parcel, readInt, Feature.CREATOR);
                    continue;
                case 11:
                    otherFeatures = SafeParcelReader.readTypedArray(parcel, readInt, Feature.CREATOR);
                    continue;
                case '\f':
                    firstFlag = SafeParcelReader.readBoolean(parcel, readInt);
                    continue;
                case '\r':
                    fourthInt = SafeParcelReader.readInteger(parcel, readInt);
                    continue;
                case 14:
                    secondFlag = SafeParcelReader.readBoolean(parcel, readInt);
                    continue;
                case 15:
                    lastString = SafeParcelReader.readString(parcel, readInt);
                    continue;
                default:
                    // Any other id, such as 9 or one above 15, goes to skipUnknownField, and its
                    // local keeps the default.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    continue;
            }
        }
        SafeParcelReader.skipToEnd(parcel, end);
        // The arguments follow ascending id order, 1 through 15 without 9, which is the same order
        // write uses.
        return new GetServiceRequest(firstInt, secondInt, thirdInt, firstString, binder, scopes, bundle, account, features, otherFeatures, firstFlag, fourthInt, secondFlag, lastString);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Every slot of the new array is null.
        return new GetServiceRequest[size];
    }

    /**
     * Writes the fields in ascending id order; each call gets the parcel, the id and the value,
     * and some also take flags or a trailing false.
     */
    public static void write(GetServiceRequest getServiceRequest, Parcel parcel, int flags) {
        // The value returned here is passed to the closing call after the last field.
        int start = r0_2.Z(parcel, 20293);
        r0_2.O(parcel, 1, getServiceRequest.c);
        r0_2.O(parcel, 2, getServiceRequest.d);
        r0_2.O(parcel, 3, getServiceRequest.e);
        r0_2.U(parcel, 4, getServiceRequest.f, false);
        r0_2.N(parcel, 5, getServiceRequest.g);
        r0_2.X(parcel, 6, getServiceRequest.h, flags);
        r0_2.K(parcel, 7, getServiceRequest.i);
        r0_2.T(parcel, 8, getServiceRequest.j, flags, false);
        r0_2.X(parcel, 10, getServiceRequest.k, flags);
        r0_2.X(parcel, 11, getServiceRequest.l, flags);
        r0_2.J(parcel, 12, getServiceRequest.m);
        r0_2.O(parcel, 13, getServiceRequest.n);
        r0_2.J(parcel, 14, getServiceRequest.o);
        r0_2.U(parcel, 15, getServiceRequest.p, false);
        r0_2.c0(parcel, start);
    }
}
