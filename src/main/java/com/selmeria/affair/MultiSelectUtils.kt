/*
 * Builds multi-select dialogs from three server lists: the seals of an organization, dispatch
 * units, and organizations with nested children. Each public method sends a GET, wraps every
 * returned entity in a BaseMultiNode (nesting child nodes for tree data) and pre-checks nodes
 * whose entity is in the caller's earlier selection. It then shows MultiSelectDialog; when the
 * dialog reports its checked items, they are filtered back to the entity type and handed to the
 * matching listener. On a failed request a toast appears and no dialog opens, and no state is kept
 * between calls.
 */
package com.selmeria.affair

import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.selmeria.affair.entity.DispatchUnit
import com.selmeria.affair.entity.PeopleData
import com.selmeria.affair.entity.SealItem
import com.selmeria.affair.entity.Sub
import com.selmeria.common.entity.BaseMultiNode
import com.selmeria.common.widget.MultiSelectDialog
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ToastUtil

object MultiSelectUtils {
    /**
     * Lets the user pick several seals of orgId. The result reaches listener only after both the
     * request and the dialog finish.
     */
    fun getSealManageSealListSelect(    context: Context,
                                        orgId: String,  // 组织ID
                                        title: String,
                                        selectList: List<SealItem?>,
                                        listener: SealManageSealListListener) {

        val hashMap: MutableMap<String, Any?> = LinkedHashMap()
        hashMap["orgId"] = orgId

        // The callback runs later, so this method returns before any data or dialog exists.
        HttpManager.doGet("ideal-new-journal/api/journal/sealManage/seal/list",hashMap, object : RxCallback(context,false) {
            override fun onSuccess(result: RxResult) {
                val sealList= result.getList(Array<SealItem>::class.java) as MutableList<SealItem>
                val listNode: MutableList<BaseNode> = ArrayList()
                for (item in sealList) {
                    // Flat list: every seal becomes a level-0 node with no children.
                    val baseMultiNode = BaseMultiNode(0, item,  item.sealName, null)
                    // Pre-checking relies on SealItem equality with the entries of selectList;
                    // earlier choices the server no longer returns simply stay unchecked.
                    if (selectList.contains(item)) {
                        baseMultiNode.isChecked = true
                    }
                    listNode.add(baseMultiNode)
                }

                MultiSelectDialog.showDialog(context, title, listNode, object : MultiSelectDialog.OnDialogListener {
                    override fun onReceiveDialog(list: List<Any>) {
                        val selectList: MutableList<SealItem> = ArrayList()
                        // The dialog reports checked entities as Any, so only SealItem instances
                        // are kept.
                        for (any in list) {
                            if (any is SealItem) {
                                selectList.add(any)
                            }
                        }
                        listener.getData(selectList)
                    }

                })
            }

            // On failure only a toast is shown and listener.getData is never called.
            override fun onError(errorCode: Int, errorMsg: String?) {
                ToastUtil.showToast(context,errorMsg);
            }


        })
    }

    interface SealManageSealListListener {
        fun getData(list: List<SealItem>)
    }

