/*
 * Draws a filled dot in the centre of the view with a gradient arc around it that grows clockwise
 * from the top, and animates that arc towards a target angle. onMeasure works out the sizes from
 * dp constants and then calls initPaints, which builds the paints and the arc rectangle from the
 * measured width and height. animateTo runs a ValueAnimator that feeds each new whole-degree value
 * into sweepAngle and the listener, calling onProgressMax at 360. setValue jumps straight to an
 * angle.
 */
package com.lanriza.rocketvpn.free.vpn.rocket.toolsview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 仪表盘
 */

public class CircleView extends View {
	public Paint basePaint;
	public Paint arcPaint;
	public Paint dotPaint;
	public Paint ringPaint;
	public Paint trackPaint;

	public RectF arcRect;
	public int ringWidth;

	public int width;
	public int height;

	public int innerDiameter;
	public int middleDiameter;
	public int outerDiameter;

	/**
	 * -90 puts the start at 12 o'clock, because Canvas angles run clockwise from 3 o'clock.
	 */
	public int startAngle = -90; //绘制扇形开始角度
	/**
	 * Sweep in degrees; animateTo keeps it in 0..360, but setValue takes any value.
	 */
	public int sweepAngle = 0;   //扫过扇形整个
	public List<Integer> alphas = new ArrayList<>();
	public List<Double> offsets = new ArrayList<>();

	public int segmentCount = 3;
	public int radiusOffset = 0;
	public int redrawDelay; // 同绘制一个点后，延迟redrawDelay时间再一次绘制
	public boolean animating = false;
	public boolean completed = false;
	public boolean blue = false;


	public CircleView(Context context) {
		this(context, null);
	}

	public CircleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// A 10 ms delay, used by onDraw to reschedule itself while animating.
		redrawDelay = 10;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Radius is the inner radius plus half the 20dp arc stroke, so the dot reaches the outer
		// edge of the arc, e.g. 95dp + 10dp = 105dp; it is drawn first so the arc paints over it.
		canvas.drawCircle(width / 2, height / 2, radiusOffset+dp2px(20)/2, dotPaint);
		// Once animateTo has set animating at 360, every draw schedules another after redrawDelay
		// until completed becomes true.
		if (animating) {
				canvas.drawArc(arcRect, startAngle, sweepAngle, false, arcPaint);
				if (!completed) {
					postInvalidateDelayed(redrawDelay);
				}
		} else {
			canvas.drawArc(arcRect, startAngle, sweepAngle, false, arcPaint);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = getMeasuredWidth();  //获取视图宽度
		height = getMeasuredHeight(); //获取视图高度
		innerDiameter =  dp2px(190);
		middleDiameter =  dp2px(257);
		outerDiameter =  dp2px(311);
		radiusOffset = innerDiameter/2;
		// Paints and arcRect are null until this first runs, and they are rebuilt on each measure
		// because the gradients are centred on the measured size.
		initPaints();
	}

