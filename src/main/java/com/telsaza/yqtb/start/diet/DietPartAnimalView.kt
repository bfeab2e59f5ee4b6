/*
 * Draws a body picture with tappable part labels and joins each label to a spot on the body with a
 * bent line and a dot. Child 0 must be the body ImageView; every TextView under the layout,
 * collected depth-first in child order, is matched by that index to an anchor point computed from
 * the image bounds. Tapping a label toggles its selection; the label reading "全部" (all) sets every
 * label at once, and the label at index 5 follows the others. Selected labels turn their line
 * purple and show a short green dash sliding along it, driven by one looping animator that starts
 * on the first selection.
 */
package com.telsaza.yqtb.start.diet

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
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
import com.telsaza.yqtb.R

class DietPartAnimalView : ConstraintLayout {

    private var isBoy = false
    private lateinit var bodyImageView: ImageView
    private val normalColor = Color.parseColor("#CCCCCC")
    private val selectedColor = Color.parseColor("#6561D9")
    private val dashMargin = SizeUtils.dp2px(4f).toFloat() //虚线距离选项的距离
    private val indicatorWidth = SizeUtils.dp2px(4f).toFloat()
    /**
     * Entry i is the body anchor for the i-th TextView from findTextView; only indices 0 to 4 ever
     * get an entry, so later labels draw no line.
     */
    private val pointList = ArrayList<Point>()
    /**
     * Current animator fraction from 0 to 1, read by drawIndicatorLine to place the moving dash.
     */
    private var mAnimatorValue = 0f
    private var animator: ValueAnimator? = null
    var hasStart = false
    
    /**
     * Returns the texts of the selected labels in tree order, the "all" label included when it is
     * selected.
     */
    fun getSelectedPart() = findTextView().filter { it.isSelected }.map { it.text.toString() }

    fun changeGender(isBoy: Boolean) {
        this.isBoy = isBoy
        if (isBoy) {
            bodyImageView.setImageResource(R.mipmap.icon_diet_body_male)
        } else {
            bodyImageView.setImageResource(R.mipmap.icon_diet_body_female)
        }
        // bodyImageView is lateinit and is set in onFinishInflate, so this must not be called
        // before inflation finishes.
        initIndicatorPoint()
    }

    private fun startPathAnimator() {
        // Only one infinite animator is ever created, on the first selection; it runs while the
        // view is attached.
        if (hasStart) return
        hasStart = true
        val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
        this.animator = animator
        animator.addUpdateListener { valueAnimator ->
            mAnimatorValue = valueAnimator.animatedValue as Float
            invalidate()
        }
        animator.duration = 2000
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()
    }

    constructor(context: Context) : super(context) {
        setBackgroundColor(Color.TRANSPARENT)
        // ViewGroups skip their own drawing by default; without this onDrawForeground, and so
        // every line, would never run.
        setWillNotDraw(false)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundColor(Color.TRANSPARENT)
        setWillNotDraw(false)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setBackgroundColor(Color.TRANSPARENT)
        setWillNotDraw(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes the looping animator after a reattach; it stays null until the first label is
        // selected.
        animator?.start()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findTextView().forEach { view ->
            view.setOnClickListener {
                // Toggling happens before the group logic below, so "全部" copies its new state to
                // every label.
                it.isSelected = !it.isSelected
                if (it.isSelected) {
                    startPathAnimator()
                }
                it.apply {
                    if (this is TextView) {
                        if (this.text.toString() == "全部") {
                            findTextView().forEach { item ->
                                item.isSelected = this.isSelected
                            }
                            //子列表与父列表选中状态同步
                        } else {
                            if (this.isSelected) {
                                // Index 5 is taken as the "all" label; for example, with it
                                // unselected and five other labels selected, the count reaches 5
                                // and it becomes selected.
                                val all = findTextView()[5]
                                all.isSelected = findTextView().count { it.isSelected } >= 5
                            } else {
                                val all = findTextView()[5]
                                all.isSelected = false
                            }
                        }
                    }

                }
                postInvalidate()
            }

        }

        // Throws if child 0 is not an ImageView.
        bodyImageView = getChildAt(0) as ImageView
    }

    private fun initIndicatorPoint() {
        // Points cannot be placed before layout; onDrawForeground calls this again once the view
        // has a size.
        if (this.width == 0 || this.height == 0) {
            return
        }
        this.pointList.clear()
        val textViewList = findTextView()
        val realHeight = bodyImageView.height
        val realWidth = bodyImageView.width
        val realStartX = bodyImageView.left
        if (isBoy) {
            // Anchors scale a reference picture of 156 by 480 to the real image; with left 10,
            // width 312 and height 960 this gives x = 10 + 312*30/156 = 70 and y = 159*960/480 =
            // 318. Multiplying before dividing keeps integer precision.
            this.pointList.add(Point(realStartX + realWidth * 30 / 156, 159 * realHeight / 480))
            val headLabelTextView = textViewList[1]
            this.pointList.add(
                Point(
                    realStartX + realWidth * 126 / 156,
                    headLabelTextView.y.toInt() + headLabelTextView.height / 2
                )
            )
            this.pointList.add(Point(realStartX + realWidth * 104 / 156, 185 * realHeight / 480))
            // Labels 3 and 4 are retitled per gender every time points are rebuilt.
            textViewList[3].text = "臀部"
            this.pointList.add(Point(realStartX + realWidth * 111 / 156, 226 * realHeight / 480))
            val legLabelTextView = textViewList[4]
            legLabelTextView.text = "腿部"
            this.pointList.add(
                Point(
                    realStartX + realWidth * 91 / 156,
                    legLabelTextView.y.toInt() + legLabelTextView.height / 2
                )
            )
        } else {
            // The female picture uses a 159 by 459 reference size instead.
            this.pointList.add(Point(realStartX + realWidth * 64 / 159, 116 * realHeight / 459))
            val headLabelTextView = textViewList[1]
            this.pointList.add(
                Point(
                    realStartX + realWidth * 42 / 159,
                    headLabelTextView.y.toInt() + headLabelTextView.height / 2
                )
            )
            this.pointList.add(Point(realStartX + realWidth * 45 / 159, 164 * realHeight / 459))
            textViewList[3].text = "翘臀"
            this.pointList.add(Point(realStartX + realWidth * 83 / 159, 211 * realHeight / 459))
            textViewList[4].text = "纤细的腿"
            this.pointList.add(Point(realStartX + realWidth * 75 / 159, 330 * realHeight / 459))
        }
        postInvalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Anchors are rebuilt on each measure pass because the image bounds may change.
        initIndicatorPoint()
    }

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        if (this.width == 0 || this.height == 0 || pointList.isEmpty()) {
            // With no anchors yet, nothing is drawn this frame; initIndicatorPoint posts an
            // invalidate so the next frame draws the lines.
            initIndicatorPoint()
            return
        }
        drawIndicatorLine(canvas)
    }

