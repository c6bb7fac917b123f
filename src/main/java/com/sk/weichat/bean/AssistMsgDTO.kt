/*
 * Carries an assist message's fields between Android components by flattening them into a Parcel
 * and rebuilding them from it. writeToParcel and createFromParcel must handle the fields in
 * exactly the same order, because a Parcel is read back sequentially. If one side changes without
 * the other, every later read is shifted. Nullable Int and Boolean fields are written as a
 * presence flag (0 for absent, 1 for present), followed by the value only when it is present.
 * Strings and string lists are written directly, because Parcel encodes their null itself.
 */
package com.sk.weichat.bean

import android.os.Parcel
import android.os.Parcelable

data class AssistMsgDTO(
    val assistType: Int?,
    val bizParam: String?,
    val formUserId: String?,
    val fromOrgIds: List<String>?,
    val ifAll: String?,
    val messageType: Int?,
    val msg: String?,
    val toOrgIds: List<String>?,
    val toPush: Boolean?,
    val toUserId: String?,
    val type: Int?
) : Parcelable {

    // 描述内容接口实现（返回 0 表示无特殊描述内容）
    override fun describeContents(): Int = 0

    // 写入 Parcel 数据
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 处理可空的 Integer 类型：先写是否存在的标记，再写值
        dest.writeInt(if (assistType == null) 0 else 1)
        if (assistType != null) {
            dest.writeInt(assistType)
        }

        // 写入字符串类型
        dest.writeString(bizParam)
        dest.writeString(formUserId)

        // 写入字符串列表
        dest.writeStringList(fromOrgIds)

        // 写入字符串类型
        dest.writeString(ifAll)

        // 处理可空的 Integer 类型
        dest.writeInt(if (messageType == null) 0 else 1)
        if (messageType != null) {
            dest.writeInt(messageType)
        }

        // 写入字符串类型和列表
        dest.writeString(msg)
        dest.writeStringList(toOrgIds)

        // 处理可空的 Boolean 类型
        dest.writeInt(if (toPush == null) 0 else 1)
        if (toPush != null) {
            // The Boolean becomes a second int after the flag, so true writes 1 then 1, false
            // writes 1 then 0, and null writes only 0.
            dest.writeInt(if (toPush) 1 else 0)
        }

        // 写入字符串类型
        dest.writeString(toUserId)

        // 处理可空的 Integer 类型
        dest.writeInt(if (type == null) 0 else 1)
        if (type != null) {
            dest.writeInt(type)
        }
    }

    // CREATOR 伴生对象
    companion object CREATOR : Parcelable.Creator<AssistMsgDTO> {
        // 从 Parcel 创建对象；可空数值字段先读存在标记，标记非 0 时再读值
        override fun createFromParcel(parcel: Parcel): AssistMsgDTO {
            // Named arguments are evaluated in source order, which keeps these reads in step with
            // writeToParcel. For example, a flag of 0 consumes one int, sets null and moves
            // straight on to bizParam.
            return AssistMsgDTO(
                assistType = if (parcel.readInt() == 0) null else parcel.readInt(),
                bizParam = parcel.readString(),
                formUserId = parcel.readString(),
                fromOrgIds = parcel.createStringArrayList(),
                ifAll = parcel.readString(),
                messageType = if (parcel.readInt() == 0) null else parcel.readInt(),
                msg = parcel.readString(),
                toOrgIds = parcel.createStringArrayList(),
                toPush = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                toUserId = parcel.readString(),
                type = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        // 创建对象数组
        override fun newArray(size: Int): Array<AssistMsgDTO?> {
            // Creates an array of the requested size with every slot null, as Parcel expects when
            // it fills typed arrays.
            return arrayOfNulls(size)
        }
    }
}
