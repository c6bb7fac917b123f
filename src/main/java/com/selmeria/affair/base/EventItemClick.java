/*
 * Wraps one SheetRightText row so the clicked row can be handed on as a single event object. The
 * wrapped row can be replaced through the setter.
 */
package com.selmeria.affair.base;

import com.selmeria.affair.entity.sheet.SheetRightText;

public class EventItemClick {
    private SheetRightText sheetRightText;

    public EventItemClick(SheetRightText sheetRightText) {
        this.sheetRightText = sheetRightText;
    }

    public SheetRightText getSheetRightText() {
        return sheetRightText;
    }

    public void setSheetRightText(SheetRightText sheetRightText) {
        this.sheetRightText = sheetRightText;
    }
}
