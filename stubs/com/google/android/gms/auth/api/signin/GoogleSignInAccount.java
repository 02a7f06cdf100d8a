// Stand-in for the sign-in SDK's GoogleSignInAccount: a plain account (its e-mail address) that parcels itself.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

public class GoogleSignInAccount implements Parcelable {
    public static final Parcelable.Creator<GoogleSignInAccount> CREATOR = new Parcelable.Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel parcel) {
            return new GoogleSignInAccount(parcel.readString());
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };

    public final String email;

    public GoogleSignInAccount(String email) {
        this.email = email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the e-mail address; the SDK's account also parcels its id, tokens and scopes.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(email);
    }
}
