/*
 * Holds typed references to the four views of the item_buy_credit layout and applies a font style
 * to the title, price and button. A static inflate or bind call builds the object. The constructor
 * gets a four-slot array from mapBindings, keeps slots 1 to 3 as txtTitle, txtPrice and btnBuy,
 * and then calls invalidateAll. That call sets the single dirty bit and requests a rebind, so
 * executeBindings later runs once: it clears the bit under the lock and passes each view to
 * UiBinder.setFont with its style name. Nothing but another invalidateAll sets the bit again.
 */
package com.calvotix.databinding;

import android.view.View;

/**
 * Binds item_buy_credit: one credit pack's title and price and its buy button.
 */
public class ItemBuyCreditBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because every view kept here is found by its binding tag, so mapBindings needs no
        // id-to-slot table.
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.Button btnBuy;
    /**
     * Root LinearLayout in slot 0, kept only so its binding tag can be cleared.
     */
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.TextView txtPrice;
    @android.support.annotation.NonNull
    public final android.widget.TextView txtTitle;

    /**
     * Expects root to be the layout's root view with its binding tags still in place, as the
     * inflate and bind paths below supply it.
     */
    public ItemBuyCreditBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 4 must cover every tagged view, because each view's slot index comes from the
        // number in its binding tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnBuy = (android.widget.Button) bindings[3];
        // Clears a tag that mapBindings has already read, which leaves the view's tag free for
        // other use.
        this.btnBuy.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtPrice = (android.widget.TextView) bindings[2];
        this.txtPrice.setTag(null);
        this.txtTitle = (android.widget.TextView) bindings[1];
        this.txtTitle.setTag(null);
        // Stores this binding on root, so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Sets flag 0 so the fonts are applied on the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Same monitor as executeBindings, which reads and resets mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings zeroes the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // Stores nothing and returns true for any id or value, so setting a variable here never
        // changes the views.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered 0 observable fields, so no field change can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so an invalidateAll that arrives during
        // the font calls sets the bit again and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 is the only flag, so repeated executeBindings calls do nothing until invalidateAll
        // runs again.
        if ((dirtyFlags & 0x1L) != 0) {
            com.calvotix.utils.UiBinder.setFont(this.btnBuy, "bold");
            com.calvotix.utils.UiBinder.setFont(this.txtPrice, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtTitle, "semi_bold");
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.ItemBuyCreditBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.ItemBuyCreditBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_buy_credit, attaches it to root only when attachToRoot is
        // true, and returns this binding for it.
        return android.databinding.DataBindingUtil.<com.calvotix.databinding.ItemBuyCreditBinding>inflate(inflater, com.calvotix.R.layout.item_buy_credit, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.ItemBuyCreditBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.ItemBuyCreditBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds the detached view.
        return bind(inflater.inflate(com.calvotix.R.layout.item_buy_credit, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.ItemBuyCreditBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.ItemBuyCreditBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal this string exactly; a view from another layout, or one with a null
        // tag, gets an exception instead of a binding.
        if("layout/item_buy_credit_0".equals(view.getTag())) {
            return new com.calvotix.databinding.ItemBuyCreditBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
