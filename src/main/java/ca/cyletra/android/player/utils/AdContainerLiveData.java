/*
 * Keeps one ad container view and one AdViewProvider that hands that container to the player, and
 * publishes the provider as this LiveData's value. A View can have only one parent, so the
 * container is pulled out of its parent whenever a new observer subscribes and whenever no
 * observers remain active, leaving it free for the next observer's layout to add.
 */
package ca.cyletra.android.player.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.media3.common.AdOverlayInfo;
import androidx.media3.common.AdViewProvider;

import ca.cyletra.android.R;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * LiveData that holds AdViewProvider containing an empty View group for ads to be added to.
 */
public class AdContainerLiveData extends LiveData<AdViewProvider> {
    private final AdViewProvider adViewProvider;
    private final ViewGroup adContainer;

    public AdViewProvider getAdViewProvider() {
        return this.getValue();
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public AdContainerLiveData(Context context) {
        // Inflated with no root, so the container starts with no parent and no layout params taken
        // from a root.
        adContainer = (ViewGroup) LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.ad_container, null);

        adViewProvider = new AdViewProvider() {
            @Override
            public ViewGroup getAdViewGroup() {
                return adContainer;
            }

            @Override
            public List<AdOverlayInfo> getAdOverlayInfos() {
                // Builds a new one-entry list on every call, with a fresh overlay view marked not
                // visible each time.
                return ImmutableList.of(
                        new AdOverlayInfo(
                                // A view that isn't added to the view hierarchy
                                new View(context),
                                AdOverlayInfo.PURPOSE_NOT_VISIBLE)
                );
            }
        };

        // setValue must run on the main thread, so this constructor must run there too.
        setValue(adViewProvider);
    }

    // Detach the ad container from its current parent so it can be attached to a new observer's view
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super AdViewProvider> observer) {
        detachAdContainerFromParent();
        super.observe(owner, observer);
    }

    @Override
    protected void onActive() {
        // Sets the same provider again so every observer that becomes active receives it again and
        // can re-attach the container.
        setValue(adViewProvider);
    }

    @Override
    protected void onInactive() {
        detachAdContainerFromParent();
    }

    private void detachAdContainerFromParent() {
        ViewGroup parent = ((ViewGroup) adContainer.getParent());
        if (parent == null) {
            return;
        }

        parent.removeView(adContainer);
    }
}
