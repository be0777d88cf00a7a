/*
 * Extends the ads adapter with rows that embed YouTube videos and Instagram posts. For each kind
 * it keeps one bound view per position, so a row is built and loaded only once. The style setters
 * choose which layout getYouTubeView and getInstagramView inflate when no cached view exists, and
 * each bind method returns early for a position that is already cached. YouTube rows load an
 * iframe page into a web view through WebViewBinder, while Instagram rows fetch oEmbed JSON in the
 * background and fill in the author, thumbnail and click action on the UI thread.
 */
package ca.cyletra.android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ca.cyletra.android.R;
import ca.cyletra.android.core.GlideApp;
import ca.cyletra.android.data.callbacks.APICallback;
import ca.cyletra.android.ui.WebViewBinder;
import ca.cyletra.android.utils.LogUtils;
import ca.cyletra.android.utils.Network;

import com.squareup.okhttp.HttpUrl;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseEmbeddedContentAdapter extends BaseAdsAdapter {

    private static final String TAG = "BaseEmbeddedContentAdapter";

    /**
     * One binder instance serves every YouTube row of this adapter.
     */
    private final WebViewBinder<String> webViewBinder = new WebViewBinder<>();

    /**
     * Each embed kind uses 0 for the content layout and 1 for the lineup layout; the kinds share
     * these numbers but are passed to separate setters.
     */
    public static final int STYLE_YOUTUBE_EMBEDDED_CONTENT = 0;
    public static final int STYLE_YOUTUBE_LINEUP = 1;

    private int mYoutubeStyle = STYLE_YOUTUBE_EMBEDDED_CONTENT;
    /**
     * Zero until setYoutubeStyle or setYoutubeContainerRes is called; getYouTubeView inflates
     * whatever this holds.
     */
    private int mYoutubeContainerRes;

    public static final int STYLE_TWITTER_EMBEDDED_CONTENT = 0;
    public static final int STYLE_TWITTER_LINEUP = 1;

    public static final int STYLE_INSTAGRAM_EMBEDDED_CONTENT = 0;
    public static final int STYLE_INSTAGRAM_LINEUP = 1;
    /**
     * Set only by setInstagramStyle and zero before that call.
     */
    private int mInstagramContainerRes;

    // Bound views cached per adapter position
    private SparseArray<View> mYouTubeViews;
    private SparseArray<View> mTwitterViews;
    private SparseArray<View> mInstagramViews;

    private Typeface mFont;

    /**
     * Constructor
     *
     * @param context The context.
     * @param c       The cursor from which to get the data.
     * @param flags   Flags used to determine the behavior of the adapter;
     *                may be any combination of {@link #FLAG_AUTO_REQUERY} and
     *                {@link #FLAG_REGISTER_CONTENT_OBSERVER}.
     */
    public BaseEmbeddedContentAdapter(Context context, Cursor c, int flags, boolean hasRecyclerAds) {
        super(context, c, flags, hasRecyclerAds);

        // Unlike the ad caches, these caches exist whether or not ads are enabled.
        mYouTubeViews = new SparseArray< View >();
        mTwitterViews = new SparseArray< View >();
        mInstagramViews = new SparseArray< View >();

        // Headline font from the assets
        mFont = Typeface.createFromAsset(context.getAssets(),
                "fonts/" + context.getString(R.string.asset_custom_font_headline ) );
    }

    /**
     * Binds data to the WebView to render content.
     *
     * @param view    {@link View} that will be drawn.
     * @param context {@link Context} for drawing view UI.
     * @param videoId {@link String} to uniquely identify the youtube video.
     */
    public void bindYouTube(View view, final Context context, final String videoId ) {
        // The early return keeps a bound row from reloading its page when it is bound again for
        // the same position.
        if ( mYouTubeViews.get( mPosition ) != null ) {
            return;
        }

        FrameLayout mYoutubeContainer = (FrameLayout) view.findViewById(R.id.youtube_container);

        final String videoUrl = "https://www.youtube.com/embed/" + videoId;

        LogUtils.LOGD(TAG, videoUrl);

        // The wrapper div's 56.25% bottom padding makes its height 9/16 of its width, giving a
        // 16:9 box that the absolutely positioned iframe fills; fs=0 turns off the player's
        // full-screen button.
        final String html = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">" +
                "</head>" +
                "<body style=\"margin: 0px;\">" +
                "<div style=\"position:relative; width: 100%; padding-bottom: 56.25%;\">" +
                "<iframe src=\"" + videoUrl + "?fs=0\" style=\"overflow: hidden; border: none; position: absolute; top: 0px; left: 0px; width:100%; height: 100%;\" " +
                "frameborder=\"0\" allow=\"accelerometer; autoplay; encrypted-media; gyroscope; picture-in-picture\" donotallowfullscreen></iframe>" +
                "<div></body></html>";

        // The lambda loads the page into the web view the binder passes in, and it returns Unit
        // because it implements a Kotlin function type.
        webViewBinder.bind(html, mYoutubeContainer, view1 -> {
            view1.loadData(html, "text/html; charset=utf-8", "UTF-8");
            return Unit.INSTANCE;
        });

        // Cached only after binding, so getYouTubeView returns this same view for the position
        // from now on.
        mYouTubeViews.put(mPosition, view);
    }

    /**
     * Returns the cached row for the position when there is one, ignoring convertView, so a
     * recycled view from another row never replaces a bound video.
     */
    public View getYouTubeView ( int position, View convertView, ViewGroup parent) {
        convertView = mYouTubeViews.get( position );

        // Youtube player only has one layout type so return that
        if (convertView == null) {
            // Set the layout
            mLayoutRes = mYoutubeContainerRes;
            // Create a brand new view
            convertView = newView(mContext, mCursor, parent);
        }

        return convertView;
    }

    @Override
    public void clearItems() {
        // The Instagram cache is cleared here too, so Instagram views bound before a clear are
        // not kept.
        mYouTubeViews.clear();
        mTwitterViews.clear();
        mInstagramViews.clear();

        super.clearItems();
    }

    public void setInstagramStyle(int style) {
        // Any unknown style falls back to the content layout.
        switch(style) {
            case STYLE_INSTAGRAM_EMBEDDED_CONTENT:
                mInstagramContainerRes = R.layout.item_content_embedded_instagram;
                break;
            case STYLE_INSTAGRAM_LINEUP:
                mInstagramContainerRes = R.layout.item_lineup_embedded_instagram;
                break;
            default:
                mInstagramContainerRes = R.layout.item_content_embedded_instagram;
        }
    }

    /**
     * Overrides the layout chosen by setYoutubeStyle, so whichever of the two setters runs last
     * decides the layout.
     */
    public void setYoutubeContainerRes (int resource) {
        mYoutubeContainerRes = resource;
    }

    public void setYoutubeStyle( int style ) {
        mYoutubeStyle = style;

        // As with Instagram, an unknown style gets the content layout.
        switch (mYoutubeStyle)
        {
            case STYLE_YOUTUBE_EMBEDDED_CONTENT:
                mYoutubeContainerRes = R.layout.item_content_embedded_youtube;
                break;
            case STYLE_YOUTUBE_LINEUP:
                mYoutubeContainerRes = R.layout.item_lineup_embedded_youtube;
                break;

            default:
                mYoutubeContainerRes = R.layout.item_content_embedded_youtube;
        }
    }

    /**
     * Works like getYouTubeView: the cached row wins over convertView, and a new row uses the
     * layout chosen by setInstagramStyle.
     */
    public View getInstagramView ( int position, View convertView, ViewGroup parent) {
        convertView = mInstagramViews.get( position );

        if (convertView == null) {
            // Set the layout
            mLayoutRes = mInstagramContainerRes;
            // Create a brand new view
            convertView = newView(mContext, mCursor, parent);
        }

        return convertView;
    }

    public void bindInstagramView(final View view, final Context context, final String instagramURL) {
        if (mInstagramViews.get(mPosition) != null) {
            return;
        }

        // Builds an HTTPS oEmbed request that carries the post URL and an access token as query
        // parameters; HttpUrl encodes the parameter values.
        HttpUrl.Builder httpBuilder = new HttpUrl.Builder()
                .scheme("https")
                .host("graph.facebook.com")
                .addPathSegment("v10.0")
                .addPathSegment("instagram_oembed")
                .addQueryParameter("url", instagramURL)
                .addQueryParameter("access_token", "YOUR_APP_ID|YOUR_CLIENT_TOKEN");

        // View updates are posted to the UI thread through mContext, which must be an Activity for
        // the cast inside to succeed.
        Network.downloadStringAsync(httpBuilder.build(), new APICallback() {
            @Override
            public void onSuccess(final String response) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    public void run() {

                        JSONObject flickrJSON;
                        try {

                            flickrJSON = new JSONObject(response);

                            ImageView imageView = (ImageView) view.findViewById(R.id.instagram_image);
                            TextView userName = (TextView) view.findViewById(R.id.instagram_username);

                            // The JSON keys come from string resources; getString throws
                            // JSONException when a key is missing, which skips the rest of the
                            // updates for this row.
                            userName.setText(flickrJSON.getString(context.getString(R.string.instagram_author_name)));

                            // The thumbnail is loaded only when its URL is not empty and the
                            // activity is not finishing, so Glide is not started for an activity
                            // that is closing.
                            if (!TextUtils.isEmpty(flickrJSON.getString(context.getString(R.string.instagram_thumbnail_url))) && !((Activity)context).isFinishing()) {
                                GlideApp.with(context)
                                        .load(flickrJSON.getString(context.getString(R.string.instagram_thumbnail_url)))
                                        .into(imageView);
                            }

                            CardView cardView = (CardView) view.findViewById(R.id.cardview);

                            cardView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the post in whatever app handles the URL; the new-task
                                    // flag is needed because the activity is started from the
                                    // application context rather than from an activity.
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(instagramURL));
                                    browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.getApplicationContext().startActivity(browserIntent);
                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtils.LOGE(TAG, "Failed to parsing instagram json");
                        }

                    }
                });
            }

            @Override
            public void onFailure(String errorMessage) {
                // A failed request is only logged; the row keeps its layout without an author or
                // image.
                LogUtils.LOGE(TAG, "Failed to load instagram");
            }
        });
        // The row is cached before the request returns, so a second bind for this position does
        // nothing, even if this request later fails.
        mInstagramViews.put(mPosition, view);
    }
}
