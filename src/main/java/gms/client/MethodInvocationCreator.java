/*
 * Rebuilds a MethodInvocation from its Parcel form. Entries are read while the parcel position is
 * below the header's end, and each is stored into one of nine locals chosen by its id. The object
 * is built from those locals after the loop, and newArray serves Parcelable array creation.
 */
package gms.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.MethodInvocation;

import gms.safeparcel.SafeParcelReader;

public final class MethodInvocationCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.readHeader(parcel);
        String firstString = null;
        String secondString = null;
        long firstLong = 0;
        long secondLong = 0;
        int firstInt = 0;
        int secondInt = 0;
        int thirdInt = 0;
        int fourthInt = 0;
        // Unlike the other ints, this one defaults to -1 when its entry is absent.
        int fifthInt = -1;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of each entry header to choose the case; '\b'
            // and '\t' are ids 8 and 9.
            switch ((char) readInt) {
                case 1:
                    firstInt = SafeParcelReader.readInteger(parcel, readInt);
                    break;
                case 2:
                    secondInt = SafeParcelReader.readInteger(parcel, readInt);
                    break;
                case 3:
                    thirdInt = SafeParcelReader.readInteger(parcel, readInt);
                    break;
                case 4:
                    firstLong = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 5:
                    secondLong = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 6:
                    firstString = SafeParcelReader.readString(parcel, readInt);
                    break;
                case 7:
                    secondString = SafeParcelReader.readString(parcel, readInt);
                    break;
                case '\b':
                    fourthInt = SafeParcelReader.readInteger(parcel, readInt);
                    break;
                case '\t':
                    fifthInt = SafeParcelReader.readInteger(parcel, readInt);
                    break;
                default:
                    // Ids outside 1 to 9 are skipped, and their values never reach the
                    // constructor.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.skipToEnd(parcel, end);
        // The constructor takes the values in id order 1 through 9, with the two longs at ids 4
        // and 5 and the strings at 6 and 7.
        return new MethodInvocation(firstInt, secondInt, thirdInt, firstLong, secondLong, firstString, secondString, fourthInt, fifthInt);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new MethodInvocation[size];
    }
}
