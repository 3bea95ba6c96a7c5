package com.dorralix.gil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ResolveAccountResponse;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.signin.internal.SignInResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.TaskCompletionSource;

/** The library-level Play services classes; they need no screen and no service. */
@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest {

    // A null exception is refused without completing; the task completes once, and a
    // second completion throws.
    @Test
    public void taskCompletesOnlyOnce() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        assertThrows(NullPointerException.class, () -> source.setException(null));
        source.setException(new RuntimeException("first"));
        assertThrows(IllegalStateException.class, () -> source.setException(new RuntimeException("second")));
    }

    // A SignInResponse written to a parcel reads back with its version code,
    // ConnectionResult and ResolveAccountResponse.
    @Test
    public void signInResponseRoundTrip() {
        Parcel parcel = Parcel.obtain();
        new SignInResponse(1, new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED),
                new ResolveAccountResponse(new ConnectionResult(ConnectionResult.NETWORK_ERROR))).writeToParcel(parcel, 0);

        SignInResponse read = readBack(parcel);
        assertEquals(1, read.a);
        assertEquals(ConnectionResult.SIGN_IN_REQUIRED, read.a().getErrorCode());
        assertEquals(ConnectionResult.NETWORK_ERROR, read.b().getConnectionResult().getErrorCode());
    }

    // Reader rules: an unknown field inside the object is skipped and missing fields stay
    // empty; a recorded size that ends before the fields is an overread.
    @Test
    public void unknownFieldsSkippedAndOverreadThrows() {
        Parcel parcel = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, 3);
        SafeParcelWriter.writeString(parcel, 42, "not a SignInResponse field", false);
        SafeParcelWriter.writeParcelable(parcel, 2, new ConnectionResult(ConnectionResult.TIMEOUT), 0, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);

        SignInResponse read = readBack(parcel);
        assertEquals(3, read.a);
        assertEquals(ConnectionResult.TIMEOUT, read.a().getErrorCode());
        assertNull(read.b());

        Parcel overread = Parcel.obtain();
        header = SafeParcelWriter.beginObjectHeader(overread);
        SafeParcelWriter.writeInt(overread, 1, 3);
        overread.setDataPosition(header + 4); // the recorded size ends inside field 1
        SafeParcelWriter.finishObjectHeader(overread, header);
        assertThrows(SafeParcelReader.ParseException.class, () -> readBack(overread));
    }

    private static SignInResponse readBack(Parcel parcel) {
        parcel.setDataPosition(0);
        return (SignInResponse) SignInResponse.CREATOR.createFromParcel(parcel);
    }
}
