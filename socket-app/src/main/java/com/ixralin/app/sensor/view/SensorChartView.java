/*
 * Plots readings as a white polyline over a labelled vertical scale, inset by dp margins. The data
 * constructor stores the value, x-label and y-label lists. onDraw then sizes cells from the view,
 * writes the y labels and bottom axis, places x labels while filling xList, maps values into those
 * columns, and strokes segments and marks points. One Paint is shared by every step, and its
 * color, style, stroke width and text size change along the way, so the draw order matters.
 */
package com.ixralin.app.sensor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.ixralin.app.HYWifiSocket.R;

import java.util.ArrayList;
import java.util.List;

public class SensorChartView extends View {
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
	private int marginLeft;
	private int marginRight;
	private int marginTop;
	private int marginBotton;
	private int xScale;
	private int yScale;
	private boolean isMeasure = true;
	private Point[] mPoints = new Point[0];
	/**
	 * X pixel of each label column, filled by drawAllYLine and read by getPoints, so a value at
	 * index i needs an x label at index i.
	 */
	private List<Integer> xList = new ArrayList<Integer>();

	public SensorChartView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public SensorChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	/**
	 * Without these lists both label counts stay 0, so a view from the one- or two-argument
	 * constructor paints only its background.
	 */
	public SensorChartView(Context context, List<Double> data,
			List<String> xRawData, List<Integer> yRawData) {
		super(context);
		mContext = context;
		mPoints = new Point[data.size()];
		this.xRawDatas = xRawData;
		this.yRawData = yRawData;
		this.data = data;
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
		marginTop = dip2px(15);
		marginBotton = dip2px(5);
		marginLeft = dip2px(20);
		marginRight = dip2px(30);
		isMeasure = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		 canvasWidth = this.getWidth();
		 // Adding one to each count keeps the divisor positive for empty lists. Example: width
		 // 1000 px, marginRight 60 and 9 labels give (1000-60)/10 = 94 px columns.
		 blwidh = (canvasWidth-marginRight) / (xScale + 1);
		 bheight = this.getHeight() / (yScale + 1);
		canvas.drawColor(getResources().getColor(R.color.transparent));
		mPaint.setColor(Color.WHITE);
		mPaint.setTypeface(Typeface.DEFAULT);
		// drawAllXLine must run first because its drawText sets the 12 dp text size that
		// drawAllYLine measures with. drawAllYLine must then fill xList before getPoints reads it.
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
			mPaint.setStrokeWidth(dip2px(1));
			// Only the last row gets a line, a single axis inset 10 dp from each side. Other rows
			// get only their label.
			if (i == yScale - 1) {
				canvas.drawLine(dip2px(10), bheight * i + marginTop,
						canvasWidth - dip2px(10), bheight * i + marginTop,
						mPaint);// 画水平轴
			}
			// The label is lifted by marginBotton, the same shift getPoints applies, so a value
			// equal to a label lands on that label's baseline.
			drawText(String.valueOf(yRawData.get(i)), blwidh/2, bheight
					* i +marginTop-marginBotton, canvas);// 坐标轴数字

		}
	}

	private void drawAllYLine(Canvas canvas) {
		xList.clear();
		for (int i = 0; i < xScale; i++) {
			xList.add(blwidh * (i + 1) + marginLeft);
			Rect rect = new Rect();
			// Bounds come from the first label only, so every label is centred as if it had that
			// label's width.
			mPaint.getTextBounds(xRawDatas.get(0), 0,
					xRawDatas.get(0).length(), rect);
			// At 16 labels or more, text is drawn only for even indexes, but every column position
			// is still recorded.
			if(xScale < 16)
			{
				drawText(xRawDatas.get(i), xList.get(i)
						- rect.width() / 2, bheight * (yScale - 1) + marginTop
						+ rect.height() * 3 / 2, canvas);// x轴数据
			}
			else
			{
				if(i%2==0)
				{
					drawText(xRawDatas.get(i), xList.get(i)
							- rect.width() / 2, bheight * (yScale - 1) + marginTop
							+ rect.height() * 3 / 2, canvas);// x轴数据
				}
			}
			
			
		}
	}

	/**
	 * Joins each nonzero value by a straight segment to the next nonzero value, so zeros are
	 * skipped and not plotted. Example: values 5, 0, 0, 8 give one segment from point 0 to point
	 * 3.
	 */
	private void drawScrollLine(Canvas canvas) {

		mPaint.setColor(Color.WHITE);
		Point startp = new Point();
		Point endp = new Point();
		
		for (int i = 0; i < mPoints.length - 1; i++) {
			if(data.get(i)!=0)
			{
			startp = mPoints[i];
			
			for(int j =i+1;j<mPoints.length;j++)
			{
				if(data.get(j)!=0)
				{	
					endp = mPoints[j];
					mPaint.setColor(Color.WHITE);
					mPaint.setStyle(Style.STROKE);
					canvas.drawLine(startp.x, startp.y, endp.x, endp.y, mPaint);
					drawCircle(canvas, i, startp, endp, data.get(i),
							data.get(j));
					break;
				}
			}
			}
		}
		// A lone reading has no segment, so it gets a filled 5 dp dot instead.
		if (mPoints.length == 1) {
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

		// Each end gets a white 3 dp disc with a green 1.5 dp centre. A point shared by two
		// segments is drawn twice, and the paint is left white.
		canvas.drawCircle(startp.x, startp.y, dip2px(3), mPaint);
		mPaint.setColor(Color.rgb(69, 214, 114));// 绘制绿色区域
		canvas.drawCircle(startp.x, startp.y, dip2px(1.5f), mPaint);// 内圆
		mPaint.setColor(Color.WHITE);
		canvas.drawCircle(endp.x, endp.y, dip2px(3), mPaint);
		mPaint.setColor(Color.rgb(69, 214, 114));// 绘制绿色区域
		canvas.drawCircle(endp.x, endp.y, dip2px(1.5f), mPaint);// 内圆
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

	private void getPoints() {
		for (int i = 0; i < mPoints.length; i++) {
			double value = data.get(i);

			double pointY = 0;
			boolean flag = false;
			// 在数值所在的刻度区间内线性插值求纵坐标
			for (int j = yScale - 1; j >= 0; j--) {
				if (!flag) {
					// yRawData has to be descending from top to bottom. The scan starts at the
					// bottom row and keeps the first row whose label is above value, then
					// interpolates between that row and the next. With labels 100, 75, 50, 25, 0,
					// bheight 40 and value 60, the match is row 1: 2*40 - (60-50)*40/(75-50) = 64.
					// A value at or above the top label leaves pointY at 0, the top row. A value
					// below the bottom label sits on the bottom row.
					if (value < yRawData.get(j)) {
						pointY = j == yScale - 1 ? j * bheight : (j + 1) * bheight
								- (value-yRawData.get(j + 1)) * bheight
								/ (yRawData.get(j) - yRawData.get(j + 1));
						flag = true;
					}
				}
			}
			// X comes from xList, and y is offset by marginTop less marginBotton to match the y
			// labels.
			mPoints[i] = new Point(xList.get(i), (int) (marginTop + pointY-marginBotton));
		}
	}

	/**
	 * Converts dp to pixels, rounding half up: at density 1.5, 15 dp becomes (int)(22.5 + 0.5) =
	 * 23 px.
	 */
	private int dip2px(float dpValue) {
		return (int) (dpValue * dm.density + 0.5f);
	}
}
