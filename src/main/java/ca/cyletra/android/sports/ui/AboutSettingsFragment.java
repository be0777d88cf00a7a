package ca.cyletra.android.sports.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ca.cyletra.android.sports.R;
import ca.cyletra.android.ui.WebViewActivity;
import ca.cyletra.android.utils.DateUtils;
import ca.cyletra.android.utils.ZendeskUtils;
import ca.cyletra.core.AppConfig;

import org.koin.java.KoinJavaComponent;

public class AboutSettingsFragment extends Fragment implements View.OnClickListener {

    private static String TAG = "AboutSettingsFragment";

    public static AboutSettingsFragment newInstance() {
        AboutSettingsFragment aboutSettingsFragment = new AboutSettingsFragment();
        Bundle args = new Bundle();
        aboutSettingsFragment.setArguments(args);
        return aboutSettingsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_settings, container, false);

        TextView versionNameTextView = view.findViewById(R.id.settings_about_version);
        // The two literal arguments fill the placeholders of settings_about_version. They are not
        // read from the installed package at runtime.
        versionNameTextView.setText(getString(R.string.settings_about_version, "5.8.1", "40094"));
        view.findViewById(R.id.settings_about_help_faq).setOnClickListener(this);
        view.findViewById(R.id.settings_about_privacy_policy).setOnClickListener(this);
        view.findViewById(R.id.settings_about_ToS).setOnClickListener(this);

        TextView copyrightText = view.findViewById(R.id.copyright_text);
        DateUtils.setCopyrightText(copyrightText);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Any id without a case falls through and does nothing.
        switch (v.getId()) {
            case R.id.settings_about_ToS:
                Intent termsIntent = new Intent(getActivity(), WebViewActivity.class);
                termsIntent.putExtra("webview_url", getString(R.string.cbc_terms_of_service_url));
                startActivity(termsIntent);
                break;
            case R.id.settings_about_help_faq:
                // requireActivity() throws if the fragment is detached, instead of passing null
                // on. AppConfig must be registered in Koin, or get() fails.
                ZendeskUtils zendeskUtils = new ZendeskUtils(requireActivity(), KoinJavaComponent.<AppConfig>get(AppConfig.class));
                zendeskUtils.launchZendeskSupportActivity();
                break;
            case R.id.settings_about_privacy_policy:
                Intent privacyPolicyIntent = new Intent(getActivity(), WebViewActivity.class);
                privacyPolicyIntent.putExtra("webview_url", getString(R.string.cbc_privacy_policy_url));
                startActivity(privacyPolicyIntent);
                break;
        }
    }
}
