/*
 * Describes one subscription by its name, display name and begin and end times, all kept as
 * strings. It implements Parcelable so it can travel in Android Bundles and Intents. Its parcel
 * layout is four strings in a fixed order.
 */
package com.fm.atmin.data.source.settings.account.remote.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GetSubscriptionResponseEntity implements Parcelable {

    public String Name;

    public String DisplayName;

    public String BeginsAt;

    public String EndsAt;

    public GetSubscriptionResponseEntity(String Name, String DisplayName, String BeginsAt, String EndsAt) {
        this.Name = Name;
        this.DisplayName = DisplayName;
        this.BeginsAt = BeginsAt;
        this.EndsAt = EndsAt;
    }

    /**
     * Must read in the same order writeToParcel writes: Name, DisplayName, BeginsAt, EndsAt.
     * Changing only one side would shift every value into the wrong field.
     */
    public GetSubscriptionResponseEntity(Parcel in) {
        Name = in.readString();
        DisplayName = in.readString();
        BeginsAt = in.readString();
        EndsAt = in.readString();
    }

    /**
     * Android uses this factory to rebuild instances and arrays of them from a Parcel.
     * SubscriptionList depends on it for readTypedList.
     */
    public static final Creator<GetSubscriptionResponseEntity> CREATOR = new Creator<GetSubscriptionResponseEntity>() {
        @Override
        public GetSubscriptionResponseEntity createFromParcel(Parcel in) {
            return new GetSubscriptionResponseEntity(in);
        }

        @Override
        public GetSubscriptionResponseEntity[] newArray(int size) {
            return new GetSubscriptionResponseEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(DisplayName);
        dest.writeString(BeginsAt);
        dest.writeString(EndsAt);
    }

    /**
     * Returns this instance itself.
     */
    public GetSubscriptionResponseEntity getSubscription() {
        return this;
    }
}
