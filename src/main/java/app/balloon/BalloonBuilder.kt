/*
 * Holds the option values a balloon is built from, each with a default. Pixel sizes come from dp
 * values converted with the system display metrics, not the passed context. Fields declared val
 * are fixed defaults that callers cannot change, while var fields can be set. Other code reads
 * these values: the card animation runnable reads the card animation, style, arrow visibility and
 * orientation, and the click listener reads dismissWhenClicked.
 */
package app.balloon

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import app.balloon.overlay.BalloonOverlayAnimation
import kotlin.math.roundToInt

class BalloonBuilder(val context: Context) {
  /**
   * A Point is built from width and height, but only its x, the system display width in pixels, is
   * kept.
   */
  val screenWidth: Int = Point(
    Resources.getSystem().displayMetrics.widthPixels,
    Resources.getSystem().displayMetrics.heightPixels,
  ).x

  /**
   * Int.MIN_VALUE stands for "not set", as with arrowColor, iconColor and the animation style
   * fields below.
   */
  var width: Int = Int.MIN_VALUE

  var paddingLeft: Int = 0

  var paddingTop: Int = 0

  var paddingRight: Int = 0

  var paddingBottom: Int = 0

  var marginLeft: Int = 0

  var marginTop: Int = 0

  var marginRight: Int = 0

  val isVisibleArrow: Boolean = true

  val arrowColor: Int = Int.MIN_VALUE

  /**
   * 12dp rounded to whole pixels; at a density of 2.0 this gives 24.
   */
  var arrowSize: Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    12f,
    Resources.getSystem().displayMetrics,
  ).roundToInt()

  val arrowPosition: Float = 0.5f

  var arrowPositionRules: ArrowPositionRules = ArrowPositionRules.ALIGN_BALLOON

  val arrowOrientationRules: ArrowOrientationRules = ArrowOrientationRules.ALIGN_ANCHOR

  var arrowOrientation: ArrowOrientation = ArrowOrientation.BOTTOM

  val arrowAlignRatio: Float = 2.5f

  var backgroundColor: Int = Color.BLACK

  /**
   * Converted like arrowSize but kept as a Float, unrounded: 5dp at density 2.0 is 10f.
   */
  var cornerRadius: Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    5f,
    Resources.getSystem().displayMetrics,
  )

  var text: String = ""

  var textColor: Int = Color.WHITE

  var textSize: Float = 12f

  val textGravity: Int = Gravity.CENTER

  val iconGravity: IconGravity = IconGravity.START

  val iconWidth: Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    28f,
    Resources.getSystem().displayMetrics,
  ).roundToInt()

  val iconHeight: Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    28f,
    Resources.getSystem().displayMetrics,
  ).roundToInt()

  val iconSpace: Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    8f,
    Resources.getSystem().displayMetrics,
  ).roundToInt()

  val iconColor: Int = Int.MIN_VALUE

  val alpha: Float = 1f

  val elevation: Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    2f,
    Resources.getSystem().displayMetrics,
  )

  var onBalloonClickListener: OnBalloonClickListener? = null

  var dismissWhenTouchOutside: Boolean = true

  val dismissWhenOverlayClicked: Boolean = true

  val dismissWhenClicked: Boolean = true

  /**
   * A negative duration here, -1, is the default value.
   */
  val autoDismissDuration: Long = -1L

  var lifecycleOwner: androidx.lifecycle.w_2? = null

  val balloonAnimationStyle: Int = Int.MIN_VALUE

  val balloonOverlayAnimationStyle: Int = Int.MIN_VALUE

  var balloonAnimation: BalloonAnimation = BalloonAnimation.FADE

  val balloonOverlayAnimation: BalloonOverlayAnimation = BalloonOverlayAnimation.FADE

  val animationDuration: Long = 500L

  val balloonCardAnimation: BalloonCardAnimation = BalloonCardAnimation.NONE

  val balloonCardAnimationStyle: Int = Int.MIN_VALUE

  /**
   * True when the context's configuration lays views out right to left.
   */
  val isRtl: Boolean = context.resources.configuration.layoutDirection ==
    View.LAYOUT_DIRECTION_RTL

  /**
   * A sign multiplier: 1 for left-to-right and -1 for RTL, so offsets multiplied by it flip
   * direction.
   */
  val rtlFactor: Int = if (!isRtl) 1 else -1

  var isAttached: Boolean = true

  val isFocusable: Boolean = true

  val isStatusBarVisible: Boolean = true
}
