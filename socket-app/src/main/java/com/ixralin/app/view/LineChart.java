/*
 * Draws a line chart onto a View from string arrays of X labels, Y labels and data values. The
 * data constructor stores the arrays and sizes and then calls init, which derives the
 * screen-scaled margins, fonts and strokes, the baseline YPoint and the row spacing YScale. onDraw
 * reads these fields, works out XLengthT and XScale from the size of the top Y label, and paints
 * grid rows, a band of white vertical strokes, the baseline, Y and X tick text, the polyline and
 * the dots. YCoord turns each data string into a pixel row, so YLabel, XLabel and Data must all be
 * set before the first draw.
 */
package com.ixralin.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.ixralin.app.HYWifiSocket.R;

/**
 *	最终要实现直线坐标系建立 
 */
public class LineChart extends View{
	private int YTop;
	private int YBottom;
	private int XBottom;
	
	/*坐标系重要参数*/
	private int YLeft;
	private int XLeft;
	private int	inR;
	private int YFontSize;
	private int XFontSize;
	private int	bLineSize;
	private int	tLineSize;
	
	/*坐标系属性参数*/
	private int XLength ;
	private int YLength ;
	private int XPoint = 0; 	//X轴的左下点, Y轴的左下点
	private int YPoint;
	private int XScale;  		//刻度大小（每个量之间的间隔大小）
	private int YScale;
	private int	XLengthT;
	
	/*坐标系数据参数*/
	private String[] XLabel;  	//X轴刻度的说明
	private String[] YLabel;  	//Y轴刻度的说明
	private String[] Data;
	String endYTimes="";

	/**
	 * The arrays are kept as references, and init must run last because it reads YLength and
	 * YLabel.
	 */
	public LineChart(Context context,int linewidth,int lineheight,String []xlabel,String []ylabel,String []data) {
		super(context);
		this.XLength=linewidth;
		this.YLength=lineheight;
		this.XLabel=xlabel;
		this.YLabel=ylabel;
		this.Data=data;
		init(context);
	}
	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public LineChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Scales i by the display height over 1280 and truncates: on a 1920-pixel-tall screen 40 gives
	 * 60, and on an 800-pixel one 40 gives 25.
	 */
	public static int getFontSize(Context context, int i)
	{
		DisplayMetrics dm = new DisplayMetrics();
		 WindowManager windowManager = (WindowManager) context
			.getSystemService(Context.WINDOW_SERVICE);
		 windowManager.getDefaultDisplay().getMetrics(dm);
		int screen_height = dm.heightPixels;
		int size = (int) (i*(float)screen_height/1280);
		return size;
	}
	
