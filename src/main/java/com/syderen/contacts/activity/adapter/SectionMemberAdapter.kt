/*
 * Turns a flat list of room users into an alphabetic sectioned list. setListData groups users by
 * the pinyin first letter of their nickname, restores their selection from a set of ids, and
 * emits, for each sorted letter, a header entry followed by that letter's members. Member rows
 * report user checkbox changes through OnCheckMemberListener. setListData also fills sectionList,
 * which getPositionForSection needs to map a sidebar index to an adapter position.
 */
package com.syderen.contacts.activity.adapter

import android.widget.CheckBox
import com.camnter.easyrecyclerviewsidebar.sections.EasySection
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syderen.contacts.bean.ContactRoomUserBean
import com.syderen.contacts.bean.MemberSectionBean
import com.selmeria.sidebar.PingYinUtil
import com.sk.weichat.R
import com.sk.weichat.helper.AvatarHelper
import com.sk.weichat.view.HeadView

class SectionMemberAdapter(val listener: OnCheckMemberListener) : BaseSectionQuickAdapter<MemberSectionBean, BaseViewHolder>(
    R.layout.item_section_member_letter, R.layout.item_section_member_item
) {

    /**
     * Rebuilt by every setListData in the same sorted order as the headers, so entry i matches the
     * i-th header.
     */
    var sectionList: MutableList<EasySection> = mutableListOf()

    fun setListData(dataList: List<ContactRoomUserBean>?, userSelectedMap: HashSet<String>) {
        sectionList.clear()
        val sectionBeanList = mutableListOf<MemberSectionBean>()
        val letterMap = linkedMapOf<String, ArrayList<ContactRoomUserBean>>()
        dataList?.forEach { bean ->

            val nickName: String = bean.nickname
            val firstLetter = PingYinUtil.getPinYinFirstLetter(nickName)
            val list = letterMap[firstLetter] ?: arrayListOf()
            // Matching gwyUserId against the set keeps previously picked users checked after a
            // rebuild; anyone not in the set is unchecked.
            bean.isChecked = userSelectedMap.contains(bean.gwyUserId)
            list.add(bean)
            letterMap[firstLetter] = list
        }
        var letterList = if (letterMap.keys.isEmpty()) {
            mutableListOf<String>()
        } else {
            mutableListOf<String>().apply { addAll(letterMap.keys) }
        }
        letterList.sort()
        letterList.forEach {

            sectionBeanList.add(MemberSectionBean(it))
            sectionList.add(EasySection(it))
            letterMap[it]?.forEach { bean ->
                if (!letterMap[it].isNullOrEmpty()) {
                    sectionBeanList.add(MemberSectionBean(bean))
                }
            }
        }
        setNewInstance(sectionBeanList)
    }

    override fun convert(holder: BaseViewHolder, item: MemberSectionBean) {
        val memberBean = item.memberBean
        when (memberBean) {
            is ContactRoomUserBean -> {
                memberBean.apply {
                    AvatarHelper.getInstance().displayAvatar(
                        nickname, userId,
                        holder.getView<HeadView>(R.id.iv_avatar).headImage,
                        true, true
                    )
                    holder.setText(R.id.tv_name, nickname)
                    holder.getView<CheckBox>(R.id.checkbox_select).apply {
                        isEnabled = memberBean.type != -1
                        isChecked = memberBean.isChecked
                        // Setting isChecked on a recycled view can fire the listener left by an
                        // earlier bind; the isPressed check ignores such programmatic changes and
                        // reports only user taps.
                        setOnCheckedChangeListener { buttonView, isChecked ->
                            if (!buttonView.isPressed)
                                return@setOnCheckedChangeListener
                            memberBean.isChecked = isChecked
                            if (isChecked) {
                                listener.onAddMember(memberBean)
                            } else
                                listener.onDeleteMember(memberBean)
                        }
                    }
                }
            }
        }
    }

    override fun convertHeader(holder: BaseViewHolder, item: MemberSectionBean) {
        holder.setText(R.id.tv_letter, item.title)
    }

    /**
     * Scans the data for the header whose title equals the section letter; e.g. headers A with two
     * members then B gives index 3 for section 1. Returns 0 when empty or unmatched.
     */
    fun getPositionForSection(sectionIndex: Int): Int {
        val easySection = sectionList[sectionIndex]
        val count = this.data.size
        if (data.isEmpty())
            return 0
        for (i in 0 until count) {
            if (easySection.letter == this.data[i].title) {
                return i
            }
        }
        return 0
    }

    interface OnCheckMemberListener {
        fun onAddMember(member: ContactRoomUserBean)
        fun onDeleteMember(member: ContactRoomUserBean)
    }
}
