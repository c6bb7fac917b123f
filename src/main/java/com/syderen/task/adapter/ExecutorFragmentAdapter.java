/*
 * Drives a three-page pager of the doing, end and rejected executor task lists, and lets a caller
 * make one page reload. getItem creates each page lazily and caches it. instantiateItem points the
 * cache at whatever fragment the fragment manager actually returns, so the fields track the
 * attached fragments even when the manager supplies an existing one without calling getItem.
 * notifyFragmentsPostChanged reads that cache through getItem and calls load on the page.
 */
package com.syderen.task.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.syderen.task.fragment.ExecutorTaskDoingFragment;
import com.syderen.task.fragment.ExecutorTaskEndFragment;
import com.syderen.task.fragment.ExecutorTaskRejectedFragment;
import com.selmeria.base.TaskBaseFragment;

public class ExecutorFragmentAdapter extends FragmentPagerAdapter {

    private ExecutorTaskDoingFragment executorTaskDoingFragment;
    private ExecutorTaskEndFragment executorTaskEndFragment;
    private ExecutorTaskRejectedFragment executorTaskRejectedFragment;


    public ExecutorFragmentAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {

        // A position outside 0 to 2 leaves fragment null; getCount keeps the pager to positions 0,
        // 1 and 2.
        Fragment fragment = null;
        switch (position) {
            case 0:
                if (executorTaskDoingFragment == null) {
                    executorTaskDoingFragment = ExecutorTaskDoingFragment.newInstance();
                }
                fragment = executorTaskDoingFragment;
                break;
            case 1:
                if (executorTaskEndFragment == null) {
                    executorTaskEndFragment = ExecutorTaskEndFragment.newInstance();
                }
                fragment = executorTaskEndFragment;
                break;
            case 2:
                if (executorTaskRejectedFragment == null) {
                    executorTaskRejectedFragment = ExecutorTaskRejectedFragment.newInstance();
                }
                fragment = executorTaskRejectedFragment;
                break;
        }

        return fragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // FragmentPagerAdapter first looks for a fragment the manager already holds for this
        // position, and calls getItem only when none exists.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The fragment manager may hand back a page of the manager adapter under the same tag.
        if (fragment instanceof ExecutorTaskDoingFragment) {
            executorTaskDoingFragment = (ExecutorTaskDoingFragment) fragment;
        } else if (fragment instanceof ExecutorTaskEndFragment) {
            executorTaskEndFragment = (ExecutorTaskEndFragment) fragment;
        } else if (fragment instanceof ExecutorTaskRejectedFragment) {
            executorTaskRejectedFragment = (ExecutorTaskRejectedFragment) fragment;
        }
        return fragment;
    }

    /**
     * Reloads the page at position: 0 is doing, 1 is end and 2 is rejected. The cast requires each
     * page class to extend TaskBaseFragment. If the page was never instantiated, getItem creates a
     * new instance that the pager has not added, and load runs on that instance.
     */
    public void notifyFragmentsPostChanged(int position) {
        TaskBaseFragment fragment = (TaskBaseFragment) getItem(position);
        fragment.load();
    }


    @Override
    public int getCount() {
        return 3;
    }
}
