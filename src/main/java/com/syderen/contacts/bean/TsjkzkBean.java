/*
 * Data holder for two lists, one of diseases and one of professions, filled through setters and
 * read back through getters with no checks or copying of its own. Each DiseaseListBean pairs an
 * int code with a name, and each ProfessionListBean pairs a name with a list of Integer values in
 * diseaseSet.
 */
package com.syderen.contacts.bean;

import java.util.List;

public class TsjkzkBean {

    /**
     * Both lists stay null until their setter runs. The getters hand back the very list that was
     * stored, so changes made through it show here too.
     */
    private List<DiseaseListBean> diseaseList;
    private List<ProfessionListBean> professionList;


    public List<DiseaseListBean> getDiseaseList() {
        return diseaseList;
    }

    public List<ProfessionListBean> getProfessionList() {
        return professionList;
    }

    public void setDiseaseList(List<DiseaseListBean> diseaseList) {
        this.diseaseList = diseaseList;
    }

    public void setProfessionList(List<ProfessionListBean> professionList) {
        this.professionList = professionList;
    }

    public static class ProfessionListBean {

        private String professionName;
        private List<Integer> diseaseSet;

        public List<Integer> getDiseaseSet() {
            return diseaseSet;
        }

        public String getProfessionName() {
            return professionName;
        }

        public void setDiseaseSet(List<Integer> diseaseSet) {
            this.diseaseSet = diseaseSet;
        }

        public void setProfessionName(String professionName) {
            this.professionName = professionName;
        }
    }

    public static class DiseaseListBean {

        private int diseaseCode;
        private String diseaseName;

        public int getDiseaseCode() {
            return diseaseCode;
        }

        public String getDiseaseName() {
            return diseaseName;
        }

        public void setDiseaseCode(int diseaseCode) {
            this.diseaseCode = diseaseCode;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }
    }
}
