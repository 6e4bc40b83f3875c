/*
 * Carries a shop id and a list of InfoModuleClientOfficial entries across an Android Parcel.
 * writeToParcel writes the id and then the typed list, and the private Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.torlanix.data.model.apirequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.infomodule.InfoModuleClientOfficial;

import java.util.ArrayList;
import java.util.List;

public class InfoModuleOfficialValues implements Parcelable {

    public int shopId;
    public List<InfoModuleClientOfficial> infoModuleClients = new ArrayList<>();

    public InfoModuleOfficialValues() {
    }

    private InfoModuleOfficialValues(Parcel in) {
        shopId = in.readInt();
        // readTypedList fills the list that the field initializer has already created, so that
        // initializer must stay in place for unparceling to work.
        in.readTypedList(infoModuleClients, InfoModuleClientOfficial.CREATOR);
    }

    public static final Creator<InfoModuleOfficialValues> CREATOR = new Creator<InfoModuleOfficialValues>() {
        @Override
        public InfoModuleOfficialValues createFromParcel(Parcel in) {
            return new InfoModuleOfficialValues(in);
        }

        @Override
        public InfoModuleOfficialValues[] newArray(int size) {
            return new InfoModuleOfficialValues[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.shopId);
        parcel.writeTypedList(this.infoModuleClients);
    }
}
