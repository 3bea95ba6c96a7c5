// Stand-in for Google Play services' SignInResponse, which is not served under this name: a
// Parcelable holding a version code, a ConnectionResult and a ResolveAccountResponse.
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ResolveAccountResponse;

import unnamed.SignInResponseCreator;

public class SignInResponse implements Parcelable {
    public static final Parcelable.Creator CREATOR = new SignInResponseCreator();

    public final int a;
    private final ConnectionResult connectionResult;
    private final ResolveAccountResponse resolveAccountResponse;

    public SignInResponse(int versionCode, ConnectionResult connectionResult, ResolveAccountResponse resolveAccountResponse) {
        this.a = versionCode;
        this.connectionResult = connectionResult;
        this.resolveAccountResponse = resolveAccountResponse;
    }

    public ConnectionResult a() {
        return connectionResult;
    }

    public ResolveAccountResponse b() {
        return resolveAccountResponse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SignInResponseCreator.writeSignInResponse(this, dest, flags);
    }
}
