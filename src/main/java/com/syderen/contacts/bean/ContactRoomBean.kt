/*
 * Holds a contact room record (send permissions, organisation fields, unread count and member
 * list) and moves it through Android Parcels. writeToParcel and Creator.createFromParcel must stay
 * in lockstep. Each nullable Int goes out as a 0/1 presence flag, followed by the value only when
 * present. The reader consumes the fields in exactly the same order. Members travel as a count
 * followed by one Parcelable each. getManagerRole scans those members for the first with role 1.
 */
package com.syderen.contacts.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The parcel layout is fixed by writeToParcel, not by this parameter list. A new field must be
 * written and read at the same position in both methods, or every later field shifts.
 */
data class ContactRoomBean(
    val allowSendAT:Int?,
    val allowSendCard:Int?,
    val allowSendCommonWords:Int?,
    val allowSendFile:Int?,
    val allowSendMeeting:Int?,
    val allowSendPictureAndVideo:Int?,
    val allowSendPosition:Int?,
    val allowSendSound:Int?,
    val allowSendWordsAndEmo:Int?,
    var category:Int,
    val createTime:Int?,
    val deptId:String?,
    val fullName:String?,
    val id:String?,
    var jid:String?,
    var name:String?,
    var orgName:String?,
    var orgShortName:String?,
    val portraitUrl:String?,
    val role:Int?,
    val type:Int?,
    val unReadNumber:Int,
    val userList:List<ContactRoomUserBean>,
    val userNumber:Int,
    var isChecked: Boolean = false
):Parcelable{

    /**
     * Empty instance: every nullable field is null, category, unReadNumber and userNumber are 0,
     * there are no members and isChecked is false.
     */
    constructor() : this(
        null, null, null, null, null, null, null, null, null,
        0,
        null, null, null, null, null, null, null, null, null, null, null,
        0,
        emptyList(),
        0,
        false
    )

    /**
     * 获取管理员信息
     */
    fun getManagerRole():ContactRoomUserBean?{
        // Returns the first member in list order whose role is 1, so roles [0, 1, 1] yield the
        // member at index 1. With no members, or none with role 1, it returns null.
        if(userList.isNotEmpty()){
            userList.forEach {
                if(it.role == 1){
                    return it
                }
            }
        }
        return null
    }

    class Creator:Parcelable.Creator<ContactRoomBean>{
        override fun createFromParcel(parcel:Parcel):ContactRoomBean{
            // The positional arguments fill allowSendAT through createTime. Every read must follow
            // writeToParcel's order exactly.
            return ContactRoomBean(
                parcel.readInt().takeIf{ it != 0 }?.let{
                    // The outer readInt is the presence flag, and only a non-zero flag triggers
                    // this second read. So ints 1, 5 give 5, while a single 0 gives null and
                    // consumes one int.
                    parcel.readInt()
                },
                parcel.readInt().takeIf{ it != 0 }?.let{
                    parcel.readInt()
                },
                parcel.readInt().takeIf{ it != 0 }?.let{
                    parcel.readInt()
                },
                parcel.readInt().takeIf{ it != 0 }?.let{
                    parcel.readInt()
                },
                parcel.readInt().takeIf{ it != 0 }?.let{
                    parcel.readInt()
                },
                parcel.readInt().takeIf{ it != 0 }?.let{
                    parcel.readInt()
                },
                parcel.readInt().takeIf{ it != 0 }?.let{
                    parcel.readInt()
                },
                parcel.readInt().takeIf{ it != 0 }?.let{
                    parcel.readInt()
                },
                parcel.readInt().takeIf{ it != 0 }?.let{
                    parcel.readInt()
                },
                parcel.readInt(),
                parcel.readInt().takeIf{ it != 0 }?.let{
                    // This is createTime. It follows category, which was read above as a bare int
                    // with no flag because category is non-null.
                    parcel.readInt()
                },
                deptId = parcel.readString(),
                fullName = parcel.readString(),
                id = parcel.readString(),
                jid = parcel.readString(),
                name = parcel.readString(),
                orgName = parcel.readString(),
                orgShortName = parcel.readString(),
                portraitUrl = parcel.readString(),
                role = parcel.readInt().takeIf{ it != 0 }?.let{
                    parcel.readInt()
                },
                type = parcel.readInt().takeIf{ it != 0 }?.let{
                    parcel.readInt()
                },
                unReadNumber = parcel.readInt(),
                userList = run {
                    // The member count written by writeToParcel; it sets both the list capacity
                    // and the number of parcelables read.
                    val size = parcel.readInt()
                    val list = ArrayList<ContactRoomUserBean?>(size)
                    for(index in 0 until size){
                        // readParcelable may return null, hence the nullable element type. This
                        // class's loader is passed so the member class can be resolved.
                        list.add(parcel.readParcelable<ContactRoomUserBean>(ContactRoomBean::class.java.classLoader))
                    }
                    // The unchecked cast changes only the static type; the elements themselves are
                    // not checked.
                    @Suppress("UNCHECKED_CAST")
                    list as List<ContactRoomUserBean>
                },
                userNumber = parcel.readInt(),
                isChecked = parcel.readInt() != 0
            )
        }

        /**
         * Returns an all-null array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size:Int):Array<ContactRoomBean?>{
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR:Parcelable.Creator<ContactRoomBean> = Creator()
    }

    /**
     * 0 declares no special contents such as file descriptors.
     */
    override fun describeContents():Int{
        return 0
    }

    override fun writeToParcel(parcel:Parcel,flags:Int){
        // For a nullable Int, write flag 1 and then the value, or a lone 0 for null.
        // createFromParcel mirrors this for every such field.
        allowSendAT.also{
            if(it == null) parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        allowSendCard.also{
            if(it == null) parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        allowSendCommonWords.also{
            if(it == null) parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        allowSendFile.also{
            if(it == null) parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        allowSendMeeting.also{
            if(it == null) parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        allowSendPictureAndVideo.also{
            if(it == null) parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        allowSendPosition.also{
            if(it == null) parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        allowSendSound.also{
            if(it == null) parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        allowSendWordsAndEmo.also{
            if(it == null) parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        // category is non-null, so it is written bare with no presence flag.
        parcel.writeInt(category)

        createTime.also{
            if(it == null) parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        // Parcel.writeString accepts null and readString gives it back, so the strings need no
        // separate flag.
        parcel.writeString(deptId)
        parcel.writeString(fullName)
        parcel.writeString(id)
        parcel.writeString(jid)
        parcel.writeString(name)
        parcel.writeString(orgName)
        parcel.writeString(orgShortName)
        parcel.writeString(portraitUrl)

        role.also{
            if(it == null) parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        type.also{
            if(it == null) parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        parcel.writeInt(unReadNumber)
        // The count goes first so the reader knows how many parcelables follow.
        parcel.writeInt(userList.size)
        userList.forEach {
            parcel.writeParcelable(it,flags)
        }

        parcel.writeInt(userNumber)
        // Stored as 1 or 0; the reader treats any non-zero value as true.
        parcel.writeInt(if (isChecked) 1 else 0)
    }
}
