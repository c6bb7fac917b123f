/*
 * Callbacks that deliver a PostsDTO, report a created model and close the screen.
 */
package com.selmeria.affair.inspecthousehold.view

import com.syderen.contacts.bean.PostsDTO
import com.selmeria.affair.base.BaseView

interface NewPublicAreaView: BaseView {
    fun onGetPostData(postsDTO: PostsDTO)
    fun onModelCreate()
    fun finishView()
}
