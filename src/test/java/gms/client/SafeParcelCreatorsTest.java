/*
 * Round-trips SafeParcel-style objects through a Parcel. GetServiceRequest is written by its own
 * writeToParcel and read back field by field. For MethodInvocation and zat, bytes are built by
 * hand with r0_2's writers, placing two objects back to back. The two CREATORs read them in turn
 * from one position, so the first reader must stop exactly at its object's end. The last test
 * changes only the header value passed to r0_2.Z, from 20293 to 7, and the read is refused.
 */
package gms.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.zat;
import com.google.android.play.core.assetpacks.r0_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gms.safeparcel.SafeParcelReader;

@RunWith(RobolectricTestRunner.class)
public class SafeParcelCreatorsTest {
    private static final Account ACCOUNT = new Account("fax@example.com", "com.example");

    @Test
    public void getServiceRequestRoundTripsEveryField() {
        Binder binder = new Binder();
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        GetServiceRequest request = new GetServiceRequest(6, 12451000, 3, "com.lanrovo", binder,
                new Scope[]{new Scope("email")}, extras, ACCOUNT, new Feature[]{new Feature("f", 2)},
                new Feature[]{new Feature("g", 3)}, true, 7, true, "attribution");
        Parcel parcel = Parcel.obtain();
        request.writeToParcel(parcel, 0);
        // The position is rewound so the reader starts at the first byte written.
        parcel.setDataPosition(0);
        GetServiceRequest read = GetServiceRequest.CREATOR.createFromParcel(parcel);

        // The int arguments 6, 12451000 and 3 come back in c, d and e, and 7, the twelfth
        // argument, comes back in n.
        assertArrayEquals(new int[]{6, 12451000, 3, 7}, new int[]{read.c, read.d, read.e, read.n});
        assertEquals("com.lanrovo", read.f);
        // The binder read back must be the same object that was written.
        assertSame(binder, read.g);
        assertEquals("email", read.h[0].scopeUri);
        assertEquals("v", read.i.getString("k"));
        assertEquals(ACCOUNT, read.j);
        assertEquals("f", read.k[0].name);
        assertEquals(3, read.l[0].version);
        assertTrue(read.m && read.o);
        assertEquals("attribution", read.p);
    }

    @Test
    public void methodInvocationAndZatReadTheirFieldsAndSkipUnknownIds() {
        Parcel parcel = Parcel.obtain();
        int start = r0_2.Z(parcel, 20293);
        r0_2.O(parcel, 1, 11);
        r0_2.O(parcel, 2, 12);
        r0_2.O(parcel, 3, 13);
        // This packs 4 in the low 16 bits and 8 in the high 16 bits, followed by the 8 bytes of a
        // long; the reader takes it as the field that fills firstLong.
        parcel.writeInt((8 << 16) | 4);
        parcel.writeLong(1000L);
        // Id 42 matches no MethodInvocation field, so the reader must pass over its string to
        // reach id 6.
        r0_2.U(parcel, 42, "unknown id", false);
        r0_2.U(parcel, 6, "method", false);
        r0_2.O(parcel, 8, 18);
        r0_2.c0(parcel, start);
        start = r0_2.Z(parcel, 20293);
        r0_2.O(parcel, 1, 2);
        r0_2.T(parcel, 2, ACCOUNT, 0, false);
        // Id 9 is not among zat's asserted fields, and reading must step past it to reach ids 3
        // and 4.
        r0_2.J(parcel, 9, true);
        r0_2.O(parcel, 3, 4);
        r0_2.T(parcel, 4, new GoogleSignInAccount("fax@example.com"), 0, false);
        r0_2.c0(parcel, start);
        parcel.setDataPosition(0);

        MethodInvocation invocation = MethodInvocation.CREATOR.createFromParcel(parcel);
        // No entry fills fifthInt, so -1 is what the reader leaves in an absent field.
        assertArrayEquals(new int[]{11, 12, 13, 18, -1},
                new int[]{invocation.firstInt, invocation.secondInt, invocation.thirdInt, invocation.fourthInt, invocation.fifthInt});
        assertEquals(1000L, invocation.firstLong);
        assertEquals("method", invocation.firstString);

        // Reading continues from where MethodInvocation's reader stopped, proving it consumed
        // exactly its own object.
        zat request = zat.CREATOR.createFromParcel(parcel);
        assertArrayEquals(new int[]{2, 4}, new int[]{request.firstInt, request.secondInt});
        assertEquals(ACCOUNT, request.account);
        assertEquals("fax@example.com", request.googleSignInAccount.email);
    }

    @Test
    public void badObjectHeaderIsRefused() {
        Parcel parcel = Parcel.obtain();
        int start = r0_2.Z(parcel, 7);
        r0_2.O(parcel, 1, 11);
        r0_2.c0(parcel, start);
        parcel.setDataPosition(0);
        assertThrows(SafeParcelReader.ParseException.class, () -> MethodInvocation.CREATOR.createFromParcel(parcel));
    }
}
