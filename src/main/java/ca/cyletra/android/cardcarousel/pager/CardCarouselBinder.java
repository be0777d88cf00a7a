/*
 * Moves a card carousel row between loading, error and content states, based on a cursor row. bind
 * reads the metadata column and picks one state. Empty metadata shows the spinner and asks the
 * callbacks for the carousel by story and carousel id. A fixed error string shows the error view.
 * Any other value is parsed as CardCarousel JSON with Moshi and shown as a ViewPager with tabs.
 */
package ca.cyletra.android.cardcarousel.pager;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import ca.cyletra.android.R;
import ca.cyletra.android.cardcarousel.data.CardCarouselCallbacks;
import ca.cyletra.android.cardcarousel.models.CardCarousel;
import ca.cyletra.android.utils.TextUtils;
import ca.cyletra.android.utils.ViewUtils;
import ca.cyletra.logging.Logger;

import com.google.android.material.tabs.TabLayout;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.io.IOException;

import org.koin.java.KoinJavaComponent;

public class CardCarouselBinder {

	private final Logger logger;
	/**
	 * Built on the first successful bind and reused for later binds by this binder.
	 */
	private JsonAdapter<CardCarousel> cardCarouselJsonAdapter;

	public CardCarouselBinder() {
		this.logger = KoinJavaComponent.get(Logger.class);
	}

	public void bind(View itemView, Cursor cursor, CardCarouselCallbacks callbacks) {
		String metadata = getMetadata(cursor);
		// Emptiness is checked first, so null metadata never reaches the error-string comparison
		// or the JSON parser.
		if (TextUtils.isEmpty(metadata)) {
			onLoading(cursor, callbacks, itemView);
		} else if (isErrorMetadata(metadata)) {
			onError(itemView, metadata);
		} else {
			onSuccess(metadata, itemView);
		}
	}

	private void onLoading(Cursor cursor, CardCarouselCallbacks callbacks, View itemView) {
		ViewUtils.setVisibleOrGone(itemView.findViewById(R.id.carousel_loading), true);
		ViewUtils.setVisibleOrGone(itemView.findViewById(R.id.contentLayout), false);
		// getColumnIndexOrThrow throws IllegalArgumentException if the cursor has no such column.
		// If either id is empty, the error is logged and no fetch is requested.
		String storyId = cursor.getString(cursor.getColumnIndexOrThrow("data1"));
		String carouselId = cursor.getString(cursor.getColumnIndexOrThrow("data6"));
		if (TextUtils.isEmpty(storyId) || TextUtils.isEmpty(carouselId)) {
			// onError also hides the loading spinner that was just shown.
			onError(itemView, "storyId:" + storyId + " carouselId: " + carouselId);
		} else {
			callbacks.getCardCarousel(storyId, carouselId);
		}
	}

	private boolean isErrorMetadata(String metadata) {
		// The comparison is exact and case-sensitive.
		return "error_fetching_cardcarousel".equals(metadata);
	}

	private String getMetadata(Cursor cursor) {
		return cursor.getString(cursor.getColumnIndexOrThrow("data8"));
	}

	private void onError(View itemView, String params) {
		// The wrapping Throwable carries the params text, so the log shows the ids or the metadata
		// that led to the error.
		logger.e("CardCarouselBinder", "Failed to retrieve carousel details", new Throwable(params));
		ViewUtils.setVisibleOrGone(itemView.findViewById(R.id.carousel_loading), false);
		ViewUtils.setVisibleOrGone(itemView.findViewById(R.id.carousel_error), true);
		ViewUtils.setVisibleOrGone(itemView.findViewById(R.id.contentLayout), false);
	}

	private void onSuccess(String metadata, View itemView) {
		ViewUtils.setVisibleOrGone(itemView.findViewById(R.id.carousel_loading), false);
		ViewUtils.setVisibleOrGone(itemView.findViewById(R.id.carousel_error), false);
		ViewUtils.setVisibleOrGone(itemView.findViewById(R.id.contentLayout), true);

		if(cardCarouselJsonAdapter == null) {
			// KotlinJsonAdapterFactory lets Moshi build the adapter by reflection over the Kotlin
			// CardCarousel model.
			Moshi moshi = new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build();
			cardCarouselJsonAdapter = moshi.adapter(CardCarousel.class);
		}

		CardCarousel cardCarousel = null;
		try {
			cardCarousel = cardCarouselJsonAdapter.fromJson(metadata);
		} catch (IOException | JsonDataException e) {
			e.printStackTrace();
			return;
		}
		if (cardCarousel == null) {
			return;
		}

		ViewPager view_pager = itemView.findViewById(R.id.view_pager);
		// For example, the label "Economy" becomes the topic text "Economy:".
		String topicName = cardCarousel.getData().getLabel() + ":";
		((TextView)itemView.findViewById(R.id.topicName)).setText(topicName);

		// A new pager adapter is created on every successful bind, built from the carousel's
		// positions.
		CardCarouselStatePagerAdapter statePagerAdapter = new CardCarouselStatePagerAdapter(cardCarousel.getData().getPositions());
		TabLayout tabLayout = itemView.findViewById(R.id.tab_layout);
		// setupWithViewPager listens for adapter changes on the pager, so setting the adapter on
		// the next line still fills in the tabs.
		tabLayout.setupWithViewPager(view_pager);
		view_pager.setAdapter(statePagerAdapter);
	}

}
