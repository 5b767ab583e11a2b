/*
 * A RecyclerView adapter that shows one row per UserAccount, with a circular avatar, two name
 * fields, the account's save path and markers for the selected account. The adapter also holds the
 * rename dialog, the "more" popup and the delete confirmation opened from rows. Row handlers such
 * as RenameAccountAction and DeleteAccountAction get the adapter so they can reach these dialogs
 * and refresh the list. Each view holder keeps the account it was last bound to, and its click
 * handlers act on that account.
 */
package account

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.account2.UserAccount
import app.databinding.BaseFolderItemBinding
import app.dialog.ConfirmDialog
import app.dialog.DeleteAccountPopup
import app.dialog.RenameDialog
import app.util3.setThrottledClickListener
import app.util3.toVisibleOrGone
import com.bumptech.glide.Glide
import selnevia.instagram.video.downloader.photo.ig.R
import com.bumptech.glide.load.resource.bitmap.CircleCrop

class AccountAdapter(@JvmField val context: Context):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list counts as zero rows; after replacing the list, callers must notify the adapter
     * themselves.
     */
    var accounts: List<UserAccount>? = null

    /**
     * Created on the first rename click and then reused for every row.
     */
    var renameListener:RenameDialog?=null

    var moreMenuListener:DeleteAccountPopup?=null

    /**
     * Set by DeleteAccountAction each time a delete confirmation is built.
     */
    @JvmField var deleteDialog:ConfirmDialog?=null

    /** The rename dialog opened last from a row; dismissed before another one opens. */
    @JvmField var renameDialog: Dialog? = null

    /** The "more" popup open on a row, so only one is shown at a time. */
    @JvmField var currMenuWindow: PopupWindow? = null

    override fun getItemCount(): Int {
        return accounts?.size ?:0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates AccountViewHolder.
        val accountHolder = holder as AccountViewHolder

        // A position outside the list binds nothing, so the row keeps whatever it showed before.
        accounts?.getOrNull(position)?.let {
            accountHolder.account = it
            Glide.with(context).load(it.avatarUrl).transform(CircleCrop())
                .into(accountHolder.binding.profileImage)
            accountHolder.binding.savePathText.text = it.displayName
            accountHolder.binding.userNameText.text = it.folderName
            // For example, folder name "alice" becomes "Movies/A_INSD_alice", which is then
            // formatted into the save_path string.
            val string = context.getString(R.string.save_path, "Movies/" + ("A_INSD_" + it.folderName))
            accountHolder.binding.renameText.text = string
            // Both markers are visible only for the selected account and gone for every other row.
            accountHolder.binding.saveImage.visibility = it.isSelected.toVisibleOrGone()
            accountHolder.binding.checkedImage.visibility = it.isSelected.toVisibleOrGone()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = BaseFolderItemBinding.inflate(LayoutInflater.from(context),parent,false)
        return AccountViewHolder(viewHolder)

    }

    inner class AccountViewHolder(@JvmField val binding: BaseFolderItemBinding):RecyclerView.ViewHolder(binding.root){

        /**
         * Null until the holder is first bound; after that, each bind replaces it.
         */
        @JvmField var account:UserAccount? = null

        init {


            // Tapping another account's row switches to it (ActionClickListener kind 0).
            binding.root.setThrottledClickListener(500, ActionClickListener(0, this, this@AccountAdapter))

            binding.folderNameText.setThrottledClickListener(500) {
                if (renameListener == null) {
                    renameListener = RenameDialog(context, itemView)
                }
                // The listener is re-pointed at this row's account on every click, and the current
                // folder name is kept as the old value to compare against.
                renameListener?.setRenameListener(RenameAccountAction(account!!,account!!.folderName,this@AccountAdapter))
                account?.let { renameListener?.show(account!!) }
            }
            // The popup's delete action is bound to this row's account each time the menu opens.
            binding.moreImage.setThrottledClickListener(500, MenuClickListener(this@AccountAdapter, this, 0))

        }

    }

}
