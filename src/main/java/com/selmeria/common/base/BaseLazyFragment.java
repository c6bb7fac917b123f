/*
 * Turns the fragment lifecycle and the hint and hidden callbacks into three events:
 * onFragmentFirstVisible, onFragmentResume and onFragmentPause. setUserVisibleHint,
 * onActivityCreated, onHiddenChanged, onResume and onPause all funnel into
 * dispatchUserVisibleHint. That method drops repeats of the current state, holds back visibility
 * while a lazy parent is invisible, and pushes each change down to child lazy fragments.
 * Subclasses supply the layout, initView and initData, and initData runs on every change to
 * visible, not only the first.
 */
package com.selmeria.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selmeria.utils.LogX;

import java.util.List;

public abstract class BaseLazyFragment extends BaseFragment{

    public final String TAG = this.getClass().getName()+"------------------>";

    /**
     * Captured in onCreate and used by the single-argument jump.
     */
    public Activity activity;
    private Dialog mDialog;
    protected View rootView = null;

    /**
     * 是否第一次加载
     */
    private boolean mIsFirstVisible = true;
    /**
     * Set after initView in onActivityCreated and cleared in onDestroyView; hint changes made
     * before it is set are ignored.
     */
    private boolean isViewCreated = false;//界面是否已创建完成
    /**
     * Last dispatched visibility; dispatchUserVisibleHint compares against it to drop repeated
     * states.
     */
    private boolean currentVisibleState = false;//当前对用户的可见性

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: ");
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(),null);
        return view;
    }

    /**
     * Inflated in onCreateView and passed to initView in onActivityCreated.
     */
    View view;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the hint is only stored; onActivityCreated reads it back through
        // getUserVisibleHint.
        if (isViewCreated){
            if (isVisibleToUser && !currentVisibleState){
                dispatchUserVisibleHint(true);
            }else if (!isVisibleToUser && currentVisibleState){
                dispatchUserVisibleHint(false);
            }
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs before isViewCreated is set and before the first visible dispatch, so
        // views are ready when initData runs.
        initView(view);
        isViewCreated = true;
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogX.e(getClass().getSimpleName()+"  onHiddenChanged dispatchChildVisibleState  hidden "+hidden);
        if(hidden){
            dispatchUserVisibleHint(false);
        }else{
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While mIsFirstVisible is true, the first showing is left to onActivityCreated or
        // setUserVisibleHint. After that, returning from a pause makes the fragment visible again
        // only if it is not hidden and is hinted visible.
        if (!mIsFirstVisible && !isHidden() && !currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    /**
     * 统一处理Fragment可见状态的分发过程
     * @param isVisible 是否可见
     */
    private void dispatchUserVisibleHint(boolean isVisible) {
        /**
         * 父Fragment不可见时，子Fragment不分发可见状态
         */
        if (isVisible && isParentInvisible()) {
            // A child of an invisible lazy parent stays invisible; the parent's own dispatch
            // delivers the state to it later.
            return;
        }

        /**
         * 这里的限制为了确保同一状态
         * 不会随着生命周期的变化一直分发
         */
        if (this.currentVisibleState == isVisible) {
            return;
        }
        this.currentVisibleState = isVisible;

        if (isVisible) {
            // On becoming visible the order is the first-visible callback, then onFragmentResume,
            // then the children. Hiding notifies the children before this fragment's
            // onFragmentPause.
            if (mIsFirstVisible) {
                mIsFirstVisible = false;//状态改为不是第一次了
                onFragmentFirstVisible();//执行第一次加载方法
            }
            onFragmentResume();//执行Resume,LazyFragment真正对用户可见
            dispatchChildVisibleState(true);
        } else {
            dispatchChildVisibleState(false);//处理Fragment嵌套影响正常生命周期的fragment的回调
            onFragmentPause();
        }
    }

    /**
     * 父Fragment是BaseLazyFragment且对用户不可见时返回true
     * @return 父Fragment是否不可见
     */
    private boolean isParentInvisible() {
        Fragment parentFragment = getParentFragment();
        // Only a BaseLazyFragment parent counts; any other parent, or none, is treated as visible.
        if (parentFragment instanceof BaseLazyFragment) {
            return !((BaseLazyFragment) parentFragment).isSupportVisible();
        }
        return false;
    }

    /**
     * 处理Fragment嵌套Fragment的时候子Fragment的可见性状态
     * @param visible 是否可见
     */
    private void dispatchChildVisibleState(boolean visible) {
        List<Fragment> childFragments = getChildFragmentManager().getFragments();
        if (!childFragments.isEmpty()) {
            for (Fragment child : childFragments) {
                // Hidden children and children hinted invisible are skipped, so they keep their
                // own state.
                if (child instanceof BaseLazyFragment && !child.isHidden() && child.getUserVisibleHint()) {
                    ((BaseLazyFragment) child).dispatchUserVisibleHint(visible);
                }
            }
        }
    }


    private boolean isSupportVisible() {
        return currentVisibleState;
    }
    /**
     * set layout id
     * @return 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化方法
     * @param view 根布局
     */
    public abstract void initView(View view);

    /**
     * 获取数据
     */
    protected abstract void initData();

    /**
     * 对用户第一次可见
     */
    public void onFragmentFirstVisible() {
        LogX.e(getClass().getSimpleName()+"  对用户第一次可见");
    }

    /**
     * 对用户可见，并加载数据
     */
    public void onFragmentResume() {
        LogX.e(getClass().getSimpleName()+"  对用户可见");
        initData();
    }

    /**
     * 对用户不可见
     */
    public void onFragmentPause() {
        LogX.e(getClass().getSimpleName()+"  对用户不可见");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        // Resetting the first-visible flag makes a recreated view trigger onFragmentFirstVisible
        // again.
        mIsFirstVisible = true;
    }

    /**
     * 跳转到指定的Activity
     * @param _activity 目标Activity
     */
    public void jump(Class<?> _activity){
        Intent intent = new Intent();
        // Uses the activity captured in onCreate rather than the current getActivity().
        intent.setClass(activity, _activity);
        startActivity(intent);
    }

    public void jump(Class<?> _activity,Bundle bundle){
        startActivity(new Intent(getActivity(),_activity).putExtras(bundle));
    }

}
