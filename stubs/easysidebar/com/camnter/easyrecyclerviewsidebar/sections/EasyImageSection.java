// Stand-in for EasyRecyclerViewSidebar (not served by a registry): a section shown as an image.
package com.camnter.easyrecyclerviewsidebar.sections;

/** A sidebar entry that shows an image instead of its letter. */
public class EasyImageSection extends EasySection {
    public EasyImageSection(String letter) {
        super(letter);
    }
}
