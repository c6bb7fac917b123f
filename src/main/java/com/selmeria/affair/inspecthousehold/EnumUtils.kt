/*
 * Keeps the household-inspection enum lists in one shared object and answers lookups against them.
 * getHouseInspectEnum fetches the lists over HTTP and stores them in inspectEnum.
 * getQuestionsFromId reads that stored value, so it can only run after a fetch has succeeded. The
 * two room-type helpers turn a RoomTypeGroup list into an id list and a name list that keep the
 * input's order.
 */
package com.selmeria.affair.inspecthousehold

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.selmeria.affair.entity.CheckItem
import com.selmeria.affair.entity.InspectEnum
import com.selmeria.affair.entity.Problem
import com.selmeria.affair.inspecthousehold.model.RoomTypeGroup
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

object EnumUtils {

    var inspectEnum: InspectEnum? = null

    /**
     * The call is asynchronous, so inspectEnum keeps its previous value until the success callback
     * runs; a failed response or an error only shows a toast.
     */
    fun getHouseInspectEnum(context: Context){
        val param = LinkedHashMap<String,Any>()
        HttpManager.doGet("ideal-new-journal/api/journal/houseInspect/getEnumList",param,object:RxCallback(context,false){
            override fun onSuccess(result: RxResult) {
                if(result.isSuccess){
                    inspectEnum = result.getData(InspectEnum::class.java)
                }else{
                    ToastUtils.showShort(result.message)
                }
            }
            override fun onError(code: Int, msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }

    fun getQuestionsFromId(id :Int,type:Int):List<Problem>{
        var data: List<CheckItem>? = null
        // A type of 0 selects the public check list and any other value selects the room check
        // list; inspectEnum!! throws if no fetch has succeeded yet.
        data = if(type == 0){
            inspectEnum!!.publicCheckList
        } else{
            inspectEnum!!.roomCheckList
        }
        val problems = ArrayList<Problem>()
        // An id can match a child of an item, which returns the parent item's problems, or it can
        // match a childless item itself; the first match wins, and no match gives the empty list.
        for(item in data){
            if(item.children!= null && item.children!!.isNotEmpty()){
                for(child in item.children!!){
                    if(child.value == id){
                        return item.problems!!
                    }
                }
            }else{
                if(item.value == id){
                    return item.problems!!
                }
            }
        }
        return problems
    }

    fun getRoomTypes(roomTypeGroup: ArrayList<RoomTypeGroup>?): ArrayList<Int> {
        val types = ArrayList<Int>()
        if(roomTypeGroup == null || roomTypeGroup.isEmpty()){
           return types
        }
        for(item in roomTypeGroup){
            types.add(item.id)
        }
        return types
    }

    fun getRoomTypeNames(roomTypeGroup: ArrayList<RoomTypeGroup>?): ArrayList<String> {
        val roomTypes = ArrayList<String>()
        if(roomTypeGroup == null || roomTypeGroup.isEmpty()){
            return roomTypes
        }
        for(item in roomTypeGroup){
            roomTypes.add(item.name)
        }
        return roomTypes
    }

}
