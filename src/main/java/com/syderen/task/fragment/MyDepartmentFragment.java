/*
 * Menu screen whose rows open the assign-to-department screen and the member task statistics
 * screen, each bound by view id once the view exists.
 */
package com.syderen.task.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syderen.task.activity.AssignToDepartmentActivity;
import com.syderen.task.activity.MemberTaskStatisticsActivity;
import com.selmeria.attendance.R;

public class MyDepartmentFragment extends Fragment {
    public static MyDepartmentFragment newInstance() {
        return new MyDepartmentFragment();
    }

    public MyDepartmentFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_department, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEvent(view);
    }

    private void initEvent(View view) {
        // Rows are found by id in the inflated layout; each click calls one of the private methods
        // below.
        view.findViewById(R.id.ll_assign_to_department).setOnClickListener(view1 -> assignToDepartment());
        view.findViewById(R.id.ll_department_member).setOnClickListener(view1 -> departmentMember());
        view.findViewById(R.id.ll_member_task_statistics).setOnClickListener(view1 -> memberTaskStatistics());
    }

    private void assignToDepartment() {
        // Starts the activity with no extras, so the target receives no context from here.
        Intent intent = new Intent(getActivity(), AssignToDepartmentActivity.class);
        startActivity(intent);
    }

    private void departmentMember() {

    }

    private void memberTaskStatistics() {
        // Same pattern: a plain launch with no extras or result.
        Intent intent = new Intent(getActivity(), MemberTaskStatisticsActivity.class);
        startActivity(intent);
    }
}