    /**
     * Same flow as the seal picker, but over the dispatch-unit tree requested with includeSelf,
     * where each top unit carries its children as nested nodes.
     */
    @JvmStatic
    fun getFileAffairDispatch(context: Context,
                              title: String, selectList: List<DispatchUnit?>,
                              listener: MultiSelectUtils.DispatchUnitListener) {

        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["includeSelf"] = true

        HttpManager.doGet("ideal-new-journal/api/journal/fileAffair/getDispatchUnits",map, object : RxCallback(context,false) {

            override fun onError(errorCode: Int, errorMsg: String?) {
                ToastUtil.showToast(context, errorMsg)
            }
            override fun onSuccess(result: RxResult) {

                val dispatchUnits= result.getList(Array<DispatchUnit>::class.java)
                val list: MutableList<BaseNode> = ArrayList()
                for (dispatchUnit in dispatchUnits!!) {
                    // Passing level 0 makes getSubSeal place the direct children at level 1.
                    val childList = getSubSeal(dispatchUnit!!.children, 0, selectList)
                    val baseMultiCollegeNode =
                        BaseMultiNode(0, dispatchUnit, dispatchUnit.name ,childList)
                    if (selectList.contains(dispatchUnit)) {
                        baseMultiCollegeNode.isChecked = true
                    }
                    list.add(baseMultiCollegeNode)
                }

                MultiSelectDialog.showDialog(context, title, list, object : MultiSelectDialog.OnDialogListener {
                    override fun onReceiveDialog(checkedItems: List<Any?>) {
                        val selectList = ArrayList<DispatchUnit>()
                        for (any in checkedItems) {
                            if (any is DispatchUnit) {
                                selectList.add(any)
                            }
                        }
                        listener.getData(selectList)
                    }

                })
            }

        })
    }

    /**
     * Recursively turns a dispatch-unit list into nodes one level deeper than level: a unit
     * without children becomes a leaf, otherwise its children are built first and attached. A null
     * children list yields an empty list. Example: level 0 with unit U holding child V gives U at
     * level 1 and V at level 2.
     */
    private fun getSubSeal(children: List<DispatchUnit>?,
                           level: Int, selectList: List<DispatchUnit?>?): MutableList<BaseNode> {
        val newLevel = level + 1
        val list: MutableList<BaseNode> = ArrayList()
        for (dispatchUnit in children.orEmpty()) {
            val subList = dispatchUnit!!.children
            if (subList == null || subList.isEmpty()) {
                val node = BaseMultiNode(newLevel,dispatchUnit,dispatchUnit.name, null)
                // A node is checked only if its own unit is in selectList; a selected parent does
                // not check its children here.
                if (selectList!!.contains(dispatchUnit)) {
                    node.isChecked = true
                }
                list.add(node)
            } else {
                val childList = getSubSeal(dispatchUnit.children, newLevel, selectList)
                val node = BaseMultiNode(newLevel,dispatchUnit,dispatchUnit.name,childList)

                if (selectList!!.contains(dispatchUnit)) {
                    node.isChecked = true
                }
                list.add(node)
            }
        }
        return list
    }

    /**
     * Receives the dispatch units the user confirmed.
     */
    interface DispatchUnitListener {
        fun getData(list: List<DispatchUnit>)
    }


    /**
     * Organization picker: unlike the dispatch picker, an entry selected earlier checks its whole
     * subtree, and every Sub gets a value holding its id path.
     */
    @JvmStatic
    fun getAllCollege(context: Context, title: String, selectList: List<Sub>,
                      listener: AllCollegeListener) {

        val hashMap: MutableMap<String, Any?> = LinkedHashMap()
        hashMap["includeSelf"] = true

        HttpManager.doGet("ideal-new-org/api/org/home/getAll",hashMap, object : RxCallback(context,false) {

            override fun onError(errorCode: Int, errorMsg: String?) {
                ToastUtil.showToast(context, errorMsg)
            }

            override fun onSuccess(result: RxResult) {
                val peopleData = result.getData(PeopleData::class.java)
                val list: MutableList<BaseNode> = ArrayList()
                for (college in peopleData.subList) {
                    // The builder is new for each top-level entry, so it is empty here and value
                    // becomes just that entry's id, e.g. "A".
                    val stringBuilder = StringBuilder()
                    if (TextUtils.isEmpty(stringBuilder)) {
                        stringBuilder.append(college.id)
                    } else {
                        stringBuilder.append("|" + college.id)
                    }
                    college.value = stringBuilder.toString()
                    val subList = college.children
                    if (subList == null || subList.isEmpty()) {
                        val baseMultiCollegeNode = BaseMultiNode(0, college, college.name, null, true)
                        if (selectList.contains(college)) {
                            baseMultiCollegeNode.isChecked = true
                        }
                        list.add(baseMultiCollegeNode)
                    } else {
                        // Whether this entry is selected becomes allSubCheck, so a selected
                        // top-level entry pre-checks all of its descendants.
                        val sublist: MutableList<BaseNode> = getSubPeopleList(
                            college.children, 0,
                            selectList.contains(college), selectList, stringBuilder
                        )
                        val baseMultiCollegeNode = BaseMultiNode(0, college, college.name, sublist, true)
                        if (selectList.contains(college)) {
                            baseMultiCollegeNode.isChecked = true
                            // childCheck also marks the subtree that was just built.
                            childCheck(baseMultiCollegeNode)
                        }
                        list.add(baseMultiCollegeNode)
                    }
                }
                MultiSelectDialog.showDialog(context, title, list, object : MultiSelectDialog.OnDialogListener {
                    override fun onReceiveDialog(checkedItems: List<Any?>) {
                        val selectList = ArrayList<Sub>()
                        for (any in checkedItems) {
                            if (any is Sub) {
                                selectList.add(any)
                            }
                        }
                        listener.getData(selectList)
                    }
                })
            }

        })
    }

