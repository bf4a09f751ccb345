/*
 * Plots readings as a smooth curve on a square grid, colouring each point by thresholds chosen
 * with the type string. onDraw derives one cell size from the width alone. It then draws a
 * horizontal line and label per y value, and a vertical line and label per x value while recording
 * columns in xList. Finally it maps values to pixels and joins neighbours with Bezier segments.
 * All steps share one Paint whose color, style and text size carry over from step to step.
 */
package com.ixralin.app.sensor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.ixralin.app.HYWifiSocket.R;

import java.util.ArrayList;
import java.util.List;

public class SensorView extends View {
	private enum Linestyle {
		Line, Curve
	}

	private Context mContext;
	private int canvasWidth;
	private Linestyle mStyle = Linestyle.Curve;
	private DisplayMetrics dm;
	private Paint mPaint;
	private List<String> xRawDatas;
	private List<Integer> yRawData;
	private List<Double> data;
	private int blwidh, bheight = 0;
	private int marginTop;
	private int xScale;
	private int yScale;
	private boolean isMeasure = true;
	private Point[] mPoints = new Point[0];
	private List<Integer> xList = new ArrayList<Integer>();
	private String type;
	private int[] colors;

	public SensorView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public SensorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	/**
	 * type selects the threshold set in setColor, whose equals call needs it non-null whenever
	 * there is a point to colour.
	 */
	public SensorView(Context context, List<Double> data,
			List<String> xRawData, List<Integer> yRawData, int[] colors,
			String type) {
		super(context);
		mContext = context;
		mPoints = new Point[data.size()];
		this.xRawDatas = xRawData;
		this.yRawData = yRawData;
		this.data = data;
		this.colors = colors;
		this.type = type;
		if (this.xRawDatas != null) {
			xScale = xRawData.size();
		}
		if (yRawData != null) {
			yScale = yRawData.size();
		}

		initView();
	}

	private void initView() {
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		marginTop = dip2px(10);
		isMeasure = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvasWidth = this.getWidth();
		// Cells are square and sized from the width only. A 600 px view with 5 x labels gets 100
		// px cells, so the grid's height depends on the number of y labels, not on the view
		// height.
		bheight = blwidh = canvasWidth / (xScale + 1);
		canvas.drawColor(getResources().getColor(R.color.transparent));
		mPaint.setColor(Color.WHITE);
		mPaint.setTypeface(Typeface.DEFAULT);
		drawAllXLine(canvas);// 画X轴方向数据
		drawAllYLine(canvas);
		getPoints();
		mPaint.setStrokeWidth(dip2px(1.5f));
		mPaint.setStyle(Style.STROKE);
		if (mStyle == Linestyle.Curve) {
			drawScrollLine(canvas);// 画趋势曲线
		} else
			drawLine(canvas);
	}

	private void drawAllXLine(Canvas canvas) {
		for (int i = 0; i < yScale; i++) {
			 mPaint.setColor(Color.WHITE);
			// Each grid line runs from the first column to one cell short of the right edge. The
			// leftmost cell is left for the y labels, drawn at half a cell.
			canvas.drawLine(blwidh, bheight * i + marginTop, canvasWidth
					- blwidh, bheight * i + marginTop, mPaint);// 画水平轴
			drawText(String.valueOf(yRawData.get(i)), blwidh/2, bheight
					* i + marginTop, canvas);// 坐标轴数字

		}
	}

	private void drawAllYLine(Canvas canvas) {
		xList.clear();
		for (int i = 0; i < xScale; i++) {
			xList.add(blwidh * (i + 1));

			// Vertical lines run from the top row to the bottom row. Each x label is then centred
			// by its own measured width and placed one and a half text heights below the bottom
			// row.
			canvas.drawLine(xList.get(i), marginTop, xList.get(i), bheight
					* (yScale - 1) + marginTop, mPaint);// 画垂直轴
			Rect rect = new Rect();
			mPaint.getTextBounds(xRawDatas.get(i), 0,
					xRawDatas.get(i).length(), rect);
			drawText(xRawDatas.get(i), xList.get(i)
					- rect.width() / 2, bheight * (yScale - 1) + marginTop
					+ rect.height() * 3 / 2, canvas);// x轴数据
		}
	}

	private void drawScrollLine(Canvas canvas) {

		mPaint.setColor(Color.WHITE);

		Point startp = new Point();
		Point endp = new Point();
		for (int i = 0; i < mPoints.length - 1; i++) {
			startp = mPoints[i];
			endp = mPoints[i + 1];

			// The two control points share the mid x and keep each end's height, so the curve
			// leaves and enters every point horizontally. Example: (100, 50) to (200, 90) uses
			// controls (150, 50) and (150, 90).
			int wt = (startp.x + endp.x) / 2;
			Point p3 = new Point();
			Point p4 = new Point();
			p3.y = startp.y;
			p3.x = wt;

			p4.y = endp.y;
			p4.x = wt;

			Path path = new Path();
			path.moveTo(startp.x, startp.y);
			path.cubicTo(p3.x, p3.y, p4.x, p4.y, endp.x, endp.y);

			mPaint.setColor(Color.WHITE);

			mPaint.setStyle(Style.STROKE);
			canvas.drawPath(path, mPaint);
			// drawCircle marks only the segment's start, plus the end on the last segment, so
			// every point gets exactly one dot.
			drawCircle(canvas, i, startp, endp, data.get(i), data.get(i + 1));
		}
		// A lone reading has no segment, so it is coloured and drawn as a single filled dot.
		if (mPoints.length == 1) {
			setColor(data.get(0));
			mPaint.setStyle(Style.FILL);
			canvas.drawCircle(mPoints[0].x, mPoints[0].y, dip2px(5), mPaint);
		}
	}

