/*
 * Binds a CreateOrderViewModel held in mVm to a quick-order layout with an amount field, a price
 * field, buy, sell and close buttons, and computed labels. Sixteen observable fields of the model
 * each own one bit of mDirtyFlags, plus one bit for a new model and one for a full rebind. A
 * change sets a bit and asks for a rebind, and executeBindings later reads only the changed
 * fields, derives texts and colors, and writes them to the views. Two inverse listeners copy
 * edited text back into the model, and clicks on the three button rows reach the model through
 * _internalCallbackOnClick.
 */
package com.dx168.efsmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.dx168.efsmobile.R;

import skin.support.content.res.SkinCompatResources;

/**
 * Implements the click Listener so one method can serve all three button rows: each row's
 * OnClickListener carries a numeric id, and that id is switched on when the click arrives.
 */
public class QuickOrderDataBindingImpl extends QuickOrderDataBinding implements com.dx168.efsmobile.generated.callback.OnClickListener.Listener {

    /**
     * Null means this layout pulls in no included sub-layouts for mapBindings to bind separately.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists the views that have an id but no bound expression, with their slots (18 to 26) in
        // the bindings array; slots 0 to 17 hold the views that carry binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_main_continuous, 18);
        sViewsWithIds.put(R.id.ll_price_number, 19);
        sViewsWithIds.put(R.id.ll_buy_sell_close, 20);
        sViewsWithIds.put(R.id.ll_avail_num, 21);
        sViewsWithIds.put(R.id.gl_bottom, 22);
        sViewsWithIds.put(R.id.v_block, 23);
        sViewsWithIds.put(R.id.fl_fragment_container, 24);
        sViewsWithIds.put(R.id.tv_main_trade, 25);
        sViewsWithIds.put(R.id.tv_cancel, 26);
    }
    // views
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * The three plain TextViews at slots 15, 16 and 17 show the formatted maximum buy, sell and
     * close counts.
     */
    private final android.widget.TextView mboundView15;
    private final android.widget.TextView mboundView16;
    private final android.widget.TextView mboundView17;
    /**
     * Slot 2 shows the amount, using "1" when the amount text is empty, and slot 3 shows the
     * trade-info line built from deposit times amount.
     */
    private final com.nortevio.base.widget.SkinFontTextView mboundView2;
    private final com.nortevio.base.widget.SkinFontTextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each listener is created once in the constructor and handed to its row in executeBindings;
     * ids 1, 2 and 3 map to the buy, sell and close rows.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback3;
    // bits 0-15: observable fields of vm, bit 16: vm itself, bit 17: full rebind
    private long mDirtyFlags = -1L;

