/*
 * Renders one FundResult snapshot as text in twelve SkinFontTextViews inside a LinearLayout, using
 * the data binding library. setFund registers the ObservableField holder under local field 0, sets
 * dirty bit 0x1 and asks for a rebind. Later set() calls on that holder come back through
 * onFieldChange and onChangeFund, which set the same bit. invalidateAll sets bit 0x2 to force a
 * full refresh. executeBindings takes and clears the dirty flags under the lock, reads the current
 * FundResult and formats each amount with BigDecimalUtil.format(value, 2). Rates are multiplied by
 * 100 and get a "%" suffix, and every string is then pushed into its view.
 */
package com.dx168.efsmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nortevio.tools.BigDecimalUtil;

public class TradeFundBindingImpl extends TradeFundBinding  {

    /**
     * Both are null, so mapBindings gets no included layouts and no id-mapped views, and collects
     * only the views tagged for binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundViewN is the view at slot N of the mapBindings array. Slot 0 is the root and
     * slots 1 to 12 each show one formatted fund value, with the mapping written out in
     * executeBindings.
     */
    @NonNull
    private final com.nortevio.base.widget.SkinFontTextView mboundView1;
    @NonNull
    private final com.nortevio.base.widget.SkinFontTextView mboundView10;
    @NonNull
    private final com.nortevio.base.widget.SkinFontTextView mboundView11;
    @NonNull
    private final com.nortevio.base.widget.SkinFontTextView mboundView12;
    @NonNull
    private final com.nortevio.base.widget.SkinFontTextView mboundView2;
    @NonNull
    private final com.nortevio.base.widget.SkinFontTextView mboundView3;
    @NonNull
    private final com.nortevio.base.widget.SkinFontTextView mboundView4;
    @NonNull
    private final com.nortevio.base.widget.SkinFontTextView mboundView5;
    @NonNull
    private final com.nortevio.base.widget.SkinFontTextView mboundView6;
    @NonNull
    private final com.nortevio.base.widget.SkinFontTextView mboundView7;
    @NonNull
    private final com.nortevio.base.widget.SkinFontTextView mboundView8;
    @NonNull
    private final com.nortevio.base.widget.SkinFontTextView mboundView9;

