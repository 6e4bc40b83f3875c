/*
 * Holds one page of point transactions and the overall transaction count, and carries both between
 * Android components as a Parcelable.
 */
package com.torlanix.data.model.brivanor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the member's point transactions and the total number of transactions.
 */
public class TransactionData implements Parcelable {

    private List<TransactionInfo> TransactionList;

    private int TotalCount;

    public TransactionData() {
    }

    public static final Parcelable.Creator<TransactionData> CREATOR = new Parcelable.Creator<TransactionData>() {
        public TransactionData createFromParcel(Parcel in) {
            return new TransactionData(in);
        }

        public TransactionData[] newArray(int size) {
            return new TransactionData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public List<TransactionInfo> getTransactionList() {
        return this.TransactionList;
    }

    public int getTotalCount() {
        return this.TotalCount;
    }

    public void setTransactionList(List<TransactionInfo> transactionList) {
        this.TransactionList = transactionList;
    }

    public void setTotalCount(int totalCount) {
        this.TotalCount = totalCount;
    }

    /**
     * Order is TransactionList, TotalCount; the Parcel constructor must match it.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeTypedList writes a length of -1 for a null list. readTypedList then leaves the
        // fresh list empty, so a null list comes back as an empty one.
        out.writeTypedList(TransactionList);
        out.writeInt(TotalCount);
    }

    public TransactionData(Parcel in) {
        // A new list is created first because readTypedList fills an existing list instead of
        // returning one.
        TransactionList = new ArrayList<>();
        in.readTypedList(TransactionList, TransactionInfo.CREATOR);
        TotalCount = in.readInt();
    }
}
