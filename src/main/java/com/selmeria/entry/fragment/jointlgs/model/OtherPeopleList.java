package com.selmeria.entry.fragment.jointlgs.model;

import java.util.List;

/**
 * Answer of home/getAll: the organisation tree to pick colleagues from (subList) and the
 * colleagues already set to be seen (setList).
 */
public class OtherPeopleList {

    private List<SubListBean> subList;
    private List<SetListBean> setList;

    public List<SubListBean> getSubList() {
        return subList;
    }

    public List<SetListBean> getSetList() {
        return setList;
    }

    /**
     * A node of the tree: a person (type 1) or a unit with children. disabled 0 means it can be
     * unticked.
     */
    public static class SubListBean {

        private String id;
        private String name;
        private String logo;
        private int type;
        private int disabled;
        private List<SubListBean> children;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getDisabled() {
            return disabled;
        }

        public void setDisabled(int disabled) {
            this.disabled = disabled;
        }

        public List<SubListBean> getChildren() {
            return children;
        }

        public void setChildren(List<SubListBean> children) {
            this.children = children;
        }
    }

    /**
     * A colleague already set; checkStatus 2 means set by the server and locked.
     */
    public static class SetListBean {

        private String userId;
        private String userName;
        private String logo;
        private int checkStatus;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getLogo() {
            return logo;
        }

        public int getCheckStatus() {
            return checkStatus;
        }
    }
}
