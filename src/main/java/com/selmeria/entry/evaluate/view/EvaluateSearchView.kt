/*
 * Exposes a Context and gets an argument-free notice of tree-data updates.
 */
package com.selmeria.entry.evaluate.view

import android.content.Context

import com.selmeria.base.BaseView

interface EvaluateSearchView : BaseView {
    fun getContext(): Context
    fun onTreeDataUpdate()
}
