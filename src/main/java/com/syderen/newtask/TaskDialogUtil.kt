/*
 * Supplies helpers for the task screen: converting task attachments, building two label lists and
 * showing a wheel picker with up to three columns.
 */
package com.syderen.newtask

import android.content.Context
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.syderen.newtask.bean.Attachment
import com.syderen.newtask.bean.TaskAttachment
import com.selmeria.attendance.R

object TaskDialogUtil {
  @JvmStatic
  fun getAttach(attachmentList: List<TaskAttachment>?): ArrayList<Attachment> {
    val list = ArrayList<Attachment>()
    if (attachmentList != null && attachmentList.isNotEmpty()) {
      for (bean in attachmentList) {
        list.add(Attachment(bean.name, bean.url))
      }
    }
    return list
  }

  /**
   * As a getter it builds a fresh 30-item list on every read; for example, i = 5 gives the shared
   * prefix followed by 5.
   */
  val times: List<String> get() {
    val list = ArrayList<String>()
    for (i in 1..30) {
      list.add("每$i")
    }
    return list
  }

  /**
   * It is also rebuilt on every read and holds three labels at indexes 0 to 2.
   */
  val unit: List<String> get() {
    val list = ArrayList<String>()
    list.add("天")
    list.add("周")
    list.add("个月")
    return list
  }

  fun showWheelDialog(
    context : Context,
    title: String,
    option1: List<String>?,
    option2: List<String>?,
    option3: List<String>?,
    onOptionsSelectListener: OnOptionsSelectListener) {
    // Shows three rows at a time; the chosen index from each column goes to
    // onOptionsSelectListener.
    val pvOptions = OptionsPickerBuilder(context, onOptionsSelectListener)
      .setItemVisibleCount(3)
      .setTitleText(title)
      .setTitleColor(context.getColor(R.color.color_black_999999))
      .setCancelColor(context.getColor(R.color.color_black_999999))
      .build<String>()
    // setNPicker treats the three lists as independent columns rather than cascaded ones.
    pvOptions.setNPicker(option1, option2, option3)
    pvOptions.show()
  }
}