    /**
     * mapBindings walks root and returns an array of 13 entries indexed by binding tag, 0 through
     * 12, which the private constructor casts into the fields.
     */
    public TradeFundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TradeFundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields this binding tracks; it must match the
        // single local field id 0 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the data binding layout used to locate this view, so the view's tag is
        // free again after mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.nortevio.base.widget.SkinFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.nortevio.base.widget.SkinFontTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.nortevio.base.widget.SkinFontTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.nortevio.base.widget.SkinFontTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (com.nortevio.base.widget.SkinFontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.nortevio.base.widget.SkinFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.nortevio.base.widget.SkinFontTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.nortevio.base.widget.SkinFontTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.nortevio.base.widget.SkinFontTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.nortevio.base.widget.SkinFontTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.nortevio.base.widget.SkinFontTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.nortevio.base.widget.SkinFontTextView) bindings[9];
        this.mboundView9.setTag(null);
        // Links this binding to the root view so the library can find the binding from the view
        // later.
        setRootTag(root);
        // Forces a first full bind before any fund is set; executeBindings then sees a null holder
        // and fills every view from 0.0 values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than or-ed, so it replaces the all-ones initial value.
                // executeBindings tests the mask 0x3, so this bit alone triggers a full recompute.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether 0x1 from a fund change or 0x2 from invalidateAll, means a
            // rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the one setFund reports through notifyPropertyChanged(1). The cast is
        // unchecked, so a value of another type fails here with ClassCastException. Any other id
        // returns false and nothing changes.
        if (1 == variableId) {
            setFund((androidx.databinding.ObservableField<com.obnoria.trade.model.result.FundResult>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFund(@Nullable androidx.databinding.ObservableField<com.obnoria.trade.model.result.FundResult> Fund) {
        // Moves the change listener to the new holder under local field 0, so later set() calls on
        // it reach onFieldChange with localFieldId 0. This happens before mFund is assigned.
        updateRegistration(0, Fund);
        this.mFund = Fund;
        synchronized(this) {
            // Bit 0x1 marks the fund as changed; it is or-ed so a pending 0x2 invalidate bit is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the fund holder, is registered; any other id is reported as
        // unhandled by returning false.
        switch (localFieldId) {
            case 0 :
                return onChangeFund((androidx.databinding.ObservableField<com.obnoria.trade.model.result.FundResult>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFund(androidx.databinding.ObservableField<com.obnoria.trade.model.result.FundResult> Fund, int fieldId) {
        // fieldId 0 is the all-properties id an ObservableField reports when its value is
        // replaced. Any other property id returns false and schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a change arriving mid-bind sets a
        // fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<com.obnoria.trade.model.result.FundResult> Fund = mFund;
        com.obnoria.trade.model.result.FundResult FundGetValue = null;
        java.lang.String preBalanceText = null;
        java.lang.String currInterestText = null;
        java.lang.String positionMarketText = null;
        java.lang.String availableText = null;
        java.lang.String utilizationOfFundsText = null;
        java.lang.String closeProfitText = null;
        java.lang.String closeProfitRateText = null;
        java.lang.String mtmFloatProfitText = null;
        java.lang.String mtmFloatProfitRateText = null;
        java.lang.String currMarginText = null;
        java.lang.String frozenMarginText = null;
        java.lang.String commissionText = null;

        // 0x3 covers both the fund bit and the invalidate bit; either one leads to the same full
        // recompute, because all twelve texts depend only on the fund.
        if ((dirtyFlags & 0x3L) != 0) {


                // A null holder, or a holder whose get() returns null, leaves every double at 0.0.
                // The views then show formatted zeros rather than keeping stale text.
                if (Fund != null) {
                    // read Fund.get()
                    FundGetValue = Fund.get();
                }

                double FundPreBalanceDouble = 0.0;
                double FundCurrInterestDouble = 0.0;
                double FundPositionMarketDouble = 0.0;
                double FundAvailableDouble = 0.0;
                double FundUtilizationOfFundsDouble = 0.0;
                double FundCloseProfitDouble = 0.0;
                double FundCloseProfitRateDouble = 0.0;
                double FundMTMFloatProfitDouble = 0.0;
                double FundMTMFloatProfitRateDouble = 0.0;
                double FundCurrMarginDouble = 0.0;
                double FundFrozenMarginDouble = 0.0;
                double FundCommissionDouble = 0.0;

                if (FundGetValue != null) {
                    FundCommissionDouble = FundGetValue.Commission;
                    FundMTMFloatProfitDouble = FundGetValue.MTMFloatProfit;
                    FundFrozenMarginDouble = FundGetValue.FrozenMargin;
                    FundMTMFloatProfitRateDouble = FundGetValue.MTMFloatProfitRate;
                    FundCurrMarginDouble = FundGetValue.CurrMargin;
                    FundCloseProfitDouble = FundGetValue.CloseProfit;
                    FundAvailableDouble = FundGetValue.Available;
                    FundPositionMarketDouble = FundGetValue.PositionMarket;
                    FundPreBalanceDouble = FundGetValue.PreBalance;
                    FundCurrInterestDouble = FundGetValue.CurrInterest;
                    FundCloseProfitRateDouble = FundGetValue.CloseProfitRate;
                    FundUtilizationOfFundsDouble = FundGetValue.UtilizationOfFunds;
                }

                // Every value goes through format with the same second argument, 2, so all twelve
                // texts share one precision.
                commissionText = BigDecimalUtil.format(FundCommissionDouble, 2);
                mtmFloatProfitText = BigDecimalUtil.format(FundMTMFloatProfitDouble, 2);
                frozenMarginText = BigDecimalUtil.format(FundFrozenMarginDouble, 2);
                currMarginText = BigDecimalUtil.format(FundCurrMarginDouble, 2);
                closeProfitText = BigDecimalUtil.format(FundCloseProfitDouble, 2);
                availableText = BigDecimalUtil.format(FundAvailableDouble, 2);
                positionMarketText = BigDecimalUtil.format(FundPositionMarketDouble, 2);
                preBalanceText = BigDecimalUtil.format(FundPreBalanceDouble, 2);
                currInterestText = BigDecimalUtil.format(FundCurrInterestDouble, 2);
                // rates are shown as percentages
                mtmFloatProfitRateText = BigDecimalUtil.format(FundMTMFloatProfitRateDouble * 100.0, 2) + "%";
                // For example, a CloseProfitRate of 0.0525 becomes 5.25 before formatting, and the
                // formatted text then gets a trailing "%".
                closeProfitRateText = BigDecimalUtil.format(FundCloseProfitRateDouble * 100.0, 2) + "%";
                // The factor order is reversed from the two lines above but the product is the
                // same, so utilization is shown on the same percent scale.
                utilizationOfFundsText = BigDecimalUtil.format(100.0 * FundUtilizationOfFundsDouble, 2) + "%";
        }
        // Kept as a separate check on the same mask, so the strings are built first and the views
        // are only touched when a flag was set.
        if ((dirtyFlags & 0x3L) != 0) {
            // In view-index order, views 1 to 12 show PreBalance, CurrInterest, PositionMarket,
            // Available, UtilizationOfFunds, CloseProfit, CloseProfitRate, MTMFloatProfit,
            // MTMFloatProfitRate, CurrMargin, FrozenMargin and Commission.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, preBalanceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, currMarginText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, frozenMarginText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, commissionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, currInterestText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, positionMarketText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, availableText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, utilizationOfFundsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, closeProfitText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, closeProfitRateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, mtmFloatProfitText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, mtmFloatProfitRateText);
        }
    }
    /**
     * Starts with every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll narrows it to 0x2. Bit 0x1 is the fund and bit 0x2 is the full invalidate.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fund
        flag 1 (0x2L): null
    flag mapping end*/
}
