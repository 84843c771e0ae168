/*
 * Backs a drag-and-drop photo grid. The adapter keeps its own mutable copy of the photos, which
 * fill the first slots, and getItemCount pads the grid up to MAX_PHOTOS with empty slots. Taps,
 * delete presses and swaps are reported through the three constructor callbacks. Only a swap is
 * applied to the list here; additions and removals come from the caller through addData and
 * removeAt, which rebind the whole grid. Stable ids let the drag manager follow each slot while
 * items change places.
 */
package com.belvatix.module.account.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder
import com.quavimex.arch.core.common.ext.load
import com.quavimex.arch.core.data.account.model.PhotoModel
import com.belvatix.module.account.databinding.AccountEditPhotoItemBinding
import java.util.Collections

/**
 * The profile photos in a grid of MAX_PHOTOS slots: the photos first, each with a delete button,
 * then empty slots that ask for a new photo. A long press drags a photo onto another photo's slot
 * and the two swap places; empty slots stay where they are.
 */
class EditProfilePhotoAdapter(
    photos: List<PhotoModel>,
    private val onMove: (photoId: String, targetPhotoId: String) -> Unit,
    private val onDelete: (position: Int, model: PhotoModel) -> Unit,
    private val onItemClick: (position: Int, model: PhotoModel?) -> Unit
) : RecyclerView.Adapter<EditProfilePhotoAdapter.PhotoViewHolder>(),
    DraggableItemAdapter<EditProfilePhotoAdapter.PhotoViewHolder> {

    /**
     * A copy of photos, so swaps, additions and removals never change the caller's list.
     */
    val data: MutableList<PhotoModel> = photos.toMutableList()

    init {
        // The drag-and-drop wrapper needs stable ids.
        setHasStableIds(true)
    }

    class PhotoViewHolder(val binding: AccountEditPhotoItemBinding) :
        AbstractDraggableItemViewHolder(binding.root)

    /**
     * Never fewer than MAX_PHOTOS slots. With 2 photos there are 4 slots, the last two empty. With
     * 5 photos there are 5 slots and no empty one.
     */
    override fun getItemCount() = maxOf(data.size, MAX_PHOTOS)

    /**
     * Photo slots take the photo id's hash masked to a non-negative value below 2^32. Empty slots
     * take negative ids, -3 and -4 for positions 2 and 3, so the two kinds never share an id.
     */
    override fun getItemId(position: Int): Long =
        if (position < data.size) data[position].photoId.hashCode().toLong() and 0xffffffffL
        else -1L - position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val holder = PhotoViewHolder(
            AccountEditPhotoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        holder.binding.profilePhotoDeleteIv.setOnClickListener {
            // The position is read at click time, because it shifts after swaps and removals. On
            // an empty slot or NO_POSITION, getOrNull gives null and no delete is reported.
            val position = holder.bindingAdapterPosition
            data.getOrNull(position)?.let { onDelete(position, it) }
        }
        holder.binding.root.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                // An empty slot reports a null model, so the caller can tell an add-photo tap from
                // a tap on a photo.
                onItemClick(position, data.getOrNull(position))
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val model = data.getOrNull(position)
        with(holder.binding) {
            profilePhotoIv.isVisible = model != null
            profilePhotoDeleteIv.isVisible = model != null
            profilePhotoUploadIv.isVisible = model == null
            if (model != null) {
                profilePhotoIv.load(model.bigPicture)
            } else {
                // Clears a picture that a recycled holder may still show from a photo slot.
                profilePhotoIv.setImageDrawable(null)
            }
        }
    }

    fun addData(photo: PhotoModel) {
        data.add(photo)
        notifyDataSetChanged()
    }

    fun removeAt(position: Int) {
        data.removeAt(position)
        notifyDataSetChanged()
    }

    override fun onCheckCanStartDrag(holder: PhotoViewHolder, position: Int, x: Int, y: Int) =
        position < data.size

    override fun onGetItemDraggableRange(holder: PhotoViewHolder, position: Int) =
        ItemDraggableRange(0, data.size - 1)

    /**
     * Drops onto empty slots are refused, so the photos always stay ahead of the empty slots.
     */
    override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int) = dropPosition < data.size

    /** The drag manager moves in swap mode: the dragged photo and the target change places. */
    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        // A drop back onto its own slot changes nothing and reports no move.
        if (fromPosition == toPosition) return
        // The ids are read before the swap, so onMove gets the dragged photo first and the photo
        // it replaced second.
        val photoId = data[fromPosition].photoId
        val targetPhotoId = data[toPosition].photoId
        Collections.swap(data, fromPosition, toPosition)
        onMove(photoId, targetPhotoId)
    }

    override fun onItemDragStarted(position: Int) {
    }

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
    }

    companion object {
        /** AccountStore keeps at most this many public photos. */
        const val MAX_PHOTOS = 4
    }
}
