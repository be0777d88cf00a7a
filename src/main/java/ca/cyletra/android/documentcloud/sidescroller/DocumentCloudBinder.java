/*
 * Binds one list row from a cursor: it sets the title, then picks one of three states from the
 * data9 metadata column. Empty metadata shows a loading view and asks the callbacks to fetch. The
 * sentinel error string shows an error view. Anything else is parsed as JSON into a DocumentCloud
 * and handed to a nested horizontal RecyclerView. Recycled rows reuse that RecyclerView, so the
 * binder keeps a map of scroll positions keyed by document id. Before rebinding, it saves the
 * position of the document being replaced, then restores the one saved for the new document.
 */
package ca.cyletra.android.documentcloud.sidescroller;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.cyletra.android.R;
import ca.cyletra.android.documentcloud.data.DocumentCloudCallbacks;
import ca.cyletra.android.documentcloud.models.DocumentCloud;
import ca.cyletra.android.documentcloud.models.DocumentCloudImage;
import ca.cyletra.android.utils.TextUtils;
import ca.cyletra.android.utils.ViewUtils;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DocumentCloudBinder {

    /**
     * Built on the first bind that reaches the parsing step, then reused for every later row this
     * binder handles.
     */
    private JsonAdapter<DocumentCloud> documentCloudItemJsonAdapter;
    /**
     * Maps a document id to its first visible image position. Entries are added or overwritten,
     * never removed, so a document returning to any row resumes where it was left.
     */
    private final Map<String, Integer> scrollPositions = new HashMap<>();

    public void bind(View itemView, Cursor cursor, DocumentCloudCallbacks callbacks) {
        String metadata = getMetadata(cursor);

        setTitle(cursor, itemView);

        // Empty metadata means nothing has been fetched yet. The error sentinel is checked before
        // parsing, so it is never fed to the JSON adapter.
        if (TextUtils.isEmpty(metadata)) {
            onLoading(cursor, callbacks, itemView);
        } else if (isErrorMetadata(metadata)) {
            onError(itemView);
        } else {
            onSuccess(metadata, itemView);
        }

    }

    private void setTitle(Cursor cursor, View itemView) {
        String title = cursor.getString(cursor.getColumnIndexOrThrow("data7"));
        TextView titleView = itemView.findViewById(R.id.document_title);

        titleView.setText(title);
        ViewUtils.setVisibleOrGone(titleView, !TextUtils.isEmpty(title));
    }

    private void onLoading(Cursor cursor, DocumentCloudCallbacks callbacks, View itemView) {
        ViewUtils.setVisibleOrGone(itemView.findViewById(R.id.document_loading), true);

        // The fetch request carries the data1 and data8 columns of the current row.
        callbacks.getDocumentCloud(
                cursor.getString(cursor.getColumnIndexOrThrow("data1")),
                cursor.getString(cursor.getColumnIndexOrThrow("data8"))
        );
    }

    private boolean isErrorMetadata(String metadata) {
        return "error_fetching_metadata".equals(metadata);
    }

    private String getMetadata(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndexOrThrow("data9"));
    }

    private void onError(View itemView) {
        ViewUtils.setVisibleOrGone(itemView.findViewById(R.id.document_loading), false);
        ViewUtils.setVisibleOrGone(itemView.findViewById(R.id.document_error), true);
    }

    private void onSuccess(String metadata, View itemView) {
        ViewUtils.setVisibleOrGone(itemView.findViewById(R.id.document_loading), false);
        ViewUtils.setVisibleOrGone(itemView.findViewById(R.id.document_error), false);

        if (documentCloudItemJsonAdapter == null) {
            documentCloudItemJsonAdapter = new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build().adapter(DocumentCloud.class);
        }

        DocumentCloud documentCloud;

        // A parse failure is logged and the method returns with both loading and error hidden, so
        // the nested list keeps whatever it showed before.
        try {
            documentCloud = documentCloudItemJsonAdapter.fromJson(metadata);
        } catch (IOException | JsonDataException e) {
            e.printStackTrace();
            return;
        }
        if (documentCloud == null) {
            return;
        }
        RecyclerView recyclerView = itemView.findViewById(R.id.document_recycler_view);
        DocumentCloudRecyclerViewAdapter adapter;

        // The first bind of this row view creates the adapter. Later binds reuse it, but first
        // record where the outgoing document was scrolled.
        if (recyclerView.getAdapter() == null) {
            adapter = new DocumentCloudRecyclerViewAdapter();
            recyclerView.setAdapter(adapter);
        } else {
            adapter = (DocumentCloudRecyclerViewAdapter) recyclerView.getAdapter();
            // This must run before submitList, because getDocumentCloudId reads the document the
            // adapter still holds from the previous bind.
            cachePreviousScrollPosition(recyclerView, adapter);
        }

        // A document seen for the first time is stored at 0. For example, if a row shows document
        // A scrolled to position 4 and is rebound to B, then A:4 is saved and B starts at 0. When
        // A comes back, it scrolls to 4.
        scrollToPosition(recyclerView, documentCloud.getId());

        adapter.submitList(documentCloud, DocumentCloudImage.createList(documentCloud, DocumentCloudImage.Size.NORMAL));
    }

    private void cachePreviousScrollPosition(RecyclerView recyclerView, DocumentCloudRecyclerViewAdapter adapter) {
        String documentCloudId = adapter.getDocumentCloudId();
        int firstVisibleItemPosition = getLinearLayoutManager(recyclerView).findFirstVisibleItemPosition();
        scrollPositions.put(documentCloudId, firstVisibleItemPosition);
    }

    private void scrollToPosition(RecyclerView recyclerView, String documentCloudId) {
        final int savedScrollPosition;

        if (scrollPositions.containsKey(documentCloudId)) {
            savedScrollPosition = scrollPositions.get(documentCloudId);
        }
        else {
            savedScrollPosition = 0;
            scrollPositions.put(documentCloudId, savedScrollPosition);
        }

        // The scroll is posted, so it runs after this bind returns and the new list has been
        // submitted.
        recyclerView.post(() -> getLinearLayoutManager(recyclerView).scrollToPositionWithOffset(savedScrollPosition, 0));
    }

    private LinearLayoutManager getLinearLayoutManager(RecyclerView recyclerView) {
        // The nested RecyclerView must use a LinearLayoutManager, or this cast throws
        // ClassCastException.
        return (LinearLayoutManager) recyclerView.getLayoutManager();
    }
}
