/*
 * Binds each VipStrategyEntity to one row, showing its name, an optional ext line, a title taken
 * from a resource id and a description icon whose visibility comes from the entity. The name is
 * colored as selected only when it equals the name last passed to setSelectIndexName and
 * SysUtils.isPort returned false when the adapter was built. Every tap is forwarded to
 * indexListener: name and title to onJumpVipIndex, ext to onJumpVipIndexDetail, and the icon to
 * onJumpVipIndexDescriptionPage. setSelectIndexName only stores the name, so rows already on
 * screen keep their color until they are bound again.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.base.adpater.AbsRecyclerAdp;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.entity.VipStrategyEntity;
import com.nortevio.chart.interfaces.IIndexListener;

public class VipStrategyAdp extends AbsRecyclerAdp<VipStrategyEntity> {

    /**
     * Starts as IIndexListener.DEFAULT and setIndexListener ignores null, so the click lambdas can
     * call this field without a null check.
     */
    private IIndexListener indexListener = IIndexListener.DEFAULT;
    private String klineIndexName;
    /**
     * Computed once in the constructor and final, so the selection color follows the value at
     * construction, not later changes.
     */
    private final boolean isPort;

    public VipStrategyAdp(Context context) {
        super(context);
        isPort = SysUtils.isPort(context);
    }

    /**
     * A null argument is dropped, keeping the previous listener rather than clearing it.
     */
    public void setIndexListener(IIndexListener indexListener) {
        if (null == indexListener) {
            return;
        }
        this.indexListener = indexListener;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_vip_strategy;
    }

    /**
     * Stores the name only; the caller must rebind the rows, for example by notifying the adapter,
     * for the highlight to move.
     */
    public void setSelectIndexName(String klineIndexName) {
        this.klineIndexName = klineIndexName;
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new VipStrategyViewHolder(getItemView(parent));
    }

    @Override
    protected void setViewData(RecyclerView.ViewHolder holder, VipStrategyEntity bean) {
        // Holders of any other type are left unbound.
        if (holder instanceof VipStrategyViewHolder) {
            VipStrategyViewHolder viewHolder = (VipStrategyViewHolder) holder;
            //云策略指标 名称颜色
            DataHelper.setTextColorResId(viewHolder.tvPopupIndexName, TextUtils.equals(klineIndexName, bean.indexName) && !isPort
                ? R.color.color_index_list_select : R.color.color_index_list_unselect);
            //指标名称 和跳转指标操作界面
            DataHelper.setText(viewHolder.tvPopupIndexName, bean.indexName);
            //指标说明页跳转
            ViewUtils.setVisibility(viewHolder.ivPopupIndexDescriptionPage, bean.showDescriptionPage? View.VISIBLE : View.GONE);
            //云策略指标 扩展 (文言)
            DataHelper.setText(viewHolder.tvPopupIndexExt, bean.ext);
            //云策略指标 扩展 (可能没有)
            ViewUtils.setVisibility(viewHolder.tvPopupIndexExt, TextUtils.isEmpty(bean.ext)? View.GONE : View.VISIBLE);
            //云策略指标 基础(文案)
            DataHelper.setTextResId(viewHolder.tvPopupIndexTitle, bean.indexTitle);
            // Each lambda captures this bean, so every bind attaches callbacks carrying the row's
            // current indexId, indexName and funcName; name and title lead to the same jump.
            ViewUtils.setOnClickListener(viewHolder.tvPopupIndexName, view -> {
                indexListener.onJumpVipIndex(bean.indexId, bean.indexName, bean.funcName);
            });
            // Passes only pageDomainType, so the description page is chosen by that value rather
            // than by the index id.
            ViewUtils.setOnClickListener(viewHolder.ivPopupIndexDescriptionPage, view -> {
                indexListener.onJumpVipIndexDescriptionPage(bean.pageDomainType);
            });
            // The ext line is a separate entry point to the detail screen, and it is only tappable
            // when ext is non-empty because the line is hidden otherwise.
            ViewUtils.setOnClickListener(viewHolder.tvPopupIndexExt, view -> {
                indexListener.onJumpVipIndexDetail(bean.indexId, bean.indexName, bean.funcName);
            });
            ViewUtils.setOnClickListener(viewHolder.tvPopupIndexTitle, view -> {
                indexListener.onJumpVipIndex(bean.indexId, bean.indexName, bean.funcName);
            });
        }
    }

    /**
     * Looks up the four row views by id once per holder so setViewData can reuse them on each
     * bind.
     */
    static class VipStrategyViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView tvPopupIndexName;
        private final AppCompatTextView tvPopupIndexExt;
        private final AppCompatImageView ivPopupIndexDescriptionPage;
        private final AppCompatTextView tvPopupIndexTitle;

        VipStrategyViewHolder(View itemView) {
            super(itemView);
            tvPopupIndexName = itemView.findViewById(R.id.tv_popup_index_name);
            ivPopupIndexDescriptionPage = itemView.findViewById(R.id.iv_popup_index_description_page);
            tvPopupIndexExt = itemView.findViewById(R.id.tv_popup_index_ext);
            tvPopupIndexTitle = itemView.findViewById(R.id.tv_popup_index_title);
        }
    }
}
