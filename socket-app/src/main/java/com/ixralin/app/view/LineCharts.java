/*
 * Draws a line chart in fixed pixel sizes from string arrays of X labels, Y labels and
 * whole-number data. The data constructor stores the sizes, arrays and texts and then calls init,
 * which trims YLength, sets YPoint and derives XScale and YScale. onDraw paints grid rows, the
 * baseline, X tick dots and labels, white vertical strokes, Y label text, segments and dots, and
 * places each value through the integer YCoord. The grid rows and the stroke count follow the
 * screen width read in init rather than XLength.
 */
package com.ixralin.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.ixralin.app.HYWifiSocket.R;

/**
 *	最终要实现直线坐标系建立 
 */
public class LineCharts extends View{
	
	private static final int TEXT_SIZE = 25;
	
	/*坐标系属性参数*/
	private int XLength ;
	private int YLength ;
	private int XPoint = 0; //X轴的左下点, Y轴的左下点
	private int YPoint;
	private int YScale;
	private int XScale;//刻度大小（每个量之间的间隔大小）
	/*坐标系数据参数*/
	private String[] XLabel;//X轴刻度的说明
	private String[] YLabel;//Y轴刻度的说明
	private String[] Data;
	private String Title;
	private String yTitle;
	private String yUnit;
	private int inR;//小点半径
	
	private int screen_height;
	private int	screen_width;
	
	public LineCharts(Context context,int linewidth,int lineheight,String []xlabel
			,String []ylabel,String []data,String strTitle,String yTitle,String yUnit) 
	{
		super(context);
		this.XLength=linewidth;
		this.YLength=lineheight;
		this.XLabel=xlabel;
		this.YLabel=ylabel;
		this.Data=data;
		this.Title=strTitle;
		this.yTitle = yTitle;
		this.yUnit = yUnit;
		init(context);
	}
	
	/**
	 * Scales i by the display height over 1280 and truncates, so on a 1920-pixel-tall screen 40
	 * gives 60.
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
	
	public LineCharts(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public LineCharts(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	/**
	 * Rotates the canvas about the text origin, draws the text and rotates back, so later drawing
	 * is not turned; 0 degrees skips both rotations.
	 */
	void drawText( Canvas canvas, String text, float xpos, float ypos,
	Paint paint, float degrees ) {
	if ( degrees != 0 )
	canvas.rotate( degrees, xpos, ypos );
	canvas.drawText( text, xpos, ypos, paint );
	if ( degrees != 0 )
	canvas.rotate( -degrees, xpos, ypos );
	}
	
