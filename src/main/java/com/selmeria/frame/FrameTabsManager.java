/*
 * Adds TabUI views to a LinearLayout and switches the fragment shown in one container when a tab
 * is tapped or showTab is called. Each switch goes through switchTab. The TabClickCallBack decides
 * first. Only when it returns true and the tab has a bound fragment does showFragment hide the
 * previous fragment and show or add the new one, and resetOtherChecked then refresh every tab's
 * checked look. current_tag holds the last shown tag between these steps.
 */
package com.selmeria.frame;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FrameTabsManager {

    /*

    创建Fragment内部TabManager
     */

    //fragment mgr
    private FragmentManager fragmentManager;

    //fragment container
    private int fragmentContainer;

    //tab's map
    private Map<String, TabUI> tabsMap = new HashMap<>();

    //current tag
    private String current_tag;

    //callback
    private TabClickCallBack callBack;


    /**
     * Taking the fragment's child manager nests the tab fragments inside that fragment.
     */
    public FrameTabsManager(Fragment fragment, int fragmentContainer, TabClickCallBack callBack) {
        this.fragmentManager = fragment.getChildFragmentManager();
        this.fragmentContainer = fragmentContainer;
        this.callBack = callBack;
    }

    public FrameTabsManager(FragmentActivity activity, int fragmentContainer, TabClickCallBack callBack) {
        this.fragmentManager = activity.getSupportFragmentManager();
        this.fragmentContainer = fragmentContainer;
        this.callBack = callBack;
    }


    public FrameTabsManager(FragmentManager fragmentManager, int fragmentContainer, TabClickCallBack callBack) {
        this.fragmentManager = fragmentManager;
        this.fragmentContainer = fragmentContainer;
        this.callBack = callBack;
    }



    /**
     * Prefers a fragment the manager already holds under the tag, such as a restored one, and
     * falls back to the tab's bound fragment.
     */
    private void showFragment(TabUI tabUI) {

        if (tabUI == null || TextUtils.isEmpty(tabUI.getTabTag())) {
            return;
        }
        if( fragmentManager==null ){
            return;
        }


        // The tab already showing is skipped, so reselecting it starts no transaction.
        if (tabUI.getTabTag() != current_tag) {

            Fragment fragment= fragmentManager.findFragmentByTag(tabUI.getTabTag());

            if(  fragment==null){
                fragment=tabUI.getFragment();
            }

            if(fragment==null){
                return;
            }

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!TextUtils.isEmpty(current_tag)) {
                Fragment temp = fragmentManager.findFragmentByTag(current_tag);
                if (temp != null && temp.isAdded()) {
                    transaction.hide(temp);
                }
            }

            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                // Adding under the tab's tag lets findFragmentByTag find it on later switches, so
                // it is shown again instead of being added twice.
                transaction.add(fragmentContainer, fragment, tabUI.getTabTag());
            }
            current_tag = tabUI.getTabTag();
            transaction.commit();
        }

    }


    public void showTab(String tag) {
        if (tabsMap == null) {
            return;
        }
        // An unknown tag yields null, which switchTab ignores.
        switchTab(tabsMap.get(tag));
    }


    /**
     * Tabs with no tag, no root view or a null container are dropped silently. A repeated tag
     * replaces the map entry, while the earlier view stays in the bar.
     */
    public void addTab(LinearLayout tabContainer, TabUI tabUI) {

        if (tabUI == null || TextUtils.isEmpty(tabUI.getTabTag())) {
            return;
        }

        if(tabUI.getRootView()==null){
            return ;
        }

        if (tabContainer == null) {
            return;
        }

        if (tabsMap == null) {
            tabsMap = new HashMap<>();
        }

        tabContainer.addView(tabUI.getRootView());
        tabsMap.put(tabUI.getTabTag(), tabUI);

        tabUI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(tabUI);
            }
        });
    }


    private void switchTab(TabUI tabUI) {

        // A callback returning false vetoes the switch; with no callback set, no tab is ever
        // switched.
        if (callBack != null && tabUI != null &&   callBack.onClick(tabUI)) {

            // Even an approved tab without a bound fragment changes neither the shown fragment nor
            // the checked states.
            if (tabUI.getFragment() == null) {
                return;
            }
            showFragment(tabUI);
            resetOtherChecked(tabUI);

        }

    }


    private void resetOtherChecked(TabUI tabUI) {

        if (tabUI == null) {
            return;
        }

        Set<String> sets = tabsMap.keySet();
        // Each registered tab gets exactly one onChecked call. HashMap order is unspecified, so
        // the redraw order need not match the bar.
        for (String key : sets) {

            TabUI temp = tabsMap.get(key);

            if (temp == tabUI) {
                temp.onChecked(true);
            } else {
                temp.onChecked(false);
            }
        }
    }



    public interface TabClickCallBack {

        public boolean onClick(TabUI tabUI);
    }



}
