// Stand-in for the Zendesk Support SDK v1 (com.zendesk:sdk, not served):
// com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration.
package com.zendesk.sdk.feedback;

import java.util.List;

/** What a contact request is filed with. */
public interface ZendeskFeedbackConfiguration {
    List<String> getTags();

    String getAdditionalInfo();

    String getRequestSubject();
}
