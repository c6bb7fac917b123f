/*
 * No-argument hooks for contract data, project data and a successful add.
 */
package com.selmeria.affair.inspecthousehold.view

import com.selmeria.affair.base.BaseView

interface NewProjectView: BaseView {
    fun getContract()
    fun getProject()
    fun addSuccess()
}