	/**
	 * Takes every margin, font and stroke size from the screen height. YScale divides by the length
	 * of YLabel, which must be non-empty when set. A chart inflated from a layout has no labels and
	 * keeps YScale 0.
	 */
	private void init(Context context) {
		
		YBottom=getFontSize(getContext(),40);
		XBottom=getFontSize(getContext(),15);
		YTop=getFontSize(getContext(),65);
		
		// At a height of 1280 pixels and lineheight 500, YBottom 40 leaves YLength 460, and
		// XBottom 15 puts the baseline YPoint at 445.
		YLength = YLength-YBottom;
		
		XPoint = 0;		
		YPoint = YLength-XBottom; 			//X轴在Y轴的最下方
		
		YLeft=getFontSize(getContext(),10);
		XLeft=getFontSize(getContext(),30);
        inR=getFontSize(getContext(),6);
        YFontSize=getFontSize(getContext(),25);
        XFontSize=getFontSize(getContext(),20);
        
        tLineSize=getFontSize(getContext(),2);
        bLineSize=getFontSize(getContext(),3);
        
        if(YLabel!=null)
        	YScale=YLength/(YLabel.length);
		invalidate();
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A chart inflated from a layout has no labels or data and draws nothing.
		if(YLabel==null)return;
		Paint paint = new Paint();
		paint.setTextSize(YFontSize);
		paint.setStrokeWidth(tLineSize);
		paint.setStyle(Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		// One grid row is drawn per Y label, each YScale above the last and XLength wide; row 0
		// lies on the baseline.
		for ( int i = 0; i < YLabel.length; i++ ) {
			paint.setStyle(Style.FILL);
			if ( i < YLabel.length )
			{
				paint.setColor(getResources().getColor(R.color.elec_linchart_y_font));
				canvas.drawLine(XPoint, YPoint - YScale * i, XPoint + XLength, YPoint - YScale * i, paint);
			}
		}
		// The top Y label is cut to three decimals before it is measured: "12.34567" becomes
		// "12.345", while "12.5" and ".5" stay as they are.
		endYTimes=YLabel[YLabel.length-1];
		if(endYTimes.indexOf(".")>0){
			String x_endYTimes=endYTimes.substring(endYTimes.indexOf(".")+1,endYTimes.length());
			if(x_endYTimes.length()>3){
				endYTimes=endYTimes.substring(0,endYTimes.indexOf(".")+4);
			}
		}
		
		Rect rec=new Rect();
		paint.getTextBounds(endYTimes, 0, endYTimes.length(), rec);
		// XLeft plus the label height comes off both sides: XLength 700, XLeft 30 and height 18
		// leave 604, and 7 labels then give an XScale of 86. XLabel must be non-empty.
		XLengthT=XLength-(XLeft+rec.height())*2;
		XScale=XLengthT/(XLabel.length);
		//绘制透明度线
		for ( int i = 0; i < XLength; i++ ) {
			paint.setColor(getResources().getColor(R.color.white));
			paint.setStrokeWidth(inR);
			// Only 7, 12, 24 or 31 labels draw strokes, spaced XScale/10, /6, /3 or /2 in integer
			// division, so an XScale of 86 steps by 8. Each stroke starts inR below the first grid
			// row and rises by YLength.
			if ( XLabel.length == 7 ) {
				canvas.drawLine(XPoint + XScale / 10 * i, YPoint - YScale+inR,
				XPoint + XScale / 10 * i, YPoint - YLength - YScale+inR, paint);
			} else if( XLabel.length == 12 ){
				canvas.drawLine(XPoint + XScale / 6 * i, YPoint - YScale+inR,
				XPoint + XScale / 6 * i, YPoint - YLength - YScale+inR, paint);
			} else if( XLabel.length == 24 ){
				
				canvas.drawLine(XPoint + XScale / 3 * i, YPoint - YScale+inR,
				XPoint + XScale / 3 * i, YPoint - YLength - YScale+inR, paint);
			}else if(XLabel.length == 31 ){
				canvas.drawLine(XPoint + XScale / 2 * i, YPoint - YScale+inR,
				XPoint + XScale / 2 * i, YPoint - YLength - YScale+inR, paint);
				}
		}
		paint.setColor(getResources().getColor(R.color.elec_linchart_x_line));
		paint.setStrokeWidth(bLineSize);
		canvas.drawLine(XPoint, YPoint, XPoint + XLength, YPoint, paint);
		
		//Y轴的坐标刻度
		double xTimesMax=0;
		// Every Y label must parse as a number here, because Double.valueOf throws otherwise and
		// nothing catches it.
		String []xTimes=new String[YLabel.length];
		for ( int i = 0; i < YLabel.length; i++ ){
			
			xTimes[i] = YLabel[i];
			Log.e("=====================",xTimes[i]);
			if(xTimesMax<Double.valueOf(xTimes[i]))xTimesMax=Double.valueOf(xTimes[i]);
		}
		Log.e("=====================最大值",xTimesMax+"");
		for ( int i = 0; i < YLabel.length; i++ ){
			paint.setColor(getResources().getColor(R.color.elec_linchart_text_font));
			Rect rect = new Rect();
			paint.getTextBounds(endYTimes, 0, endYTimes.length(), rect);
			float x = XPoint+YLeft;
			float y = YPoint-YScale*i-rect.height() / 2;
			// When the largest label is under 10, each label shows three decimals ("2.5" becomes
			// "2.500"); otherwise it shows none ("12.6" becomes "13").
			if(xTimesMax<10){
				xTimes[i] = String.format("%.3f",Float.valueOf(xTimes[i]));
			}else{
				xTimes[i] = String.format("%.0f",Float.valueOf(xTimes[i]));
			}
			// Blanking entry 0 on every pass keeps the bottom label from being drawn. The text
			// sits YLeft in and half the height of endYTimes above its row.
			xTimes[0]="";
			canvas.drawText(xTimes[i]+"",x,y,paint);
		}
		
		for ( int i = 0; i < XLabel.length; i++ ) {
			
			paint.setStyle(Style.FILL);
			paint.setTextSize(XFontSize);
			paint.setColor(getResources().getColor(R.color.elec_linchart_cir_font));
			// With 24 labels only even-valued ones get a tick and text, and with 31 only
			// odd-valued ones, so those labels must parse as integers; any other count draws all
			// of them. Each tick is inR wide and 2*inR tall, centred on the baseline at XLeft plus
			// the top-label width plus XScale*i.
			if(XLabel.length == 24){
				
				if(Integer.parseInt(XLabel[i])%2==0){
					canvas.drawRect(XPoint+XLeft+rec.width() + XScale * i - inR / 2,YPoint-inR,
							XPoint+XLeft+rec.width() + inR / 2 + XScale * i,YPoint+inR, paint);
				}
			}else if( XLabel.length == 31 ){
				if(Integer.parseInt(XLabel[i])%2!=0){
					canvas.drawRect(XPoint+XLeft+rec.width() + XScale * i - inR / 2,YPoint-inR,
							XPoint+XLeft+rec.width() + inR / 2 + XScale * i,YPoint+inR, paint);
				}
			}else{
				canvas.drawRect(XPoint+XLeft+rec.width() + XScale * i - inR / 2,YPoint-inR,
						XPoint+XLeft+rec.width() + inR / 2 + XScale * i,YPoint+inR, paint);
			}
				
			paint.setColor(getResources().getColor(R.color.elec_linchart_x_font));
			Rect rect = new Rect();
			paint.getTextBounds(XLabel[i], 0, XLabel[i].length(), rect);
			// The label is centred on its tick and placed XBottom plus its own height below the
			// baseline.
			float x = XPoint+XLeft+rec.width() + XScale * i - rect.width() / 2;
			float y = YPoint+XBottom+rect.height();
			if(XLabel.length == 24){
				if(Integer.parseInt(XLabel[i])%2==0){
					canvas.drawText(XLabel[i], x, y, paint);
				}
			}else if(XLabel.length == 31 ){
				if(Integer.parseInt(XLabel[i])%2!=0){
					canvas.drawText(XLabel[i], x, y, paint);
				
				}
			}else{
				canvas.drawText(XLabel[i], x, y, paint);
			}
			
		}
		//绘制线
		Rect rec1=new Rect();
		paint.getTextBounds(endYTimes, 0, endYTimes.length(), rec1);
		// x0 is the last index whose value parsed, so segments bridge unparseable entries:
		// "5","x","7" joins index 0 to index 2.
		int x0=-1;
		paint.setColor(getResources().getColor(R.color.elec_linchart_cir_font));
		paint.setStrokeWidth(3f);
		for ( int i = 0; i < Data.length; i++ ) {
			if(YCoord(Data[i])==-999)continue;
			if(x0!=-1)
				canvas.drawLine(XPoint+XLeft+rec.width()+XScale*x0,  YCoord(Data[x0]),XPoint+XLeft+rec.width()+XScale*i, YCoord(Data[i]), paint);
			x0=i;
		}
		//绘制中心点
		for ( int i = 0; XScale * i < XLengthT; i++ ) {
			// The loop covers every i with XScale*i below XLengthT, so 86 and 604 give i from 0 to
			// 7. An index past the end of Data throws inside the try and draws no dot.
			try{
				paint.setStyle(Style.FILL);
				paint.setColor(getResources().getColor(R.color.elec_linchart_cir_font));
				canvas.drawCircle( XPoint+XLeft+rec.width() + XScale * i, YCoord(Data[i]), inR, paint);
			}catch(Exception x){}
		}
	
	}
	
	/**
	 * Values up to YLabel[1] rise linearly from YPoint to one YScale above it, and each further
	 * span of YLabel[2]-YLabel[1] adds one more YScale. With labels 0,10,20, YScale 92 and YPoint
	 * 445, a value of 5 maps to 399 and 15 maps to 307.
	 */
	private float YCoord( String y0 )
	{			
			// An unparseable string leaves y at -999, which the callers test for.
			float y=-999;
			try{
				 y = Float.valueOf(y0);
				   if ( y > Float.valueOf(YLabel[1]) ) {
					  return y = YPoint - YScale - ( y - Float.valueOf(YLabel[1]) ) * YScale / (Float.valueOf(YLabel[2])-Float.valueOf(YLabel[1]) );
				   }else {
					 return y = YPoint - YScale  * y / Float.valueOf(YLabel[1]);
				 }
			}catch(Exception s){}
		return y;
	}
}
