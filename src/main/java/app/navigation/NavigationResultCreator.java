/*
 * Rebuilds a NavigationResult from a Parcel by reading an int and then a Bundle, using
 * NavigationResult's class loader. The writing side must use the same order.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class NavigationResultCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return new NavigationResult(parcel.readInt(), parcel.readBundle(NavigationResult.class.getClassLoader()));
    }

    @Override
    public Object[] newArray(int size) {
        return new NavigationResult[size];
    }
}
