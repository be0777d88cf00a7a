/*
 * Shows one web page in a WebView that outlives the fragment's views. The fragment is retained and
 * creates the WebView once around a MutableContextWrapper; each new view points the wrapper at the
 * current context and moves the WebView into the new layout. Only the first creation loads the
 * URL, so a configuration change keeps the page and its history. A back-press callback walks
 * WebView history before passing the press on, a scroll-to-top event rewinds history or scrolls
 * up, and load errors either retry the stats page once or show a generated error page.
 */
package ca.cyletra.android.sports.ui;

import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ca.cyletra.android.sports.R;
import ca.cyletra.android.ui.ScrollViewModel;
import ca.cyletra.android.utils.WebViewErrorException;
import ca.cyletra.logging.Logger;

import java.util.HashMap;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

/**
  * Fragment that shows a URL in a retained WebView, with a progress bar,
  * back navigation inside the WebView and a local error page.
  * @see WebView
  */
public class WebViewFragment extends Fragment {
    private static final Logger logger = KoinJavaComponent.get(Logger.class);
    private static final String TAG = "WebViewFragment";

    /**
     * Used only when the fragment has no arguments at all.
     */
    public static final String DEFAULT_URL = "http://www.cyletra.ca/sports";
    private static final String KEY_URL_STRING = "key_url_string";

