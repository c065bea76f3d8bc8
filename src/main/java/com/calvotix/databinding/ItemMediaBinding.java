/*
 * Gives typed access to the views of a media message row without binding any data. The row holds a
 * rounded image inside a frame container, a time text view, a tick image and a video icon. The
 * constructor finds the five child views by id through mapBindings and the root by its binding
 * tag, then marks the binding dirty. executeBindings only clears that flag, so callers set view
 * content directly through the public fields. The static inflate and bind methods build instances
 * for the item_media layout.
 */
package com.calvotix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvotix.R;
import com.calvotix.views.RoundedImageView;

public class ItemMediaBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout imageContainer;
    @NonNull
    public final RoundedImageView imgebubble;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ImageView tick;
    @NonNull
    public final TextView time;
    @NonNull
    public final ImageView videoIcon;
    /**
     * invalidateAll sets this flag to 1, and hasPendingBindings reports true until a binding pass
     * zeroes it.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_container, 1);
        sViewsWithIds.put(R.id.imgebubble, 2);
        sViewsWithIds.put(R.id.time, 3);
        sViewsWithIds.put(R.id.tick, 4);
        sViewsWithIds.put(R.id.video_icon, 5);
    }

    public ItemMediaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has six slots, the root plus the five id-mapped views; only the root's tag is
        // cleared, because only the root was located by tag.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imageContainer = (FrameLayout) bindings[1];
        this.imgebubble = (RoundedImageView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tick = (ImageView) bindings[4];
        this.time = (TextView) bindings[3];
        this.videoIcon = (ImageView) bindings[5];
        setRootTag(root);
        // Schedules a first pass, which only clears the flag so that hasPendingBindings turns
        // false.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Zeroing the flag under the lock is the only effect of a pass; no view is changed.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_media, and the cast assumes that this layout yields this
        // class.
        return (ItemMediaBinding) DataBindingUtil.inflate(inflater, R.layout.item_media, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root's tag.
        return bind(inflater.inflate(R.layout.item_media, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMediaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMediaBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag, a null tag included, causes a RuntimeException that
        // reports the tag found.
        if ("layout/item_media_0".equals(view.getTag())) {
            return new ItemMediaBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
