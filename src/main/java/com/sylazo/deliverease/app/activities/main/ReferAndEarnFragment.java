/*
 * Builds the referral screen. When the view is created it decodes the stored sign-in token, reads
 * the referral code and shows it, and one click handler serves both the share button and the
 * toolbar back button. Sharing sends plain text through the system chooser with a broadcast
 * PendingIntent as the callback for the picked app, and back pops this fragment through the app's
 * navigation listener.
 */
package com.sylazo.deliverease.app.activities.main;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylazo.deliverease.ApplicationSelectorReceiver;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.common.BaseFragment;
import com.sylazo.deliverease.dataModels.TokenDTO;

/**
 * Shows the user's referral code (from the signed-in token) and shares it through the system
 * chooser; the chooser reports the picked app to ApplicationSelectorReceiver, which closes this
 * screen.
 */
public class ReferAndEarnFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Stays the empty string when the token cannot be decoded or holds no code, so neither the
     * label nor the shared text ever receives null.
     */
    String mReferralCode = "";

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_refer_and_earn, parent, false);
        mContext = inflater.getContext();
        TokenDTO token = AppData.SharedInstance().decodeToken(AppData.SharedInstance().mstrToken);
        if (token != null && token.ReferralCode != null) {
            mReferralCode = token.ReferralCode;
        }
        ((TextView) v.findViewById(R.id.idReferralCode)).setText(mReferralCode);
        v.findViewById(R.id.idShareCode).setOnClickListener(this);
        v.findViewById(R.id.idToolbarBack).setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.idShareCode:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "Join me on " + getString(R.string.app_name) + " and use my referral code " + mReferralCode + " when you sign up.");
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across shares
                // and updates its extras each time; the chooser sends it once an app is picked.
                PendingIntent picked = PendingIntent.getBroadcast(mContext, 0,
                        new Intent(mContext, ApplicationSelectorReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
                startActivity(Intent.createChooser(share, "Share your referral code", picked.getIntentSender()));
                break;
            case R.id.idToolbarBack:
                // Back leaves through the shared navigation listener, not the activity, so the
                // fragment stack stays in step.
                AppController.SharedInstance().getAppNavigationListener().popFragment();
                break;
        }
    }
}
