/*
 * Draws a round record-style button as a filled centre dot, a translucent backing disc and a ring
 * that doubles as a progress arc. In video mode, pressing runs a 200 ms transition from the idle
 * sizes and colors to the pressed ones. When that transition ends, the listener's onPreProgress
 * decides whether the ring starts filling over mDuration milliseconds. Reaching a full ring
 * reports onEnd, while an early release reports onReleaseProgress; both return the button to IDLE
 * and run the transition back. mState gates every step: releaseProgress does nothing once the
 * state is already IDLE.
 */
package com.quavimex.mediapicker.ui.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.quavimex.mediapicker.R
import com.qmuiteam.qmui.util.QMUIColorHelper
import com.qmuiteam.qmui.util.QMUIDisplayHelper

/**
 * 环形进度条按钮
 * 圆心有一个小的圆点
 * [startProgress] 方法用于开始进度动画
 * [setPressed] 方法用于触发进度动画
 * 可以通过 [setVideoMode] 来设置按下时是进度按钮还是拍照按钮
 * 配置 [setListener] 监听进度动画的变化过程
 * 圆点和进度的颜色都可以通过自定义属性来实现
 */
class CircleProgressButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Centre of the square view in both axes; set in onMeasure and used for every circle and arc
     * in onDraw.
     */
    private var mViewCenter: Float = 0f

    private val mCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mRingPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mRectF = RectF()

    /**
     * PRESSED from press until the progress ends or is released; only then does releaseProgress
     * act.
     */
    private var mState = State.IDLE

    /**
     * Stays 0 (fully transparent) because no attribute sets it, so the backing disc only becomes
     * visible while it animates toward mPressedBackgroundColor.
     */
    private var mIdleBackgroundColor = 0

    //进度指示按钮中间的颜色
    private var mIdleCircleColor = -0x1
    private var mPressedCircleColor = -0x10000
    //进度指示色
    private var mIdleRingColor = -0x1
    private var mPressedRingProgressColor = -0x1
    private var mPressedBackgroundColor = QMUIColorHelper.setColorAlpha(-0x1, 0.4f)
    /**
     * Read from attributes but not used by any drawing in this class.
     */
    private var mPressedRingBackgroundColor: Int = 0

    //进度指示器厚度
    private var mIdleRingWidth = 0
    private var mPressedRingWidth = 0

    private var mIdleLayoutWidth = 0
    private var mPressedLayoutWidth = 0

    private var mIdleCircleWidth = 0
    private var mPressedCircleWidth = 0

    /**
     * Progress length in milliseconds; the default of 10 * 1000 gives a 10 second fill unless
     * cpb_duration overrides it.
     */
    private var mDuration = 0

    private var mStateChangeAnimator: ValueAnimator? = null
    private var mProgressAnimator: ValueAnimator? = null

    private var mVideoMode = false

    // 初始化布局大小
    private var mCurrentCircleSize: Int = 0
    /**
     * Diameter of the backing disc and of the ring's outer edge, animated between the idle and
     * pressed layout widths.
     */
    private var mCurrentLayoutWidth: Int = 0
    /**
     * Sweep of the ring in degrees: 360 draws a full ring at rest, 0 empties it on press, and the
     * progress animator grows it back toward 360.
     */
    private var mEndAngle = 360f
    private var mListener: OnCircleProgressButtonListener? = null


    /**
     * Dp defaults are set first so that each typedArray.get call can fall back to them when the
     * attribute is absent in XML.
     */
    init {
        mIdleRingWidth = QMUIDisplayHelper.dp2px(context, 6)
        mPressedRingWidth = QMUIDisplayHelper.dp2px(context, 4)

        mIdleLayoutWidth = QMUIDisplayHelper.dp2px(context, 85)
        mPressedLayoutWidth = QMUIDisplayHelper.dp2px(context, 100)

        mIdleCircleWidth = QMUIDisplayHelper.dp2px(context, 67)
        mPressedCircleWidth = QMUIDisplayHelper.dp2px(context, 45)

        // 进度动画时长
        mDuration = 10 * 1000

        // TypedArray
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressButton)
        mIdleCircleColor =
            typedArray.getColor(R.styleable.CircleProgressButton_cpb_idle_circle_color, mIdleCircleColor)

        mPressedCircleColor =
            typedArray.getColor(R.styleable.CircleProgressButton_cpb_pressed_circle_color, mPressedCircleColor)

        mIdleRingColor =
            typedArray.getColor(R.styleable.CircleProgressButton_cpb_idle_ring_color, mIdleRingColor)

        mPressedRingProgressColor =
            typedArray.getColor(R.styleable.CircleProgressButton_cpb_pressed_ring_progress_color, mPressedRingProgressColor)

        mPressedRingBackgroundColor =
            typedArray.getColor(R.styleable.CircleProgressButton_cpb_pressed_ring_background_color, mPressedRingBackgroundColor)

        // 大小
        mIdleRingWidth =
            typedArray.getDimensionPixelSize(R.styleable.CircleProgressButton_cpb_idle_ring_width, mIdleRingWidth)

        mPressedRingWidth = typedArray.getDimensionPixelSize(R.styleable.CircleProgressButton_cpb_pressed_ring_width, mPressedRingWidth)

        mIdleLayoutWidth =
            typedArray.getDimensionPixelSize(R.styleable.CircleProgressButton_cpb_idle_layout_width, mIdleLayoutWidth)

        mPressedLayoutWidth = typedArray.getDimensionPixelSize(R.styleable.CircleProgressButton_cpb_pressed_layout_width, mPressedLayoutWidth)

        mIdleCircleWidth =
            typedArray.getDimensionPixelSize(R.styleable.CircleProgressButton_cpb_idle_circle_size, mIdleCircleWidth)

        mPressedCircleWidth = typedArray.getDimensionPixelSize(R.styleable.CircleProgressButton_cpb_pressed_circle_size, mPressedCircleWidth)

        mDuration = typedArray.getInt(R.styleable.CircleProgressButton_cpb_duration, mDuration)

        mVideoMode = typedArray.getBoolean(R.styleable.CircleProgressButton_cpb_video_mode, false)

        // The TypedArray has to be recycled once every attribute has been read.
        typedArray.recycle()

        mBackgroundPaint.color = mIdleBackgroundColor

        // 初始化圆点画笔
        mCirclePaint.color = mIdleCircleColor

        // 初始化进度指示画笔
        mRingPaint.color = mIdleRingColor
        mRingPaint.style = Paint.Style.STROKE
        mRingPaint.strokeWidth = mIdleRingWidth.toFloat()

        mCurrentCircleSize = mIdleCircleWidth
        mCurrentLayoutWidth = mIdleLayoutWidth
    }

    /**
     * Forces a square view on the larger of the two spec sizes: a 300 by 200 spec measures 300 by
     * 300, with the centre at 150.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 宽高保持一致
        val desiredSize = Math.max(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec))
        mViewCenter = desiredSize / 2f
        setMeasuredDimension(desiredSize, desiredSize)
    }

    override fun onDraw(canvas: Canvas) {
        val layoutRadius = mCurrentLayoutWidth / 2f

        // Half the stroke width, chosen by state, used to inset the arc's bounds.
        val ringRadius = (if (mState == State.IDLE) mIdleRingWidth else mPressedRingWidth) / 2f

        // 绘制灰色半透明背景
        canvas.drawCircle(mViewCenter, mViewCenter, layoutRadius, mBackgroundPaint)

        // 绘制按钮的圆点部分
        canvas.drawCircle(mViewCenter, mViewCenter, mCurrentCircleSize / 2f, this.mCirclePaint)

        // 绘制圆环部分
        // 1.旋转90° 2.更新画布 3.绘制弧
        canvas.save()
        // Canvas angle 0 points right, so rotating by -90 makes the arc start at the top and sweep
        // clockwise.
        canvas.rotate(-90f, mViewCenter, mViewCenter)
        // The bounds are inset by half the stroke so the ring's outer edge lands on layoutRadius.
        // With a layout width of 200 px and a 6 px stroke, the oval spans the centre ±97.
        mRectF.set(
            mViewCenter - layoutRadius + ringRadius, mViewCenter - layoutRadius + ringRadius,
            mViewCenter + layoutRadius - ringRadius, mViewCenter + layoutRadius - ringRadius
        )
        // 坐标都是以空间点的（x+ 向右，y+向下)
        canvas.drawArc(mRectF, 0f, mEndAngle, false, this.mRingPaint)
        canvas.restore()
    }

    /**
     * Outside video mode only the default pressed handling runs. On press the ring is emptied
     * before the transition so no full ring shows during it. On release, releaseProgress(false) is
     * a no-op if the progress already finished and reset the state.
     */
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)

        if (mVideoMode) {
            if (pressed) {
                mState = State.PRESSED
                mEndAngle = 0f
                startStateChangeAnimator()
            } else {
                releaseProgress(false)
            }
        }
    }

    /**
     * 设置当前是视频模式还是拍照模式
     * 只有在视频模式下按下按钮才会触发进度动画
     *
     * @param open
     */
    fun setVideoMode(open: Boolean) {
        mVideoMode = open

    }

    /**
     * 开始进度动画
     */
    fun startProgress() {
        // Thin pressed stroke for the progress arc; releaseProgress and reset restore the idle
        // width.
        mRingPaint.setStrokeWidth(mPressedRingWidth.toFloat())
        startProgressAnimator()
    }

    /**
     * 重置状态
     */
    fun reset() {
        // The state is set to IDLE before the cancel. The progress animator keeps its listeners,
        // and cancel also ends it, so the end callback's releaseProgress returns early instead of
        // reporting onEnd.
        mState = State.IDLE
        mProgressAnimator?.cancel()
        mEndAngle = 360f
        mRingPaint.setStrokeWidth(mIdleRingWidth.toFloat())
        invalidate()
    }

    fun setListener(listener: OnCircleProgressButtonListener) {
        this.mListener = listener
    }

    /**
     * 创建属性切换的动画
     * 当按钮按下去时触发
     */
    private fun startStateChangeAnimator() {

        // The endpoints are captured as locals so the update lambda keeps interpolating between
        // fixed values even if mState changes mid-animation.
        val fromCircleColor: Int
        val toCircleColor: Int
        val fromBackgroundColor: Int
        val toBackgroundColor: Int
        val fromCircleSize: Int
        val toCircleSize: Int
        val fromCircleSizeLayout: Int
        val toCircleSizeLayout: Int

        when (mState) {
            // IDLE animates from the pressed look back to the idle one; the ring color switches
            // immediately rather than fading.
            State.IDLE -> {
                mRingPaint.setColor(mIdleRingColor)

                fromCircleColor = mPressedCircleColor
                toCircleColor = mIdleCircleColor

                fromBackgroundColor = mPressedBackgroundColor
                toBackgroundColor = mIdleBackgroundColor

                fromCircleSize = mPressedCircleWidth
                toCircleSize = mIdleCircleWidth

                fromCircleSizeLayout = mPressedLayoutWidth
                toCircleSizeLayout = mIdleLayoutWidth

            }
            State.PRESSED -> {
                mRingPaint.setColor(mPressedRingProgressColor)

                fromCircleColor = mIdleCircleColor
                toCircleColor = mPressedCircleColor

                fromBackgroundColor = mIdleBackgroundColor
                toBackgroundColor = mPressedBackgroundColor

                fromCircleSize = mIdleCircleWidth
                toCircleSize = mPressedCircleWidth

                fromCircleSizeLayout = mIdleLayoutWidth
                toCircleSizeLayout = mPressedLayoutWidth
            }
        }

        // Listeners are removed before cancelling, so an interrupted transition does not reach
        // onAnimationEnd and start progress.
        mStateChangeAnimator?.let {
            it.removeAllListeners()
            it.cancel()
        }
        mStateChangeAnimator = ValueAnimator.ofFloat(0f, 1f)
        mStateChangeAnimator?.let {
            it.duration = 200
            it.addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                mCirclePaint.setColor(QMUIColorHelper.computeColor(fromCircleColor, toCircleColor, fraction))
                mBackgroundPaint.color =
                    QMUIColorHelper.computeColor(fromBackgroundColor, toBackgroundColor, fraction)
                // Linear interpolation in pixels. For example, from 134 to 90 at fraction 0.5
                // gives 134 + (-44 * 0.5) = 112.
                mCurrentCircleSize = fromCircleSize + ((toCircleSize - fromCircleSize) * fraction).toInt()

                mCurrentLayoutWidth =
                    fromCircleSizeLayout + ((toCircleSizeLayout - fromCircleSizeLayout) * fraction).toInt()

                invalidate()
            }

            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    //动画结束后开始绘制进度动画
                    if (mState === State.PRESSED) {
                        // Progress starts only if a listener exists and approves it; with no
                        // listener the button stays in the pressed look until released.
                        if (mListener != null && mListener!!.onPreProgress(this@CircleProgressButton)) {
                            startProgress()
                        }
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            it.start()
        }
    }

    /**
     * 开始画圆弧的进度
     */
    private fun startProgressAnimator() {
        if (mProgressAnimator != null) {
            mProgressAnimator!!.cancel()
        }
        mProgressAnimator = ValueAnimator.ofFloat(0f, 1f)
        mProgressAnimator?.let {
            it.duration = mDuration.toLong()

            it.addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                // Maps progress 0..1 onto a 0..360 degree sweep, so 0.25 draws a quarter ring.
                mEndAngle = 360 * progress

                mListener?.onProgress(this@CircleProgressButton, progress)

                invalidate()
            }
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Reached only when the full duration elapses; releaseProgress removes this
                    // listener before its own cancel, so it does not fire a second time.
                    releaseProgress(true)
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            it.start()
        }
    }

    /**
     * 松开按钮,停止进度,如果是意外松开,callEnd为false
     *
     * @param callEnd
     */
    private fun releaseProgress(callEnd: Boolean) {
        // Guards against a double release, such as the finger lifting after the progress already
        // completed.
        if (mState === State.IDLE) {
            return
        }
        if (mProgressAnimator != null) {
            mProgressAnimator!!.removeAllListeners()
            mProgressAnimator!!.cancel()
        }
        mProgressAnimator = null

        mState = State.IDLE
        mEndAngle = 360f
        mRingPaint.setStrokeWidth(mIdleRingWidth.toFloat())

        if (callEnd) {
            if (mListener != null) {
                mListener!!.onEnd(this@CircleProgressButton)
            }
        } else {
            if (mListener != null) {
                mListener!!.onReleaseProgress(this@CircleProgressButton)
            }
        }

        // 进度结束样式更新动画
        startStateChangeAnimator()
    }

    /**
     * onPreProgress returns whether the fill should start; onProgress receives 0..1; onEnd marks a
     * completed fill, and onReleaseProgress marks an early release.
     */
    interface OnCircleProgressButtonListener {
        fun onPreProgress(v: CircleProgressButton): Boolean

        fun onProgress(v: CircleProgressButton, progress: Float)

        fun onEnd(v: CircleProgressButton)

        fun onReleaseProgress(v: CircleProgressButton)
    }

    private enum class State {
        IDLE, PRESSED
    }

}
