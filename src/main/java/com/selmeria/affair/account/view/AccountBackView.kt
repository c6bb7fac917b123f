/*
 * Marker interface that adds nothing to BaseAffairView's contract.
 */
package com.selmeria.affair.account.view

import com.selmeria.affair.base.BaseAffairView

interface AccountBackView : BaseAffairView
