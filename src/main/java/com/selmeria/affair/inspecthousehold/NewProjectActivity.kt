/*
 * Form for adding an inspection project under the post and organisation passed from the list
 * screen. Picking a project from the presenter's list fills name and address and asks the
 * presenter for that project's contracts; their arrival reveals the contract picker. Saving first
 * uploads the single attached file, and only the upload callback hands the converted attachments
 * to saveProject; success closes the screen.
 */
package com.selmeria.affair.inspecthousehold

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.selmeria.affair.R
import com.selmeria.affair.entity.ContractData
import com.selmeria.affair.entity.ProjectData
import com.selmeria.affair.inspecthousehold.presenter.NewProjectPresenter
import com.selmeria.affair.inspecthousehold.view.NewProjectView
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.fragment.FileSelectFragment
import com.selmeria.common.fragment.PhotoFragment
import com.selmeria.common.entity.Attachment
import com.selmeria.common.utils.OnFileCallBack
import com.selmeria.common.utils.UploadUtils
import com.selmeria.widget.GLPopAdapter
import com.selmeria.widget.GLPopWindow

/**
 * 一户一验 新增工程
 *
 */
class NewProjectActivity : BaseTitleActivity(), NewProjectView {
    /**
     * Public JVM fields that NewProjectActivity$$ARouter$$Autowired assigns from the intent; empty
     * when the extra is absent.
     */
    @JvmField
    var postId: String = ""


    @JvmField
    var orgId: String = ""


    lateinit var tvSelectProject: TextView
    lateinit var fileFragment: PhotoFragment

    lateinit var presenter: NewProjectPresenter

    override fun getContentViewId() = R.layout.activity_new_project


    override fun initView() {
        titleView?.setTitle("新增检测工程")
        presenter = NewProjectPresenter(this)
        // The ids must be handed over before any query or save uses them, so this precedes
        // initData's getProjectList.
        presenter.setPostId(postId, orgId)

        // The asterisk stays outside the font tag, marking the field as required in the default
        // colour.
        findViewById<TextView>(R.id.tv_project_name).text = Html.fromHtml(
            String.format("*<font color=\"#333333\">%s", "工程名称")
        )
        tvSelectProject = findViewById(R.id.tv_select_project_name)
        tvSelectProject.setOnClickListener {
            // An unloaded or empty list means no popup, so the popup index is always valid.
            if (presenter.getProjectList_2() == null || presenter.getProjectList_2()!!.isEmpty()) {
                return@setOnClickListener
            }
            GLPopWindow(this, presenter.getProjectList_2(), GLPopAdapter.GLPopCallback {
                this.showSelectProject(presenter.getProjectList_2()!![it])
            }).showPopupWindow(tvSelectProject)
        }

        // Creates fileFragment, which the save button below dereferences; it is lateinit, so this
        // must run first.
        initPictureSelect()

        val tvSelectContract = findViewById<TextView>(R.id.tv_select_contract_name)
        tvSelectContract.setOnClickListener {
            if (presenter.projectContractList == null || presenter.projectContractList!!.isEmpty()) {
                return@setOnClickListener
            }
            GLPopWindow(this, presenter.projectContractList, GLPopAdapter.GLPopCallback {
                this.showSelectContract(presenter.projectContractList!![it])
            }).showPopupWindow(tvSelectContract)
        }

        // saveProject is called only from the upload callback, so a project is never saved before
        // its attachment list exists.
        findViewById<Button>(R.id.btn_save).setOnClickListener {
            UploadUtils.upload(this, fileFragment, object : OnFileCallBack {
                override fun callBack(list: ArrayList<Attachment>) {
                    presenter.saveProject(UploadUtils.attachmentToStaff(list))
                }
            })
        }
    }

    private fun showSelectContract(contractData: ContractData) {
        findViewById<TextView>(R.id.tv_select_contract_name).text = contractData.contractName
        presenter.selectContract = contractData
    }

    /**
     * Choosing another project refetches contracts by its projectNumber; the previously shown
     * contract name and selectContract are not cleared here.
     */
    private fun showSelectProject(projectData: ProjectData) {
        tvSelectProject.text = projectData.name
        findViewById<TextView>(R.id.tv_project_address).text = projectData.address
        presenter.setSelectProjectData(projectData)
        presenter.getProjectContractList(projectData.projectNumber)
    }

    override fun initData() {
        presenter.getProjectList()
    }


    /**
     * Limits the picker to one file via setmMaxCount(1) and passes a mode and a label through the
     * fragment arguments.
     */
    private fun initPictureSelect() {
        fileFragment = PhotoFragment()
        fileFragment.setmMaxCount(1)
        val bundle = Bundle()
        bundle.putInt("mode", 2)
        val str = "人员配置 (支持Word、Excel、JPG)"
        bundle.putString("name", str)
        fileFragment.arguments = bundle
        supportFragmentManager.run {
            beginTransaction()
                .replace(
                    R.id.attachment_layout,
                    fileFragment,
                    FileSelectFragment::class.java.simpleName
                )
                .commit()
        }
    }

    override fun getProject() {
    }

    /**
     * Contracts are hidden until the first contract result, so the picker appears only after a
     * project is chosen.
     */
    override fun getContract() {
        findViewById<View>(R.id.layout_contract).visibility = View.VISIBLE
    }

    /**
     * Finishing returns to the list, whose onResume reloads projects.
     */
    override fun addSuccess() {
        finish()
    }

    override fun getContext(): Context {
        return this
    }

    override fun showMessage(message: String) {
        showToast(message)
    }
}
