package pl.dorvanex.android.ipolak.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import pl.dorvanex.android.ipolak.R;

/**
 * The settings that PreferencesHelper reads: pushes, their sleep hours, the networks to download
 * on and the kinds of data to update.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
