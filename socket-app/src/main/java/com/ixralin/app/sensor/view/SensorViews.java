/*
 * Draws the same square-grid curve plot as SensorView, with a larger top margin. Here point
 * colours come from the caller's colors array matched against the y labels, and the last point
 * gets an extra ring. onDraw sizes cells from the width, draws grid lines and labels while filling
 * xList, converts values to pixels in getPoints, and joins neighbours with Bezier segments. All of
 * this goes through one shared Paint whose state carries between steps.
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

public class SensorViews extends View {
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
	private int[] colors;

	public SensorViews(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public SensorViews(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	/**
	 * setColor indexes colors by y-label row, so it needs an entry for every row a value can fall
	 * into, up to yRawData.size() entries.
	 */
	public SensorViews(Context context, List<Double> data,
			List<String> xRawData, List<Integer> yRawData, int[] colors) {
		super(context);
		mContext = context;
		mPoints = new Point[data.size()];
		this.xRawDatas = xRawData;
		this.yRawData = yRawData;
		this.data = data;
		this.colors = colors;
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
		marginTop = dip2px(20);
		isMeasure = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvasWidth = this.getWidth();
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
		// With fewer than two points this loop draws nothing, and no separate dot is drawn for a
		// lone reading.
		for (int i = 0; i < mPoints.length - 1; i++) {
			startp = mPoints[i];
			endp = mPoints[i + 1];

			// Control points share the mid x and keep each end's y, giving horizontal tangents at
			// every point.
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
			drawCircle(canvas, i, startp, endp, data.get(i), data.get(i + 1));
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

		
		// The final point gets a filled 5 dp dot plus an 8 dp ring in stroke style, drawn with the
		// 1.5 dp stroke width set in onDraw.
		if (index == mPoints.length - 2) {
			setColor(endData);
			canvas.drawCircle(endp.x, endp.y, dip2px(5), mPaint);
			mPaint.setStyle(Style.STROKE);
			canvas.drawCircle(endp.x, endp.y, dip2px(8), mPaint);

		}
	}

	/**
	 * 设置画笔颜色
	 * 
	 * @param data
	 */
	private void setColor(double data) {

		// Rows are scanned from the bottom, and the first row whose label exceeds the value picks
		// the colour; if none does, colors[0] from the else branch remains. Example: with labels
		// 100, 50, 0, 30 picks colors[1], 70 and 120 pick colors[0], and -5 picks colors[2].
		for (int i = yScale - 1; i >= 0; i--) {
			if (data < yRawData.get(i)) {
				mPaint.setColor(colors[i]);
				break;
			} else {
				mPaint.setColor(colors[0]);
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

	private void drawRect(Canvas canvas, int startX, int startY, int endX,
			int endY, int colStart, int colEnd) {
		// The gradient runs vertically from startY to endY, and the shader stays on the shared
		// paint afterwards.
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
			for (int j = yScale - 1; j >= 0; j--) {
				if (!flag) {
					// A value below the bottom label is pinned to the bottom row, and any other
					// match interpolates between rows j and j+1. Example: labels 100, 50, 0, 80 px
					// cells and value 20 match row 1: 2*80 - (20-0)*80/(50-0) = 128. A value at or
					// above the top label stays on the top row.
					if (value < yRawData.get(j) && j == yScale - 1) {
						pointY = j * bheight;
						flag = true;
					} else if (value < yRawData.get(j)) {
						pointY = (j + 1) * bheight
								- (value - yRawData.get(j + 1)) * bheight
								/ (yRawData.get(j) - yRawData.get(j + 1));
						flag = true;
					}
				}
			}
			// X comes from xList, so each value needs an x label at the same index.
			mPoints[i] = new Point(xList.get(i), (int) (marginTop + pointY));
		}
	}

	/**
	 * Converts dp to pixels, rounding half up.
	 */
	private int dip2px(float dpValue) {
		return (int) (dpValue * dm.density + 0.5f);
	}
}
