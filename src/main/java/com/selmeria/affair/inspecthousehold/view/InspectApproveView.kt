/*
 * Callbacks for inspection info, project check info and closing the screen.
 */
package com.selmeria.affair.inspecthousehold.view

import com.selmeria.affair.base.BaseView

interface InspectApproveView: BaseView {
    fun onGetInspectInfo()

    fun onProjectCheckInfo()

    fun finishView()
}
