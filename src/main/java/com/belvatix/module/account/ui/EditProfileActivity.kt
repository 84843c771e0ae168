/*
 * Runs the profile editing screen, with a draggable photo grid backed by EditProfilePhotoAdapter
 * and a list of detail rows in ProfileDetailsAdapter. Tapping a row either opens a local bottom
 * sheet that writes text and new straight into that row's model, or routes to another page whose
 * result comes back through onActivityResult and is written into a fixed adapter position. Photo
 * reorder and removal go to EditProfileViewModel at once, and its adapterAddChange appends photos
 * to the grid. The Done action sends detailsAdapter.getUpdateParams() to updateProfile. The
 * Instagram switch is handled through ProxyEvent, the instagram LiveData and a disconnect dialog.
 */
package com.belvatix.module.account.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvatix.api.RouterActivityPath
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.quavimex.arch.core.base.binding.DataBindingConfig
import com.quavimex.arch.core.common.ext.runTransitionExitAnim
import com.quavimex.arch.core.common.ext.setupTopBar
import com.quavimex.arch.core.common.ext.statusBarLightMode
import com.quavimex.arch.core.common.instagram.InsPhoto
import com.quavimex.arch.core.common.json.parseArray
import com.quavimex.arch.core.common.ui.CupertinoSwitch
import com.quavimex.arch.core.common.ui.dialog.CupertinoDialogBuilder
import com.quavimex.arch.core.common.ui.dialog.addCupertinoAction
import com.quavimex.arch.core.common.ui.dialog.SelectSingleItemBottomSheet
import com.quavimex.arch.core.common.ui.dialog.bottomsheet.BottomListSheetBuilder
import com.quavimex.arch.core.common.ui.dialog.bottomsheet.SelectBirthdayBottomSheet
import com.quavimex.arch.core.data.Gender
import com.quavimex.arch.core.data.Mustache
import com.quavimex.arch.core.data.account.AccountStore
import com.quavimex.arch.core.data.http.ErrorCode
import com.quavimex.arch.core.data.toMustacheDataList
import com.quavimex.arch.core.mvvm.DataBindingActivity
import com.quavimex.mediapicker.MediaPicker
import com.quavimex.mediapicker.config.SelectMode
import com.quavimex.mediapicker.config.SelectionSpec
import com.belvatix.api.applyDefaultTransition
import com.belvatix.api.applyNoAnimTransition
import com.belvatix.api.navigation
import com.belvatix.module.account.BR
import com.belvatix.module.account.R
import com.belvatix.module.account.databinding.AccoutnEditActivityBinding
import com.belvatix.module.account.model.ProfileDetailsModel
import com.belvatix.module.account.ui.adapter.EditProfilePhotoAdapter
import com.belvatix.module.account.ui.adapter.ProfileDetailsAdapter
import com.belvatix.module.account.viewmodel.EditProfileViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Registered with ARouter under RouterActivityPath.Account.PAGER_EDIT, which is how other modules
 * open this screen.
 */
@Route(path = RouterActivityPath.Account.PAGER_EDIT)
class EditProfileActivity : DataBindingActivity<AccoutnEditActivityBinding>(R.layout.accoutn_edit_activity) {
    /**
     * Koin-provided view model, bound to the layout as BR.viewModel and also called directly for
     * photo, profile and Instagram actions.
     */
    val viewModel: EditProfileViewModel by viewModel()
    /**
     * Rows are refreshed by fixed index: 0 height, 1 education, 2 birthday, 3 gender, 4
     * orientation, 5 username, 6 work, 7 interests, 8 looking_for and 9 transgender_time. The
     * adapter's row order must match these indexes, or the wrong row is redrawn or written.
     */
    val detailsAdapter: ProfileDetailsAdapter = ProfileDetailsAdapter()
    /**
     * Configured once in getInitBinding, cancelled in onPause and released in onDestroy.
     */
    private val recyclerViewDragDropManager = RecyclerViewDragDropManager()

