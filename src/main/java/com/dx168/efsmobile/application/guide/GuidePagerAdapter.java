/*
 * Builds each guide page on demand from its position. The page count is the size of
 * GuidePageFragment.guideBgList, so the pager and the backgrounds stay in step.
 */
package com.dx168.efsmobile.application.guide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * One page per guide background, in order.
 */
public class GuidePagerAdapter extends FragmentPagerAdapter {

    public GuidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return GuidePageFragment.build(position);
    }

    @Override
    public int getCount() {
        return GuidePageFragment.guideBgList.size();
    }
}
