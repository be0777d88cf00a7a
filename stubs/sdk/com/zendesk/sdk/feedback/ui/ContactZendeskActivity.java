// Stand-in for the Zendesk Support SDK v1 (com.zendesk:sdk, not served):
// com.zendesk.sdk.feedback.ui.ContactZendeskActivity.
package com.zendesk.sdk.feedback.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration;

/**
 * The contact screen. The stand-in files no requests: it shows its title and the details a request
 * would carry.
 */
public class ContactZendeskActivity extends Activity {
    private static final String EXTRA_SUBJECT = "extra_contact_configuration_subject";
    private static final String EXTRA_ADDITIONAL_INFO = "extra_contact_configuration_additional_info";

    public static void startActivity(Context context, ZendeskFeedbackConfiguration configuration) {
        Intent intent = new Intent(context, ContactZendeskActivity.class);
        if (configuration != null) {
            // The tags are never passed on, and the screen only shows these two; the Zendesk
            // screen files a request carrying tags, subject and info.
            intent.putExtra(EXTRA_SUBJECT, configuration.getRequestSubject());
            intent.putExtra(EXTRA_ADDITIONAL_INFO, configuration.getAdditionalInfo());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Contact us");
        TextView details = new TextView(this);
        String subject = getIntent().getStringExtra(EXTRA_SUBJECT);
        String additionalInfo = getIntent().getStringExtra(EXTRA_ADDITIONAL_INFO);
        details.setText((subject == null ? "" : subject) + "\n" + (additionalInfo == null ? "" : additionalInfo));
        setContentView(details);
    }
}
