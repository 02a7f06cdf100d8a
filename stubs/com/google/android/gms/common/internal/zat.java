// Stand-in for Play services' sign-in account request, under the shrunk name the code uses (zat): plain data, read
// from a safe-parcel by gms.client.SignInAccountCreator.
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import gms.client.SignInAccountCreator;

public class zat {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zat> CREATOR = new SignInAccountCreator();

    public final int firstInt;
    public final Account account;
    public final int secondInt;
    public final GoogleSignInAccount googleSignInAccount;

    public zat(int firstInt, Account account, int secondInt, GoogleSignInAccount googleSignInAccount) {
        this.firstInt = firstInt;
        this.account = account;
        this.secondInt = secondInt;
        this.googleSignInAccount = googleSignInAccount;
    }
}
