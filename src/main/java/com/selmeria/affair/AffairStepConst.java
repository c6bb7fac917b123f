/*
 * Integer codes for an affair's step kind and step status, grouped into two nested classes.
 */
package com.selmeria.affair;

public class AffairStepConst {

    /**
     * Kind codes run from 0 to 5 and status codes from 0 to 4, so the same number means different
     * things in each group.
     */
    public static class StepType{
        public static final int TYPE_START = 0;
        public static final int TYPE_DEPARTMENT = 1;
        public static final int TYPE_CHARGE = 2;
        public static final int TYPE_FINAL = 3;
        public static final int TYPE_RATIFY = 4;
        public static final int TYPE_FINAL_RATIFY = 5;
    }

    public static class StepStatus{
        public static final int TYPE_PROCESSING = 0;
        public static final int TYPE_PASS = 1;
        public static final int TYPE_REFUSE = 2;
        public static final int TYPE_BACK = 3;
        public static final int TYPE_END = 4;
    }


}
