package com.syderen.task.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selmeria.base.TaskBaseFragment;
import com.syderen.task.fragment.ManagerTaskDoingFragment;
import com.syderen.task.fragment.ManagerTaskEndFragment;
import com.syderen.task.fragment.ManagerTaskRejectedFragment;

/**
 * The three pages of the tasks I ordered: 0 in progress, 1 ended, 2 rejected. The page fragments
 * are made with the adapter or taken back from the fragment manager, and kept in public fields, so MyOrderedFragment can hand a filter
 * result straight to the page it belongs to.
 */
public class MyOrderedFragmentAdapter extends FragmentPagerAdapter {

    public ManagerTaskDoingFragment managerTaskDoingFragment = ManagerTaskDoingFragment.newInstance();
    public ManagerTaskEndFragment managerTaskEndFragment = ManagerTaskEndFragment.newInstance();
    public ManagerTaskRejectedFragment managerTaskRejectedFragment = ManagerTaskRejectedFragment.newInstance();

    public MyOrderedFragmentAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return managerTaskEndFragment;
            case 2:
                return managerTaskRejectedFragment;
            default:
                return managerTaskDoingFragment;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        switch (position) {
            case 1:
                managerTaskEndFragment = (ManagerTaskEndFragment) item;
                break;
            case 2:
                managerTaskRejectedFragment = (ManagerTaskRejectedFragment) item;
                break;
            default:
                managerTaskDoingFragment = (ManagerTaskDoingFragment) item;
                break;
        }
        return item;
    }

    @Override
    public int getCount() {
        return 3;
    }

    /**
     * Reloads the page at position after the selected post changed.
     */
    public void notifyPostChanged(int position) {
        ((TaskBaseFragment) getItem(position)).load();
    }
}
