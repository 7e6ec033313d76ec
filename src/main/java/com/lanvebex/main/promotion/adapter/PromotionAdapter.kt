/*
 * Shows endowment entries as rows with an image, title and description. A tapped entry is passed
 * back through the onClickItem callback supplied by the owner. The adapter keeps the given list
 * reference rather than copying it, so the owner must notify the adapter after changing that list.
 */
package com.lanvebex.main.promotion.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lanvebex.apiservice.model.main.response.EndowResponse
import com.smedic365.android.R

import java.util.ArrayList

class PromotionAdapter(var context: Context, var listItem: ArrayList<EndowResponse.Result.Data>, var onClickItem: (endow: EndowResponse.Result.Data) -> Unit)
    : RecyclerView.Adapter<PromotionAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_promotion, parent, false))

    override fun getItemCount(): Int = listItem.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = listItem[position]
        // The local drawable is used as a thumbnail request, so it shows while img_url loads and
        // is replaced once the remote image arrives.
        val requestBulider = Glide.with(context).load(R.drawable.img_usage)
        Glide.with(context).load(data.img_url)
            .thumbnail(requestBulider)
                .into(holder.image)
        // Null title or description becomes empty text, so a recycled row never keeps the previous
        // item's text.
        holder.tvTitle.text = data.title ?: ""
        holder.tvDescription.text = data.description ?: ""
        holder.itemView.setOnClickListener {
            // The position is read at click time rather than captured from position, because the
            // row may have moved since binding; NO_POSITION, as when the item was removed, is
            // ignored.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) onClickItem(listItem[holder.adapterPosition])
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: AppCompatTextView = itemView.findViewById(R.id.tv_title)
        var image: ImageView = itemView.findViewById(R.id.id_img)
        var tvDescription: AppCompatTextView = itemView.findViewById(R.id.tv_description)
    }

}
