/*
 * A RecyclerView adapter that shows subscription plans, each item a SubscriptionViewModel, in
 * cards inflated from item_list_subscription. onCreateViewHolder looks up every required child by
 * id and wraps them in a binding, throwing if any is absent. onBindViewHolder fills in the period,
 * total price, a per-month price line and the savings label. It then styles the card by isSelected
 * and shows the best-deal tag by isBestDeal. selectedPosition decides which row gets no click
 * listener, while the others get a ViewClickListener holding this adapter and the holder.
 */
package app.subscription.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ExampleSectionBinding
import app.di.inflateView
import app.listeners.ViewClickListener
import app.util.RxUtils
import app.viewmodel.SubscriptionViewModel
import com.solvedor.android.R
import com.google.android.material.card.MaterialCardView

class SubscriptionAdapter(val items: List<*>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The row at this position is bound without a click listener. It starts at 3, so with fewer
     * than four items every row is clickable.
     */
    var selectedPosition = 3
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SubscriptionViewHolder
        // items is untyped, so any entry that is not a SubscriptionViewModel throws
        // ClassCastException here.
        val item = items[position] as SubscriptionViewModel
        viewHolder.binding.inLangView.setText(viewHolder.itemView.context.getString(item.periodResId))
        (viewHolder.binding.bookmarkView as TextView).setText(item.totalPrice)
        val months = viewHolder.itemView.context.getString(R.string.Subscription_Label_Month)
        // With price "4.99" and a month label "month", this gives "4.99 / month".
        val sentence = item.price + " / " + months
        val spannable = SpannableString(sentence)
        val color = RxUtils.resolveColor(viewHolder.itemView.context, R.attr.colorPrimary)
        val colorSpan = ForegroundColorSpan(color)
        // Only the price part is tinted. With "4.99" the span covers indices 0 until 4, and
        // EXCLUSIVE_EXCLUSIVE keeps it from growing if text is inserted at its edges.
        spannable.setSpan(colorSpan, 0, item.price.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewHolder.binding.outLangLabelView.setText(spannable)
        val label: String = StringBuilder(viewHolder.itemView.context.getString(R.string.Subscription_Label_YouSave))
                .append(" ")
                .append(item.discount)
                .toString()
        viewHolder.binding.commentLabelView.setText(label)
        (viewHolder.binding.outLangView as LinearLayout).setBackgroundResource(if (item.isSelected) R.drawable.bg_subscription_selected else R.drawable.bg_subscription_unselected)
        (viewHolder.binding.expandLayout as FrameLayout).setBackgroundColor(if (item.isSelected) RxUtils.resolveColor(viewHolder.itemView.context, R.attr.colorPrimary) else RxUtils.resolveColor(viewHolder.itemView.context, R.attr.surfaceColor))
        // Selected rows get the selected title background and white title text, while others get
        // the unselected background and the theme's textColor.
        val backgroundResId = if (item.isSelected) R.drawable.bg_subscription_title_selected else R.drawable.bg_subscription_title_unselected
        viewHolder.binding.inLangView.setBackgroundResource(backgroundResId)
        val titleTextColor = if (item.isSelected) ContextCompat.getColor(viewHolder.binding.inLangView.context, R.color.white) else RxUtils.resolveColor(viewHolder.binding.inLangView.context, R.attr.textColor)
        viewHolder.binding.inLangView.setTextColor(titleTextColor)
        // INVISIBLE rather than GONE keeps the tag's space, so rows line up whether or not they
        // carry it.
        viewHolder.binding.commentView.visibility = if (item.isBestDeal) View.VISIBLE else View.INVISIBLE
        holder.itemView.run {
            // The listener is cleared for the selected row because recycled holders may still
            // carry one from an earlier bind.
            if (holder.getAbsoluteAdapterPosition() != selectedPosition)
                this.setOnClickListener(ViewClickListener(18, this@SubscriptionAdapter, holder))
            else
                this.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflateView(parent, R.layout.item_list_subscription, parent, false)
        // id always holds the last looked-up resource, so the exception below names the first
        // missing view.
        var id = R.id.fl_period
        val fl_period = ViewBindings.findChildViewById<FrameLayout>(view, id)
        if (fl_period != null) {
            id = R.id.ll_content
            val ll_content = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (ll_content != null) {
                id = R.id.tv_best_deal
                val tv_best_deal = ViewBindings.findChildViewById<TextView>(view, id)
                if (tv_best_deal != null) {
                    id = R.id.tv_discount
                    val tv_discount = ViewBindings.findChildViewById<TextView>(view, id)
                    if (tv_discount != null) {
                        id = R.id.tv_period
                        val tv_period = ViewBindings.findChildViewById<TextView>(view, id)
                        if (tv_period != null) {
                            id = R.id.tv_price
                            val tv_price = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tv_price != null) {
                                id = R.id.tv_total_price
                                val tv_total_price = ViewBindings.findChildViewById<TextView>(view, id)
                                if (tv_total_price != null) {
                                    // The root is cast to MaterialCardView, so the layout's root
                                    // must be one or this throws ClassCastException.
                                    val binding = ExampleSectionBinding(view as MaterialCardView, fl_period, ll_content, tv_best_deal, tv_discount, tv_period, tv_price, tv_total_price)
                                    return SubscriptionViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tv_discount is absent, id is still R.id.tv_discount and the message
        // names that resource.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
