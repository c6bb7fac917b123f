/*
 * Supplies a three-page fragment pager whose pages are the doing, end and rejected executor task
 * lists. getItem builds each page on its first request through that page's newInstance factory and
 * keeps it in a field. A later request for the same position gets the same object back. getCount
 * fixes the number of pages at three.
 */
package com.syderen.task.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.syderen.task.fragment.ExecutorTaskDoingFragment;
import com.syderen.task.fragment.ExecutorTaskEndFragment;
import com.syderen.task.fragment.ExecutorTaskRejectedFragment;

public class AssignDepartmentAdapter extends FragmentPagerAdapter {

    /**
     * Each cached page starts null and is filled the first time its position is requested. Nothing
     * in this adapter resets it.
     */
    private ExecutorTaskDoingFragment executorTaskDoingFragment;
    private ExecutorTaskEndFragment executorTaskEndFragment;
    private ExecutorTaskRejectedFragment executorTaskRejectedFragment;


    public AssignDepartmentAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {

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

        // A position other than 0, 1 or 2 falls through the switch and returns null; getCount
        // keeps the pager to those three.
        return fragment;
    }


    @Override
    public int getCount() {
        return 3;
    }
}
