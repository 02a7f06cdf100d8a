/*
 * Builds a zat from its Parcel form by reading entries while the parcel position is below the
 * header's end. Ids 1 and 3 are ints, id 2 is an Account and id 4 is a GoogleSignInAccount; the
 * last two are read with their CREATOR.
 */
package gms.client;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.zat;

import gms.safeparcel.SafeParcelReader;

public final class SignInAccountCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.readHeader(parcel);
        int firstInt = 0;
        Account account = null;
        int secondInt = 0;
        GoogleSignInAccount googleSignInAccount = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits choose the field, and the nested checks act as a switch over ids 1
            // to 4.
            char c = (char) readInt;
            if (c != 1) {
                if (c != 2) {
                    if (c != 3) {
                        if (c != 4) {
                            // Any other id is skipped; locals without an entry keep their default
                            // of zero or null.
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                        } else {
                            googleSignInAccount = SafeParcelReader.readParcelable(parcel, readInt, GoogleSignInAccount.CREATOR);
                        }
                    } else {
                        secondInt = SafeParcelReader.readInteger(parcel, readInt);
                    }
                } else {
                    account = SafeParcelReader.readParcelable(parcel, readInt, Account.CREATOR);
                }
            } else {
                firstInt = SafeParcelReader.readInteger(parcel, readInt);
            }
        }
        SafeParcelReader.skipToEnd(parcel, end);
        // The arguments follow id order 1 to 4.
        return new zat(firstInt, account, secondInt, googleSignInAccount);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zat[size];
    }
}
