/*
 * Pager adapter with two tabs, each backed by its own fragment that receives the same contract
 * market and code arguments. The constructor fills the base class's titles and fragments so that
 * the title at an index labels the fragment at that same index.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.nortevio.base.adpater.AbsStatePagerAdp;
import com.nortevio.base.base.NavHelper;
import com.nortevio.chart.fragment.IndexInfoLeftFrag;
import com.nortevio.chart.fragment.IndexInfoRightFrag;
import com.google.common.collect.Lists;

public class IndexInfoTabAdp extends AbsStatePagerAdp {
    public IndexInfoTabAdp(FragmentManager fm, Context context, String contractMarket, String contractCode) {
        super(fm, context);
        titles = new String[]{
            "盘口", "分时成交"
        };
        // Both fragments get identical argument bundles keyed CONTRACT_MARKET and CONTRACT_CODE.
        Fragment leftFrag = new IndexInfoLeftFrag();
        leftFrag.setArguments(
            NavHelper.obtainArg("",
                "CONTRACT_MARKET", contractMarket,
                "CONTRACT_CODE", contractCode)
        );
        Fragment rightFrag = new IndexInfoRightFrag();
        rightFrag.setArguments(
            NavHelper.obtainArg("",
                "CONTRACT_MARKET", contractMarket,
                "CONTRACT_CODE", contractCode)
        );

        fragments = Lists.newArrayList(
            leftFrag, rightFrag
        );
    }

}
