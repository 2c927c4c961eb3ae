/*
 * Shows the premium info screen. It reads a SubscriptionList from the launching intent's
 * "profileData" extra and sets the action bar title and up arrow.
 */
package com.fm.atmin.settings.premium;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.fm.atmin.R;
import com.fm.atmin.data.source.settings.account.remote.model.SubscriptionList;

public class PremiumInfoActivity extends AppCompatActivity {


    /**
     * Null when the launching intent has no "profileData" extra.
     */
    private SubscriptionList subscriptionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_info);
        ButterKnife.bind(this);

        subscriptionList = getIntent().getParcelableExtra("profileData");
        getSupportActionBar().setTitle(R.string.premium_detail_info);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }
}
