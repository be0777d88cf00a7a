/*
 * Keeps a list of flakes that is rebuilt whenever the view changes size. Each draw moves every
 * flake one step and posts the next frame while the view is shown, and becoming visible again
 * restarts that loop.
 */
package ca.cyletra.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.random.Random

/**
 * Draws snowflakes falling from the top of the view, drifting a little sideways; they start
 * again at the top once they leave the bottom. It animates only while shown.
 */
class SnowfallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private class Snowflake(var x: Float, var y: Float, val radius: Float, val speed: Float, val drift: Float)

    /**
     * Converts the dp sizes below into pixels; at density 2, a radius of 1.5 to 4 dp becomes 3 to
     * 8 px.
     */
    private val density = resources.displayMetrics.density

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        alpha = 200
        style = Paint.Style.FILL
    }

    private val snowflakes = mutableListOf<Snowflake>()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        snowflakes.clear()
        // A zero size leaves the list empty, which stops the redraw loop in onDraw.
        if (w == 0 || h == 0) return
        repeat(SNOWFLAKE_COUNT) {
            // Starting heights are spread over the whole view, so the first frame is already full
            // of flakes.
            snowflakes.add(newSnowflake(w, Random.nextFloat() * h))
        }
    }

    /**
     * Speed is 1 to 3 dp per frame and drift is -0.5 to 0.5 dp per frame, so the fall rate follows
     * the frame rate.
     */
    private fun newSnowflake(width: Int, y: Float) = Snowflake(
        x = Random.nextFloat() * width,
        y = y,
        radius = (1.5f + Random.nextFloat() * 2.5f) * density,
        speed = (1f + Random.nextFloat() * 2f) * density,
        drift = (Random.nextFloat() - 0.5f) * density
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (flake in snowflakes) {
            canvas.drawCircle(flake.x, flake.y, flake.radius, paint)
            flake.y += flake.speed
            flake.x += flake.drift
            if (flake.y - flake.radius > height) {
                // A flake restarts once its whole circle is below the bottom, placed one radius
                // above the top so it slides back in.
                flake.y = -flake.radius
                flake.x = Random.nextFloat() * width
            }
        }
        if (isShown && snowflakes.isNotEmpty()) {
            postInvalidateOnAnimation()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // onDraw stops posting frames while the view is hidden, so this invalidate restarts the
        // animation.
        if (visibility == VISIBLE) invalidate()
    }

    private companion object {
        const val SNOWFLAKE_COUNT = 60
    }
}