    // writes the edited amount back into vm.amountNum
    private InverseBindingListener etAmountandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text on every edit; if no model is bound, or its amountNum
            // is null, the edit is simply not stored.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etAmount);
            com.dx168.efsmobile.trade.databinding.CreateOrderViewModel vm = mVm;
            if (vm != null) {
                ObservableField<java.lang.String> vmAmountNum = vm.amountNum;
                if (vmAmountNum != null) {
                    vmAmountNum.set(callbackArg_0);
                }
            }
        }
    };
    // writes the edited price back into vm.priceValue
    private InverseBindingListener etPriceandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same write-back as for the amount, but for etPrice into vm.priceValue; a missing
            // model or field drops the edit.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPrice);
            com.dx168.efsmobile.trade.databinding.CreateOrderViewModel vm = mVm;
            if (vm != null) {
                ObservableField<java.lang.String> vmPriceValue = vm.priceValue;
                if (vmPriceValue != null) {
                    vmPriceValue.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated root and fills an array of 27 slots: tagged bound views by
     * their tag index, and id-only views by the indices in sViewsWithIds.
     */
    public QuickOrderDataBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * The 16 passed to the parent is the number of observable slots this binding tracks, matching
     * localFieldId 0 to 15 in onFieldChange; the remaining arguments are views handed to the
     * parent by their slot index.
     */
    private QuickOrderDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 16
            , (com.obnoria.trade.keyboard.SystemKeyboardEditText) bindings[5]
            , (com.obnoria.trade.keyboard.SystemKeyboardEditText) bindings[4]
            , (android.widget.FrameLayout) bindings[24]
            , (android.support.constraint.Guideline) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[9]
            , (com.nortevio.base.widget.SkinFontTextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (com.nortevio.base.widget.SkinFontTextView) bindings[13]
            , (com.nortevio.base.widget.SkinFontTextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[26]
            , (com.nortevio.base.widget.SkinFontTextView) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[23]
            );
        // Clears the tags that mapBindings used to locate the bound views, so the tags no longer
        // carry binding data.
        this.etAmount.setTag(null);
        this.etPrice.setTag(null);
        this.llBuy.setTag(null);
        this.llClose.setTag(null);
        this.llSell.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (com.nortevio.base.widget.SkinFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.nortevio.base.widget.SkinFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvBtnBuyPrice.setTag(null);
        this.tvBtnBuyText.setTag(null);
        this.tvBtnCloseText.setTag(null);
        this.tvBtnCloseType.setTag(null);
        this.tvBtnSellPrice.setTag(null);
        this.tvBtnSellText.setTag(null);
        this.tvCategoryName.setTag(null);
        // Ties this binding object to the root view, so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.dx168.efsmobile.generated.callback.OnClickListener(this, 2);
        // The id given to each wrapper is the sourceId that _internalCallbackOnClick later
        // matches: 1 is buy, 2 is sell, 3 is close.
        mCallback1 = new com.dx168.efsmobile.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.dx168.efsmobile.generated.callback.OnClickListener(this, 3);
        // Called last, once every view field and listener is assigned, so the first pass is a full
        // rebind that also installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags instead of OR-ing into them, because the full-rebind bit already sits
        // in every mask that executeBindings tests, so no other bit is needed.
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use; the field starts at -1, so a
        // binding counts as pending before its first pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only the model variable is accepted; any other id returns false and leaves the binding
        // unchanged.
        boolean variableSet = true;
        // 2 is the id of the "vm" variable
        if (2 == variableId) {
            setVm((com.dx168.efsmobile.trade.databinding.CreateOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(com.dx168.efsmobile.trade.databinding.CreateOrderViewModel Vm) {
        // Assigns the model before raising its dirty bit, so the rebind scheduled below sees the
        // new model. Every mask in executeBindings includes this bit, so all views are recomputed
        // from the new model.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        // Tells observers of this binding that the vm property changed, then schedules a binding
        // pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; for example,
        // slot 3 is amountNum, and its handler sets bit 0x8. Unknown slots return false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMaxCloseAmount((ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmBuyDeposit((ObservableDouble) object, fieldId);
            case 2 :
                return onChangeVmPriceHint((ObservableField<com.obnoria.trade.model.enums.OperatePriceType>) object, fieldId);
            case 3 :
                return onChangeVmAmountNum((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmCloseBtnTop((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmShowProgress((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeVmBuyBtnTop((ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmBuyBtnBottom((ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeVmSellDeposit((ObservableDouble) object, fieldId);
            case 9 :
                return onChangeVmPriceValue((ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeVmMaxSellAmount((ObservableInt) object, fieldId);
            case 11 :
                return onChangeVmMaxBuyAmount((ObservableInt) object, fieldId);
            case 12 :
                return onChangeVmSellBtnBottom((ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeVmCloseBtnBottom((ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeVmSellBtnTop((ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeVmProductName((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMaxCloseAmount(ObservableInt VmMaxCloseAmount, int fieldId) {
        // fieldId 0 means the whole observable changed, which is the only case handled; the dirty
        // bit is set under the lock and true asks the parent to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBuyDeposit(ObservableDouble VmBuyDeposit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPriceHint(ObservableField<com.obnoria.trade.model.enums.OperatePriceType> VmPriceHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAmountNum(ObservableField<java.lang.String> VmAmountNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCloseBtnTop(ObservableField<java.lang.String> VmCloseBtnTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowProgress(ObservableBoolean VmShowProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBuyBtnTop(ObservableField<java.lang.String> VmBuyBtnTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBuyBtnBottom(ObservableField<java.lang.String> VmBuyBtnBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSellDeposit(ObservableDouble VmSellDeposit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPriceValue(ObservableField<java.lang.String> VmPriceValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMaxSellAmount(ObservableInt VmMaxSellAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMaxBuyAmount(ObservableInt VmMaxBuyAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSellBtnBottom(ObservableField<java.lang.String> VmSellBtnBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCloseBtnBottom(ObservableField<java.lang.String> VmCloseBtnBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSellBtnTop(ObservableField<java.lang.String> VmSellBtnTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProductName(ObservableField<java.lang.String> VmProductName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Turns the amount text into a float for the trade-info product. Null or unparsable text gives
     * 0, so "abc" yields a deposit of 0 instead of an exception; "2.5" yields 2.5.
     */
    private static float parseAmount(java.lang.String text) {
        if (text == null) {
            return 0.0f;
        }
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0.0f;
        }
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits under the lock; a change that arrives during this pass
        // sets new bits and gets its own pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once into a local, so the whole pass uses one model even if setVm runs
        // at the same time.
        com.dx168.efsmobile.trade.databinding.CreateOrderViewModel vm = mVm;
        int vmMaxCloseAmountGet = 0;
        boolean vmMaxCloseAmountLessZero = false;
        double vmBuyDepositGet = 0.0;
        java.lang.String vmAmountNumGet = null;
        double vmSellDepositGet = 0.0;
        boolean vmAmountNumIsEmpty = false;
        boolean vmBuyDepositGreater = false;
        com.obnoria.trade.model.enums.OperatePriceType vmPriceHintGet = null;
        boolean vmPriceHintIsNull = false;
        int priceHintColor = 0;
        java.lang.String vmCloseBtnTopGet = null;
        boolean notShowProgress = false;
        java.lang.String vmBuyBtnTopGet = null;
        java.lang.String vmBuyBtnBottomGet = null;
        java.lang.String vmPriceValueGet = null;
        int vmMaxSellAmountGet = 0;
        boolean vmMaxSellAmountLessZero = false;
        int vmMaxBuyAmountGet = 0;
        boolean vmMaxBuyAmountLessZero = false;
        java.lang.String vmSellBtnBottomGet = null;
        java.lang.String vmCloseBtnBottomGet = null;
        java.lang.String vmSellBtnTopGet = null;
        java.lang.String vmProductNameGet = null;

        // 0x3ffff covers bits 0 to 17, that is, every field bit plus the model and full-rebind
        // bits; with none set, nothing is read and no view is touched.
        if ((dirtyFlags & 0x3ffffL) != 0) {

            // Each mask pairs one field bit with 0x30000 (model or full rebind); here the field is
            // maxCloseAmount, so a new model also re-reads it.
            if ((dirtyFlags & 0x30001L) != 0) {
                ObservableInt vmMaxCloseAmount = null;
                if (vm != null) {
                    // read vm.maxCloseAmount
                    vmMaxCloseAmount = vm.maxCloseAmount;
                }
                // Moves the listener for slot 0 onto the current observable; passing null, when
                // there is no model, just leaves the slot without a listener.
                updateRegistration(0, vmMaxCloseAmount);

                if (vmMaxCloseAmount != null) {
                    // read vm.maxCloseAmount.get()
                    vmMaxCloseAmountGet = vmMaxCloseAmount.get();
                }

                // read vm.maxCloseAmount.get() < 0
                vmMaxCloseAmountLessZero = vmMaxCloseAmountGet < 0;
                // Bits from 0x40000 up exist only in the local copy and record which branch of a
                // condition was taken; here, 0x100000000 means the count itself should be
                // formatted, and 0x200000000 means the placeholder will be used.
                if (vmMaxCloseAmountLessZero) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
            // buyDeposit, amountNum and sellDeposit are read together because the trade-info line
            // depends on all three; a change to any one recomputes it.
            if ((dirtyFlags & 0x3010aL) != 0) {
                ObservableDouble vmBuyDeposit = null;
                ObservableField<java.lang.String> vmAmountNum = null;
                ObservableDouble vmSellDeposit = null;
                if (vm != null) {
                    vmBuyDeposit = vm.buyDeposit;
                    vmAmountNum = vm.amountNum;
                    vmSellDeposit = vm.sellDeposit;
                }
                updateRegistration(1, vmBuyDeposit);
                updateRegistration(3, vmAmountNum);
                updateRegistration(8, vmSellDeposit);

                if (vmBuyDeposit != null) {
                    // read vm.buyDeposit.get()
                    vmBuyDepositGet = vmBuyDeposit.get();
                }
                if (vmAmountNum != null) {
                    // read vm.amountNum.get()
                    vmAmountNumGet = vmAmountNum.get();
                }
                if (vmSellDeposit != null) {
                    // read vm.sellDeposit.get()
                    vmSellDepositGet = vmSellDeposit.get();
                }
                // A null amount leaves vmAmountNumIsEmpty false, so null is treated as not empty:
                // the amount label gets null, and the trade-info multiplier comes from
                // parseAmount(null), which is 0.
                if (vmAmountNumGet != null) {
                    // read vm.amountNum.get().isEmpty()
                    vmAmountNumIsEmpty = vmAmountNumGet.isEmpty();
                }
                // This branch is narrower than the enclosing block: it records the empty or
                // non-empty choice for the amount display only when the amount, the model or a
                // full rebind changed.
                if ((dirtyFlags & 0x30008L) != 0) {
                    if (vmAmountNumIsEmpty) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                // Records the same empty test for the trade-info computation; bit 0x4000000 is
                // what lets parseAmount run below.
                if ((dirtyFlags & 0x3010aL) != 0) {
                    if (vmAmountNumIsEmpty) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }

                // read vm.buyDeposit.get() > vm.sellDeposit.get()
                vmBuyDepositGreater = vmBuyDepositGet > vmSellDepositGet;
                // Records which deposit wins; on a tie, buy is not greater, so sellDeposit is
                // used, which has the same value.
                if ((dirtyFlags & 0x3010aL) != 0) {
                    if (vmBuyDepositGreater) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
            }
            // Re-reads priceHint and picks both the hint text source and the hint color from
            // whether its value is null.
            if ((dirtyFlags & 0x30004L) != 0) {
                ObservableField<com.obnoria.trade.model.enums.OperatePriceType> vmPriceHint = null;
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
                vmPriceHintIsNull = vmPriceHintGet == null;
                // A null hint uses the default hint string with the normal text color, and a
                // non-null hint uses its name with the dark color. The color is looked up through
                // the skin library, so it follows the active skin.
                if (vmPriceHintIsNull) {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x40000000L;
                }

                // read vmPriceHintIsNull ? @color/color_text_normal : @color/color_text_dark
                priceHintColor = vmPriceHintIsNull ? SkinCompatResources.getColor(getRoot().getContext(), R.color.color_text_normal) : SkinCompatResources.getColor(getRoot().getContext(), R.color.color_text_dark);
            }
            if ((dirtyFlags & 0x30010L) != 0) {
                ObservableField<java.lang.String> vmCloseBtnTop = null;
                if (vm != null) {
                    vmCloseBtnTop = vm.closeBtnTop;
                }
                updateRegistration(4, vmCloseBtnTop);

                if (vmCloseBtnTop != null) {
                    // read vm.closeBtnTop.get()
                    vmCloseBtnTopGet = vmCloseBtnTop.get();
                }
            }
            // A missing model or a null showProgress counts as not in progress, so the inputs and
            // buttons stay clickable.
            if ((dirtyFlags & 0x30020L) != 0) {
                ObservableBoolean vmShowProgress = null;
                if (vm != null) {
                    vmShowProgress = vm.showProgress;
                }
                updateRegistration(5, vmShowProgress);

                // read !vm.showProgress.get()
                notShowProgress = !(vmShowProgress != null ? vmShowProgress.get() : false);
            }
            if ((dirtyFlags & 0x30040L) != 0) {
                ObservableField<java.lang.String> vmBuyBtnTop = null;
                if (vm != null) {
                    vmBuyBtnTop = vm.buyBtnTop;
                }
                updateRegistration(6, vmBuyBtnTop);

                if (vmBuyBtnTop != null) {
                    // read vm.buyBtnTop.get()
                    vmBuyBtnTopGet = vmBuyBtnTop.get();
                }
            }
            if ((dirtyFlags & 0x30080L) != 0) {
                ObservableField<java.lang.String> vmBuyBtnBottom = null;
                if (vm != null) {
                    vmBuyBtnBottom = vm.buyBtnBottom;
                }
                updateRegistration(7, vmBuyBtnBottom);

                if (vmBuyBtnBottom != null) {
                    // read vm.buyBtnBottom.get()
                    vmBuyBtnBottomGet = vmBuyBtnBottom.get();
                }
            }
            // Pushes the model's price into etPrice; edits the user makes travel the other way
            // through etPriceandroidTextAttrChanged.
            if ((dirtyFlags & 0x30200L) != 0) {
                ObservableField<java.lang.String> vmPriceValue = null;
                if (vm != null) {
                    vmPriceValue = vm.priceValue;
                }
                updateRegistration(9, vmPriceValue);

                if (vmPriceValue != null) {
                    // read vm.priceValue.get()
                    vmPriceValueGet = vmPriceValue.get();
                }
            }
            if ((dirtyFlags & 0x30400L) != 0) {
                ObservableInt vmMaxSellAmount = null;
                if (vm != null) {
                    vmMaxSellAmount = vm.maxSellAmount;
                }
                updateRegistration(10, vmMaxSellAmount);

                if (vmMaxSellAmount != null) {
                    // read vm.maxSellAmount.get()
                    vmMaxSellAmountGet = vmMaxSellAmount.get();
                }

                // read vm.maxSellAmount.get() < 0
                vmMaxSellAmountLessZero = vmMaxSellAmountGet < 0;
                // A negative maximum sell count selects the placeholder string instead of a
                // number; 0x40000 marks that the number itself should be formatted.
                if (vmMaxSellAmountLessZero) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            // Works like the sell count: reads maxBuyAmount and records whether it is negative, to
            // choose between the placeholder and the number.
            if ((dirtyFlags & 0x30800L) != 0) {
                ObservableInt vmMaxBuyAmount = null;
                if (vm != null) {
                    vmMaxBuyAmount = vm.maxBuyAmount;
                }
                updateRegistration(11, vmMaxBuyAmount);

                if (vmMaxBuyAmount != null) {
                    // read vm.maxBuyAmount.get()
                    vmMaxBuyAmountGet = vmMaxBuyAmount.get();
                }

                // read vm.maxBuyAmount.get() < 0
                vmMaxBuyAmountLessZero = vmMaxBuyAmountGet < 0;
                // 0x800000 selects the placeholder for a negative buy count, and 0x400000 lets the
                // count be turned into text below.
                if (vmMaxBuyAmountLessZero) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            // The remaining blocks read one plain string each for the button labels and the
            // product name, with no derived values.
            if ((dirtyFlags & 0x31000L) != 0) {
                ObservableField<java.lang.String> vmSellBtnBottom = null;
                if (vm != null) {
                    vmSellBtnBottom = vm.sellBtnBottom;
                }
                updateRegistration(12, vmSellBtnBottom);

                if (vmSellBtnBottom != null) {
                    // read vm.sellBtnBottom.get()
                    vmSellBtnBottomGet = vmSellBtnBottom.get();
                }
            }
            if ((dirtyFlags & 0x32000L) != 0) {
                ObservableField<java.lang.String> vmCloseBtnBottom = null;
                if (vm != null) {
                    vmCloseBtnBottom = vm.closeBtnBottom;
                }
                updateRegistration(13, vmCloseBtnBottom);

                if (vmCloseBtnBottom != null) {
                    // read vm.closeBtnBottom.get()
                    vmCloseBtnBottomGet = vmCloseBtnBottom.get();
                }
            }
            if ((dirtyFlags & 0x34000L) != 0) {
                ObservableField<java.lang.String> vmSellBtnTop = null;
                if (vm != null) {
                    vmSellBtnTop = vm.sellBtnTop;
                }
                updateRegistration(14, vmSellBtnTop);

                if (vmSellBtnTop != null) {
                    // read vm.sellBtnTop.get()
                    vmSellBtnTopGet = vmSellBtnTop.get();
                }
            }
            if ((dirtyFlags & 0x38000L) != 0) {
                ObservableField<java.lang.String> vmProductName = null;
                if (vm != null) {
                    vmProductName = vm.productName;
                }
                updateRegistration(15, vmProductName);

                if (vmProductName != null) {
                    // read vm.productName.get()
                    vmProductNameGet = vmProductName.get();
                }
            }
        }

        // Derived strings are built only when their branch bit was set above, so a placeholder
        // case skips String.valueOf; for example, maxBuyAmount 12 gives "12".
        java.lang.String vmMaxBuyAmountText = (dirtyFlags & 0x400000L) != 0 ? java.lang.String.valueOf(vmMaxBuyAmountGet) : null;
        java.lang.String amountDisplayText = null;
        // An empty amount shows "1" in the label while etAmount itself stays empty; for example,
        // "" shows "1" and "4" shows "4".
        if ((dirtyFlags & 0x30008L) != 0) {
            // read vm.amountNum.get().isEmpty() ? "1" : vm.amountNum.get()
            amountDisplayText = vmAmountNumIsEmpty ? "1" : vmAmountNumGet;
        }
        // Parses the amount only when it was re-read and is not empty; the empty case is set to 1
        // further down.
        float amountValue = (dirtyFlags & 0x4000000L) != 0 ? parseAmount(vmAmountNumGet) : 0.0f;
        java.lang.String vmMaxSellAmountText = (dirtyFlags & 0x40000L) != 0 ? java.lang.String.valueOf(vmMaxSellAmountGet) : null;
        // A non-null hint supplies its name here; a null hint is replaced by the default hint
        // string in the block below.
        java.lang.String priceHintText = (dirtyFlags & 0x1000000L) != 0 && vmPriceHintGet != null ? vmPriceHintGet.getName() : null;
        double deposit = 0.0;
        // Keeps the larger of the two deposits; for example, buy 120.5 and sell 98.0 give 120.5.
        if ((dirtyFlags & 0x3010aL) != 0) {
            // read vm.buyDeposit.get() > vm.sellDeposit.get() ? vm.buyDeposit.get() : vm.sellDeposit.get()
            deposit = vmBuyDepositGreater ? vmBuyDepositGet : vmSellDepositGet;
        }
        java.lang.String vmMaxCloseAmountText = (dirtyFlags & 0x100000000L) != 0 ? java.lang.String.valueOf(vmMaxCloseAmountGet) : null;

        java.lang.String maxSellText = null;
        if ((dirtyFlags & 0x30400L) != 0) {
            // For example, maxSellAmount -1 puts the placeholder string into the max-count format,
            // and 30 puts "30".
            java.lang.String maxSellValue = vmMaxSellAmountLessZero ? mboundView16.getResources().getString(R.string.quote_placeholder) : vmMaxSellAmountText;
            maxSellText = mboundView16.getResources().getString(R.string.trade_quick_order_max_num, maxSellValue);
        }
        java.lang.String maxBuyText = null;
        if ((dirtyFlags & 0x30800L) != 0) {
            // Replaces the formatted count with the placeholder when the buy maximum is negative,
            // and then fills the same max-count format used for sell.
            if (vmMaxBuyAmountLessZero) {
                vmMaxBuyAmountText = mboundView15.getResources().getString(R.string.quote_placeholder);
            }
            maxBuyText = mboundView15.getResources().getString(R.string.trade_quick_order_max_num, vmMaxBuyAmountText);
        }
        // The hint text matters only when the hint was re-read; in that case, a null hint takes
        // the default prompt string.
        if ((dirtyFlags & 0x30004L) != 0) {
            if (vmPriceHintIsNull) {
                priceHintText = etPrice.getResources().getString(R.string.trade_create_price_hint);
            }
        }
        else {
            // When the hint was not re-read, the value is cleared, but it is not applied, because
            // the setHint call below uses the same mask.
            priceHintText = null;
        }
        java.lang.String tradeInfoText = null;
        if ((dirtyFlags & 0x3010aL) != 0) {
            if (vmAmountNumIsEmpty) {
                // An empty amount counts as one lot, matching the "1" shown in the amount label.
                amountValue = 1.0f;
            }
            // For example, deposit 120.5 times amount 3 gives 361.5, which is passed as a Double
            // into the trade-info format string.
            double tradeDeposit = deposit * amountValue;
            tradeInfoText = mboundView3.getResources().getString(R.string.trade_quick_order_trade_info, Double.valueOf(tradeDeposit));
        }
        java.lang.String maxCloseText = null;
        // Formats the close count the same way as buy and sell, but with the equal-num string, and
        // uses the placeholder when the count is negative.
        if ((dirtyFlags & 0x30001L) != 0) {
            java.lang.String maxCloseValue = vmMaxCloseAmountLessZero ? mboundView17.getResources().getString(R.string.quote_placeholder) : vmMaxCloseAmountText;
            maxCloseText = mboundView17.getResources().getString(R.string.trade_quick_order_equal_num, maxCloseValue);
        }

        // batch finished
        if ((dirtyFlags & 0x30020L) != 0) {
            // While progress shows, the inputs, the product name and the three button rows become
            // non-clickable, so a second order cannot start mid-request.
            this.etAmount.setClickable(notShowProgress);
            this.etPrice.setClickable(notShowProgress);
            // setOnClick attaches the listener and sets whether the row is clickable, using
            // notShowProgress as that flag; buy uses id 1, close uses id 3, and sell uses id 2.
            ViewBindingAdapter.setOnClick(this.llBuy, mCallback1, notShowProgress);
            ViewBindingAdapter.setOnClick(this.llClose, mCallback3, notShowProgress);
            ViewBindingAdapter.setOnClick(this.llSell, mCallback2, notShowProgress);
            this.tvCategoryName.setClickable(notShowProgress);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            // The raw amount goes into the editable field, and the display form, with "1" for
            // empty, goes into the label.
            TextViewBindingAdapter.setText(this.etAmount, vmAmountNumGet);
            TextViewBindingAdapter.setText(this.mboundView2, amountDisplayText);
        }
        // Watchers are attached only on a full rebind, which happens once from the constructor, so
        // they are not added again each time the model changes.
        if ((dirtyFlags & 0x20000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etAmount, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etAmountandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPrice, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etPriceandroidTextAttrChanged);
        }
        // The hint and its color are applied together, from the values picked in the priceHint
        // block.
        if ((dirtyFlags & 0x30004L) != 0) {
            this.etPrice.setHint(priceHintText);
            this.etPrice.setHintTextColor(priceHintColor);
        }
        // Updates the price field only when priceValue, the model or a full rebind triggered it.
        if ((dirtyFlags & 0x30200L) != 0) {
            TextViewBindingAdapter.setText(this.etPrice, vmPriceValueGet);
        }
        // Each label below is written only under the mask of the fields it was built from, so an
        // unrelated change leaves it untouched.
        if ((dirtyFlags & 0x30800L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView15, maxBuyText);
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView16, maxSellText);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView17, maxCloseText);
        }
        // The trade-info line is rewritten when either deposit, the amount, the model or a full
        // rebind changed.
        if ((dirtyFlags & 0x3010aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, tradeInfoText);
        }
        // The top and bottom texts of the buy, close and sell rows come straight from their model
        // strings, with no formatting.
        if ((dirtyFlags & 0x30040L) != 0) {
            TextViewBindingAdapter.setText(this.tvBtnBuyPrice, vmBuyBtnTopGet);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            TextViewBindingAdapter.setText(this.tvBtnBuyText, vmBuyBtnBottomGet);
        }
        if ((dirtyFlags & 0x32000L) != 0) {
            TextViewBindingAdapter.setText(this.tvBtnCloseText, vmCloseBtnBottomGet);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            TextViewBindingAdapter.setText(this.tvBtnCloseType, vmCloseBtnTopGet);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            TextViewBindingAdapter.setText(this.tvBtnSellPrice, vmSellBtnTopGet);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            TextViewBindingAdapter.setText(this.tvBtnSellText, vmSellBtnBottomGet);
        }
        // Shows the product name in tvCategoryName, which is also disabled for clicks while
        // progress shows.
        if ((dirtyFlags & 0x38000L) != 0) {
            TextViewBindingAdapter.setText(this.tvCategoryName, vmProductNameGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the listener in the constructor: 1 is buy, 2 is sell, 3 is
        // close; other ids do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.dx168.efsmobile.trade.databinding.CreateOrderViewModel vm = mVm;



                // The model is read into a local once and checked for null, so a click that
                // arrives with no model bound is ignored.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    // Passes the buy click to the model; the view that was clicked is not
                    // forwarded.
                    vm.onBuyClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.dx168.efsmobile.trade.databinding.CreateOrderViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Passes the sell click to the model, only when a model is bound.
                    vm.onSellClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.dx168.efsmobile.trade.databinding.CreateOrderViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    // Passes the close click to the model; as with buy and sell, nothing happens
                    // when no model is bound.
                    vm.onCloseClick();
                }
                break;
            }
        }
    }
}
