/*
 * Wraps a list of ItemModel pairs, each holding a bizParam string and a layoutCode string, with
 * plain getters and setters and no validation; the list stays null until its setter is called and
 * is returned by reference, not copied.
 */
package com.selmeria.entry.fragment.model;

import java.util.List;

public class ItemSaveModel {

    private List<ItemModel> baseLayoutUserBizParamList;

    public List<ItemModel> getBaseLayoutUserBizParamList() {
        return baseLayoutUserBizParamList;
    }

    public void setBaseLayoutUserBizParamList(List<ItemModel> baseLayoutUserBizParamList) {
        this.baseLayoutUserBizParamList = baseLayoutUserBizParamList;
    }

    public static class ItemModel {

        private String bizParam;
        private String layoutCode;

        public String getBizParam() {
            return bizParam;
        }

        public String getLayoutCode() {
            return layoutCode;
        }


        public void setBizParam(String bizParam) {
            this.bizParam = bizParam;
        }

        public void setLayoutCode(String layoutCode) {
            this.layoutCode = layoutCode;
        }
    }
}