	private void drawLine(Canvas canvas) {
		Point startp = new Point();
		Point endp = new Point();
		for (int i = 0; i < mPoints.length - 1; i++) {
			startp = mPoints[i];
			endp = mPoints[i + 1];
			 mPaint.setColor(Color.WHITE);

			canvas.drawLine(startp.x, startp.y, endp.x, endp.y, mPaint);
			drawCircle(canvas, i, startp, endp, data.get(i), data.get(i + 1));
		}
	}

	/**
	 * 画曲线中的点
	 * 
	 * @param canvas
	 * @param startp
	 * @param endp
	 */
	private void drawCircle(Canvas canvas, int index, Point startp, Point endp,
			double data, double endData) {
		mPaint.setStyle(Style.FILL);

		setColor(data);
		canvas.drawCircle(startp.x, startp.y, dip2px(5), mPaint);

		// mPoints.length - 2 is the index of the last segment, the only place the final point is
		// drawn.
		if (index == mPoints.length - 2) {
			setColor(endData);
			canvas.drawCircle(endp.x, endp.y, dip2px(5), mPaint);
		}
	}

	/**
	 * 设置画笔颜色
	 * 
	 * @param data
	 */
	private void setColor(double data) {
		// Thresholds are strict, so a boundary value takes the lower band: pm25 at 250 is yellow
		// and at 115 is green. An unrecognised type leaves the paint's current color, which the
		// drawing loops have set to white.
		if (type.equals("pm25")) {
			if (data > 250) {
				mPaint.setColor(Color.RED);
			} else if (data > 115) {
				mPaint.setColor(Color.YELLOW);
			} else {
				mPaint.setColor(Color.GREEN);
			}
		} else if (type.equals("voc")) {
			if (data > 200) {
				mPaint.setColor(Color.RED);
			} else if (data > 100) {
				mPaint.setColor(Color.YELLOW);
			} else {
				mPaint.setColor(Color.GREEN);
			}
		} else if (type.equals("tmp")) {
			// Temperature and humidity bands run in opposite directions: red marks high
			// temperature but low humidity.
			if (data > 26) {
				mPaint.setColor(Color.RED);
			} else if (data > 18) {
				mPaint.setColor(Color.GREEN);
			} else {
				mPaint.setColor(Color.BLUE);
			}
		} else if (type.equals("hum")) {
			if (data > 40) {
				mPaint.setColor(Color.BLUE);
			} else if (data > 30) {
				mPaint.setColor(Color.GREEN);
			} else {
				mPaint.setColor(Color.RED);
			}
		} else if (type.equals("co")) {
			if (data > 150) {
				mPaint.setColor(Color.RED);
			} else if (data > 30) {
				mPaint.setColor(Color.YELLOW);
			} else {
				mPaint.setColor(Color.GREEN);
			}
		}

	}

	/**
	 * 写字
	 * 
	 * @param text
	 * @param x
	 * @param y
	 * @param canvas
	 */
	private void drawText(String text, int x, int y, Canvas canvas) {
		mPaint.setTextSize(dip2px(12));
		mPaint.setTextAlign(Align.LEFT);
		canvas.drawText(text, x, y, mPaint);
	}

	/**
	 * 画渐变填充的矩形
	 * 
	 * @param canvas
	 * @param startX
	 * @param startY
	 * @param endX
	 * @param endY
	 * @param colStart
	 * @param colEnd
	 */
	private void drawRect(Canvas canvas, int startX, int startY, int endX,
			int endY, int colStart, int colEnd) {
		// The gradient runs vertically from startY to endY, blending colStart into colEnd. The
		// shader stays set on the shared paint after this returns.
		LinearGradient lg = new LinearGradient(endX, startY, endX, endY,
				colStart, colEnd, Shader.TileMode.CLAMP);
		mPaint.setShader(lg);
		mPaint.setStyle(Style.FILL);
		canvas.drawRect(startX, startY, endX, endY, mPaint);

	}

	private void getPoints() {
		for (int i = 0; i < mPoints.length; i++) {
			double value = data.get(i);
			double pointY = 0;
			boolean flag = false;
			// 在数值所在的刻度区间内线性插值求纵坐标
			for (int j = yScale - 2; j >= 0; j--) {
				if (!flag) {
					if (value < yRawData.get(j)) {
						pointY = (j + 1) * bheight
								- (value - yRawData.get(j + 1)) * bheight
								/ (yRawData.get(j) - yRawData.get(j + 1));
						flag = true;
					}
				}
			}
			// No offset beyond marginTop is added, so a value equal to a label sits exactly on
			// that label's grid line and text baseline.
			mPoints[i] = new Point(xList.get(i), (int) (marginTop + pointY));
		}
	}

	/**
	 * Converts dp to pixels, rounding half up: at density 2, 1.5 dp gives (int)(3.0 + 0.5) = 3 px.
	 */
	private int dip2px(float dpValue) {
		return (int) (dpValue * dm.density + 0.5f);
	}
}
