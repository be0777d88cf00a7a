/*
 * Shows one of two onboarding screens in a title-less dialog, chosen by a type stored in the
 * arguments. Type 1 is a welcome question with Sure and Later buttons; type 2 is an info page of
 * feature headings with a Get Started button. newInstance stores the type, onCreateView reads it
 * back to pick the layout and set heading fonts, and each button click is forwarded to the host
 * activity through OnItemClickedListener. The host must implement that interface because onAttach
 * casts to it. The host decides what each button does, since this fragment never dismisses itself.
 */
package ca.cyletra.android.sports.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import ca.cyletra.android.sports.R;
import ca.cyletra.android.sports.utils.FontUtils;

public class OnboardingDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Copied from the arguments in onCreateView: 1 means welcome, 2 means info, and any other
     * value yields no view.
     */
    private int type;

    TextView tvLocal;
    TextView tvSearch;
    TextView tvTopStories;
    TextView tvSave;
    TextView tvTheme;

    TextView tvLocalDescription;
    TextView tvSearchDescription;
    TextView tvTrendingDescription;
    TextView tvSaveDescription;
    TextView tvThemeDescription;

    TextView tvWelcome;
    TextView tvSubheader;
    TextView tvQuestion;

    Button btnGetStarted;
    Button btnSure;
    Button btnLater;

    OnItemClickedListener mListener;

    Typeface myTypeface;

    public interface OnItemClickedListener {
        /**
         * Passes a button click up to the host activity
         * @param v passed button object
         */
        void OnItemClicked(View v);
    }

    /**
     * Only 1 and 2 are stored. For any other value the Bundle stays empty, so getInt later returns
     * 0 and onCreateView takes its default branch. For example, newInstance(3) gives a dialog
     * whose view is null.
     */
    public static OnboardingDialogFragment newInstance(int frag_type) {
        Bundle args = new Bundle();
        OnboardingDialogFragment onboardingDialogFragment = new OnboardingDialogFragment();

        switch (frag_type) {
            case 1:
                args.putInt("key_frag_type", 1);
                break;

            case 2:
                args.putInt("key_frag_type", 2);
                break;
            default:
                break;
        }

        onboardingDialogFragment.setArguments(args);
        return onboardingDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Instances made by newInstance always carry a Bundle, even an empty one, so
        // getArguments() is non-null for them.
        this.type = getArguments().getInt("key_frag_type");
        View view;

        switch (this.type) {
            case 1:
                view = inflater.inflate(R.layout.fragment_onboard_welcome, container, false);

                tvWelcome = (TextView) view.findViewById(R.id.tvWelcome);
                tvSubheader = (TextView) view.findViewById(R.id.tvWelcomeSubheader);
                tvQuestion = (TextView) view.findViewById(R.id.tvWelcomeQuestion);

                // The welcome heading gets the FontUtils headline font. myTypeface is then
                // reloaded from the asset named by asset_custom_font_headline, and that font goes
                // to the subheader.
                myTypeface = FontUtils.getHeadlinesFont(getContext());
                tvWelcome.setTypeface(myTypeface);

                myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + getContext().getString(R.string.asset_custom_font_headline));

                btnLater = (Button) view.findViewById(R.id.btnLater);
                btnSure = (Button) view.findViewById(R.id.btnSure);
                btnSure.setOnClickListener(this);
                btnLater.setOnClickListener(this);
                tvSubheader.setTypeface(myTypeface);
                break;

            case 2:
                view = inflater.inflate(R.layout.fragment_onboard_info, container, false);
                // The headline asset font loaded here is applied to every feature title set below.
                myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + getContext().getString(R.string.asset_custom_font_headline));

                tvLocal = (TextView) view.findViewById(R.id.tv_Local);
                tvSearch = (TextView) view.findViewById(R.id.tv_Search);
                tvTopStories = (TextView) view.findViewById(R.id.tv_TopStories);
                tvSave = (TextView) view.findViewById(R.id.tv_Save);
                tvTheme = (TextView) view.findViewById(R.id.tv_Save);
                btnGetStarted = (Button) view.findViewById(R.id.btnGetStarted);

                tvLocal.setTypeface(myTypeface);
                tvSearch.setTypeface(myTypeface);
                tvTopStories.setTypeface(myTypeface);
                tvSave.setTypeface(myTypeface);
                tvTheme.setTypeface(myTypeface);

                tvLocalDescription = (TextView) view.findViewById(R.id.tv_Local_Description);
                tvSearchDescription = (TextView) view.findViewById(R.id.tv_Search_Description);
                tvTrendingDescription = (TextView) view.findViewById(R.id.tv_TopStories_Description);
                tvSaveDescription = (TextView) view.findViewById(R.id.tv_Save_Description);
                tvThemeDescription = (TextView) view.findViewById(R.id.tv_Save_Description);

                btnGetStarted.setOnClickListener(this);
                break;

            default:
                // An unknown type returns null, so the dialog shows no content.
                view = null;
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the host activity, not just the dialog, to portrait orientation.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnItemClickedListener) activity;
        } catch (ClassCastException e) {
            // Rethrown with the activity's description, so the message names the host that lacks
            // the interface.
            throw new ClassCastException(activity.toString()
                    + " must implement OnItemClickedListener");
        }
    }

    @Override
    public void onClick(View v) {

        // Each case sends the button field registered for that id, which is the same object as v.
        // Only buttons from the inflated layout get this listener, so the other layout's ids never
        // arrive here.
        switch (v.getId()) {
            case R.id.btnGetStarted:
                mListener.OnItemClicked(btnGetStarted);
                break;

            case R.id.btnLater:
                mListener.OnItemClicked(btnLater);
                break;

            case R.id.btnSure:
                mListener.OnItemClicked(btnSure);
                break;
        }
    }
}