	/**
	 * XLabel and YLabel must be non-empty when set, since both scales divide by their lengths. A
	 * chart inflated from a layout has no labels and keeps both scales 0. Twenty pixels come off
	 * twice: lineheight 400 gives YLength 380 and YPoint 360, and XLength 600 over 12 labels gives
	 * XScale 50.
	 */
	private void init(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);  
		screen_width = wm.getDefaultDisplay().getWidth();
		screen_height = wm.getDefaultDisplay().getHeight();
		YLength = YLength-20;
		XPoint = 0;											//X轴和Y轴的原点重合即Y轴的左下点
		YPoint = YLength-20; 								//X轴在Y轴的最下方   	
		if(XLabel!=null){
			XScale = XLength / XLabel.length;
			YScale = YLength / YLabel.length;
		}
		inR=8;  //半径
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A chart inflated from a layout has no labels or data and draws nothing.
		if(YLabel==null)return;
		Paint paint = new Paint();
		paint.setTextSize(TEXT_SIZE);
		paint.setStrokeWidth(2);
		paint.setStyle(Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		for ( int i = 0; i < YLabel.length; i++ ) {
			paint.setStyle(Style.FILL);
			if ( i < YLabel.length )
			{
				paint.setColor(getResources().getColor(R.color.elec_linchart_y_font));
				canvas.drawLine(XPoint, YPoint - ( YScale + 0 ) * i, XPoint + screen_width, YPoint - ( YScale + 0 ) * i, paint);
			}
		}
		paint.setColor(getResources().getColor(R.color.elec_linchart_x_line));
		paint.setStrokeWidth(3);
		canvas.drawLine(XPoint, YPoint, XPoint + XLength, YPoint, paint);
		//X轴坐标
		for ( int i = 0; i < XLabel.length; i++ ) {
			paint.setStyle(Style.FILL);
			paint.setColor(getResources().getColor(R.color.elec_linchart_cir_font));
			// Tick dots of radius 8 start at x 0. Each label is centred on its dot, shifted 2
			// pixels left (inR minus 10), with its baseline 60 pixels below the axis.
			canvas.drawCircle( XPoint + XScale * i,YPoint, inR, paint);
			paint.setColor(getResources().getColor(R.color.elec_linchart_x_font));
			Rect rect = new Rect();
			paint.getTextBounds(XLabel[i], 0, XLabel[i].length(), rect);
			float x = XPoint + XScale * i - 10 - rect.width() / 2+inR;
			float y = YPoint + 60;
			canvas.drawText(XLabel[i], x, y, paint);
		}
		//绘制透明度线
		for ( int i = 0; i < screen_width; i++ ) {
			// The loop draws screen_width strokes, each 8 pixels wide and XScale/8 apart, so an
			// XScale of 50 steps by 6. Each stroke starts inR below the first grid row and rises
			// by YLength.
			paint.setColor(getResources().getColor(R.color.white));
			paint.setStrokeWidth(8);
			canvas.drawLine(XPoint + XScale / 8 * i, YPoint - YScale+inR,
					XPoint + XScale / 8 * i, YPoint - YLength - YScale+inR, paint);
		}
		//Y轴的坐标刻度
		for ( int i = 0; i < YLabel.length; i++ ){
			paint.setColor(getResources().getColor(R.color.elec_linchart_text_font));
			Rect rect = new Rect();
			paint.getTextBounds(YLabel[i], 0, YLabel[i].length(), rect);
			// Labels are drawn as given, 20 pixels in and half their height above their row.
			float x = XPoint+20;
			float y = YPoint-YScale*i-rect.height() / 2;
		canvas.drawText(YLabel[i],x,y,paint);
		}
		for ( int i = 0; i < Data.length; i++ ) {
			//绘制线 
					paint.setColor(getResources().getColor(R.color.elec_linchart_cir_font));
					paint.setStrokeWidth(3f);
					// Only neighbours that both parse are joined, so one unparseable entry breaks
					// the line on both sides.
					if(i>0 && YCoord(Data[i-1])!=-999 && YCoord(Data[i])!=-999 )
						canvas.drawLine( XPoint+(i-1)*XScale,YCoord(Data[i-1]),XPoint+XScale * i,YCoord(Data[i]), paint);
			}
			//绘制中心点
		
		for ( int i = 0; XScale * i < XLength; i++ ) {
			// With XLength 600 and XScale 50 this covers i from 0 to 11. An index past the end of
			// Data throws inside the try and draws no dot.
			try{
				paint.setStyle(Style.FILL);
				paint.setColor(getResources().getColor(R.color.elec_linchart_cir_font));
				canvas.drawCircle( XPoint + XScale * i, YCoord(Data[i]), inR, paint);
			}catch(Exception x){}
			}
	
	}
	/**
	 * The same two-piece mapping in integer arithmetic, so divisions truncate. With labels
	 * 0,10,20, YScale 100 and YPoint 500, 7 maps to 430 and 15 to 350. Values and labels must be
	 * whole numbers, and an unparseable value returns -999.
	 */
	private int YCoord( String y0 ) {			
		int y = -999;
		try{
		
			y = Integer.parseInt(y0);
			
			   if ( y > Integer.parseInt(YLabel[1]) ) {
				  // Multiplying before dividing keeps whole-number precision: (15-10)*100/10 gives
				  // 50, where dividing first would give 0.
				  return y = YPoint - YScale - ( y - Integer.parseInt(YLabel[1]) ) * YScale / (Integer.parseInt(YLabel[2])-Integer.parseInt(YLabel[1]) );
			   }else {
				 return y = YPoint - YScale  * y / Integer.parseInt(YLabel[1]);
			 }
		}catch(Exception s){}
	return y;
	}
}
