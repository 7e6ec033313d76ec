/*
 * Shows one row per category item, each with an icon and a title looked up from its itemType. One
 * extra row follows them and displays the app name and version. That extra row always takes the
 * last position, so the count is the list size plus one and the view type is chosen by position.
 * Taps on category rows go to onClickItem with the item at the holder's current position.
 */
package com.lanvebex.main.adapter

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.lanvebex.base.model.CategoryItemFeature
import com.lanvebex.base.utils.SafeOnClickListener
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R

class CategoryAdapter(var context: Context, var listItem: ArrayList<CategoryItemFeature>, var onClickItem: (item: CategoryItemFeature) -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Display width in pixels, read once from the window manager when the adapter is built.
     */
    private val screenWidth: Int
    init {
        val displayMetrics = DisplayMetrics()
        val windowMgr = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowMgr.defaultDisplay.getMetrics(displayMetrics)

        screenWidth = displayMetrics.widthPixels
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            1 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_app_version, parent, false)
                VersionHolder(view)
            }
            else -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
                ViewHolder(view)
            }
        }
    }

    // The last row shows the app version
    override fun getItemViewType(position: Int): Int {
        // With 4 items itemCount is 5, so positions 0 to 3 get type 0 and position 4 gets type 1.
        // An empty list still yields the single version row.
        return if(position == (itemCount-1)) 1 else 0
    }
    override fun getItemCount(): Int {
        return listItem.size+1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is ViewHolder -> {
                // Only ViewHolder rows reach this branch, and they never sit at the last position,
                // so the index falls within listItem.
                val item = listItem[position]
                if (position != (itemCount - 1)) {
                    val drawable = ResourcesCompat.getDrawable(
                        context.resources,
                        Utils.getCategoryIcon(item.itemType), null
                    )
                    holder.tvItem.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    holder.tvItem.text = Utils.getCategoryTitle(context, item.itemType)
                    holder.divider.visibility =
                        if (position == (itemCount - 1)) View.GONE else View.VISIBLE
                    holder.itemView.setOnClickListener(SafeOnClickListener {
                        // The position is read at tap time rather than captured at bind, so the
                        // item still matches the row after moves. NO_POSITION (-1) and indexes
                        // past the list are ignored.
                        val adapterPosition = holder.adapterPosition
                        if (adapterPosition < 0 || listItem.size <= adapterPosition) return@SafeOnClickListener

                        onClickItem.invoke(listItem[adapterPosition])
                    })
                }
            }

            else -> {
                (holder.itemView as? AppCompatTextView)?.let {
                    val mContext = holder.itemView.context
                    it.text =
                        "${mContext.getString(R.string.app_name)} ${mContext.getString(R.string.txt_version)} 1.3.2 (86)"
                    holder.itemView.setOnClickListener(null)
                }
            }
        }
    }

    class VersionHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvItem: AppCompatTextView = itemView.findViewById(R.id.tv_item)
        var divider: View = itemView.findViewById(R.id.divider)
    }
}
