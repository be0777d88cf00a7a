/*
 * A ListAdapter of page images for a single DocumentCloud, diffed with
 * DocumentCloudImageDiffCallback. It keeps the parent document next to the list, so each view
 * holder receives both the image and the document it belongs to. Callers must use the two-argument
 * submitList so the document and its images stay paired. getDocumentCloudId reads that document
 * and throws NullPointerException if nothing has been submitted yet.
 */
package ca.cyletra.android.documentcloud.sidescroller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;

import ca.cyletra.android.R;
import ca.cyletra.android.documentcloud.models.DocumentCloud;
import ca.cyletra.android.documentcloud.models.DocumentCloudImage;

import java.util.List;

public class DocumentCloudRecyclerViewAdapter extends ListAdapter<DocumentCloudImage, DocumentCloudViewHolder> {
    private DocumentCloud documentCloud;

    protected DocumentCloudRecyclerViewAdapter() {
        super(DocumentCloudImageDiffCallback.INSTANCE);
    }

    public void submitList(DocumentCloud documentCloud, List<DocumentCloudImage> items) {
        // The document is stored before the list is handed to the base class, so binds driven by
        // the new list see the matching document.
        this.documentCloud = documentCloud;
        super.submitList(items);
    }

    @NonNull
    @Override
    public DocumentCloudViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document_cloud_image, parent, false);
        return new DocumentCloudViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DocumentCloudViewHolder holder, int position) {
        holder.bind(documentCloud, getItem(position));
    }

    public String getDocumentCloudId() {
        return documentCloud.getId();
    }
}
