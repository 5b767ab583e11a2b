/*
 * Shows a list of AccountBean items as rows with a circular avatar and a name, and marks the
 * selected one. Callers fill accounts and then notify the adapter, which styles each row from its
 * bean's isSelected flag. A click on a row selects only that row across the whole list, refreshes
 * every row, and passes the clicked bean to onAccountSelected.
 */
package accounts

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAccountBinding
import app.util3.ViewUtils
import com.bumptech.glide.Glide
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import selnevia.instagram.video.downloader.photo.ig.R

class AccountAdapter(
    val context: Context,
    val onAccountSelected: (AccountBean) -> Unit
) : RecyclerView.Adapter<AccountAdapter.AccountViewHolder>() {

    /**
     * The adapter reads this list directly, so a caller that changes it must call one of
     * RecyclerView's notify methods itself.
     */
    val accounts = ArrayList<AccountBean>()

    var selectedIndex: Int = 0

    override fun getItemCount(): Int {
        return accounts.size
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val account = accounts[position]
        // The bean is stored here so the click handler in AccountViewHolder can pass it to
        // onAccountSelected.
        holder.account = account
        Glide.with(context).load(account.userProfileUrl).placeholder(R.drawable.ic_personal_default)
            .transform(CircleCrop()).into(holder.binding.ivAvatar)
        //设置名字、样式
        holder.binding.tvUserName.setText(account.userName)
        // Selection shows in two places, both driven by isSelected: this stroke background and the
        // accent text colour below.
        holder.binding.layoutAccount.setBackgroundResource(
            when (account.isSelected) {
                true -> R.drawable.bg_account_item_stroke_selected
                false -> R.drawable.bg_account_item_stroke_unselected
            }
        )
        holder.binding.tvUserName.setTextColor(
            ContextCompat.getColor(
                holder.itemView.context, when (account.isSelected) {
                    true -> R.color.colorAccent
                    false -> R.color.color999999
                }
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val binding = ItemAccountBinding.inflate(LayoutInflater.from(context), parent, false)
        return AccountViewHolder(binding)
    }



    inner class AccountViewHolder(val binding: ItemAccountBinding) : RecyclerView.ViewHolder(binding.root) {

        var account: AccountBean? = null


        init {
            // The listener is set once per holder, so it reads adapterPosition and account when
            // the click happens, not when the holder is created.
            ViewUtils.setThrottledClickListener(500, {
                // Every bean is rewritten so that only the clicked position stays selected. For
                // example, a click on position 2 of 4 gives false, false, true, false, and all
                // four rows are rebound. If adapterPosition is -1, no index matches and every bean
                // is deselected.
                accounts.forEachIndexed { index, accountBean ->
                    accountBean.isSelected = index == adapterPosition
                    notifyItemChanged(index)
                }
                // account is set in onBindViewHolder, so it is non-null once this holder has been
                // bound.
                onAccountSelected(account!!)
            }, binding.root)
        }


    }


}
