/*
 * Shows InstCodeSQ entries as a drop-down list, labelling each by exchange, product or instrument
 * depending on the PopupType it was built with. The content layout is wired in setContentView,
 * setData sizes the list and resets the selection, and a row tap moves selectIndex, tells the
 * listener and closes the window. showAsDropDown stretches the window from the anchor's bottom to
 * the screen bottom, and both opening and closing are reported through
 * RankingPopupListener.onPopupListener. Callers read the choice back with getSelectIndex or
 * getCurrentInst.
 */
package com.dx168.efsmobile.ranking;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.nortevio.data.customquote.InstCodeSQ;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;

import java.util.List;

public class RankingPopup extends PopupWindow {

    public enum PopupType {
        POPUP_MARKET, POPUP_PRODUCT, POPUP_STOCK
    }

    private RecyclerView recyclerView;
    private BaseRecyclerViewAdapter<InstCodeSQ> adapter;

    private final int heightPixel;
    private int selectIndex;

    private final PopupType popupType;
    private int itemSize;
    private int padding;
    private RankingPopupListener rankingPopupListener;

    public RankingPopup(Activity activity, final PopupType popupType) {
        // The PopupWindow constructor hands the inflated layout to setContentView, so the override
        // below runs before popupType and heightPixel are assigned; its callbacks read popupType
        // only later, when they fire.
        super(activity.getLayoutInflater().inflate(R.layout.popup_ranking, null, false), WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        this.popupType = popupType;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // Stored negated; showAsDropDown resizes the window only while this value is below zero.
        heightPixel = -dm.heightPixels;
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        itemSize = contentView.getResources().getDimensionPixelSize(R.dimen.item_ranking_popup_height);
        // Twice the padding dimension is added on top of the rows' combined height in setData.
        padding = contentView.getResources().getDimensionPixelSize(R.dimen.item_ranking_popup_padding) * 2;
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler);
        FrameLayout layout = (FrameLayout) contentView.findViewById(R.id.frame);
        // Tapping the frame view dismisses the window, which in turn reports open=false through
        // the dismiss listener below.
        layout.setOnClickListener(v -> dismiss());
        setOnDismissListener(() -> {
            if (rankingPopupListener != null) {
                rankingPopupListener.onPopupListener(popupType, false);
            }
        });

        adapter = new BaseRecyclerViewAdapter<InstCodeSQ>(R.layout.item_ranking_popup) {

            @Override
            protected void convert(BaseViewHolder holder, InstCodeSQ instCodeSQ) {
                // Only the row at selectIndex is marked selected, and the label field is picked by
                // popupType.
                holder.getView(R.id.tv_name).setSelected(holder.getLayoutPosition() == selectIndex);
                if (popupType == PopupType.POPUP_MARKET) {
                    holder.setText(R.id.tv_name, instCodeSQ.ExchNm);
                } else if (popupType == PopupType.POPUP_PRODUCT) {
                    holder.setText(R.id.tv_name, instCodeSQ.ProductName);
                } else if (popupType == PopupType.POPUP_STOCK) {
                    holder.setText(R.id.tv_name, instCodeSQ.Inst);
                }
            }
        };
        // Example: with selectIndex 0, tapping row 2 rebinds only rows 0 and 2 and fires
        // onItemChanged; tapping the current row fires nothing but still dismisses.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (selectIndex != position) {
                int oldSelect = selectIndex;
                selectIndex = position;
                adapter.notifyItemChanged(oldSelect);
                adapter.notifyItemChanged(selectIndex);
                if (rankingPopupListener != null) {
                    rankingPopupListener.onItemChanged(popupType);
                }
            }
            dismiss();
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (heightPixel < 0) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Fills from the anchor's visible bottom to the screen bottom; a 1920px screen and an
            // anchor ending at 300px give a height of 1620px.
            setHeight(-heightPixel - rect.bottom);
        }
        super.showAsDropDown(anchor);
        if (rankingPopupListener != null) {
            rankingPopupListener.onPopupListener(popupType, true);
        }
    }


    public void setData(List<InstCodeSQ> instCodeSQS) {
        // Every new list starts with its first item selected.
        selectIndex = 0;
        // The list is sized to at most six rows, e.g. 10 items at 40px each give 240px plus
        // padding; a null list gives padding alone.
        int lines = instCodeSQS != null ? Math.min(6, instCodeSQS.size()) : 0;
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.height = itemSize * lines + padding;
        recyclerView.setLayoutParams(params);
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);

        adapter.setDatas(instCodeSQS);
    }

    public void setRankingPopupListener(RankingPopupListener rankingPopupListener) {
        this.rankingPopupListener = rankingPopupListener;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public InstCodeSQ getCurrentInst() {
        List<InstCodeSQ> data = adapter.getDatas();
        // Returns null when the list is empty or selectIndex lies past its end.
        if (!data.isEmpty() && selectIndex < data.size()) {
            return adapter.getItem(selectIndex);
        }
        return null;
    }

    public interface RankingPopupListener {
        void onItemChanged(PopupType type);

        void onPopupListener(PopupType type, boolean open);
    }
}
