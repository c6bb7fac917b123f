/*
 * Supplies a view pager with three fixed pages: notice, ordered and department. Each fragment is
 * created on first request and then kept in a field. getItem builds or returns the cached fragment
 * for positions 0 to 2. notifyFragmentsPostChanged reaches into the cached fragments so that the
 * first two pages can refresh.
 */
package com.syderen.task.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.syderen.task.fragment.MyDepartmentFragment;
import com.syderen.task.fragment.MyOrderedFragment;
import com.syderen.task.fragment.TaskNoticeFragment;

public class ManagerFragmentAdapter extends FragmentPagerAdapter {

    private TaskNoticeFragment taskNoticeFragment;
    private MyOrderedFragment myOrderedFragment;
    private MyDepartmentFragment myDepartmentFragment;

    public ManagerFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 2 matches no case, so null is returned.
        Fragment fragment = null;
        switch (position) {
            case 0:
                if (taskNoticeFragment == null) {
                    taskNoticeFragment = TaskNoticeFragment.newInstance();
                }
                fragment = taskNoticeFragment;
                break;
            case 1:
                if (myOrderedFragment == null){
                    myOrderedFragment = MyOrderedFragment.newInstance();
                }
                fragment = myOrderedFragment;
                break;
            case 2:
                if (myDepartmentFragment == null) {
                    myDepartmentFragment = MyDepartmentFragment.newInstance();
                }
                fragment = myDepartmentFragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the three positions that getItem handles.
        return 3;
    }

    /**
     * Position 0 reloads the notice page and position 1 notifies the ordered page. Position 2, any
     * other position, and a page not yet created are ignored.
     */
    public void notifyFragmentsPostChanged(int position) {
        if (position == 0 && taskNoticeFragment != null){
            taskNoticeFragment.load();
        } else if (position == 1 && myOrderedFragment != null){
            myOrderedFragment.postChanged();
        }
    }
}
