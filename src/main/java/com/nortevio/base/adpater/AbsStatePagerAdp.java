package com.nortevio.base.adpater;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of fragments with titles, filled by subclasses into {@link #fragments} and
 * {@link #titles}. Each page's fragment is added to the FragmentManager under {@link #getTag},
 * the page title, so callers find the shown fragment by its tag and a rebuilt adapter can reuse
 * the fragments the manager still holds. A page that leaves the pager's range is detached: its
 * fragment keeps its state until the page comes back.
 */
public abstract class AbsStatePagerAdp extends PagerAdapter {

    protected final FragmentManager fm;
    protected final Context context;
    protected String[] titles;
    protected List<Fragment> fragments;

    private FragmentTransaction curTransaction;
    private Fragment currentPrimaryItem;

    public AbsStatePagerAdp(FragmentManager fm, Context context) {
        this.fm = fm;
        this.context = context;
    }

    public String[] getTitles() {
        return titles;
    }

    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * The page title, or the adapter's class and position when the page has no title.
     */
    public String getTag(int position) {
        String title = titles != null && position >= 0 && position < titles.length ? titles[position] : null;
        return TextUtils.isEmpty(title) ? getClass().getName() + ":" + position : title;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && position >= 0 && position < titles.length ? titles[position] : null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (curTransaction == null) {
            curTransaction = fm.beginTransaction();
        }
        Fragment fragment = getItem(position);
        String tag = getTag(position);
        if (fragment.isDetached()) {
            curTransaction.attach(fragment);
        } else if (!fragment.isAdded()) {
            Fragment stale = fm.findFragmentByTag(tag);
            if (stale != null && stale != fragment) {
                curTransaction.remove(stale);
            }
            curTransaction.add(container.getId(), fragment, tag);
        }
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (curTransaction == null) {
            curTransaction = fm.beginTransaction();
        }
        curTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (curTransaction != null) {
            curTransaction.commitNowAllowingStateLoss();
            curTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public int getItemPosition(Object object) {
        return fragments != null && fragments.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }
}
