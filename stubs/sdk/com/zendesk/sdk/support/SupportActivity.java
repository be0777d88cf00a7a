// Stand-in for the Zendesk Support SDK v1 (com.zendesk:sdk, not served): com.zendesk.sdk.support.SupportActivity.
package com.zendesk.sdk.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration;

/** The help centre screen. The stand-in has no help centre to list: it shows its title. */
public class SupportActivity extends Activity {
    private static final String TITLE = "Help Center";

    public static class Builder {
        private ZendeskFeedbackConfiguration contactConfiguration;

        public Builder withContactConfiguration(ZendeskFeedbackConfiguration configuration) {
            this.contactConfiguration = configuration;
            return this;
        }

        /**
         * Starts the screen without the contact configuration, which the stub never reads, unlike
         * the SDK, which passes it on to the screen.
         */
        public void show(Context context) {
            Intent intent = new Intent(context, SupportActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(TITLE);
        TextView title = new TextView(this);
        title.setText(TITLE);
        setContentView(title);
    }
}
