package com.selmeria.affair.base

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.selmeria.affair.entity.sheet.SheetPic
import com.selmeria.common.fragment.PhotoFragment

/**
 * Hosts the attachment fragment of a picture row in attachmentLayout. When the layout is attached
 * the row's PhotoFragment is put into it (made from item's attachList, desc and type — type 1
 * views, 2 edits — unless the row's fragment already sits there). When it is detached the chosen
 * photos are kept in item.attachList and the listener removes itself, since every bind adds a
 * new one.
 */
class PictureAttachStateListener(
    val attachmentLayout: FrameLayout,
    val item: SheetPic,
    val fragmentManager: FragmentManager
) : View.OnAttachStateChangeListener {

    init {
        // added after a delay (an approval's rows), the layout may be in the window already
        if (attachmentLayout.isAttachedToWindow) attachmentLayout.post {
            if (attachmentLayout.isAttachedToWindow) onViewAttachedToWindow(attachmentLayout)
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        val current = item.fragment
        if (current != null && current.isAdded && current.id == attachmentLayout.id) {
            return
        }
        if (fragmentManager.isDestroyed) return
        val fragment = PhotoFragment()
        val bundle = Bundle()
        bundle.putInt(PhotoFragment.ACTION, item.type)
        bundle.putString("name", item.desc)
        if (item.attachList != null) {
            bundle.putParcelableArrayList("attachment_list", item.attachList)
        }
        fragment.arguments = bundle
        item.fragment = fragment
        val transaction = fragmentManager.beginTransaction()
        if (current != null && current.isAdded) {
            transaction.remove(current)
        }
        transaction.replace(attachmentLayout.id, fragment).commitNowAllowingStateLoss()
    }

    override fun onViewDetachedFromWindow(v: View) {
        val fragment = item.fragment
        if (fragment != null && fragment.isAdded) {
            item.attachList = ArrayList(fragment.photos)
        }
        v.removeOnAttachStateChangeListener(this)
    }
}
