/*
 * Draws dashed leader lines from each text label inside this layout to an indicator dot over a
 * body image, and lets each label be toggled as a selection. onFinishInflate turns every TextView
 * into a click toggle and takes the first child as the body image. initIndicatorPoint computes
 * five dot positions from the image bounds and label centres, and onDrawForeground draws one path
 * and one dot per label, matched to the points by index. Selecting a label starts a looping
 * animator whose fraction moves a short highlight along each selected label's path.
 * getSelectedPart returns the texts of the selected labels in search order.
 */
package com.telsaza.yqtb.start.diet

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.SizeUtils

import kotlin.math.abs

class DietPartView : ConstraintLayout {

    /**
     * Line and dot colour for an unselected label; selectedColor applies while the label's
     * isSelected is true.
     */
    private val normalColor = Color.parseColor("#66333333")
    private val selectedColor = Color.parseColor("#6561D9")
    /**
     * Dash on and off lengths, converted from dp to pixels once at construction; dashWidth is also
     * the gap left between a line's end and its dot.
     */
    private val dashWidth = SizeUtils.dp2px(4f).toFloat()
    private val dashIntervalWidth = SizeUtils.dp2px(3f).toFloat()
    /**
     * dashMargin is the gap between a label's edge and the start of its line; indicatorWidth is
     * the dot radius.
     */
    private val dashMargin = SizeUtils.dp2px(4f).toFloat()
    private val indicatorWidth = SizeUtils.dp2px(4f).toFloat()

    constructor(context: Context) : super(context) {
        // Each constructor clears WILL_NOT_DRAW so the framework runs this layout's full draw
        // pass, which includes the onDrawForeground call where the lines are painted.
        setBackgroundColor(Color.TRANSPARENT)
        setWillNotDraw(false)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundColor(Color.TRANSPARENT)
        setWillNotDraw(false)
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        setBackgroundColor(Color.TRANSPARENT)
        setWillNotDraw(false)
    }

    /**
     * The order follows findTextView's depth-first search, and the list is empty when nothing is
     * selected.
     */
    fun getSelectedPart(): List<String> {
        return findTextView().filter { it.isSelected }.map { it.text.toString() }
    }

    /**
     * Set by the first startPathAnimator call and never reset, so later selections reuse the same
     * animator.
     */
    var hasStart = false
    /**
     * Current animation fraction from 0 to 1, which drawIndicatorLine reads to place the moving
     * segment.
     */
    private var mAnimatorValue = 0f
    private var animator: ValueAnimator? = null
    private fun startPathAnimator() {
        // Only one animator is ever created. It loops while the view is attached, even when every
        // label is deselected.
        if (hasStart) {
            return
        }
        hasStart = true
        val animator = ValueAnimator.ofFloat(0f, 1f)
        this.animator = animator
        // Each frame stores the fraction and invalidates the view, so onDrawForeground redraws
        // with the new segment position.
        animator.addUpdateListener {
            mAnimatorValue = it.animatedValue as Float
            invalidate()
        }
        // One pass along a path takes 2000 ms, then starts again from 0.
        animator.duration = 2000
        animator.repeatMode = ValueAnimator.RESTART// 重复模式,ValueAnimator.RESTART,重新以start变为end的方式不停的循环。  ValueAnimator.REVERSE 不重新播放，而是已end变为start的方式不停的播放
        animator.repeatCount = ValueAnimator.INFINITE// 入参int。重复次数，默认0. ValueAnimator.INFINITE 无限重复
        animator.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes the loop on reattach; animator stays null until the first selection.
        animator?.start()
    }

