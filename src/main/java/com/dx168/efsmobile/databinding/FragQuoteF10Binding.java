/*
 * Binds the frag_quote_f10 layout, whose root is a NestedScrollView holding an ExcelLayout, a
 * RelativeLayout and twenty-two AppCompatTextViews. inflate builds the tree and hands the root to
 * bind. bind looks up all twenty-four children one by one in a fixed order. It either returns an
 * instance that exposes each child as a public field or throws a NullPointerException naming the
 * first ID it could not find. Callers fill the text views through the fields; the binding itself
 * sets no text.
 */
package com.dx168.efsmobile.databinding;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;

public final class FragQuoteF10Binding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as NestedScrollView so callers can use it
   * without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * All child fields are final, and once bind returns none of them is null, because bind throws
   * rather than build an instance with a missing child.
   */
  @NonNull
  public final ExcelLayout excelLayout;

  /**
   * Typed as RelativeLayout, not View, so callers can use RelativeLayout methods on it directly.
   */
  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * The text views from here down are only exposed by the binding, which never reads or writes
   * their text.
   */
  @NonNull
  public final AppCompatTextView tvContractCode;

  @NonNull
  public final AppCompatTextView tvContractDeliveryMonth;

  @NonNull
  public final AppCompatTextView tvContractListedDate;

  @NonNull
  public final AppCompatTextView tvContractName;

  @NonNull
  public final AppCompatTextView tvDeliveryDate;

  @NonNull
  public final AppCompatTextView tvDeliveryLocation;

  @NonNull
  public final AppCompatTextView tvDeliveryMonth;

  @NonNull
  public final AppCompatTextView tvDeliveryStyle;

  @NonNull
  public final AppCompatTextView tvLastDeliveryDate;

  @NonNull
  public final AppCompatTextView tvLastTradeDate;

  @NonNull
  public final AppCompatTextView tvLastTradeDateDes;

  @NonNull
  public final AppCompatTextView tvListedBenchmarkPrice;

  @NonNull
  public final AppCompatTextView tvListedTradeVenue;

  @NonNull
  public final AppCompatTextView tvMinChangeUnit;

  @NonNull
  public final AppCompatTextView tvMinTradeMargin;

  @NonNull
  public final AppCompatTextView tvProfitLossPercentLimit;

  @NonNull
  public final AppCompatTextView tvQuoteUnit;

  @NonNull
  public final AppCompatTextView tvRangeLimit;

  @NonNull
  public final AppCompatTextView tvTradeCode;

  @NonNull
  public final AppCompatTextView tvTradeTime;

  @NonNull
  public final AppCompatTextView tvTradeUnit;

  /**
   * Last of the twenty-two text view fields. Fields are declared in alphabetical order of their
   * names, which is also the order in which bind checks them.
   */
  @NonNull
  public final AppCompatTextView tvTradeVariety;

  /**
   * Private, so bind is the only way to build an instance. The argument order here must match the
   * call in bind one for one, because all twenty-two text views share one type and a swap would
   * still compile.
   */
  private FragQuoteF10Binding(@NonNull NestedScrollView rootView,
      @NonNull ExcelLayout excelLayout, @NonNull RelativeLayout rlTitle,
      @NonNull AppCompatTextView tvContractCode,
      @NonNull AppCompatTextView tvContractDeliveryMonth,
      @NonNull AppCompatTextView tvContractListedDate,
      @NonNull AppCompatTextView tvContractName, @NonNull AppCompatTextView tvDeliveryDate,
      @NonNull AppCompatTextView tvDeliveryLocation,
      @NonNull AppCompatTextView tvDeliveryMonth, @NonNull AppCompatTextView tvDeliveryStyle,
      @NonNull AppCompatTextView tvLastDeliveryDate,
      @NonNull AppCompatTextView tvLastTradeDate,
      @NonNull AppCompatTextView tvLastTradeDateDes,
      @NonNull AppCompatTextView tvListedBenchmarkPrice,
      @NonNull AppCompatTextView tvListedTradeVenue,
      @NonNull AppCompatTextView tvMinChangeUnit,
      @NonNull AppCompatTextView tvMinTradeMargin,
      @NonNull AppCompatTextView tvProfitLossPercentLimit,
      @NonNull AppCompatTextView tvQuoteUnit, @NonNull AppCompatTextView tvRangeLimit,
      @NonNull AppCompatTextView tvTradeCode, @NonNull AppCompatTextView tvTradeTime,
      @NonNull AppCompatTextView tvTradeUnit, @NonNull AppCompatTextView tvTradeVariety) {
    this.rootView = rootView;
    this.excelLayout = excelLayout;
    this.rlTitle = rlTitle;
    this.tvContractCode = tvContractCode;
    this.tvContractDeliveryMonth = tvContractDeliveryMonth;
    this.tvContractListedDate = tvContractListedDate;
    this.tvContractName = tvContractName;
    this.tvDeliveryDate = tvDeliveryDate;
    this.tvDeliveryLocation = tvDeliveryLocation;
    this.tvDeliveryMonth = tvDeliveryMonth;
    this.tvDeliveryStyle = tvDeliveryStyle;
    this.tvLastDeliveryDate = tvLastDeliveryDate;
    this.tvLastTradeDate = tvLastTradeDate;
    this.tvLastTradeDateDes = tvLastTradeDateDes;
    this.tvListedBenchmarkPrice = tvListedBenchmarkPrice;
    this.tvListedTradeVenue = tvListedTradeVenue;
    this.tvMinChangeUnit = tvMinChangeUnit;
    this.tvMinTradeMargin = tvMinTradeMargin;
    this.tvProfitLossPercentLimit = tvProfitLossPercentLimit;
    this.tvQuoteUnit = tvQuoteUnit;
    this.tvRangeLimit = tvRangeLimit;
    this.tvTradeCode = tvTradeCode;
    this.tvTradeTime = tvTradeTime;
    this.tvTradeUnit = tvTradeUnit;
    this.tvTradeVariety = tvTradeVariety;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView; each call returns the same object.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragQuoteF10Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQuoteF10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is done by addView below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_quote_f10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only once the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragQuoteF10Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Each step below sets id before its lookup, so when a break leaves the block, id names
    // exactly the view that was null. For example, if tv_delivery_date is missing, the checks on
    // excelLayout through tv_contract_name pass and the message ends in id/tv_delivery_date.
    missingId: {
      id = R.id.excelLayout;
      ExcelLayout excelLayout = rootView.findViewById(id);
      if (excelLayout == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so each child is found wherever it sits under the
      // root, not only among its direct children.
      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      // The twenty-two text views start here, each assigned through findViewById's generic return
      // type to AppCompatTextView. A view with this ID but of another type would throw
      // ClassCastException at the assignment.
      id = R.id.tv_contract_code;
      AppCompatTextView tvContractCode = rootView.findViewById(id);
      if (tvContractCode == null) {
        break missingId;
      }

      id = R.id.tv_contract_delivery_month;
      AppCompatTextView tvContractDeliveryMonth = rootView.findViewById(id);
      if (tvContractDeliveryMonth == null) {
        break missingId;
      }

      id = R.id.tv_contract_listed_date;
      AppCompatTextView tvContractListedDate = rootView.findViewById(id);
      if (tvContractListedDate == null) {
        break missingId;
      }

      id = R.id.tv_contract_name;
      AppCompatTextView tvContractName = rootView.findViewById(id);
      if (tvContractName == null) {
        break missingId;
      }

      id = R.id.tv_delivery_date;
      AppCompatTextView tvDeliveryDate = rootView.findViewById(id);
      if (tvDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tv_delivery_location;
      AppCompatTextView tvDeliveryLocation = rootView.findViewById(id);
      if (tvDeliveryLocation == null) {
        break missingId;
      }

      id = R.id.tv_delivery_month;
      AppCompatTextView tvDeliveryMonth = rootView.findViewById(id);
      if (tvDeliveryMonth == null) {
        break missingId;
      }

      id = R.id.tv_delivery_style;
      AppCompatTextView tvDeliveryStyle = rootView.findViewById(id);
      if (tvDeliveryStyle == null) {
        break missingId;
      }

      id = R.id.tv_last_delivery_date;
      AppCompatTextView tvLastDeliveryDate = rootView.findViewById(id);
      if (tvLastDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tv_last_trade_date;
      AppCompatTextView tvLastTradeDate = rootView.findViewById(id);
      if (tvLastTradeDate == null) {
        break missingId;
      }

      // tv_last_trade_date_des is a separate ID from tv_last_trade_date above, and both must be
      // present.
      id = R.id.tv_last_trade_date_des;
      AppCompatTextView tvLastTradeDateDes = rootView.findViewById(id);
      if (tvLastTradeDateDes == null) {
        break missingId;
      }

      id = R.id.tv_listed_benchmark_price;
      AppCompatTextView tvListedBenchmarkPrice = rootView.findViewById(id);
      if (tvListedBenchmarkPrice == null) {
        break missingId;
      }

      id = R.id.tv_Listed_trade_venue;
      AppCompatTextView tvListedTradeVenue = rootView.findViewById(id);
      if (tvListedTradeVenue == null) {
        break missingId;
      }

      id = R.id.tv_min_change_unit;
      AppCompatTextView tvMinChangeUnit = rootView.findViewById(id);
      if (tvMinChangeUnit == null) {
        break missingId;
      }

      id = R.id.tv_min_trade_margin;
      AppCompatTextView tvMinTradeMargin = rootView.findViewById(id);
      if (tvMinTradeMargin == null) {
        break missingId;
      }

      id = R.id.tv_profit_loss_percent_limit;
      AppCompatTextView tvProfitLossPercentLimit = rootView.findViewById(id);
      if (tvProfitLossPercentLimit == null) {
        break missingId;
      }

      id = R.id.tv_quote_unit;
      AppCompatTextView tvQuoteUnit = rootView.findViewById(id);
      if (tvQuoteUnit == null) {
        break missingId;
      }

      id = R.id.tv_range_limit;
      AppCompatTextView tvRangeLimit = rootView.findViewById(id);
      if (tvRangeLimit == null) {
        break missingId;
      }

      id = R.id.tv_trade_code;
      AppCompatTextView tvTradeCode = rootView.findViewById(id);
      if (tvTradeCode == null) {
        break missingId;
      }

      id = R.id.tv_trade_time;
      AppCompatTextView tvTradeTime = rootView.findViewById(id);
      if (tvTradeTime == null) {
        break missingId;
      }

      id = R.id.tv_trade_unit;
      AppCompatTextView tvTradeUnit = rootView.findViewById(id);
      if (tvTradeUnit == null) {
        break missingId;
      }

      // This is the last check; if it passes, every local here is non-null.
      id = R.id.tv_trade_variety;
      AppCompatTextView tvTradeVariety = rootView.findViewById(id);
      if (tvTradeVariety == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. The root must be a NestedScrollView,
      // or this cast throws ClassCastException.
      return new FragQuoteF10Binding((NestedScrollView) rootView, excelLayout, rlTitle,
          tvContractCode, tvContractDeliveryMonth, tvContractListedDate, tvContractName,
          tvDeliveryDate, tvDeliveryLocation, tvDeliveryMonth, tvDeliveryStyle,
          tvLastDeliveryDate, tvLastTradeDate, tvLastTradeDateDes, tvListedBenchmarkPrice,
          tvListedTradeVenue, tvMinChangeUnit, tvMinTradeMargin, tvProfitLossPercentLimit,
          tvQuoteUnit, tvRangeLimit, tvTradeCode, tvTradeTime, tvTradeUnit, tvTradeVariety);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/entry, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
