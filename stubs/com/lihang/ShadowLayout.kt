// Stand-in for com.lihang.ShadowLayout (ShadowLayout), which no registry serves: a FrameLayout that
// draws a rounded background card with a soft shadow around it and keeps its children inside the card.
// XML attributes (res/values/views_attrs.xml): sl_shadowColor, sl_shadowRadius, sl_shadowOffsetY,
// sl_cornerRadius, sl_cardColor.
package com.lihang

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.alvalio.crossdresser.dating.belvatix.R

class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private var shadowColor = Color.argb(0x33, 0, 0, 0)
    private var shadowRadius = 6 * density
    private var shadowOffsetY = 2 * density
    private var cornerRadius = 12 * density
    private var cardColor = Color.WHITE
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val card = RectF()

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout, defStyleAttr, 0).apply {
            shadowColor = getColor(R.styleable.ShadowLayout_sl_shadowColor, shadowColor)
            shadowRadius = getDimension(R.styleable.ShadowLayout_sl_shadowRadius, shadowRadius)
            shadowOffsetY = getDimension(R.styleable.ShadowLayout_sl_shadowOffsetY, shadowOffsetY)
            cornerRadius = getDimension(R.styleable.ShadowLayout_sl_cornerRadius, cornerRadius)
            cardColor = getColor(R.styleable.ShadowLayout_sl_cardColor, cardColor)
            recycle()
        }
        setWillNotDraw(false)
        // The shadow is drawn in the padding, so the children sit inside the card.
        val inset = (shadowRadius + shadowOffsetY).toInt()
        setPadding(paddingLeft + inset, paddingTop + inset, paddingRight + inset, paddingBottom + inset)
    }

    override fun onDraw(canvas: Canvas) {
        val inset = shadowRadius + shadowOffsetY
        card.set(inset, inset, width - inset, height - inset)
        paint.color = cardColor
        paint.setShadowLayer(shadowRadius, 0f, shadowOffsetY, shadowColor)
        canvas.drawRoundRect(card, cornerRadius, cornerRadius, paint)
        super.onDraw(canvas)
    }
}