    override fun onDetachedFromWindow() {
        // Cancelled on detach so the infinite animator stops invalidating a view that is no longer
        // in the window.
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Every TextView, including those nested in child groups, becomes a toggle.
        findTextView().forEach {
            it.setOnClickListener { view ->
                view.isSelected = !view.isSelected
                if (view.isSelected) {
                    startPathAnimator()
                }
                if (view is TextView) {
                    val textViewList = findTextView()
                    // Toggling the label whose text is 全身 copies its new state to every label.
                    if (view.text.toString() == "全身") {
                        textViewList.forEach { textView ->
                            textView.isSelected = view.isSelected
                        }
                    } else {
                        if (view.isSelected) {
                            // Selecting any other label selects the first label once at least four
                            // labels are selected, including the first itself. For example, with
                            // three other labels selected, clicking a fourth gives a count of 4,
                            // so the first label turns on.
                            val item = textViewList[0]
                            item.isSelected = textViewList.count { it.isSelected } >= 4
                        } else {
                            // Deselecting any other label always clears the first label.
                            val item = textViewList[0]
                            item.isSelected = false
                        }
                    }
                }
                // Redraws so the line colours follow the new selection states.
                postInvalidate()
            }
        }
        // The first direct child must be an ImageView, or this cast throws; initIndicatorPoint
        // reads its bounds and padding.
        bodyImageView = getChildAt(0) as ImageView
    }

    /**
     * Dot positions in this view's coordinates. Entry i belongs to the i-th label from
     * findTextView, so drawing needs no more labels than points.
     */
    private val pointList = mutableListOf<Point>()
    private lateinit var bodyImageView: ImageView

