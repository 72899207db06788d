/*
 * ListView adapter that shows line types by their display name and highlights the one matching the
 * name given to setSelect. The constructor clones the incoming list, so the list must be an
 * ArrayList, and later adds or removes in the caller's list are not seen. An entry for which
 * IndexHelper returns a VIP strategy gets a left icon in its selected or unselected form. If any
 * entry's name is in AbsKlineIndexContainer.ALL_VIP_INDEX, the side spacers are hidden and rows
 * without an icon keep an invisible slot so the names line up.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.entity.VipStrategyEntity;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.util.IndexHelper;
import com.nortevio.chart.widget.indexTab.AbsKlineIndexContainer;
import com.nortevio.chart.widget.lineType.KeyLineValueCombine;

import java.util.ArrayList;
import java.util.List;

public class TypeIndexListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<KeyLineValueCombine> datas;
    private String typeName;

    public TypeIndexListAdapter(Context context, List<KeyLineValueCombine> datas) {
        // This is a shallow copy: the elements are shared, but the list itself is separate. The
        // cast throws ClassCastException for any other List type.
        this.datas = (ArrayList<KeyLineValueCombine>) ((ArrayList<KeyLineValueCombine>) datas).clone();
        if (context == null) {
            throw new RuntimeException("context can not be empty!!");
        }

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused, so every view below is set again on each call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_type_index_list, parent, false);
        }
        AppCompatTextView tvName = convertView.findViewById(R.id.tvName);
        String anotherName = datas.get(position).getValue().getLineTypeShow();
        // Scans the whole list on every getView call.
        boolean hasVipIndex = hasVipIndex();

        // 配置数据
        AppCompatImageView ivLeft = convertView.findViewById(R.id.ivLeft);
        boolean show = false;
        // Also matches typeName plus "钟", so a name set without that trailing character still
        // selects the entry whose display name ends with it.
        boolean isSelect = TextUtils.equals(anotherName, typeName) || TextUtils.equals(anotherName, typeName + "钟");
        ViewUtils.setVisibility(convertView.findViewById(R.id.spaceLeft), hasVipIndex ? View.GONE : View.VISIBLE);
        ViewUtils.setVisibility(convertView.findViewById(R.id.spaceRight), hasVipIndex ? View.GONE : View.VISIBLE);

        VipStrategyEntity vipStrategyEntity = IndexHelper.getVipStrategyEntityByLineType(LineType.getByName(anotherName));
        if (vipStrategyEntity != null) {
            show = true;
            ViewUtils.setImageResource(ivLeft, isSelect ? vipStrategyEntity.leftDrawableSelectedResIdB : vipStrategyEntity.leftDrawableUnselectResIdB);
        }
        // The icon has three states: shown for VIP entries, invisible (keeping its space) when the
        // list has a VIP index, and gone otherwise.
        ViewUtils.setVisibility(ivLeft, show ? View.VISIBLE : (hasVipIndex ? View.INVISIBLE : View.GONE));

        DataHelper.setTextColorResId(tvName, isSelect ? R.color.color_type_index_list_select : R.color.color_type_index_list_unselect);
        DataHelper.setText(tvName, anotherName);
        return convertView;
    }

    public boolean hasVipIndex() {
        if (ArrayUtils.isEmpty(datas)) return false;

        for (KeyLineValueCombine keyLineValueCombine : datas) {
            if (AbsKlineIndexContainer.ALL_VIP_INDEX.contains(keyLineValueCombine.getValue().getLineTypeShow())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does not call notifyDataSetChanged; the caller must refresh the list for the new selection
     * to appear.
     */
    public void setSelect(String name) {
        this.typeName = name;
    }

}