    /**
     * Marks every BaseMultiNode below item as checked, depth first; item itself is left as it is,
     * and children that are not BaseMultiNode are skipped along with their subtrees.
     */
    private fun childCheck(item: BaseMultiNode) {
        if (item.childNode != null) {
            for (baseNode in item.childNode!!) {
                if (baseNode is BaseMultiNode) {
                    val baseMultiNode = baseNode as BaseMultiNode
                    baseMultiNode.isChecked = true
                    if (baseMultiNode.childNode != null) {
                        childCheck(baseMultiNode)
                    }
                }
            }
        }
    }

    /**
     * Builds child nodes for Sub entries. Each value is set to the parent's path plus the entry's
     * own id, and the checked state comes from either the inherited allSubCheck flag or the
     * entry's own membership in selectList.
     */
    private fun getSubPeopleList(children: List<Sub>, level: Int, allSubCheck: Boolean,
                                 selectList: List<Sub>, stringBuilder: StringBuilder): MutableList<BaseNode> {
        val newLevel = level + 1
        val list: MutableList<BaseNode> = ArrayList()
        for (college in children) {
            // Each child's value is the parent's id path plus its own id
            val builder = StringBuilder(stringBuilder)
            // The copy keeps siblings from sharing one builder: under parent "A", children B and C
            // get "A|B" and "A|C", not "A|B|C".
            if (TextUtils.isEmpty(builder)) {
                builder.append(college.id)
            } else {
                builder.append("|" + college.id)
            }
            college.value = builder.toString()
            val check: Boolean
            // allSubCheck is passed down unchanged, so a selected ancestor checks everything below
            // it; otherwise each entry is checked on its own.
            check = if (allSubCheck) {
                true
            } else {
                selectList.contains(college)
            }
            val subList = college.children
            if (subList == null || subList.isEmpty()) {
                val node = BaseMultiNode(newLevel, college, college.name, null, true)
                if (check) {
                    node.isChecked = true
                }
                list.add(node)
            } else {
                // The child's builder is handed down, so grandchild D under B gets "A|B|D".
                val childList = getSubPeopleList(college.children, newLevel, allSubCheck, selectList, builder)
                val node = BaseMultiNode(newLevel, college, college.name, childList,true)
                if (check) {
                    node.isChecked = true
                    // Checking a selected inner node also checks its subtree, even when
                    // allSubCheck is false.
                    childCheck(node)
                }
                list.add(node)
            }
        }
        return list
    }

    /**
     * Receives the chosen Sub entries, which carry the id paths set above.
     */
    interface AllCollegeListener {
        fun getData(list: List<Sub>)
    }


}
