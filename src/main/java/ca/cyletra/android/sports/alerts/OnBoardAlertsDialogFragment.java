/*
 * Shows a title-less dialog that invites the user to set up alerts, filled from the Bundle that
 * createArgs builds. The host passes that Bundle as the fragment's arguments, and initializeViews
 * reads the same four keys back when the view is created, so a key renamed in one place must be
 * renamed in the other. onAttach captures the host context as a NavDetailsHandler. The manage
 * button sends it a navigation request for the alerts setting and then closes the dialog; the
 * other button only closes it.
 */
package ca.cyletra.android.sports.alerts;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import ca.cyletra.android.model.UserSetting;
import ca.cyletra.android.navigation.NavDetailsHandler;
import ca.cyletra.android.settings.UserSettingNavDetails;
import ca.cyletra.android.sports.R;
import ca.cyletra.android.widget.CustomFontTextView;

public class OnBoardAlertsDialogFragment extends DialogFragment implements View.OnClickListener {

    private TextView stayInformed;
    private Button manageAlertButton;
    private Button mayBeLater;
    private CustomFontTextView breakingNews;
    private ImageView alertmodal;
    private NavDetailsHandler navDetailsHandler;


    /**
     * drawableResourceId must name a real drawable, because initializeViews applies it directly as
     * the image's background.
     */
    public static Bundle createArgs(String title, String desc, int drawableResourceId, boolean userWithoutAlertPreference) {

        Bundle args = new Bundle();
        args.putString("key_breaking_news", title);
        args.putString("key_stay_informed", desc);
        args.putInt("key_onboard_alert_drawable_id", drawableResourceId);
        args.putBoolean("key_user_without_alert_preference", userWithoutAlertPreference);
        return args;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.manage_alert_layout, container);
        initializeViews(rootView);

        return rootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title bar. This must be requested before the dialog gets its content, which
        // the framework adds after onCreateDialog returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvManageAlerts) {
            navDetailsHandler.handleNavDetails(new UserSettingNavDetails(UserSetting.ALERTS));
        }

        // Runs for both buttons, so the dialog closes whether the user opens alert settings or
        // defers.
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this callback the dialog and its window exist, so the window width can be stretched
        // to MATCH_PARENT.
        WindowManager.LayoutParams wmlp = getDialog().getWindow().getAttributes();
        wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(wmlp);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement NavDetailsHandler; otherwise this cast throws ClassCastException
        // as soon as the dialog attaches.
        navDetailsHandler = ((NavDetailsHandler) context);
    }

    private void initializeViews(View rootView) {
        manageAlertButton = (Button) rootView.findViewById(R.id.tvManageAlerts);
        mayBeLater = (Button) rootView.findViewById(R.id.tvMaybeLater);
        breakingNews = (CustomFontTextView) rootView.findViewById(R.id.tvBreakingNews);
        stayInformed = (TextView) rootView.findViewById(R.id.tvStayInformed);
        alertmodal = (ImageView) rootView.findViewById(R.id.ivBreakingNews);

        breakingNews.setText(getArguments().getString("key_breaking_news"));
        stayInformed.setText(getArguments().getString("key_stay_informed"));
        alertmodal.setBackgroundResource(getArguments().getInt("key_onboard_alert_drawable_id"));
        // True means the user has no alert preference yet, so the label reads send_me_alerts;
        // false shows manage_my_alerts. Click handling is the same for both labels.
        manageAlertButton.setText(getArguments().getBoolean("key_user_without_alert_preference") ? getString(R.string.send_me_alerts) : getString(R.string.manage_my_alerts));

        manageAlertButton.setOnClickListener(this);
        mayBeLater.setOnClickListener(this);
    }
}
