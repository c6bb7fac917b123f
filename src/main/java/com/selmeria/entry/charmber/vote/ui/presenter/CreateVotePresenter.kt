/*
 * Runs the network work for the vote-approval screen. Each public method builds a parameter map,
 * sends it through HttpManager to one voteInfoApprove endpoint, and answers the CreateVoteView
 * from an RxCallback. A result either reaches the view through onGetRoom or onGetVoteDetail, or
 * closes the screen with a message and finishView. Otherwise the server or error message is shown.
 * The room list is the only state kept, so the view should read it only after onGetRoom or
 * setContactsRoomList.
 */
package com.selmeria.entry.charmber.vote.ui.presenter

import com.selmeria.affair.entity.VoteDetail
import com.selmeria.entry.charmber.vote.ui.view.CreateVoteView
import com.selmeria.entry.entity.ContactsRoomDTO
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

class CreateVotePresenter(private val view: CreateVoteView) {

    /**
     * getVoteRoom clears and refills this list in place instead of replacing it, so a reference
     * already handed out by getContactsRoomList sees the new rooms.
     */
    private var contactsRoomList :MutableList<ContactsRoomDTO> = mutableListOf()

    //获取投票房间
    fun getVoteRoom(){
        HttpManager.doGet(
            "ideal-new-org/api/org/voteInfoApprove/getRoom",
            emptyMap(),
            object :RxCallback(view.context,false){
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        val getContactsRoomList = result.getList(Array<ContactsRoomDTO>::class.java)
                        // Because the list is cleared first, a repeated call replaces the rooms
                        // rather than appending them, and the view hears onGetRoom only once the
                        // list is filled.
                        contactsRoomList.clear()
                        contactsRoomList.addAll(getContactsRoomList!!)
                        view.onGetRoom()
                    } else {
                        view.showMessage(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    view.showMessage(errorMsg)
                }
            }
        )
    }

    //投票信息提交申请
    fun postVoteApproveStart(approveId : String?,rangeUserIds:List<String>,openUserIds:List<String>,open:Boolean
    ,roomId:String,voteInfo:Map<String,Any>
    ){

        //请求参数
        val vo= mutableMapOf<String,Any>()
        // A null or blank approveId leaves the key out entirely. For example, "  " sends no
        // approveId, while "a1" sends it.
        if (!(approveId==null||approveId.isBlank())) {
            vo["approveId"]=approveId
        }

        vo["rangeUserIds"]=rangeUserIds
        // openUserIds goes out only when open is false. With open true, the list passed in is
        // dropped and the server gets just open=true.
        if (!open){
            vo["openUserIds"]=openUserIds
        }
        vo["open"]=open
        vo["roomId"]=roomId
        vo["voteInfo"]=voteInfo
        HttpManager.doPostJson(
            "ideal-new-org/api/org/voteInfoApprove/approveStart",
            vo,
            object :RxCallback(view.context,false){
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        // The screen closes right after the message, so no further view callback
                        // follows a successful submit.
                        view.showMessage("提交成功")

                        view.finishView()
                    } else {
                        view.showMessage(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    view.showMessage(errorMsg)
                }
            }
        )
    }

    //获取投票详情
    fun getVoteApproveDetail(approveId: String){
        val map= mutableMapOf<String,Any>()
        map["approveId"]=approveId
        HttpManager.doGet(
            "ideal-new-org/api/org/voteInfoApprove/getVoteApproveDetail",
            map,
            object :RxCallback(view.context,false){
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        // The detail is passed on unchecked, and the view's parameter is nullable,
                        // so a missing detail must be handled there.
                        val getData = result.getData(VoteDetail::class.java)

                        view.onGetVoteDetail(getData)
                    } else {
                        view.showMessage(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    view.showMessage(errorMsg)
                }
            }
        )

    }

    //处理投票审核

    fun handVoteApprove(approveId: String,approveSuggestion :String,status: Int){

        val handle= mutableMapOf<String,Any>()
        handle["approveId"]=approveId
        handle["approveSuggestion"]=approveSuggestion
        handle["status"]=status
        HttpManager.doGet(
            "ideal-new-org/api/org/voteInfoApprove/handleApprove",
            handle
        ,object :RxCallback(view.context,false){
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        view.showMessage("审核完成")
                        view.finishView()
                    } else {
                        view.showMessage(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    view.showMessage(errorMsg)
                }
            }

            )
    }

    //删除投票申请
    fun deleteVotePending(approveId :String){

        val deletePending= mutableMapOf<String,Any>()
        deletePending["approveId"]=approveId
        HttpManager.doGet("ideal-new-org/api/org/voteInfoApprove/deletePending"
        ,deletePending,object :RxCallback(view.context,false){
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    view.showMessage("删除成功")
                    view.finishView()
                } else {
                    view.showMessage(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }
        })
    }

    /**
     * Returns the live list, not a copy, so a caller's edits change what the presenter holds until
     * the next getVoteRoom clears them.
     */
    fun getContactsRoomList():MutableList<ContactsRoomDTO>{

        return contactsRoomList
    }

    /**
     * Swaps the reference, so a later getVoteRoom clears and refills the caller's own list.
     */
    fun setContactsRoomList(mutableList: MutableList<ContactsRoomDTO>){

        contactsRoomList=mutableList
    }

}
