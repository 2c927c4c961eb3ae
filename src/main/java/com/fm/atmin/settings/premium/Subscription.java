/*
 * Holds one premium subscription and carries it between activities as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order. AppleProductId and
 * LongDescription are not included, so they are null after a round trip.
 */
package com.fm.atmin.settings.premium;

import android.os.Parcel;
import android.os.Parcelable;

public class Subscription implements Parcelable {

    public String Name;
    public String SubscriptionTerm;
    public Boolean IsSubscribed;
    public String AppleProductId;
    public Double Price;
    public String LongDescription;
    public String DisplayName;



    public Subscription() {

    }

    protected Subscription(Parcel in) {
        Name = in.readString();
        DisplayName = in.readString();
        byte tmpIsSubscribed = in.readByte();
        // Three-state encoding of the Boolean: 0 means null, 1 true, 2 false. A false written as 2
        // therefore reads back as false rather than null.
        IsSubscribed = tmpIsSubscribed == 0 ? null : tmpIsSubscribed == 1;
        SubscriptionTerm = in.readString();
        // A marker byte comes before the price: 0 means null and no double follows, 1 means a
        // double follows. Skipping the marker would shift every later read.
        if (in.readByte() == 0) {
            Price = null;
        } else {
            Price = in.readDouble();
        }
    }

    public void setName(String name) {
        Name = name;
    }

    public String getName() {
        return Name;
    }

    public String getSubscriptionTerm() {
        return SubscriptionTerm;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public Double getPrice() {
        return Price;
    }

    public String getLongDescription() {
        return LongDescription;
    }

    public boolean isSubscribed() {
        return Boolean.TRUE.equals(IsSubscribed);
    }

    /**
     * Rebuilds instances from a parcel, such as the intent extra PremiumActivity sends to the
     * detail screen.
     */
    public static final Creator<Subscription> CREATOR = new Creator<Subscription>() {
        @Override
        public Subscription createFromParcel(Parcel in) {
            return new Subscription(in);
        }

        @Override
        public Subscription[] newArray(int size) {
            return new Subscription[size];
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
        dest.writeByte((byte) (IsSubscribed == null ? 0 : IsSubscribed ? 1 : 2));
        dest.writeString(SubscriptionTerm);
        if (Price == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(Price);
        }
    }
}
