/*
 * An ArrayList of subscription entities that can be parcelled as a typed list and can answer
 * whether the user currently holds a premium subscription.
 */
package com.fm.atmin.data.source.settings.account.remote.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fm.atmin.utils.Utils;

import java.util.ArrayList;
import java.util.Date;

public class SubscriptionList extends ArrayList <GetSubscriptionResponseEntity> implements Parcelable {

    public SubscriptionList() {
    }

    /**
     * Fills the new list by reading the typed list written by writeToParcel, using the element
     * CREATOR for each item.
     */
    public SubscriptionList(Parcel in) {
        in.readTypedList(this, GetSubscriptionResponseEntity.CREATOR);
    }

    public static final Creator<SubscriptionList> CREATOR = new Creator<SubscriptionList>() {
        @Override
        public SubscriptionList createFromParcel(Parcel in) {
            return new SubscriptionList(in);
        }

        @Override
        public SubscriptionList[] newArray(int size) {
            return new SubscriptionList[size];
        }
    };


    /**
     * Returns true at the first entry named "premium-user" whose parsed begin is strictly before
     * now and whose end is strictly after now. If now equals the end time exactly, that entry does
     * not count. An empty list returns false.
     */
    public boolean IsActivePremiumUser() {
        Date currentDate = new Date();
        for (GetSubscriptionResponseEntity subscription : this) {
            Date subscriptionBegin = Utils.transformStringDateFormat(subscription.BeginsAt);
            Date subscriptionEnd = Utils.transformStringDateFormat(subscription.EndsAt);
            if (subscription.Name.equals("premium-user") && currentDate.compareTo(subscriptionEnd) < 0 && currentDate.compareTo(subscriptionBegin) > 0)
                return true;
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this);
    }
}
