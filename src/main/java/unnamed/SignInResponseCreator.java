/*
 * Serializes and parses a sign-in response in the SafeParcel layout, which is an object header
 * followed by fields tagged 1 to 3. writeSignInResponse emits them, and createFromParcel reads
 * them back through readSignInResponse into a new response object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ResolveAccountResponse;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.signin.internal.SignInResponse;

/**
 * Creator for {@link SignInResponse}
 */
public class SignInResponseCreator implements Parcelable.Creator {

    public static void writeSignInResponse(SignInResponse target, Parcel dest, int flags) {
        int objectHeader = SafeParcelWriter.beginObjectHeader(dest);
        // These field ids must match the cases in readSignInResponse: 1 is read back as the int
        // version code, 2 as a ConnectionResult, and 3 as a ResolveAccountResponse.
        SafeParcelWriter.writeInt(dest, 1, target.a);
        SafeParcelWriter.writeParcelable(dest, 2, target.a(), flags, false);
        SafeParcelWriter.writeParcelable(dest, 3, target.b(), flags, false);
        SafeParcelWriter.finishObjectHeader(dest, objectHeader);
    }

    public SignInResponse readSignInResponse(Parcel p) {
        ResolveAccountResponse resolveAccountResponse = null;
        int end = SafeParcelReader.validateObjectHeader(p);
        int versionCode = 0;
        ConnectionResult connectionResult = null;
        // Fields may arrive in any order, and absent ones keep their defaults, so a parcel holding
        // only field 1 yields a response with both parcelables null. Unknown ids are skipped by
        // their declared size.
        while (p.dataPosition() < end) {
            int i = SafeParcelReader.readHeader(p);
            switch (SafeParcelReader.getFieldId(i)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(p, i);
                    break;
                case 2:
                    connectionResult = SafeParcelReader.createParcelable(p, i, ConnectionResult.CREATOR);
                    break;
                case 3:
                    resolveAccountResponse = SafeParcelReader.createParcelable(p, i, ResolveAccountResponse.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(p, i);
                    break;
            }
        }
        // A field whose declared size runs past the header's end leaves the position beyond end,
        // and this check turns that into a ParseException.
        if (p.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, p);
        }
        return new SignInResponse(versionCode, connectionResult, resolveAccountResponse);
    }

    public SignInResponse[] newSignInResponseArray(int size) {
        return new SignInResponse[size];
    }

    @Override
    public Object createFromParcel(Parcel p) {
        return readSignInResponse(p);
    }

    @Override
    public Object[] newArray(int size) {
        return newSignInResponseArray(size);
    }
}
