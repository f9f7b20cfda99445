package com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zallavex.saxvideoplayer.hdvideoplayer.R;
import com.zallavex.saxvideoplayer.hdvideoplayer.appcontent.customview.ZallavexLockEditText;

import app.ads.AdGateActivity;
import app.ui.PinEntryListener;
import app.ui.PrivateLockBackListener;
import util.ToastHelper;
import util.AppPreferences;

/**
 * The private folder's lock: sets a PIN (typed, then confirmed on a second visit) or asks for the
 * saved one.
 */
public class ZallavexPrivateFolderActivity extends AdGateActivity {

    public AppPreferences pinStore;
    public boolean isSettingPin;
    public boolean isChangingPin;
    public String expectedPin;
    public ZallavexLockEditText pinField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.umvalactivity_private_folder);
        pinStore = new AppPreferences(this);
        expectedPin = pinStore.getSavedPin();
        TextView prompt = findViewById(R.id.tv_pin_prompt);
        if (!pinStore.getPendingPin().equalsIgnoreCase("null")) {
            isChangingPin = true;
            prompt.setText(R.string.confirm_pin);
        } else if (expectedPin.equalsIgnoreCase("null")) {
            isSettingPin = true;
            prompt.setText(R.string.set_pin);
        } else {
            prompt.setText(R.string.enter_pin);
        }
        pinField = findViewById(R.id.et_pin);
        pinField.setOnPinEnteredListener(new PinEntryListener(this));
        findViewById(R.id.iv_private_back).setOnClickListener(new PrivateLockBackListener(this));
    }

    public void unlockFolder() {
        launchWithAd(new Intent(this, ZallavexPrivateListActivity.class));
        finish();
    }

    public void showWrongPin() {
        ToastHelper.showToast(this, getString(R.string.wrong_pin));
        pinField.setText("");
    }
}
