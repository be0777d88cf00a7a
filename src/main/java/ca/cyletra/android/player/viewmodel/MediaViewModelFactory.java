/*
 * Hands ViewModelProvider a MediaViewModel built on the MediaRepository singleton, from one shared
 * factory instance.
 */
package ca.cyletra.android.player.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ca.cyletra.android.data.repository.MediaRepository;

/**
 * Media view model factory.
 */
public class MediaViewModelFactory implements ViewModelProvider.Factory {

    private MediaViewModelFactory() {
    }

    public static MediaViewModelFactory getInstance() {
        return Holder.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Any requested class gets a MediaViewModel, and Class.cast throws ClassCastException if
        // modelClass cannot hold one.
        return modelClass.cast(new MediaViewModel(MediaRepository.getInstance()));
    }

    /**
     * Created once, on the first getInstance call, when the JVM loads this holder class.
     */
    private static class Holder {
        private static final MediaViewModelFactory INSTANCE = new MediaViewModelFactory();
    }
}
