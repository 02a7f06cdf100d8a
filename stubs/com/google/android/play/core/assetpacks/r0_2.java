// Stand-in for the Play-services safe-parcel writer, under the shrunk names the code calls (r0_2, Z, c0, O, ...):
// writes the format that gms.safeparcel.SafeParcelReader reads.
package com.google.android.play.core.assetpacks;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class r0_2 {
    private r0_2() {
    }

    /** Begins an object or a variable-size field; returns the start that c0 takes. */
    public static int Z(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Ends what Z began by writing its size. */
    public static void c0(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void O(Parcel parcel, int id, int value) {
        parcel.writeInt((4 << 16) | id);
        parcel.writeInt(value);
    }

    public static void J(Parcel parcel, int id, boolean value) {
        O(parcel, id, value ? 1 : 0);
    }

    public static void U(Parcel parcel, int id, String value, boolean writeNullHeader) {
        if (value == null) {
            writeNull(parcel, id, writeNullHeader);
            return;
        }
        int start = Z(parcel, id);
        parcel.writeString(value);
        c0(parcel, start);
    }

    /**
     * Unlike the Play-services writer, this takes no writeNull flag, so a null binder never writes
     * an empty header.
     */
    public static void N(Parcel parcel, int id, IBinder value) {
        if (value != null) {
            int start = Z(parcel, id);
            parcel.writeStrongBinder(value);
            c0(parcel, start);
        }
    }

    /**
     * The same holds for a null bundle: nothing is written.
     */
    public static void K(Parcel parcel, int id, Bundle value) {
        if (value != null) {
            int start = Z(parcel, id);
            parcel.writeBundle(value);
            c0(parcel, start);
        }
    }

    public static void T(Parcel parcel, int id, Parcelable value, int flags, boolean writeNullHeader) {
        if (value == null) {
            writeNull(parcel, id, writeNullHeader);
            return;
        }
        int start = Z(parcel, id);
        value.writeToParcel(parcel, flags);
        c0(parcel, start);
    }

    /**
     * The same holds for a null array.
     */
    public static <T extends Parcelable> void X(Parcel parcel, int id, T[] value, int flags) {
        if (value != null) {
            int start = Z(parcel, id);
            parcel.writeTypedArray(value, flags);
            c0(parcel, start);
        }
    }

    private static void writeNull(Parcel parcel, int id, boolean writeNullHeader) {
        if (writeNullHeader) {
            parcel.writeInt(id);
        }
    }
}
