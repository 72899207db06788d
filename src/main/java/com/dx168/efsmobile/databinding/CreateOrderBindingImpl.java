/*
 * Binds a CreateOrderViewModel to an order-entry layout. Each of the view model's twenty-five
 * observable fields owns one bit of the long mDirtyFlags, the vm variable owns bit 25 and a full
 * invalidation owns bit 26. Field-change callbacks and setVm only set bits under the object lock
 * and ask for a rebind. executeBindings then takes and clears the bits, re-reads and re-registers
 * each affected observable, and writes text, colors, hints, visibility and clickability into the
 * views. Clicks on the buy, sell and close rows reach the view model through
 * _internalCallbackOnClick, and two inverse listeners copy typed amount and price text back into
 * vm.amountNum and vm.priceValue.
 */
package com.dx168.efsmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dx168.efsmobile.R;

/**
 * Holds the bound views the base class does not expose, three click listeners and the dirty-bit
 * state. It also implements the click Listener interface, so the three OnClickListener instances
 * can report their source id back to this object.
 */
public class CreateOrderBindingImpl extends CreateOrderBinding implements com.dx168.efsmobile.generated.callback.OnClickListener.Listener {

    /**
     * No other layouts are included, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression get fixed slots 30 to 33 in the
        // bindings array, beyond the slots of views that take bound values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_chart_container, 30);
        sViewsWithIds.put(R.id.chart_view_holder, 31);
        sViewsWithIds.put(R.id.chart_view_mask_layer, 32);
        sViewsWithIds.put(R.id.ll_avail_num, 33);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Slots 26 to 28 show the maximum buy count, the maximum sell count and the close-equal count.
     * Each is formatted from a string resource in executeBindings after negative values are
     * clamped to 0.
     */
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.widget.TextView mboundView28;
    /**
     * Shown while vm.showProgress is true and set to GONE otherwise; the same flag turns off
     * clicks on the inputs and the three buttons.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView29;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Click listeners are built in the constructor with source ids 3, 2 and 1. In executeBindings,
     * mCallback4 (id 1) goes on llBuy, mCallback5 (id 2) on llSell and mCallback6 (id 3) on
     * llClose.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    /**
     * mapBindings walks the inflated root and fills a 34-slot array, indices 0 to 33, using the
     * view tags and sViewsWithIds. The private constructor then casts each slot to its view type.
     */
    public CreateOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private CreateOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 25 tells the base class how many local observable field ids this binding uses,
        // matching cases 0 to 24 of onFieldChange. The casts must match the view types in the
        // layout, or construction fails with ClassCastException.
        super(bindingComponent, root, 25
            , (com.nortevio.base.widget.SkinFontTextView) bindings[4]
            , (com.nortevio.base.widget.SkinFontTextView) bindings[5]
            , (com.nortevio.base.widget.SkinFontTextView) bindings[6]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[32]
            , (com.obnoria.trade.keyboard.SystemKeyboardEditText) bindings[10]
            , (com.obnoria.trade.keyboard.SystemKeyboardEditText) bindings[9]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[20]
            , (com.nortevio.base.widget.SkinFontTextView) bindings[16]
            , (com.nortevio.base.widget.SkinFontTextView) bindings[14]
            , (com.nortevio.base.widget.SkinFontTextView) bindings[12]
            , (com.nortevio.base.widget.SkinFontTextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (com.nortevio.base.widget.SkinFontTextView) bindings[24]
            , (com.nortevio.base.widget.SkinFontTextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (com.nortevio.base.widget.SkinAutofitTextView) bindings[3]
            , (com.nortevio.base.widget.SkinFontAutofitTextView) bindings[13]
            , (com.nortevio.base.widget.SkinFontAutofitTextView) bindings[15]
            , (com.nortevio.base.widget.SkinFontAutofitTextView) bindings[11]
            );
        // The tags served mapBindings to locate these views; they are cleared once the references
        // are held.
        this.astvPrice.setTag(null);
        this.astvProfit.setTag(null);
        this.astvProfitPercent.setTag(null);
        this.etAmount.setTag(null);
        this.etPrice.setTag(null);
        this.ivChart.setTag(null);
        this.ivSearch.setTag(null);
        this.llBuy.setTag(null);
        this.llClose.setTag(null);
        this.llSell.setTag(null);
        // The root and the inner views that only this subclass keeps are cast here from their
        // fixed slots.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.ProgressBar) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.tvAmount.setTag(null);
        this.tvAmountBuy.setTag(null);
        this.tvAmountSell.setTag(null);
        this.tvBtnBuyPrice.setTag(null);
        this.tvBtnBuyText.setTag(null);
        this.tvBtnCloseText.setTag(null);
        this.tvBtnCloseType.setTag(null);
        this.tvBtnSellPrice.setTag(null);
        this.tvBtnSellText.setTag(null);
        this.tvCategoryName.setTag(null);
        this.tvPriceBuy.setTag(null);
        this.tvPriceLast.setTag(null);
        this.tvPriceSell.setTag(null);
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.dx168.efsmobile.generated.callback.OnClickListener(this, 3);
        // Each listener holds this binding and a source id. A click calls _internalCallbackOnClick
        // with that id, which sends 1 to onBuyClick, 2 to onSellClick and 3 to onCloseClick.
        mCallback5 = new com.dx168.efsmobile.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.dx168.efsmobile.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind. By this point the inverse listeners and mDirtyFlags
        // already hold their field initializer values, because instance initializers run right
        // after the super call and before this body.
        invalidateAll();
    }

    /**
     * Requests a complete rebind. Only bit 26 is set, but every field block in executeBindings
     * tests a mask that includes bit 26, so all values are re-read and the text watchers are
     * attached.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: pending field bits are dropped because bit 26
                // already covers them. It also replaces the all-ones starting value of
                // mDirtyFlags.
                mDirtyFlags = 0x4000000L;
        }
        // Asks the base class to schedule executeBindings; the flag is written first so the
        // scheduled pass sees it.
        requestRebind();
    }

    /**
     * True while any field, vm or full-invalidation bit is waiting; executeBindings zeroes the
     * word when it takes it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used by the binding framework. Only variable id 2 is recognised, and it must
     * carry a CreateOrderViewModel or null, or the cast throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the vm variable; setVm passes the same id to notifyPropertyChanged.
        if (2 == variableId) {
            setVm((com.dx168.efsmobile.trade.databinding.CreateOrderViewModel) variable);
        }
        else {
            // Any other id leaves the binding untouched and returns false, so the caller knows
            // this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the view model and marks bit 25, which selects every field block in
     * executeBindings. All observables are then read from the new model and their registrations
     * move to it.
     */
    @Override
    public void setVm(@Nullable com.dx168.efsmobile.trade.databinding.CreateOrderViewModel Vm) {
        // The old model's observables stay registered until executeBindings calls
        // updateRegistration with the new model's fields; a null model unregisters them there.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        // Notifies property id 2 so observers of this binding learn that the variable changed.
        notifyPropertyChanged(2);
        // The rebind request follows the bit update, so the scheduled pass reads the new model.
        super.requestRebind();
    }

    /**
     * Called by the base class when a registered observable reports a change. localFieldId is the
     * id given to updateRegistration in executeBindings, so case n here and updateRegistration(n,
     * ...) must stay in step.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cast in each case matches the type registered under that id. Case 8 is the only
        // ObservableBoolean; cases 0, 1, 10, 11, 18 and 19 are ObservableInt, and the rest are
        // ObservableField.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMaxCloseAmount((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmLastPriceColor((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmPriceHint((androidx.databinding.ObservableField<com.obnoria.trade.model.enums.OperatePriceType>) object, fieldId);
            case 3 :
                return onChangeVmProfitPercent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmAmountNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmCloseBtnTop((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmLastPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmBuyOneVolume((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeVmShowProgress((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeVmSellOnePrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeVmSellOneColor((androidx.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeVmBuyOneColor((androidx.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeVmBuyOnePrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeVmBuyBtnTop((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeVmBuyBtnBottom((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeVmSellOneVolume((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeVmTradeVolume((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeVmPriceValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeVmMaxSellAmount((androidx.databinding.ObservableInt) object, fieldId);
            case 19 :
                return onChangeVmMaxBuyAmount((androidx.databinding.ObservableInt) object, fieldId);
            case 20 :
                return onChangeVmSellBtnBottom((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 21 :
                return onChangeVmProfit((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 22 :
                return onChangeVmCloseBtnBottom((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 23 :
                return onChangeVmSellBtnTop((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 24 :
                return onChangeVmProductName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An id with no case yields false, which tells the base class no rebind is needed.
        return false;
    }
    /**
     * Each handler follows one pattern. For field id 0 it ORs 1 shifted left by localFieldId into
     * mDirtyFlags and returns true; any other field id returns false and sets nothing. Here
     * localFieldId 0 maps to bit 0x1, and case 24 maps to 0x1000000.
     */
    private boolean onChangeVmMaxCloseAmount(androidx.databinding.ObservableInt VmMaxCloseAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 recolors four views at once: astvPrice, astvProfit, astvProfitPercent and
     * tvPriceLast.
     */
    private boolean onChangeVmLastPriceColor(androidx.databinding.ObservableInt VmLastPriceColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives both the hint text and the hint color of etPrice.
     */
    private boolean onChangeVmPriceHint(androidx.databinding.ObservableField<com.obnoria.trade.model.enums.OperatePriceType> VmPriceHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProfitPercent(androidx.databinding.ObservableField<java.lang.String> VmProfitPercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is set both by outside changes to amountNum and by the etAmount inverse listener
     * writing user input.
     */
    private boolean onChangeVmAmountNum(androidx.databinding.ObservableField<java.lang.String> VmAmountNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCloseBtnTop(androidx.databinding.ObservableField<java.lang.String> VmCloseBtnTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLastPrice(androidx.databinding.ObservableField<java.lang.String> VmLastPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBuyOneVolume(androidx.databinding.ObservableField<java.lang.String> VmBuyOneVolume, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 re-evaluates the progress bar visibility together with the clickable state of the
     * inputs and the three buttons.
     */
    private boolean onChangeVmShowProgress(androidx.databinding.ObservableBoolean VmShowProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSellOnePrice(androidx.databinding.ObservableField<java.lang.String> VmSellOnePrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSellOneColor(androidx.databinding.ObservableInt VmSellOneColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBuyOneColor(androidx.databinding.ObservableInt VmBuyOneColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBuyOnePrice(androidx.databinding.ObservableField<java.lang.String> VmBuyOnePrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBuyBtnTop(androidx.databinding.ObservableField<java.lang.String> VmBuyBtnTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBuyBtnBottom(androidx.databinding.ObservableField<java.lang.String> VmBuyBtnBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSellOneVolume(androidx.databinding.ObservableField<java.lang.String> VmSellOneVolume, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTradeVolume(androidx.databinding.ObservableField<java.lang.String> VmTradeVolume, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 is the priceValue counterpart of bit 0x10, set by outside changes and by the
     * etPrice inverse listener.
     */
    private boolean onChangeVmPriceValue(androidx.databinding.ObservableField<java.lang.String> VmPriceValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000 reformats mboundView27 with a clamped count.
     */
    private boolean onChangeVmMaxSellAmount(androidx.databinding.ObservableInt VmMaxSellAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMaxBuyAmount(androidx.databinding.ObservableInt VmMaxBuyAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSellBtnBottom(androidx.databinding.ObservableField<java.lang.String> VmSellBtnBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProfit(androidx.databinding.ObservableField<java.lang.String> VmProfit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCloseBtnBottom(androidx.databinding.ObservableField<java.lang.String> VmCloseBtnBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSellBtnTop(androidx.databinding.ObservableField<java.lang.String> VmSellBtnTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000000 is the highest field bit, so its block in executeBindings uses mask 0x7000000:
     * bit 24 plus the vm and full-invalidation bits.
     */
    private boolean onChangeVmProductName(androidx.databinding.ObservableField<java.lang.String> VmProductName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the binding's scheduled pass. It snapshots and clears the dirty word, reads each
     * observable whose own bit, bit 25 or bit 26 is set, and re-registers it. It then derives
     * display values and writes only to the views whose masks match.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the word under the lock means a change that arrives during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when vm or one of its observables is null: 0 for ints, false for
        // booleans and null for strings. A missing model therefore pushes these defaults into the
        // views.
        int vmMaxCloseAmountGet = 0;
        boolean vmMaxCloseAmountInt0 = false;
        int vmLastPriceColorGet = 0;
        com.obnoria.trade.model.enums.OperatePriceType vmPriceHintGet = null;
        boolean vmPriceHintJavaLangObjectNull = false;
        int vmPriceHintColor = 0;
        java.lang.String vmProfitPercentGet = null;
        java.lang.String vmAmountNumGet = null;
        java.lang.String vmCloseBtnTopGet = null;
        java.lang.String vmLastPriceGet = null;
        java.lang.String vmBuyOneVolumeGet = null;
        boolean vmShowProgressGet = false;
        boolean vmShowProgressMGetV1 = false;
        int vmShowProgressViewVISIBLEViewGONE = 0;
        java.lang.String vmSellOnePriceGet = null;
        int vmSellOneColorGet = 0;
        int vmBuyOneColorGet = 0;
        java.lang.String vmBuyOnePriceGet = null;
        java.lang.String vmBuyBtnTopGet = null;
        java.lang.String vmBuyBtnBottomGet = null;
        java.lang.String vmSellOneVolumeGet = null;
        java.lang.String vmTradeVolumeGet = null;
        java.lang.String vmPriceValueGet = null;
        int vmMaxSellAmountGet = 0;
        boolean vmMaxSellAmountInt0 = false;
        int vmMaxBuyAmountGet = 0;
        boolean vmMaxBuyAmountInt0 = false;
        java.lang.String vmSellBtnBottomGet = null;
        java.lang.String vmProfitGet = null;
        java.lang.String vmCloseBtnBottomGet = null;
        java.lang.String vmSellBtnTopGet = null;
        java.lang.String vmProductNameGet = null;
        java.lang.String vmPriceHintName = null;
        java.lang.String vmPriceHintText = null;
        java.lang.String mboundView28EqualNumText = null;
        java.lang.String mboundView27MaxNumText = null;
        java.lang.String mboundView26MaxNumText = null;
        // Reads mVm once into a local, so every block in this pass uses the same model even if
        // setVm runs meanwhile.
        com.dx168.efsmobile.trade.databinding.CreateOrderViewModel vm = mVm;

        // 0x7ffffff covers bits 0 to 26, the field, vm and full-invalidation bits. When none is
        // set there is nothing to read.
        if ((dirtyFlags & 0x7ffffffL) != 0) {


            // Each block follows this mask pattern: the field's own bit OR 0x6000000. A change of
            // that observable, a new vm or a full invalidation therefore all cause a re-read.
            if ((dirtyFlags & 0x6000001L) != 0) {
                androidx.databinding.ObservableInt vmMaxCloseAmount = null;
                    if (vm != null) {
                        // read vm.maxCloseAmount
                        vmMaxCloseAmount = vm.maxCloseAmount;
                    }
                // Registers vmMaxCloseAmount under local id 0, so later changes reach
                // onFieldChange case 0. Passing null when vm is null drops the earlier
                // registration.
                updateRegistration(0, vmMaxCloseAmount);

                    if (vmMaxCloseAmount != null) {
                        // read vm.maxCloseAmount.get()
                        vmMaxCloseAmountGet = vmMaxCloseAmount.get();
                    }

                    // read vm.maxCloseAmount.get() < 0
                    vmMaxCloseAmountInt0 = vmMaxCloseAmountGet < 0;
                // Records the outcome of the less-than-zero test in bits above 26. These bits live
                // only in the local copy and are not written back to mDirtyFlags.
                if((dirtyFlags & 0x6000001L) != 0) {
                    if(vmMaxCloseAmountInt0) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x6000002L) != 0) {
                androidx.databinding.ObservableInt vmLastPriceColor = null;
                    if (vm != null) {
                        // read vm.lastPriceColor
                        vmLastPriceColor = vm.lastPriceColor;
                    }
                // Local id 1 pairs with onFieldChange case 1 and bit 0x2.
                updateRegistration(1, vmLastPriceColor);
                    if (vmLastPriceColor != null) {
                        // read vm.lastPriceColor.get()
                        vmLastPriceColorGet = vmLastPriceColor.get();
                    }
            }
            // The price hint enum decides between a fixed hint string and the enum's own name.
            if ((dirtyFlags & 0x6000004L) != 0) {
                androidx.databinding.ObservableField<com.obnoria.trade.model.enums.OperatePriceType> vmPriceHint = null;
                    if (vm != null) {
                        // read vm.priceHint
                        vmPriceHint = vm.priceHint;
                    }
                updateRegistration(2, vmPriceHint);

                    if (vmPriceHint != null) {
                        // read vm.priceHint.get()
                        vmPriceHintGet = vmPriceHint.get();
                    }

                    // read vm.priceHint.get() == null
                    vmPriceHintJavaLangObjectNull = (vmPriceHintGet) == (null);
                // For a non-null enum, bit 0x20000000 is set, which later lets the getName call
                // run. For a null enum, 0x40000000 is set and the resource string is used instead.
                if((dirtyFlags & 0x6000004L) != 0) {
                    if(vmPriceHintJavaLangObjectNull) {
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x800000000L;
                    }
                }

                    // hint text color is the same skin color whether or not a price type is set
                    vmPriceHintColor = skin.support.content.res.SkinCompatResources.getColor(getRoot().getContext(), R.color.common_text_light);
            }
            if ((dirtyFlags & 0x6000008L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> vmProfitPercent = null;
                    if (vm != null) {
                        // read vm.profitPercent
                        vmProfitPercent = vm.profitPercent;
                    }
                updateRegistration(3, vmProfitPercent);
                    if (vmProfitPercent != null) {
                        // read vm.profitPercent.get()
                        vmProfitPercentGet = vmProfitPercent.get();
                    }
            }
            // amountNum is two-way: this read feeds etAmount, and etAmountandroidTextAttrChanged
            // writes user edits back into the same field.
            if ((dirtyFlags & 0x6000010L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> vmAmountNum = null;
                    if (vm != null) {
                        // read vm.amountNum
                        vmAmountNum = vm.amountNum;
                    }
                updateRegistration(4, vmAmountNum);
                    if (vmAmountNum != null) {
                        // read vm.amountNum.get()
                        vmAmountNumGet = vmAmountNum.get();
                    }
            }
            if ((dirtyFlags & 0x6000020L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> vmCloseBtnTop = null;
                    if (vm != null) {
                        // read vm.closeBtnTop
                        vmCloseBtnTop = vm.closeBtnTop;
                    }
                updateRegistration(5, vmCloseBtnTop);
                    if (vmCloseBtnTop != null) {
                        // read vm.closeBtnTop.get()
                        vmCloseBtnTopGet = vmCloseBtnTop.get();
                    }
            }
            if ((dirtyFlags & 0x6000040L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> vmLastPrice = null;
                    if (vm != null) {
                        // read vm.lastPrice
                        vmLastPrice = vm.lastPrice;
                    }
                updateRegistration(6, vmLastPrice);
                    if (vmLastPrice != null) {
                        // read vm.lastPrice.get()
                        vmLastPriceGet = vmLastPrice.get();
                    }
            }
            if ((dirtyFlags & 0x6000080L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> vmBuyOneVolume = null;
                    if (vm != null) {
                        // read vm.buyOneVolume
                        vmBuyOneVolume = vm.buyOneVolume;
                    }
                updateRegistration(7, vmBuyOneVolume);
                    if (vmBuyOneVolume != null) {
                        // read vm.buyOneVolume.get()
                        vmBuyOneVolumeGet = vmBuyOneVolume.get();
                    }
            }
            // The progress flag yields two values: View.VISIBLE or View.GONE for the progress bar,
            // and its negation for clickability. For example, true gives VISIBLE and disables
            // clicks, while false or a null field gives GONE and enables them.
            if ((dirtyFlags & 0x6000100L) != 0) {
                androidx.databinding.ObservableBoolean vmShowProgress = null;
                    if (vm != null) {
                        // read vm.showProgress
                        vmShowProgress = vm.showProgress;
                    }
                updateRegistration(8, vmShowProgress);

                    if (vmShowProgress != null) {
                        // read vm.showProgress.get()
                        vmShowProgressGet = vmShowProgress.get();
                    }
                // Branch bits 0x10000000 and 0x8000000 record the true and false outcome in the
                // local copy only.
                if((dirtyFlags & 0x6000100L) != 0) {
                    if(vmShowProgressGet) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }


                    // read vm.showProgress.get() ? View.VISIBLE : View.GONE
                    vmShowProgressViewVISIBLEViewGONE = ((vmShowProgressGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read !vm.showProgress.get()
                    vmShowProgressMGetV1 = !vmShowProgressGet;
            }
            if ((dirtyFlags & 0x6000200L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> vmSellOnePrice = null;
                    if (vm != null) {
                        // read vm.sellOnePrice
                        vmSellOnePrice = vm.sellOnePrice;
                    }
                updateRegistration(9, vmSellOnePrice);
                    if (vmSellOnePrice != null) {
                        // read vm.sellOnePrice.get()
                        vmSellOnePriceGet = vmSellOnePrice.get();
                    }
            }
            if ((dirtyFlags & 0x6000400L) != 0) {
                androidx.databinding.ObservableInt vmSellOneColor = null;
                    if (vm != null) {
                        // read vm.sellOneColor
                        vmSellOneColor = vm.sellOneColor;
                    }
                updateRegistration(10, vmSellOneColor);
                    if (vmSellOneColor != null) {
                        // read vm.sellOneColor.get()
                        vmSellOneColorGet = vmSellOneColor.get();
                    }
            }
            if ((dirtyFlags & 0x6000800L) != 0) {
                androidx.databinding.ObservableInt vmBuyOneColor = null;
                    if (vm != null) {
                        // read vm.buyOneColor
                        vmBuyOneColor = vm.buyOneColor;
                    }
                updateRegistration(11, vmBuyOneColor);
                    if (vmBuyOneColor != null) {
                        // read vm.buyOneColor.get()
                        vmBuyOneColorGet = vmBuyOneColor.get();
                    }
            }
            if ((dirtyFlags & 0x6001000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> vmBuyOnePrice = null;
                    if (vm != null) {
                        // read vm.buyOnePrice
                        vmBuyOnePrice = vm.buyOnePrice;
                    }
                updateRegistration(12, vmBuyOnePrice);
                    if (vmBuyOnePrice != null) {
                        // read vm.buyOnePrice.get()
                        vmBuyOnePriceGet = vmBuyOnePrice.get();
                    }
            }
            if ((dirtyFlags & 0x6002000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> vmBuyBtnTop = null;
                    if (vm != null) {
                        // read vm.buyBtnTop
                        vmBuyBtnTop = vm.buyBtnTop;
                    }
                updateRegistration(13, vmBuyBtnTop);
                    if (vmBuyBtnTop != null) {
                        // read vm.buyBtnTop.get()
                        vmBuyBtnTopGet = vmBuyBtnTop.get();
                    }
            }
            if ((dirtyFlags & 0x6004000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> vmBuyBtnBottom = null;
                    if (vm != null) {
                        // read vm.buyBtnBottom
                        vmBuyBtnBottom = vm.buyBtnBottom;
                    }
                updateRegistration(14, vmBuyBtnBottom);
                    if (vmBuyBtnBottom != null) {
                        // read vm.buyBtnBottom.get()
                        vmBuyBtnBottomGet = vmBuyBtnBottom.get();
                    }
            }
            if ((dirtyFlags & 0x6008000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> vmSellOneVolume = null;
                    if (vm != null) {
                        // read vm.sellOneVolume
                        vmSellOneVolume = vm.sellOneVolume;
                    }
                updateRegistration(15, vmSellOneVolume);
                    if (vmSellOneVolume != null) {
                        // read vm.sellOneVolume.get()
                        vmSellOneVolumeGet = vmSellOneVolume.get();
                    }
            }
            if ((dirtyFlags & 0x6010000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> vmTradeVolume = null;
                    if (vm != null) {
                        // read vm.tradeVolume
                        vmTradeVolume = vm.tradeVolume;
                    }
                updateRegistration(16, vmTradeVolume);
                    if (vmTradeVolume != null) {
                        // read vm.tradeVolume.get()
                        vmTradeVolumeGet = vmTradeVolume.get();
                    }
            }
            // priceValue is the other two-way field; etPriceandroidTextAttrChanged writes typed
            // text back into it.
            if ((dirtyFlags & 0x6020000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> vmPriceValue = null;
                    if (vm != null) {
                        // read vm.priceValue
                        vmPriceValue = vm.priceValue;
                    }
                updateRegistration(17, vmPriceValue);
                    if (vmPriceValue != null) {
                        // read vm.priceValue.get()
                        vmPriceValueGet = vmPriceValue.get();
                    }
            }
            // maxSellAmount goes through the same negative test as maxCloseAmount, with outcome
            // bits 0x400000000 and 0x200000000.
            if ((dirtyFlags & 0x6040000L) != 0) {
                androidx.databinding.ObservableInt vmMaxSellAmount = null;
                    if (vm != null) {
                        // read vm.maxSellAmount
                        vmMaxSellAmount = vm.maxSellAmount;
                    }
                updateRegistration(18, vmMaxSellAmount);
                    if (vmMaxSellAmount != null) {
                        // read vm.maxSellAmount.get()
                        vmMaxSellAmountGet = vmMaxSellAmount.get();
                    }

                    // read vm.maxSellAmount.get() < 0
                    vmMaxSellAmountInt0 = vmMaxSellAmountGet < 0;
                if((dirtyFlags & 0x6040000L) != 0) {
                    if(vmMaxSellAmountInt0) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
            }
            // Max buy follows the same clamp path as max sell, so a negative value later prints as
            // 0.
            if ((dirtyFlags & 0x6080000L) != 0) {
                androidx.databinding.ObservableInt vmMaxBuyAmount = null;
                    if (vm != null) {
                        // read vm.maxBuyAmount
                        vmMaxBuyAmount = vm.maxBuyAmount;
                    }
                updateRegistration(19, vmMaxBuyAmount);
                    if (vmMaxBuyAmount != null) {
                        // read vm.maxBuyAmount.get()
                        vmMaxBuyAmountGet = vmMaxBuyAmount.get();
                    }

                    // read vm.maxBuyAmount.get() < 0
                    vmMaxBuyAmountInt0 = vmMaxBuyAmountGet < 0;
                if((dirtyFlags & 0x6080000L) != 0) {
                    if(vmMaxBuyAmountInt0) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x6100000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> vmSellBtnBottom = null;
                    if (vm != null) {
                        // read vm.sellBtnBottom
                        vmSellBtnBottom = vm.sellBtnBottom;
                    }
                updateRegistration(20, vmSellBtnBottom);
                    if (vmSellBtnBottom != null) {
                        // read vm.sellBtnBottom.get()
                        vmSellBtnBottomGet = vmSellBtnBottom.get();
                    }
            }
            if ((dirtyFlags & 0x6200000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> vmProfit = null;
                    if (vm != null) {
                        // read vm.profit
                        vmProfit = vm.profit;
                    }
                updateRegistration(21, vmProfit);
                    if (vmProfit != null) {
                        // read vm.profit.get()
                        vmProfitGet = vmProfit.get();
                    }
            }
            if ((dirtyFlags & 0x6400000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> vmCloseBtnBottom = null;
                    if (vm != null) {
                        // read vm.closeBtnBottom
                        vmCloseBtnBottom = vm.closeBtnBottom;
                    }
                updateRegistration(22, vmCloseBtnBottom);
                    if (vmCloseBtnBottom != null) {
                        // read vm.closeBtnBottom.get()
                        vmCloseBtnBottomGet = vmCloseBtnBottom.get();
                    }
            }
            if ((dirtyFlags & 0x6800000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> vmSellBtnTop = null;
                    if (vm != null) {
                        // read vm.sellBtnTop
                        vmSellBtnTop = vm.sellBtnTop;
                    }
                updateRegistration(23, vmSellBtnTop);
                    if (vmSellBtnTop != null) {
                        // read vm.sellBtnTop.get()
                        vmSellBtnTopGet = vmSellBtnTop.get();
                    }
            }
            // The product name goes to tvCategoryName, which executeBindings also makes
            // unclickable while progress is shown.
            if ((dirtyFlags & 0x7000000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> vmProductName = null;
                    if (vm != null) {
                        // read vm.productName
                        vmProductName = vm.productName;
                    }
                updateRegistration(24, vmProductName);
                    if (vmProductName != null) {
                        // read vm.productName.get()
                        vmProductNameGet = vmProductName.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20000000L) != 0) {

                // getName runs only when the non-null branch bit was set in this pass, and the
                // null check guards it again.
                if (vmPriceHintGet != null) {
                    // read vm.priceHint.get().getName()
                    vmPriceHintName = vmPriceHintGet.getName();
                }
        }
        // Negative counts are clamped to 0 before formatting. For example, maxCloseAmount -5 makes
        // vmMaxCloseAmountInt0 true and passes the string "0", while 12 passes "12". The resource
        // supplies the surrounding text.
        if ((dirtyFlags & 0x6000001L) != 0) {

                // read vm.maxCloseAmount.get() < 0 ? 0 : vm.maxCloseAmount.get()
                mboundView28EqualNumText = mboundView28.getResources().getString(R.string.trade_quick_order_equal_num, java.lang.String.valueOf((vmMaxCloseAmountInt0) ? (0) : (vmMaxCloseAmountGet)));
        }
        // The same clamp applies to the max sell count, shown in mboundView27 with the max-number
        // resource.
        if ((dirtyFlags & 0x6040000L) != 0) {

                // read vm.maxSellAmount.get() < 0 ? 0 : vm.maxSellAmount.get()
                mboundView27MaxNumText = mboundView27.getResources().getString(R.string.trade_quick_order_max_num, java.lang.String.valueOf((vmMaxSellAmountInt0) ? (0) : (vmMaxSellAmountGet)));
        }
        // The same clamp applies to max buy, shown in mboundView26 with the same max-number
        // resource as the sell count.
        if ((dirtyFlags & 0x6080000L) != 0) {

                // read vm.maxBuyAmount.get() < 0 ? 0 : vm.maxBuyAmount.get()
                mboundView26MaxNumText = mboundView26.getResources().getString(R.string.trade_quick_order_max_num, java.lang.String.valueOf((vmMaxBuyAmountInt0) ? (0) : (vmMaxBuyAmountGet)));
        }
        // A null enum, including one caused by a null vm or a null priceHint field, shows the
        // trade_create_price_hint resource. Otherwise the enum's getName() result becomes the
        // hint.
        if ((dirtyFlags & 0x6000004L) != 0) {

                // read vm.priceHint.get() == null ? @string/trade_create_price_hint : vm.priceHint.get().getName()
                vmPriceHintText = ((vmPriceHintJavaLangObjectNull) ? (etPrice.getResources().getString(R.string.trade_create_price_hint)) : (vmPriceHintName));
        }
        // View writes start here. Each is guarded by the same mask that read its value, so a local
        // still holding its default is not written unless its block actually ran.
        if ((dirtyFlags & 0x6000040L) != 0) {
            // The last price text goes to both astvPrice and tvPriceLast.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.astvPrice, vmLastPriceGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPriceLast, vmLastPriceGet);
        }
        if ((dirtyFlags & 0x6000002L) != 0) {
            this.astvPrice.setTextColor(vmLastPriceColorGet);
            this.astvProfit.setTextColor(vmLastPriceColorGet);
            this.astvProfitPercent.setTextColor(vmLastPriceColorGet);
            this.tvPriceLast.setTextColor(vmLastPriceColorGet);
        }
        if ((dirtyFlags & 0x6200000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.astvProfit, vmProfitGet);
        }
        if ((dirtyFlags & 0x6000008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.astvProfitPercent, vmProfitPercentGet);
        }
        // While showProgress is true, the amount and price inputs, the chart and search icons, the
        // category name and the three buttons stop taking clicks, and the progress bar appears.
        if ((dirtyFlags & 0x6000100L) != 0) {
            this.etAmount.setClickable(vmShowProgressMGetV1);
            this.etPrice.setClickable(vmShowProgressMGetV1);
            this.ivChart.setClickable(vmShowProgressMGetV1);
            this.ivSearch.setClickable(vmShowProgressMGetV1);
            // setOnClick attaches the listener and sets the clickable state in one call: llBuy
            // gets id 1, llClose id 3 and llSell id 2.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.llBuy, mCallback4, vmShowProgressMGetV1);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.llClose, mCallback6, vmShowProgressMGetV1);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.llSell, mCallback5, vmShowProgressMGetV1);
            this.mboundView29.setVisibility(vmShowProgressViewVISIBLEViewGONE);
            this.tvCategoryName.setClickable(vmShowProgressMGetV1);
        }
        if ((dirtyFlags & 0x6000010L) != 0) {
            // TextViewBindingAdapter.setText leaves etAmount unchanged when it already shows the
            // same characters, so a value that came from the user's own typing is not written back
            // over it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAmount, vmAmountNumGet);
        }
        // Only bit 26 selects this block, so the watchers are attached on the first pass and after
        // invalidateAll, not when setVm swaps the model. The listeners read mVm at event time, so
        // they follow a new model anyway.
        if ((dirtyFlags & 0x4000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAmount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAmountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPriceandroidTextAttrChanged);
        }
        // Hint text and hint color change together whenever the price hint is re-read.
        if ((dirtyFlags & 0x6000004L) != 0) {
            this.etPrice.setHint(vmPriceHintText);
            this.etPrice.setHintTextColor(vmPriceHintColor);
        }
        if ((dirtyFlags & 0x6020000L) != 0) {
            // The same content check applies here as for etAmount: the view is written only when
            // its contents differ.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPrice, vmPriceValueGet);
        }
        if ((dirtyFlags & 0x6080000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, mboundView26MaxNumText);
        }
        if ((dirtyFlags & 0x6040000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView27, mboundView27MaxNumText);
        }
        if ((dirtyFlags & 0x6000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView28, mboundView28EqualNumText);
        }
        // tvAmount shows tradeVolume, a field separate from the editable amountNum.
        if ((dirtyFlags & 0x6010000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, vmTradeVolumeGet);
        }
        if ((dirtyFlags & 0x6000080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmountBuy, vmBuyOneVolumeGet);
        }
        if ((dirtyFlags & 0x6008000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmountSell, vmSellOneVolumeGet);
        }
        // Buy button: the top line comes from buyBtnTop into tvBtnBuyPrice and the bottom line
        // from buyBtnBottom into tvBtnBuyText. The sell and close buttons below follow the same
        // top and bottom split.
        if ((dirtyFlags & 0x6002000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBtnBuyPrice, vmBuyBtnTopGet);
        }
        if ((dirtyFlags & 0x6004000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBtnBuyText, vmBuyBtnBottomGet);
        }
        if ((dirtyFlags & 0x6400000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBtnCloseText, vmCloseBtnBottomGet);
        }
        if ((dirtyFlags & 0x6000020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBtnCloseType, vmCloseBtnTopGet);
        }
        if ((dirtyFlags & 0x6800000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBtnSellPrice, vmSellBtnTopGet);
        }
        if ((dirtyFlags & 0x6100000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBtnSellText, vmSellBtnBottomGet);
        }
        if ((dirtyFlags & 0x7000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCategoryName, vmProductNameGet);
        }
        // The buy-one and sell-one rows each get a price text and a separate color. These are
        // driven by separate bits, so a color change does not rewrite the price.
        if ((dirtyFlags & 0x6001000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPriceBuy, vmBuyOnePriceGet);
        }
        if ((dirtyFlags & 0x6000800L) != 0) {
            this.tvPriceBuy.setTextColor(vmBuyOneColorGet);
        }
        if ((dirtyFlags & 0x6000200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPriceSell, vmSellOnePriceGet);
        }
        if ((dirtyFlags & 0x6000400L) != 0) {
            this.tvPriceSell.setTextColor(vmSellOneColorGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.dx168.efsmobile.trade.databinding.CreateOrderViewModel vm = mVm;

        // Dispatches on the source id given to each OnClickListener in the constructor; an id
        // outside 1 to 3 does nothing.
        switch(sourceId) {
            // Id 1 comes from mCallback4 on llBuy. A null vm makes the click a no-op rather than a
            // NullPointerException.
            case 1: {
                // vm != null
                boolean vmJavaLangObjectNull = (vm) != (null);

                if (vmJavaLangObjectNull) {
                    vm.onBuyClick();
                }
                break;
            }
            // Id 2 comes from mCallback5 on llSell, with the same null guard.
            case 2: {
                // vm != null
                boolean vmJavaLangObjectNull = (vm) != (null);

                if (vmJavaLangObjectNull) {
                    vm.onSellClick();
                }
                break;
            }
            // Id 3 comes from mCallback6 on llClose, with the same null guard.
            case 3: {
                // vm != null
                boolean vmJavaLangObjectNull = (vm) != (null);

                if (vmJavaLangObjectNull) {
                    vm.onCloseClick();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etAmountandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etAmount's text changes after the watcher is attached in executeBindings, and
        // copies the current text into vm.amountNum.
        @Override
        public void onChange() {
            // Inverse of vm.amountNum.get()
            //         is vm.amountNum.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAmount);
            // localize variables for thread safety
            // vm.amountNum
            androidx.databinding.ObservableField<java.lang.String> vmAmountNum = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.amountNum != null
            boolean vmAmountNumJavaLangObjectNull = false;
            // vm
            com.dx168.efsmobile.trade.databinding.CreateOrderViewModel vm = mVm;



            // vm and its amountNum field may each be null; either one leaves the edit only in the
            // view.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmAmountNum = vm.amountNum;

                vmAmountNumJavaLangObjectNull = (vmAmountNum) != (null);
                if (vmAmountNumJavaLangObjectNull) {

                    // Setting the field notifies its registration, so onFieldChange case 4 sets
                    // bit 0x10 and a rebind follows, which offers the same text back to etAmount.
                    vmAmountNum.set(callbackArg0);
                }
            }
        }
    };
    /**
     * Mirrors the amount listener, for etPrice and vm.priceValue, with the same two null checks.
     */
    private androidx.databinding.InverseBindingListener etPriceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.priceValue.get()
            //         is vm.priceValue.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPrice);
            // localize variables for thread safety
            // vm.priceValue
            androidx.databinding.ObservableField<java.lang.String> vmPriceValue = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.priceValue != null
            boolean vmPriceValueJavaLangObjectNull = false;
            // vm
            com.dx168.efsmobile.trade.databinding.CreateOrderViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmPriceValue = vm.priceValue;

                vmPriceValueJavaLangObjectNull = (vmPriceValue) != (null);
                if (vmPriceValueJavaLangObjectNull) {

                    // This set reaches onFieldChange case 17 and bit 0x20000, and the following
                    // pass offers the value back to etPrice.
                    vmPriceValue.set(callbackArg0);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
