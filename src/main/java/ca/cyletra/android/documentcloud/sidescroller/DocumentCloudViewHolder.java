/*
 * Shows one page image of a document. Glide loads the image URL into the ImageView with the
 * current theme's placeholder, and a tap opens DocumentCloudActivity at that image's index within
 * its document. The image view and the themed content are looked up once in the constructor and
 * reused for every bind of the recycled view.
 */
package ca.cyletra.android.documentcloud.sidescroller;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.cyletra.android.R;
import ca.cyletra.android.core.CbcApplication;
import ca.cyletra.android.core.GlideApp;
import ca.cyletra.android.documentcloud.models.DocumentCloud;
import ca.cyletra.android.documentcloud.models.DocumentCloudImage;
import ca.cyletra.android.documentcloud.pager.DocumentCloudActivity;
import ca.cyletra.android.ui.ThemedContent;

public class DocumentCloudViewHolder extends RecyclerView.ViewHolder {

    private ImageView imageView;
    private ThemedContent themedContent;

    public DocumentCloudViewHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.document_cloud_image);
        themedContent = CbcApplication.getThemedContent(itemView.getContext());
    }

    public void bind(DocumentCloud documentCloud, DocumentCloudImage item) {
        GlideApp.with(itemView)
            .load(item.getImageUrl())
            .placeholder(themedContent.getCurrentThemePlaceholderImage())
            .into(imageView);

        // The click listener is replaced on each bind, so a recycled holder opens the document and
        // index it currently shows.
        itemView.setOnClickListener(v -> DocumentCloudActivity.start(
            itemView.getContext(),
            documentCloud,
            item.getIndex()
        ));
    }
}
