/*
 * Shows home features in a grid or list as an icon, a title and a count badge, and hands the
 * tapped item to the caller's onClickItem callback. Each row's icon and title come from Utils
 * lookups keyed on the item's itemType. The badge shows only when its number is above zero. The
 * click handler reads the holder's adapter position when the tap happens, so it reports whichever
 * item currently sits in that row.
 */
package com.lanvebex.main.adapter

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.lanvebex.base.model.HomeItemFeature
import com.lanvebex.base.utils.SafeOnClickListener
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R

import java.util.ArrayList

class HomeAdapter(
    var context: Context,
    var listItem: ArrayList<HomeItemFeature>,
    var onClickItem:(item: HomeItemFeature) ->Unit
) : RecyclerView.Adapter<HomeAdapter.ViewHolder>() {

    private var screenWidth: Int

    init {
        val displayMetrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_feature, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = listItem.size

    /**
     * A badge of 3 shows "3". A badge of 0 or below hides the view, though its text is still set.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listItem[position]
        holder.imgItem.setImageResource(Utils.getHomeFeatureIcon(item.itemType))
        holder.tvItem.text = Utils.getHomeFeatureTitle(context, item.itemType)
        holder.tvBadge.text = item.badge.toString()
        holder.tvBadge.isVisible = item.badge > 0

        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        holder.itemView.layoutParams = params
        holder.itemView.setOnClickListener(SafeOnClickListener {
            // NO_POSITION means the holder is no longer tied to a data row, for example after
            // removal and before layout, so the tap is dropped.
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) onClickItem(listItem[pos])

        })

    }

    /**
     * The three views are looked up once per holder, so rebinding a recycled row does not repeat
     * findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgItem: AppCompatImageView = itemView.findViewById(R.id.img_item)
        var tvItem: AppCompatTextView = itemView.findViewById(R.id.tv_item)
        var tvBadge: AppCompatTextView = itemView.findViewById(R.id.tv_badge)
    }
}
