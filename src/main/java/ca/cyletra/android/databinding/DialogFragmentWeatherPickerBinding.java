/*
 * Binds the weather-picker dialog layout, rooted in a LinearLayout, to its list, progress bar,
 * AppCompat search view and text view. The inflate overloads produce the view tree and hand it to
 * bind. bind resolves the four children by ID in a fixed order and builds the binding only when
 * all are present. Any absent view ends the lookup early and surfaces as a NullPointerException
 * naming that view's resource.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class DialogFragmentWeatherPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView listView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final TextView textView1;

    private DialogFragmentWeatherPickerBinding(@NonNull LinearLayout rootView,
                                               @NonNull ListView listView, @NonNull ProgressBar progressBar, @NonNull SearchView searchView,
                                               @NonNull TextView textView1) {
        this.rootView = rootView;
        this.listView = listView;
        this.progressBar = progressBar;
        this.searchView = searchView;
        this.textView1 = textView1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentWeatherPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentWeatherPickerBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params here. Attachment, if requested, is done with
        // addView, so the binding's root is the inflated LinearLayout rather than parent.
        View root = inflater.inflate(R.layout.dialog_fragment_weather_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentWeatherPickerBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing view so its ID can be reported.
        int id;
        missingId: {
            id = R.id.listView;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.searchView;
            // findChildViewById has a generic return, so the cast to the AppCompat SearchView
            // happens at this assignment. A view of another class with this ID throws
            // ClassCastException instead of breaking out.
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            // The cast to LinearLayout throws if the root is of another type.
            return new DialogFragmentWeatherPickerBinding((LinearLayout) rootView, listView, progressBar,
                    searchView, textView1);
        }
        // id was last set just before the lookup that failed. For example, it names searchView if
        // listView and progressBar were both found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
