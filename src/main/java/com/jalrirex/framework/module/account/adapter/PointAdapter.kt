/*
 * Binds the rows of a points list that mixes three kinds of item, chosen by item.type: section
 * titles, task guide cards and point records. convert switches on that type and casts item.value
 * to the bean for that kind, so an item whose value does not match its type throws a
 * ClassCastException. Guide cards get a task icon, a credit icon and a left-to-right gradient
 * background chosen by colorType. Records show one signed, colored amount. Any other type is left
 * unbound.
 */
package com.jalrirex.framework.module.account.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.jalrirex.bean.community.CommunityListItem
import com.jalrirex.R
import com.chad.library.adapter.base.BaseMultiItemLoadMoreAdapter
import com.chad.library.adapter.base.util.dip2px
import com.chad.library.adapter.base.util.getDrawable
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrirex.bean.point.PointBean
import com.jalrirex.bean.point.PointsGuideBean
import com.jalrirex.databinding.PointItemBinding

class PointAdapter : BaseMultiItemLoadMoreAdapter<CommunityListItem, BaseViewHolder>(mutableListOf()) {

    /**
     * These type ids must match the item.type values of the list items, since convert switches on
     * the same numbers.
     */
    init {
        // 1000: title, 1001: guide card, 1002: point record
        addItemType(1000, R.layout.binding_title_item)
        addItemType(1001, R.layout.binding_guide_item)
        addItemType(1002, R.layout.binding_records_item)
    }

    override fun convert(holder: BaseViewHolder, item: CommunityListItem) {
        when (item.type) {
            1000 -> {
                val title = item.value.toString()
                PointItemBinding.bind(holder.itemView).tvTitle.text = title
                // The title equal to the Account_812 string gets 24dp of top padding, every other
                // title 32dp; both branches set the padding so a recycled row never keeps the
                // other value. Horizontal padding is 16dp and the bottom is 0.
                if (getString(R.string.Account_812) == title) {
                    PointItemBinding.bind(holder.itemView).tvTitle.setPadding(dip2px(16), dip2px(24), dip2px(16), 0)
                } else {
                    PointItemBinding.bind(holder.itemView).tvTitle.setPadding(dip2px(16), dip2px(32), dip2px(16), 0)
                }
            }
            1001 -> {
                val guide = item.value as PointsGuideBean

                holder.itemView.apply {
                    findViewById<TextView>(R.id.tvTitle)!!.text = guide.title
                    findViewById<TextView>(R.id.tvInfo)!!.text = guide.info
                    // creditType 1 gives the marketing icon; any other value gives the font award
                    // icon.
                    findViewById<AppCompatImageView>(R.id.iv_credit)!!.background = getDrawable(if (guide.creditType == 1) R.drawable.ic_point_guide_marketing else R.drawable.ic_point_guide_font_award)

                    // A taskType that matches no case, null included, falls back to the same icon
                    // as "email_verify".
                    findViewById<AppCompatImageView>(R.id.icon)!!.background = when (guide.taskType) {
                        "check_in" -> {
                            getDrawable(R.drawable.ic_point_guide_check_in)
                        }
                        "email_verify" -> {
                            getDrawable(R.drawable.ic_point_guide_verify_email)
                        }
                        "lucky_draw" -> {
                            getDrawable(R.drawable.ic_point_guide_lucky_draw)
                        }
                        "review" -> {
                            getDrawable(R.drawable.ic_point_guide_review)
                        }
                        "double_points" -> {
                            getDrawable(R.drawable.ic_point_guide_bouns)
                        }
                        "z_me" -> {
                            getDrawable(R.drawable.ic_point_guide_z_me)
                        }
                        else -> {
                            getDrawable(R.drawable.ic_point_guide_verify_email)
                        }

                    }

                    // colorType 0 uses three gradient stops and the others use two; any unlisted
                    // value falls back to the same pair as case 1.
                    val colors = when (guide.colorType) {
                        //1 粉紫色渐变
                        1 -> {
                            intArrayOf(Color.parseColor("#FFC4C4"), Color.parseColor("#E1C3FF"))
                        }
                        //2 粉蓝渐变
                        2 -> {
                            intArrayOf(Color.parseColor("#FFC4C4"), Color.parseColor("#BEDAFF"))
                        }
                        //4 蓝绿渐变
                        4 -> {
                            intArrayOf(Color.parseColor("#BBD8FF"), Color.parseColor("#CBFBB5"))
                        }
                        //3 梦幻渐变
                        3 -> {
                            intArrayOf(Color.parseColor("#E2C8FC"), Color.parseColor("#B8C9FD"))
                        }
                        //0 紫色渐变
                        0 -> {
                            intArrayOf(Color.parseColor("#B9BCFF"), Color.parseColor("#ECD9FF"), Color.parseColor("#E9D3FF"))
                        }
                        //兜底紫粉渐变
                        else -> {
                            intArrayOf(Color.parseColor("#FFC4C4"), Color.parseColor("#E1C3FF"))
                        }

                    }

                    // A new drawable is built on every bind, so rows never share gradient state.
                    // It is set on the item root cast to ConstraintLayout, which throws if the
                    // layout's root is another view type.
                    val giftDrawable = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        this.colors = colors
                        gradientType = GradientDrawable.LINEAR_GRADIENT
                        orientation = GradientDrawable.Orientation.LEFT_RIGHT
                        // The 2dp radius is converted to pixels because cornerRadius takes pixels.
                        cornerRadius = dip2px(2).toFloat()
                    }

                    (this as ConstraintLayout).background = giftDrawable

                }
            }
            1002 -> {
                val pointBean = item.value as PointBean
                // The views are found by raw ids, and the !! throws if the bound layout lacks any
                // of them.
                val txtPoint = holder.itemView.findViewById<TextView>(2131364271)!!
                val txtTop = holder.itemView.findViewById<TextView>(2131364303)!!
                val txtBottom = holder.itemView.findViewById<TextView>(2131364515)!!
                txtTop.text = pointBean.topText
                txtBottom.text = pointBean.bottomText
                txtPoint.text = pointBean.pointText
                val gainPoint = pointBean.gainPoint
                val consumePoint = pointBean.consumePoint
                // A record counts as spent when consumePoint is non-empty and not "0": "50" shows
                // "-50" in red. Otherwise the gain is shown, so consumePoint "0" with gainPoint
                // "20" shows "+20" in blue. Both branches set the text and its color, so a
                // recycled row never keeps the other sign's color.
                if ("0" != consumePoint && consumePoint.isNullOrEmpty().not()) {
                    txtPoint.setTextColor(ContextCompat.getColor(context, R.color.clRed))
                    txtPoint.text = "-$consumePoint"
                } else {
                    txtPoint.setTextColor(ContextCompat.getColor(context, R.color.clBlue))
                    txtPoint.text = "+$gainPoint"
                }
            }
            else -> {
            }
        }
    }

}