    private fun drawIndicatorLine(canvas: Canvas) {
        for ((index, view) in findTextView().withIndex()) {
            if (index < pointList.size) {
                val pathPaint = Paint()
                pathPaint.style = Paint.Style.STROKE
                pathPaint.strokeWidth = SizeUtils.dp2px(1f).toFloat()
                pathPaint.color = if (view.isSelected) selectedColor else normalColor //根据控件选中状态换颜色
                val targetPath = Path()
                val targetPoint = pointList[index]
                val startPoint = getChildAxis(view)
                targetPath.moveTo(
                    startPoint.x - dashMargin,
                    (startPoint.y + view.height / 2).toFloat()
                )
                // The path starts dashMargin left of the label, runs 45dp further left level with
                // its center, then bends to the anchor.
                targetPath.lineTo(
                    startPoint.x.toFloat() - SizeUtils.dp2px(45f),
                    (startPoint.y + view.height / 2).toFloat()
                )

                targetPath.lineTo(targetPoint.x.toFloat(), targetPoint.y.toFloat())
                canvas.drawPath(targetPath, pathPaint)
                // 颜色填充
                if (view.isSelected) {
                    // 获取路径长度
                    val pathMeasure: PathMeasure = PathMeasure()
                    pathMeasure.setPath(targetPath, false)
                    val pathLength = pathMeasure.length
                    // 根据时间及路径长度，获取动画数值
                    val stopAnimatorNum = pathLength * mAnimatorValue
                    // The dash covers the 5dp of path ending at the animated distance; for a path
                    // 300px long at fraction 0.5 it ends at 150px.
                    val startAnimatorNum = stopAnimatorNum - SizeUtils.dp2px(5f)
                    val pathOutPut: Path = Path()
                    // 根据起止数值，从路径中截取相关路径
                    pathMeasure.getSegment(
                        startAnimatorNum,
                        stopAnimatorNum,
                        pathOutPut,
                        true
                    )
                    // 使用新的路径构造画笔
                    val linePaint = Paint()
                    linePaint.style = Paint.Style.STROKE
                    linePaint.strokeWidth = SizeUtils.dp2px(1f).toFloat()
                    linePaint.color = Color.GREEN
                    // 使用画笔压入路径信息
                    canvas.drawPath(pathOutPut, linePaint)
                }

                // The anchor dot is filled in the same grey or purple as its line, with a radius
                // of 4dp.
                pathPaint.style = Paint.Style.FILL
                canvas.drawCircle(
                    targetPoint.x.toFloat(),
                    targetPoint.y.toFloat(),
                    indicatorWidth,
                    pathPaint
                )
            }
        }
    }

    private fun getChildAxis(view: View): Point {
        // A label nested in another group uses that group's left but its own top, which is
        // measured within the nested group.
        return if (view.parent == this) {
            Point(view.left, view.top)
        } else {
            Point((view.parent as View).left, view.top)
        }
    }

    //根据控件返回控件及子控件中的textViews
    private fun findTextView(viewGroup: ViewGroup = this): List<TextView> {
        val list: ArrayList<TextView> = ArrayList()
        // Recursion goes depth-first in child order; this order fixes the indices shared by
        // pointList, the "all" label at 5 and the renamed labels.
        for (i in 0 until viewGroup.childCount) {
            viewGroup.getChildAt(i).let {
                when (it) {
                    is TextView -> {
                        list.add(it)
                    }
                    is ViewGroup -> {
                        list.addAll(findTextView(it))
                    }
                }
            }

        }
        return list
    }

}
