// Stand-in for EasyRecyclerViewSidebar (not served by a registry): a section shown as a letter.
package com.camnter.easyrecyclerviewsidebar.sections;

/** A sidebar entry showing {@link #letter}. */
public class EasySection {
    public String letter;

    public EasySection(String letter) {
        this.letter = letter;
    }
}
