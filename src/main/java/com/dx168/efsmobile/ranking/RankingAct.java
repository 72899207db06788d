package com.dx168.efsmobile.ranking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.nortevio.base.base.BaseActivity;
import com.dx168.efsmobile.databinding.ActivityRankingBinding;

/**
 * Dealer position ranking with its own market, product and contract selectors: a host for
 * {@link RankingFrag} started without a contract.
 */
public class RankingAct extends BaseActivity {

    public static void jumpPage(Context context) {
        Intent intent = new Intent(context, RankingAct.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRankingBinding binding = ActivityRankingBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        if (root.getId() == View.NO_ID) {
            root.setId(View.generateViewId());
        }
        setContentView(root);
        setTitle("龙虎榜");
        // The layout may declare the fragment itself; otherwise it is added into the root.
        if (savedInstanceState == null && !hasRankingFrag()) {
            getSupportFragmentManager().beginTransaction()
                    .add(root.getId(), new RankingFrag())
                    .commit();
        }
    }

    private boolean hasRankingFrag() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RankingFrag) {
                return true;
            }
        }
        return false;
    }
}
