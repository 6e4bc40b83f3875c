/*
 * Parcelable bundle that carries the three PresentStatus slots together across a Parcel.
 * writeToParcel and CREATOR handle the slots in the same order: first, second, third. Any added
 * field must go at the same position in both, or every later slot is read wrongly.
 */
package com.torlanix.brivanor.v2.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.brivanor.PresentStatus;

public class PresentStatusWrapper implements Parcelable {

    public PresentStatus firstPresentStatus;
    public PresentStatus secondPresentStatus;
    public PresentStatus thirdPresentStatus;

    public PresentStatusWrapper() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also accepts null, and the matching readParcelable gives null back, so
        // empty slots survive the round trip.
        dest.writeParcelable(this.firstPresentStatus, flags);
        dest.writeParcelable(this.secondPresentStatus, flags);
        dest.writeParcelable(this.thirdPresentStatus, flags);
    }

    public static final Parcelable.Creator<PresentStatusWrapper> CREATOR = new Parcelable.Creator<PresentStatusWrapper>() {
        @Override
        public PresentStatusWrapper createFromParcel(Parcel source) {
            PresentStatusWrapper wrapper = new PresentStatusWrapper();
            // PresentStatus's class loader lets the Parcel find that class when it rebuilds each
            // slot.
            wrapper.firstPresentStatus = source.readParcelable(PresentStatus.class.getClassLoader());
            wrapper.secondPresentStatus = source.readParcelable(PresentStatus.class.getClassLoader());
            wrapper.thirdPresentStatus = source.readParcelable(PresentStatus.class.getClassLoader());
            return wrapper;
        }

        @Override
        public PresentStatusWrapper[] newArray(int size) {
            return new PresentStatusWrapper[size];
        }
    };
}