    /**
     * Besides the view model, the layout gets a fresh ProxyEvent as the switch listener and the
     * details adapter for its list.
     */
    override fun getDataBindConfig(): DataBindingConfig {
        return DataBindingConfig(BR.viewModel, viewModel)
            .addBindingParam(BR.proxyEvent, ProxyEvent())
            .addBindingParam(BR.adapter, detailsAdapter)
    }

    /**
     * The returned block runs against the created binding and builds the photo grid, so
     * photoAdapter only exists after it has run.
     */
    override fun getInitBinding(): (AccoutnEditActivityBinding) -> Unit {
        return {
            recyclerViewDragDropManager.apply {
                setInitiateOnLongPress(true)
                setInitiateOnMove(true)
                // Long-press delay of 150 ms before a drag can start.
                setLongPressTimeout(150)
                setItemMoveMode(1)
                setDragStartItemAnimationDuration(250)
                // The dragged photo is drawn at 80% of its size.
                setDraggingItemScale(0.8f)
            }
            // The grid is seeded from the stored account's publicPhotos. On reorder, the adapter's
            // current list and both indexes go to the view model. A click reaching the last
            // callback with a null model opens the photo source sheet.
            photoAdapter = EditProfilePhotoAdapter(AccountStore.get().publicPhotos, { from, to ->
                viewModel.switchPhotoOrder(photoAdapter.data, from, to)
            }, { pos, model ->
                photoAdapter.removeAt(pos)
                // The row is removed locally first, so the list handed to removePhoto already
                // excludes the removed photo.
                viewModel.removePhoto(photoAdapter.data, model.photoId)
            }, { pos, model -> if (model == null) showSelectPhotoMethodDialog() })

            // The grid is given this wrapper rather than photoAdapter itself, so the drag manager
            // sits between the RecyclerView and the photo adapter.
            val wrapperAdapter: RecyclerView.Adapter<*> = recyclerViewDragDropManager.createWrappedAdapter(photoAdapter)
            // Three columns per row.
            val layoutManager = androidx.recyclerview.widget.GridLayoutManager(this@EditProfileActivity, 3).apply {
                // the first photo spans the whole row
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Example: with 7 photos, photo 0 fills the first row and the other 6 make
                        // two rows of three.
                        return if (position == 0) 3 else 1
                    }
                }
            }
            it.profilePhotosRv.layoutManager = layoutManager
            it.profilePhotosRv.adapter = wrapperAdapter
            // Attached after the layout manager and wrapped adapter are set on the same
            // RecyclerView.
            recyclerViewDragDropManager.attachRecyclerView(it.profilePhotosRv)
        }
    }

    /**
     * Assigned inside the getInitBinding block. The adapter callbacks and the adapterAddChange
     * observer read it, so touching it before that block runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var photoAdapter: EditProfilePhotoAdapter


    override fun initWindow() {
        statusBarLightMode()
    }

    override fun init(savedInstanceState: Bundle?) {
        // The Done action copies the adapter's pending changes into a mutable map and hands it to
        // updateProfile.
        setupTopBar(title = getString(R.string.res_profile_edit_profile), actionStr = getString(R.string.res_done), rightFunc = {
            viewModel.updateProfile(detailsAdapter.getUpdateParams().toMutableMap())
        })
        detailsAdapter.setOnItemClickListener { adapter, view, position ->
            val model = detailsAdapter.getItem(position)
            // Field names not listed here fall through to the generic text editor page, which
            // receives the field name as edit_type.
            when (model.fieldName) {
                "gender" -> {
                    showGenderDialog(model)
                }
                "looking_for" -> {
                    navigation("/account/looking_for", RouterActivityPath.Account.REQUEST_CODE_LOOKING_FOR) {
                        // The editor gets the pending new value if one exists, otherwise the old
                        // value's text, with a blank old value sent as "". For example, new = null
                        // and old = " " sends "".
                        withString("edit_looking_for_value", model.new?.toString() ?: if (model.old.toString().isBlank()) "" else model.old.toString())
                        applyDefaultTransition()
                    }
                }
                "education" -> {
                    showEducationDialog(model)
                }
                "height_inches" -> {
                    showHeightDialog(model)
                }
                "transgender_time" -> {
                    showTransGenderDialog(model)
                }
                "interests" -> {
                    navigation("/account/interests", RouterActivityPath.Account.REQUEST_CODE_INTERESTS) {
                        withString("edit_interests_value", model.new?.toString() ?: if (model.old.toString().isBlank()) "" else model.old.toString())
                        applyDefaultTransition()
                    }
                }
                "birthday" -> {
                    showBirthdayDialog(model)
                }
                "sex_ori" -> {
                    showOrientationDialog(model)
                }
                else -> {
                    navigation("/account/edit_text", RouterActivityPath.Account.REQUEST_CODE_EDIT_TEXT) {
                        withString("edit_type", model.fieldName)
                        withString("edit_text_value", model.new?.toString() ?: if (model.old.toString().isBlank()) "" else model.old.toString())
                        applyDefaultTransition()
                    }
                }

            }
        }
        // Each value emitted here is appended to the end of the photo grid.
        viewModel.adapterAddChange.observe(this) {
            photoAdapter.addData(it)
        }
    }

    /**
     * Picker results arrive through MediaPicker's shared LiveData rather than through
     * onActivityResult.
     */
    override fun dataObserver() {
        super.dataObserver()
        MediaPicker.pickerResultLiveData.observe(this) {
            if (null != it && it == Activity.RESULT_OK) {
                // The selection is read from the shared SelectionSpec.instance, which
                // showSelectPhotoMethodDialog configured before launching the picker.
                val selectList = SelectionSpec.instance.selectList
                if (null != selectList) {
                    selectList.forEach { select ->
                        select.cropImageUrl?.let { url ->
                            if (url.isNotBlank()) {
                                // Each non-blank cropped image URL gets its own upload call, so
                                // selecting several images starts several uploads.
                                viewModel.uploadPhoto(url)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only RESULT_OK with a non-null Intent updates rows. A non-OK result matters only for the
     * Instagram cancel case below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            data?.let {
                when (requestCode) {
                    RouterActivityPath.Account.REQUEST_CODE_EDIT_TEXT -> {
                        val type = it.getStringExtra("edit_type")
                        val content = it.getStringExtra("edit_text") ?: ""
                        // Only username and work have a row mapping. Any other edit_type returns
                        // from onActivityResult without changing a row.
                        val position = when (type) {
                            "username" -> 5
                            "work" -> 6
                            else -> return
                        }
                        // For plain text fields the displayed text and the value sent on Done are
                        // the same string.
                        detailsAdapter.getItem(position).apply {
                            this.text = content
                            this.new = content
                        }
                        detailsAdapter.notifyItemChanged(position)
                    }
                    RouterActivityPath.Account.REQUEST_CODE_AUTH_INSTAGRAM -> {
                        val code = it.getStringExtra("result_instagram_code")
                        // An OK result with a null or empty code is reported as a network error,
                        // and the switch state is set back to off.
                        if (code.isNullOrEmpty()) {
                            showToast(ErrorCode.getErrorMessage(ErrorCode.NetworkError))
                            viewModel.instagram.value = false
                        } else {
                            // The authorization code is passed on to the view model, which handles
                            // the Instagram photos.
                            viewModel.uploadInsPhotoWithCode(code)
                        }
                    }
                    RouterActivityPath.Account.REQUEST_CODE_LOOKING_FOR -> {
                        // The key is what the row displays, while the value is what is stored in
                        // new and submitted on Done.
                        val key = it.getStringExtra("edit_looking_for_key") ?: ""
                        val value = it.getStringExtra("edit_looking_for_value") ?: ""
                        // Written to row 8, the looking_for row.
                        detailsAdapter.getItem(8).apply {
                            this.text = key
                            this.new = value
                        }
                        detailsAdapter.notifyItemChanged(8)
                    }
                    RouterActivityPath.Account.REQUEST_CODE_INTERESTS -> {
                        val key = it.getStringExtra("edit_interests_key") ?: ""
                        val value = it.getStringExtra("edit_interests_value") ?: ""
                        // Written to row 7, the interests row. As with looking_for, the key is
                        // displayed and the value is stored.
                        detailsAdapter.getItem(7).apply {
                            this.text = key
                            this.new = value
                        }
                        detailsAdapter.notifyItemChanged(7)
                    }
                }
            }
        } else {
            // Only an explicit cancel of the Instagram flow turns the switch off. An OK result
            // without a code is handled in the REQUEST_CODE_AUTH_INSTAGRAM branch above.
            if (requestCode == RouterActivityPath.Account.REQUEST_CODE_AUTH_INSTAGRAM && resultCode == Activity.RESULT_CANCELED) {
                viewModel.instagram.value = false
            }
        }
    }

    /**
     * Offers two photo sources. Both configure SelectionSpec.cleanInstance for cropped images
     * before launching, and dataObserver later reads what was picked.
     */
    fun showSelectPhotoMethodDialog() {
        BottomListSheetBuilder.createBottomSheetList(this, getString(R.string.res_profile_upload_a_photo), getString(R.string.res_profile_upload_a_photo_desc), {
            addItem(getString(R.string.res_profile_take_photo))
            addItem(getString(R.string.res_profile_camera_roll))
        }, { _, index ->
            when (index) {
                // Index 0 captures a new image with the camera.
                0 -> {
                    SelectionSpec.cleanInstance.apply {
                        selectMode = SelectMode.Image
                        capture = true
                        crop = true
                    }
                    MediaPicker.startTakeMedia(this)
                }
                // Index 1 picks from the gallery, limited to one image.
                1 -> {
                    SelectionSpec.cleanInstance.apply {
                        selectMode = SelectMode.Image
                        crop = true
                        maxSelectable = 1
                    }
                    MediaPicker.cameraRoll(this)
                }
                else -> {
                }
            }
        }).show()
    }

    /**
     * Only touch-originated changes are acted on, so switch updates coming from the bound
     * instagram value do not start a flow.
     */
    inner class ProxyEvent : CupertinoSwitch.OnSwitchStateChangeListener {
        override fun onSwitchStateChange(view: CupertinoSwitch, isOn: Boolean, isTouch: Boolean) {
            if (isTouch) {
                // A non-empty stored Instagram photo array counts as connected, so the touch
                // offers to disconnect. Otherwise it starts the connect flow under
                // REQUEST_CODE_AUTH_INSTAGRAM.
                if (AccountStore.get().instagram.parseArray(InsPhoto::class.java).isNotEmpty()) {
                    //解绑
                    showDisConnDialog()
                } else {
                    // The result returns to onActivityResult under REQUEST_CODE_AUTH_INSTAGRAM.
                    navigation("/account/instagram", RouterActivityPath.Account.REQUEST_CODE_AUTH_INSTAGRAM) {
                        applyNoAnimTransition()
                    }
                }
            }
        }
    }

    /**
     * The range runs from 150 to 220. The preselected value is new if set, else old, else -1 when
     * neither exists.
     */
    private fun showHeightDialog(model: ProfileDetailsModel) {
        SelectSingleItemBottomSheet(this)
            .setItemClickListener { dialog, _, _, item ->
                model.text = item.first
                // Each item pairs a display label (first) with its numeric value (second), parsed
                // here as Int and stored as the pending value for row 0.
                model.new = item.second.toInt()
                detailsAdapter.notifyItemChanged(0)
                dialog.dismiss()
            }
            .setHeightRange(150,
                220, model.new?.toString()?.toInt()
                    ?: if (model.old != null) model.old.toString().toInt() else -1)
            .setTitle(getString(R.string.res_profile_height)).build()
            .show()
    }

    /**
     * The current choice is preselected by matching the row's displayed text, and the chosen value
     * is stored as a Long for row 1.
     */
    private fun showEducationDialog(model: ProfileDetailsModel) {
        SelectSingleItemBottomSheet(this)
            .setItemClickListener { dialog, _, _, item ->
                model.text = item.first
                model.new = item.second.toLong()
                detailsAdapter.notifyItemChanged(1)
                dialog.dismiss()
            }
            .setMustache(Mustache.Education, model.text)
            .setTitle(getString(R.string.res_profile_education)).build()
            .show()
    }

    private fun showBirthdayDialog(model: ProfileDetailsModel) {
        // Any parse failure, such as an empty or differently formatted text, yields null, so the
        // sheet opens without a preset date. For example, "1995-04-12" parses, while "" does not.
        val oldParse = kotlin.runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(model.text) }.getOrNull()
        SelectBirthdayBottomSheet(this)
            .setDate(oldParse)
            .setCanceledOnTouchOutside(true)
            .setOnSelectDateListener {
                // The selected date string is both shown and submitted, and row 2 is refreshed.
                model.text = it
                model.new = it
                detailsAdapter.notifyItemChanged(2)
            }
            .build()
            .show()
    }

    /**
     * The options come from every Gender constant, the current one is matched by text, and the
     * choice is stored as a Long for row 3.
     */
    private fun showGenderDialog(model: ProfileDetailsModel) {
        SelectSingleItemBottomSheet(this)
            .setItemClickListener { dialog, _, _, item ->
                model.text = item.first
                model.new = item.second.toLong()
                detailsAdapter.notifyItemChanged(3)
                dialog.dismiss()
            }
            .setGenderList(Gender.values().toMustacheDataList(), model.text)
            .setTitle(getString(R.string.res_profile_gender)).build()
            .show()
    }

    /**
     * Same pattern as education, using the Orientation data and refreshing row 4.
     */
    private fun showOrientationDialog(model: ProfileDetailsModel) {
        SelectSingleItemBottomSheet(this)
            .setItemClickListener { dialog, _, _, item ->
                model.text = item.first
                model.new = item.second.toLong()
                detailsAdapter.notifyItemChanged(4)
                dialog.dismiss()
            }
            .setMustache(Mustache.Orientation, model.text)
            .setTitle(getString(R.string.res_profile_orientation))
            .build()
            .show()

    }

    /**
     * Offers 1 to 20. The preselection comes from the first word of the current text, so "3 years"
     * preselects 3, and an empty text passes -1.
     */
    private fun showTransGenderDialog(model: ProfileDetailsModel) {
        val sheet = SelectSingleItemBottomSheet(this)
        val currentText = model.text
        sheet
            .setNumberRange(1, 20, if (currentText.isNullOrEmpty()) -1 else currentText.split(" ").getOrNull(0)?.toInt() ?: 0)
            .setTitle(getString(R.string.res_profile_transgender_time))
            .setOnSheetItemClickListener { dialog, _, _, tag ->
                val num = tag.toInt()
                // Example: 1 shows the one-year string, while 5 shows res_profile_other_year
                // formatted with 5.
                val text = if (num == 1) {
                    getString(R.string.res_profile_one_year)
                } else {
                    getString(R.string.res_profile_other_year, num)
                }
                // The number is submitted and the formatted text is shown, in row 9.
                model.new = num
                model.text = text
                detailsAdapter.notifyItemChanged(9)
                dialog.dismiss()
            }.build()
            .show()
    }

    /**
     * OK dismisses the dialog and disconnects. Cancel calls cancel(), which fires the cancel
     * listener that sets the switch state back to on. Dismissing through OK does not fire that
     * listener.
     */
    private fun showDisConnDialog() {
        CupertinoDialogBuilder(this).setTitle(R.string.res_profile_disconnect_instagram)
            .setMessage(R.string.res_profile_disconnect_instagram_desc)
            .addCupertinoAction(R.string.res_ok, clickAction = { dialog, which ->
                dialog.dismiss()
                viewModel.removeInstagram()
            })
            .addCupertinoAction(R.string.res_cancel, clickAction = { dialog, which -> dialog.cancel() })
            .show()
            .setOnCancelListener {
                // keep the Instagram switch on when disconnecting is cancelled
                viewModel.instagram.value = true
            }
    }

    override fun onPause() {
        super.onPause()
        // Stops any drag in progress so it does not outlive the visible screen.
        recyclerViewDragDropManager.cancelDrag()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the drag manager once the activity is destroyed.
        recyclerViewDragDropManager.release();
    }

    override fun finish() {
        super.finish()
        // The exit animation is run after super.finish() so it applies to this activity closing.
        runTransitionExitAnim()
    }
}
