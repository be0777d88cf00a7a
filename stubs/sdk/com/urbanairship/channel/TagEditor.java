// Stand-in for Urban Airship 14.x (urbanairship-core, not served): com.urbanairship.channel.TagEditor.
package com.urbanairship.channel;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

/** Collects tag changes and applies them together. */
public abstract class TagEditor {
    private final Set<String> tagsToAdd = new HashSet<>();
    private final Set<String> tagsToRemove = new HashSet<>();

    @NonNull
    public TagEditor addTags(@NonNull Set<String> tags) {
        tagsToRemove.removeAll(tags);
        tagsToAdd.addAll(tags);
        return this;
    }

    @NonNull
    public TagEditor removeTags(@NonNull Set<String> tags) {
        tagsToAdd.removeAll(tags);
        tagsToRemove.addAll(tags);
        return this;
    }

    public void apply() {
        onApply(tagsToAdd, tagsToRemove);
    }

    protected abstract void onApply(@NonNull Set<String> tagsToAdd, @NonNull Set<String> tagsToRemove);
}
