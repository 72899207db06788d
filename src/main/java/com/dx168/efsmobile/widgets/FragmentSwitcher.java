package com.dx168.efsmobile.widgets;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows one of several fragments in one container. Fragments are added to the container the first
 * time they are shown and are then only hidden and shown again, so each keeps its state.
 */
public class FragmentSwitcher {

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> tags = new ArrayList<>();
    /** Fragments this switcher has added, so a second switch before the commit runs adds none twice. */
    private final Set<Fragment> added = new HashSet<>();

    public FragmentSwitcher(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * Appends a fragment at the next index. After a restore the manager already holds a fragment
     * under this tag, and that one is kept instead of the new one.
     */
    public void addFragment(Fragment fragment, String tag) {
        Fragment restored = fragmentManager.findFragmentByTag(tag);
        fragments.add(restored != null ? restored : fragment);
        tags.add(tag);
    }

    /**
     * Null for an index with no fragment.
     */
    public Fragment getFragment(int index) {
        return index >= 0 && index < fragments.size() ? fragments.get(index) : null;
    }

    /**
     * Shows the fragment at index and hides all others. An index with no fragment does nothing.
     */
    public void switchToFragment(int index) {
        Fragment target = getFragment(index);
        if (target == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != target && isAdded(fragment)) {
                transaction.hide(fragment);
            }
        }
        if (isAdded(target)) {
            transaction.show(target);
        } else {
            transaction.add(containerId, target, tags.get(index));
            added.add(target);
        }
        transaction.commitAllowingStateLoss();
    }

    private boolean isAdded(Fragment fragment) {
        return fragment.isAdded() || added.contains(fragment);
    }
}
