package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class FragmentAboutSettingsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView copyrightText;

    @NonNull
    public final LinearLayout layoutSettingsAbout;

    @NonNull
    public final TextView settingsAboutHelpFaq;

    @NonNull
    public final TextView settingsAboutPrivacyPolicy;

    @NonNull
    public final TextView settingsAboutToS;

    @NonNull
    public final TextView settingsAboutVersion;

    private FragmentAboutSettingsBinding(@NonNull FrameLayout rootView,
                                         @NonNull TextView copyrightText, @NonNull LinearLayout layoutSettingsAbout,
                                         @NonNull TextView settingsAboutHelpFaq, @NonNull TextView settingsAboutPrivacyPolicy,
                                         @NonNull TextView settingsAboutToS, @NonNull TextView settingsAboutVersion) {
        this.rootView = rootView;
        this.copyrightText = copyrightText;
        this.layoutSettingsAbout = layoutSettingsAbout;
        this.settingsAboutHelpFaq = settingsAboutHelpFaq;
        this.settingsAboutPrivacyPolicy = settingsAboutPrivacyPolicy;
        this.settingsAboutToS = settingsAboutToS;
        this.settingsAboutVersion = settingsAboutVersion;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAboutSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the FrameLayout root is detached and lacks container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAboutSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from it
        // while still returning the FrameLayout. Attachment is done by addView, which needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_about_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAboutSettingsBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing view so its ID can be reported.
        int id;
        missingId: {
            id = R.id.copyright_text;
            TextView copyrightText = ViewBindings.findChildViewById(rootView, id);
            if (copyrightText == null) {
                break missingId;
            }

            id = R.id.layout_settings_about;
            // The one child bound as a LinearLayout; the other five are TextViews. A class
            // mismatch throws ClassCastException at this assignment rather than reporting a
            // missing ID.
            LinearLayout layoutSettingsAbout = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettingsAbout == null) {
                break missingId;
            }

            id = R.id.settings_about_help_faq;
            TextView settingsAboutHelpFaq = ViewBindings.findChildViewById(rootView, id);
            if (settingsAboutHelpFaq == null) {
                break missingId;
            }

            id = R.id.settings_about_privacy_policy;
            TextView settingsAboutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (settingsAboutPrivacyPolicy == null) {
                break missingId;
            }

            // The ID keeps a mixed-case entry name, settings_about_ToS, which is what the
            // exception would show if this view were missing.
            id = R.id.settings_about_ToS;
            TextView settingsAboutToS = ViewBindings.findChildViewById(rootView, id);
            if (settingsAboutToS == null) {
                break missingId;
            }

            id = R.id.settings_about_version;
            TextView settingsAboutVersion = ViewBindings.findChildViewById(rootView, id);
            if (settingsAboutVersion == null) {
                break missingId;
            }

            // The FrameLayout cast on the root is the last check, so a root of another type throws
            // ClassCastException only after all six children were found.
            return new FragmentAboutSettingsBinding((FrameLayout) rootView, copyrightText,
                    layoutSettingsAbout, settingsAboutHelpFaq, settingsAboutPrivacyPolicy,
                    settingsAboutToS, settingsAboutVersion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