	//将dp转化为px
	public final int dp2px(int dp) {
		// The cast truncates, e.g. 20dp at density 2.0 gives 40px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	public void initPaints() {
		// Both lists are reset to one entry each so repeated calls don't let them grow.
		alphas.clear();
		offsets.clear();
		alphas.add(255);
		offsets.add(0d);
		//边缘画笔
		ringWidth = outerDiameter - innerDiameter;
		basePaint = new Paint();
		basePaint.setStyle(Paint.Style.STROKE); //设置为空行

		int deep;
		int shallow;
		// The blue flag picks the second pair of colours for the arc gradient.
		if (!blue) {
			deep = 0xFF1278F6;
			shallow = 0xFF36D3FF;
		} else {
			deep = 0xFF38F7CC;
			shallow = 0xFF43EA80;
		}
		int[] circleGradients = new int[] {
				shallow, deep, deep, shallow
		};
		// Sweep positions run clockwise from 3 o'clock, so 0.125 is 45°, the deep colour spans
		// 135°–225°, and 0.875 is 315°.
		SweepGradient sweepGradient =
				new SweepGradient(width/2, height/2, circleGradients, new float[] {
						0.125f, 0.375f, 0.625f, 0.875f
				});
		//顶端指示器画笔
		arcPaint = new Paint();
		arcPaint.setShader(sweepGradient);
		arcPaint.setStrokeWidth(dp2px(20));
		arcPaint.setStyle(Paint.Style.STROKE); //设置为空行
		arcPaint.setAntiAlias(true);
		// Round caps extend each end of the arc by half the stroke width past the sweep.
		arcPaint.setStrokeCap(Paint.Cap.ROUND);
		//分割画笔
		dotPaint = new Paint();
		dotPaint.setStrokeWidth(dp2px(20));
		dotPaint.setStyle(Paint.Style.FILL); //设置为空行
		dotPaint.setAntiAlias(true);
		dotPaint.setColor(0xFF021B3A);

		// 不随 blue 变化的固定配色
		int[] gradientColors = new int[] {
				0xFF1278F6, 0xFF36D3FF, 0xFF1278F6
		};
		// Stops cover 0.625–1, i.e. 225° to 360°.
		SweepGradient ringGradient =
				new SweepGradient(width/2, height/2, gradientColors, new float[] {
						0.625f, 0.875f, 1f,
				});

		ringPaint = new Paint();
		ringPaint.setShader(ringGradient);
		ringPaint.setStrokeWidth(dp2px(7));
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setAntiAlias(true);

		// A square of the inner diameter centred in the view; the arc stroke is centred on its
		// edge.
		arcRect = buildRect(innerDiameter);
		buildRect(middleDiameter);

		trackPaint = new Paint();
		trackPaint.setShader(sweepGradient);
		trackPaint.setStrokeWidth(dp2px(7));
		trackPaint.setStyle(Paint.Style.STROKE);
	}

	/**
	 * Targets outside 0..360 or below the current sweep are ignored, so the arc only grows; a
	 * running animation is cancelled and the new one starts from the current sweepAngle.
	 */
	public void animateTo(int toDegree, int duration) {
		if (toDegree < 0 || toDegree > 360) {
			return;
		}
		if (toDegree < sweepAngle) {
			return;
		}
		if (animator.isRunning()) {
			animator.cancel();
			clearAnimation();
		}
		animator = ValueAnimator.ofInt(sweepAngle, toDegree);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.setDuration(duration);
		animator.start();
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int value = (int) animation.getAnimatedValue();
				// ofInt repeats the same integer over several frames, so only changes pass;
				// lastValue starting at -1 lets a first 0 through.
				if (lastValue != value) {
					lastValue = value;
					sweepAngle = value;
					// At 360 the listener gets onProgressMax instead of onProgress, and the flags
					// start the redraw loop in onDraw.
					if (value == 360) {
						if (progressListener != null) {
							progressListener.onProgressMax();
						}
                        animating = true;
						completed = false;
					} else {
						if (progressListener != null) {
							progressListener.onProgress(value);
						}
					}
					postInvalidate();
				}
			}
		});
	}

	public final RectF buildRect(int diameter) {
		// Integer division centres the square, e.g. width 1080 and diameter 570 give left 255 and
		// right 825.
		int left = (width-diameter)/2;
		int top = (height-diameter)/2;
		int right = (width+diameter)/2;
		int bottom = (height+diameter)/2;

		return new RectF(left, top, right, bottom);
	}

	public void setBlueColor(boolean isBlue) {
		blue = isBlue;
		// Paints are rebuilt with the new colours; before a measure the gradients centre at (0,0)
		// until onMeasure rebuilds them.
		initPaints();
	}

	public void setOnProgressMaxListener(CircleViewListener l) {
		progressListener = l;
	}

	/**
	 * Stops any animation and sets the sweep with no range check and no listener call.
	 */
	public void setValue(int value) {
		if (animator.isRunning()) {
			animator.cancel();
			clearAnimation();
		}
		sweepAngle = value;
		postInvalidate();
	}

	public static interface CircleViewListener {
		void onProgressMax();
		void onProgress(int value);
	}
	public CircleViewListener progressListener;
	public int lastValue = -1;
	/**
	 * A started-empty animator so isRunning can be called before animateTo.
	 */
	public ValueAnimator animator = ValueAnimator.ofInt(0, 0);
}
