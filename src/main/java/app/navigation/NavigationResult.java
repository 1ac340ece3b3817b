package app.navigation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a screen opened through navigation answers: its result code and data. Kept in the asking
 * screen's back-stack entry until it is delivered (NavigationResultHolder).
 */
public final class NavigationResult implements Parcelable {
    public static final Parcelable.Creator CREATOR = new NavigationResultCreator();

    public final int resultCode;
    public final Bundle data;

    public NavigationResult(int resultCode, Bundle data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(resultCode);
        parcel.writeBundle(data);
    }

    @Override
    public String toString() {
        return "NavigationResult(resultCode=" + resultCode + ", data=" + data + ")";
    }
}