    private fun initIndicatorPoint() {
        // Skipped until the view has a size; onDrawForeground retries while the list is still
        // empty.
        if (width == 0 || height == 0) {
            return
        }
        // Cleared first so that repeated measure passes replace the five points instead of
        // appending to them.
        pointList.clear()
        // Labels 1 and 2 supply the y of the second and third points, so at least three TextViews
        // must exist.
        val textList = findTextView()
        // indicator positions are proportional to the body image artwork (195 x 319)
        pointList.add(
            Point(
                width / 2, (bodyImageView.height - bodyImageView.paddingBottom) * 38 / 319
            )
        )
        // Worked example: with the image at left 20 and 195 px wide, x = 20 + 195 * 33 / 195 = 53;
        // y is the vertical centre of label 1.
        pointList.add(
            Point(
                bodyImageView.left + bodyImageView.width * 33 / 195,
                (textList[1].y + textList[1].height / 2).toInt()
            )
        )
        pointList.add(
            Point(
                bodyImageView.left + bodyImageView.width * 164 / 195,
                (textList[2].y + textList[2].height / 2).toInt()
            )
        )
        // y is scaled from the image height minus its bottom padding and measured from this
        // layout's top; a 319 px image with no padding gives y = 236.
        pointList.add(
            Point(
                bodyImageView.left + bodyImageView.width * 153 / 195,
                (bodyImageView.height - bodyImageView.paddingBottom) * 236 / 319
            )
        )
        pointList.add(
            Point(
                bodyImageView.left + bodyImageView.width * 134 / 195,
                (bodyImageView.height - bodyImageView.paddingBottom) * 276 / 319
            )
        )
        postInvalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Here width, height and child positions still hold the last layout's values, so the first
        // measure pass returns early and onDrawForeground fills the points later.
        initIndicatorPoint()
    }

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        // When points are missing this frame draws no lines; initIndicatorPoint then posts an
        // invalidate so the next frame draws them.
        if (width == 0 || height == 0 || pointList.isEmpty()) {
            initIndicatorPoint()
            return
        } else {
            drawIndicatorLine(canvas)
        }
    }

    private fun drawIndicatorLine(canvas: Canvas) {
        findTextView().forEachIndexed { index, textView ->
            val paint = Paint()
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = SizeUtils.dp2px(1f).toFloat()
            paint.color = if (textView.isSelected) selectedColor else normalColor
            paint.pathEffect = DashPathEffect(
                floatArrayOf(
                    dashWidth, dashIntervalWidth
                ), 1f
            )
            //路径
            val path = Path()
            val point = pointList[index]
            // The label's top-left corner, as given by getChildAxis.
            val childAxis = getChildAxis(textView)
            // Labels left of centre start at their right edge and run right toward the dot.
            if (childAxis.x < width / 2) {
                path.moveTo(
                    (childAxis.x + textView.width + dashMargin), (childAxis.y + textView.height / 2).toFloat()
                )
                // If the dot's y is within half a label height of the label's top, one horizontal
                // line is drawn, ending dashWidth short of the dot. Otherwise the line runs across
                // to the dot's x, then vertically, stopping dashWidth above the dot's centre.
                if (abs(point.y - childAxis.y) <= textView.height / 2) {
                    path.lineTo(
                        (point.x - dashWidth), (childAxis.y + textView.height / 2).toFloat()
                    )
                } else {
                    path.lineTo(
                        point.x.toFloat(), (childAxis.y + textView.height / 2).toFloat()
                    )
                    path.lineTo(
                        point.x.toFloat(), (point.y - dashWidth)
                    )
                }
            } else {
                // Labels on the right half start at their left edge when level with the dot.
                // Otherwise a vertical run leaves the label's top or bottom centre toward the
                // dot's y, then a horizontal run ends dashWidth right of the dot.
                if (abs(point.y - childAxis.y) <= textView.height / 2) {
                    path.moveTo(
                        (childAxis.x - dashMargin), (childAxis.y + textView.height / 2).toFloat()
                    )
                    path.lineTo(
                        (point.x + dashWidth), (childAxis.y + textView.height / 2).toFloat()
                    )
                } else {
                    if (point.y < childAxis.y) {
                        path.moveTo((childAxis.x + textView.width / 2).toFloat(), (childAxis.y - dashMargin))
                        path.lineTo((childAxis.x + textView.width / 2).toFloat(), point.y.toFloat())
                        path.lineTo((point.x + dashWidth), point.y.toFloat())
                    } else {
                        path.moveTo(
                            (childAxis.x + textView.width / 2).toFloat(),
                            (childAxis.y + textView.height + dashMargin)
                        )
                        path.lineTo((childAxis.x + textView.width / 2).toFloat(), point.y.toFloat())
                        path.lineTo((point.x + dashWidth), point.y.toFloat())
                    }
                }
            }
            // The full dashed path is always drawn; selected labels also get the animated segment
            // on top.
            canvas.drawPath(path, paint)
            if (textView.isSelected) {
                val pathMeasure = PathMeasure()
                pathMeasure.setPath(path, false)
                // The segment covers the last 5 dp before the animated distance. For example, a
                // 200 px path at fraction 0.5 gives 100 px, so with 5 dp = 15 px it spans 85 to
                // 100. Near the start, getSegment clamps the negative start to 0.
                val valueLength =mAnimatorValue * pathMeasure.length
                val startValueLength: Float = valueLength - SizeUtils.dp2px(5f)
                val segmentPath = Path()
                pathMeasure.getSegment(startValueLength,valueLength,segmentPath,true)
                val paintPathEffect = Paint()
                paintPathEffect.style = Paint.Style.STROKE
                paintPathEffect.strokeWidth = SizeUtils.dp2px(1f).toFloat()
                paintPathEffect.color = Color.GREEN
                canvas.drawPath(segmentPath, paintPathEffect)
            }
            // The same paint, switched to fill, draws the dot in the label's colour.
            paint.style = Paint.Style.FILL
            canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), indicatorWidth, paint)
        }
    }

    /**
     * For a nested label, x is its parent's left in this view's coordinates, while y is the
     * label's own top inside that parent.
     */
    private fun getChildAxis(view: View): Point {
        return if (view.parent == this) {
            Point(view.left, view.top)
        } else {
            val parent = view.parent as View
            Point(parent.left, view.top)
        }
    }

    /**
     * Depth-first search. A TextView is collected without descending into it, and any other
     * ViewGroup is searched recursively, so the order follows child order.
     */
    private fun findTextView(viewGroup: ViewGroup = this): List<TextView> {
        val textViewList = mutableListOf<TextView>()
        for (i in 0 until viewGroup.childCount) {
            val childAt = viewGroup.getChildAt(i)
            if (childAt is TextView) {
                textViewList.add(childAt)
            } else if (childAt is ViewGroup) {
                textViewList.addAll(findTextView(childAt))
            }
        }
        return textViewList
    }

}
