/*
 * Callback through which OrgPresenter delivers the authorised organisation list, declared
 * nullable.
 */
package com.selmeria.affair.company.view

import com.selmeria.affair.base.BaseView
import com.selmeria.affair.entity.Org

interface OrgView : BaseView {
    fun getOrgList(orgList: List<Org>?)
}
