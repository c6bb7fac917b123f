/*
 * Holds one SheetBillDetail, set when the object is built and replaceable through the setter. It
 * carries no other state and is passed around as an event object.
 */
package com.selmeria.affair.base;

import com.selmeria.affair.entity.sheet.SheetBillDetail;

/**
 * 发票代码选择完毕
 */
public class EventInvoiceCodeSelect {
    private SheetBillDetail sheetBillDetail;

    public EventInvoiceCodeSelect(SheetBillDetail sheetBillDetail) {
        this.sheetBillDetail = sheetBillDetail;
    }

    public SheetBillDetail getSheetBillDetail() {
        return sheetBillDetail;
    }

    public void setSheetBillDetail(SheetBillDetail sheetBillDetail) {
        this.sheetBillDetail = sheetBillDetail;
    }
}
