/*
 * Supplies a text-only tab for the FlycoTabLayout CustomTabEntity interface: the title comes from
 * the constructor, and both icon getters return 0 rather than a resource id.
 */
package com.selmeria.frame;

import com.flyco.tablayout.listener.CustomTabEntity;

public class StringTabEntity  implements CustomTabEntity {

    private String tabTitle;

    public StringTabEntity(String title){
        this.tabTitle = title;
    }

    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public String getTabTitle() {
        return tabTitle;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }


}