    private String mUrlString;
    private WebView mWebView;
    /**
     * Set on the first stats-page failure and cleared when the error page is shown, so the stats
     * page is retried once per run of failures.
     */
    private boolean mStatsRetried;
    /**
     * Starts disabled and is enabled in onViewCreated. With no history left it disables itself
     * before calling the activity's onBackPressed, so that call reaches the next handler instead
     * of coming back here.
     */
    private OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                setEnabled(false);
                requireActivity().onBackPressed();
            }
        }
    };

    /**
     * Builds the arguments that onCreate reads; the URL goes under KEY_URL_STRING.
     */
    public static Bundle createArgs(String urlString, String pageTitle) {
        Bundle args = new Bundle();
        args.putString(KEY_URL_STRING, urlString);
        args.putString("PAGE_TITLE", pageTitle);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments that lack the URL key give null here, not DEFAULT_URL.
        mUrlString = args!=null ? args.getString(KEY_URL_STRING) : DEFAULT_URL;
        // Retaining the instance is what keeps mWebView alive across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View webViewParent = inflater.inflate(R.layout.fragment_web_view_sports, container, false);

        // Remembered so that only a newly created WebView loads the URL below.
        final boolean createWebView = mWebView == null;
        if(createWebView) {
            // The wrapper lets a later view swap in a new base context without recreating the
            // WebView.
            mWebView = new WebView(new MutableContextWrapper(requireContext()));
        } else {
            ((MutableContextWrapper) mWebView.getContext()).setBaseContext(requireContext());
            // remove from previous parent
            ViewGroup previousParent = (ViewGroup) mWebView.getParent();
            // A view can have only one parent, so adding the WebView to the new container would
            // throw while the old layout still holds it.
            previousParent.removeView(mWebView);
        }
        ((ViewGroup)webViewParent.findViewById(R.id.webViewContainer)).addView(mWebView);

        final ProgressBar mProgressBar = (ProgressBar) webViewParent.findViewById(R.id.progressBar);
        // Hidden until onPageStarted, and hidden again once progress reaches the bar's maximum.
        mProgressBar.setVisibility(View.INVISIBLE);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);

        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int progress) {
                mProgressBar.setProgress(progress);
                if (progress == mProgressBar.getMax()) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // One message serves both the log line and the attached exception.
                String message = "Code: "+errorCode+", Description: "+description+", Failing URL: "+failingUrl;
                logger.e("WebViewOnReceivedError", message, new WebViewErrorException(message, null));
                // A failure on the stats page clears the cache and reloads once; a second
                // failure in a row shows the error page.
                if(!mStatsRetried && failingUrl.equals(requireContext().getString(R.string.stats_url))) {
                    // stats page: clear the cache and retry instead of showing the error page
                    mStatsRetried = true;
                    view.clearCache(true);
                    view.reload();
                } else {
                    mStatsRetried = false;
                    // The error page replaces the content with no base URL, and its Reload link
                    // points back to failingUrl.
                    view.loadDataWithBaseURL(null, HtmlErrorPage.getErrorPage(
                            "Something was wrong with your request.",
                            failingUrl
                    ), "text/html", "UTF-8", null);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        });

        // extra headers identifying the app
        Map<String, String> extraHeaders = new HashMap<String, String>();
        // These headers go with the initial loadUrl request.
        extraHeaders.put("cbc-app", "cbc-sports");
        extraHeaders.put("cbc-app-os", "android");

        if(createWebView) {
            mWebView.loadUrl(mUrlString, extraHeaders);
        }

        return webViewParent;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Re-enabled for each new view because the callback may have disabled itself; registering
        // with the view lifecycle owner removes it when the view is destroyed.
        onBackPressedCallback.setEnabled(true);
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), onBackPressedCallback);

        // The view model is scoped to the activity, so the events come from outside this fragment;
        // only events with non-null content act.
        new ViewModelProvider(requireActivity(), KoinJavaComponent.<ScrollViewModel.Factory>get(ScrollViewModel.Factory.class))
                .get(ScrollViewModel.class)
                .scrollToTopEvents()
                .observe(getViewLifecycleOwner(), event -> {
                    if(event.getContentIfNotHandled() != null) {
                        // With history it steps back to the first page; otherwise it scrolls the
                        // current page to the top.
                        if(mWebView.canGoBack()) {
                            while(mWebView.canGoBack()) {
                                mWebView.goBack();
                            }
                        } else {
                            mWebView.scrollTo(0,0);
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        // The WebView is destroyed only with the fragment itself, not with its view, which matches
        // the retained lifetime.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * Assembles the error page from a fixed head, the message as the h3 heading, and a footer with
     * a reload link.
     */
    public static class HtmlErrorPage {
        /**
         * Document head, inline styles and an embedded image, ending with an open h3 that the
         * message fills.
         */
        private static String htmlHead = "<!DOCTYPE html>" +
                "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                "<style>" +
                "body{margin:0;padding: 0 1em;font:1em Arial,sans-serif;} " +
                "h3{margin-top: 0; padding-top: 0.86em; border-top: 1px solid #000;}" +
                "a,a:link,a:visited{color:#891100;text-decoration:none;font-weight:bold;}" +
                "a:focus,a:hover,a:active{text-decoration:underline;}" +
                "div{height:5em;}" +
                "div div{vertical-align:middle;}" +
                "img{height: 2em; margin: 0 auto; padding: 1em 0;}" +
                "</style>" +
                "</head>" +
                "<body><div><div>" +
                "<img title=\"\" alt=\"\" src=\"data:image/gif;base64,R0lGODlhLgAuALMAAOwgL/////FnVPvJufmvm/7v6fzVx/BaSv3i1+04N+5KQPSMdfijjfOAavJ0X/q8qSH5BAAAAAAALAAAAAAuAC4AAAT/MMhJKyUHaHCI/WBoGdlmHoaorkZivkCSrnRVKDCsFHUfFIOgcDjk+UIGgoeCYAieAgaiopwdAwQcQDApLHKABUWgUSxrBYeJ+yuBD0byxmFcqdcSOVjD1msaNAQwXIJ7Jh5+GmchWnhuhhwBiQAKKgY5AgiQLwiTAFYfhS8CA5smA56LFgRQrQsGrbGyAgYLs6oqCAOgE0MfBgNTNAV1WCVsEggNLhsJDcJ5Gh0UxBUGCgMSBX7IBMwwCWfcRgMKVi0A2QWPWxKie0uJcAGlMhIl2V+jAQjfewlTJokpFUlUMEwBGpgCAMiTrg0YNgxggHBhDEk5GBDkcMoTKYvp4DxufIEK08hNJQedlCgSZMpRKzW8XBNzz8wNHze4mVhxYQKMMDTqNKhpUMKFDXM8VBQAXwB9ePptAgjUxEBpEtCpY8fmHZh4L+bVO4dNG7cJ3sCEmzBOQjle1dAeY7LMhDNoQKd1KSZCFy+3Qn4F88FK1qtZiGnZkoXrgkmXqURcGlR0Yaccfys0whlgs6EDVTdUUuG1XemvoZna2ZcaYWoHaO7w0cYubBwTdAhrQeYFzII6csxcyaqkQpNWUqg8yDwcCJHnQYavkAoJtHQVNZvhvQ7iGphM3IcxeOSg8YoIADs=\" />" +
                "<h3>";
        /**
         * The message is placed as-is between the head and the footer.
         */
        public static String getErrorPage(String msg, String failingUrl) {
            return htmlHead+msg+getHtmlFoot(failingUrl);
        }
        private static String getHtmlFoot(String url) {
            // escape the URL so it cannot inject markup or script into the page
            String safeUrl = url == null ? null : TextUtils.htmlEncode(url);
            // A null url becomes the text "null" in the href through string concatenation.
            return "</h3>" +
                    "<h4 class=\"align-left\">Suggestions</h4>" +
                    "<ul class=\"align-left\"><li>Make sure you have a data connection</li>" +
                        "<li><a href=\""+safeUrl+"\">Reload</a> this page</li></ul>" +
                    "</div></div></body></html>";
        }
    }
}
