/*
 * A bullet-point row for a content package card that inflates its layout into itself and shows the
 * bullet's text. setBulletPoint returns the view, so creating and binding it can be chained.
 */
package ca.cyletra.android.contentpackage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ca.cyletra.aggregate.BulletPoint;
import ca.cyletra.android.R;

public class ContentPackageBulletPointView extends FrameLayout {

    private View container;
    private TextView title;

    public ContentPackageBulletPointView(Context context) {
        super(context);
        initialize(context);
    }

    public ContentPackageBulletPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public ContentPackageBulletPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * Every constructor calls this, so container and title exist before setBulletPoint or
     * trimTopPadding run.
     */
    private void initialize(Context context) {
        inflate(context, R.layout.content_package_bullet_point, this);

        container = findViewById(R.id.container);
        title = container.findViewById(R.id.title);
    }

    public ContentPackageBulletPointView setBulletPoint(BulletPoint bulletPoint) {
        title.setText(bulletPoint.getText());
        return this;
    }

    /**
     * Zeroes only the container's top padding and keeps the other three sides; ContentPackageView
     * applies it to a bullet that opens the list or follows another bullet.
     */
    public void trimTopPadding() {
        container.setPadding(
                container.getPaddingLeft(),
                0,
                container.getPaddingRight(),
                container.getPaddingBottom()
        );
    }
}
