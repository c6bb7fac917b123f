package com.selmeria.affair.supervision

import com.selmeria.affair.inspecthousehold.InspectApproveInfoActivity

/**
 * 监理审批: the supervisor's step of a house inspection (pending bizType 2013). Opened with
 * "stepId" only; it shows the inspection of that step and agrees, refuses or returns it like the
 * inspection approval screen.
 */
class SupervisorApproveActivity : InspectApproveInfoActivity() {
    override fun screenTitle(): String = "监理审批"
}
