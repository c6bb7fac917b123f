/*
 * Manages a LinearLayout tab bar and a fragment container for one activity, using the activity's
 * support FragmentManager. A tab tap or a showTab call runs resetOtherChecked. That method first
 * has showFragment hide the previous fragment and show or add the tab's fragment, then marks the
 * tab checked and all others unchecked. The optional TabClickCallBack is told the tag only
 * afterwards and cannot block the switch. current_tag holds the last shown tag across these calls.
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

public class FrameTabsManager2 {

    /*

    管理所有Fragment的容器, 管理tab
    主要解决aty 下tab 和 frag按照顺序添加,并添加到tag上
     */

    //fm mgr
    private FragmentActivity fragmentActivity;
    private FragmentManager fragmentManager;

    //fragment container  缓存fragment的容器
    private int fragmentContainer;

    //tab container  ui组成的bar
    private LinearLayout tabContainer;

    //tab's map
    private Map<String, TabUI> tabsMap = new HashMap<>();

    //current tag
    private String current_tag;

    //callback
    private TabClickCallBack callBack ;

    /**
     * A null tabContainer makes every later addTab call a no-op.
     */
    public FrameTabsManager2( FragmentActivity aty,int fragmentContainer,LinearLayout tabContainer) {
        this.fragmentActivity=aty;
        this.fragmentContainer=fragmentContainer;
        this.tabContainer=tabContainer;

        this.fragmentManager=aty.getSupportFragmentManager();
    }


    /**
     * Returns null both for an unknown tag and for a tab with no bound fragment.
     */
    private Fragment getFragment(String tag) {
        if (tabsMap == null) {
            return null;
        }
        TabUI tabUI = tabsMap.get(tag);
        if (tabUI != null) {
            return tabUI.getFragment();
        }
        return null;
    }


    /**
     * Tabs are appended to the bar in call order. A repeated tag replaces the map entry, while the
     * earlier view stays in the bar.
     */
    public void addTab(TabUI tabUI) {

        if (tabUI == null || TextUtils.isEmpty(tabUI.getTabTag())) {
            return;
        }

        if( tabsMap==null){
            return ;
        }

        if (tabContainer == null) {
            return;
        }

        tabContainer.addView(tabUI.getRootView());
        tabsMap.put(tabUI.getTabTag(), tabUI);

        tabUI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetOtherChecked(tabUI);
                if(callBack!=null){
                    callBack.onClick(tabUI.getTabTag());
                }
            }
        });
    }


    /**
     * With an unknown tag nothing is switched or re-marked, yet the callback still receives that
     * tag.
     */
    public void showTab(String tag) {
        if (tabsMap == null) {
            return;
        }
        resetOtherChecked(tabsMap.get(tag));
        if(callBack!=null) {
            callBack.onClick(tag);
        }
    }


    private void resetOtherChecked(TabUI tabUI) {

        if (tabUI == null  || TextUtils.isEmpty(tabUI.getTabTag())) {
            return;
        }

        if(tabsMap==null) {
            return;
        }

        // The tabs are re-marked even when showFragment finds no fragment and returns early.
        showFragment(tabUI.getTabTag());

        Set<String> sets = tabsMap.keySet();
        for (String key : sets) {

            TabUI temp = tabsMap.get(key);

            if (temp == tabUI) {
                temp.onChecked(true);
            } else {
                temp.onChecked(false);
            }
        }
    }


    private void showFragment( String tag) {

        if ( TextUtils.isEmpty(tag) ) {
            return;
        }

        if(fragmentActivity==null){
            return;
        }


        // Reselecting the current tag starts no transaction.
        if (tag != current_tag) {

            if( fragmentManager==null ){
                fragmentManager= fragmentActivity.getSupportFragmentManager();
            }

            // A fragment the manager already holds under this tag, such as a restored one, wins
            // over the tab's bound fragment.
            Fragment fragment= fragmentManager.findFragmentByTag(tag);

            if(  fragment==null){
                fragment=getFragment(tag);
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
                // The tag lets later findFragmentByTag calls find it, so a second visit shows it
                // instead of adding it again.
                transaction.add(fragmentContainer, fragment, tag);
            }

            // This is set before commit, which only schedules the transaction.
            current_tag=tag;

            transaction.commit();
        }
    }

    /**
     * Passing null stops the notifications; tab switching still works.
     */
    public void setCallBack(TabClickCallBack callBack){
        this.callBack=callBack;
    }

    public interface TabClickCallBack {
        public void onClick(String tag);
    }



}
