/*
 * Draws a line chart onto a View with margins, fonts and strokes scaled by getFontSize. init also
 * fixes XLengthT, XScale and YScale for onDraw to read. onDraw paints grid rows, white strokes,
 * the baseline, Y label text, X tick squares and labels, then segments and dots. The segments and
 * dots are offset by XLeft, the width of the top Y label and inR. YCoord parses whole-number
 * values and maps them through a two-piece scale built on YLabel[1] and YLabel[2], so YLabel,
 * XLabel and Data must all be set before the first draw.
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
public class LineChartss extends View{
	
	/*坐标系重要参数*/
	private int YBottom;
	private int XBottom;
	private int YTop;
	private int YLeft;//y坐标值与坐标线距离
	private int XLeft;//x坐标值与坐标线距离
	private int	inR;
	private int YFontSize;
	private int XFontSize;
	private int	bLineSize;
	private int	tLineSize;
	
	/*坐标系属性参数*/
	private int XLength ;//单独x轴所占长度
	private int YLength ;
	private int XPoint = 0; //X轴的左下点, Y轴的左下点
	private int YPoint;
	private int YScale;
	private int XScale;//刻度大小（每个量之间的间隔大小）
	private int	XLengthT;
	
	/*坐标系数据参数*/
	private String[] XLabel;//X轴刻度的说明
	private String[] YLabel;//Y轴刻度的说明
	private String[] Data;

	/**
	 * The arrays are kept as references, and init runs last because it reads YLength, XLength and
	 * both label arrays.
	 */
	public LineChartss(Context context,int linewidth,int lineheight,String []xlabel
			,String []ylabel,String []data) 
	{
		super(context);
		this.XLength=linewidth;
		this.YLength=lineheight;
		this.XLabel=xlabel;
		this.YLabel=ylabel;
		this.Data=data;
		init(context);
	}
	
	/**
	 * Scales i by the display height over 1280 and truncates, so on an 800-pixel-tall screen 40
	 * gives 25.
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
	
	public LineChartss(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public LineChartss(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	void drawText( Canvas canvas, String text, float xpos, float ypos,
	Paint paint, float degrees ) {
	if ( degrees != 0 )
	canvas.rotate( degrees, xpos, ypos );
	canvas.drawText( text, xpos, ypos, paint );
	if ( degrees != 0 )
	canvas.rotate( -degrees, xpos, ypos );
	}
	
	
	/**
	 * XLabel and YLabel must be non-empty when set, because the scales divide by their lengths. A
	 * chart inflated from a layout has no labels and keeps both scales 0. XLengthT keeps XLeft
	 * free on both sides: XLength 700 with XLeft 30 leaves 640, and 12 labels then give an XScale
	 * of 53.
	 */
	private void init(Context context) {
		
		YBottom=getFontSize(getContext(),40);
		XBottom=getFontSize(getContext(), 15);
		YTop=getFontSize(getContext(),65);
		
		// At 1280 pixels tall, lineheight 500 gives YLength 460 and YPoint 445, since YBottom is
		// 40 and XBottom is 15.
		YLength = YLength-YBottom;
		
		XPoint = 0;											//X轴和Y轴的原点重合即Y轴的左下点
		YPoint = YLength-XBottom; 			//X轴在Y轴的最下方   
		YLeft=getFontSize(getContext(),10);
		XLeft=getFontSize(getContext(),30);
        inR=getFontSize(getContext(),8);
        YFontSize=getFontSize(getContext(),25);
        XFontSize=getFontSize(getContext(),20);
        tLineSize=getFontSize(getContext(),2);
        bLineSize=getFontSize(getContext(),3);
		XLengthT=XLength-XLeft*2;
		if(XLabel!=null){
			XScale = XLengthT / XLabel.length;
			YScale=YLength/(YLabel.length);
		}
		
		invalidate();
	}

	@Override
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
		// One grid row is drawn per Y label, YScale apart and XLength wide, with the first row on
		// the baseline.
		for ( int i = 0; i < YLabel.length; i++ ) {
			paint.setStyle(Style.FILL);
			if ( i < YLabel.length )
			{
				paint.setColor(getResources().getColor(R.color.elec_linchart_y_font));
				canvas.drawLine(XPoint, YPoint - ( YScale ) * i, XPoint + XLength, YPoint - ( YScale ) * i, paint);
			}
		}
		//绘制透明度线
		for ( int i = 0; i < XLength; i++ ) {
			// The loop repeats XLength times. Each stroke is inR wide, starts inR below the first
			// grid row and rises by YLength.
			paint.setColor(getResources().getColor(R.color.white));
			paint.setStrokeWidth(inR);
			// Spacing is XScale/8 for 7 labels and XScale/2 for 28 or more. For 12 labels the
			// bottom and top ends both step by XScale/4. Any other count draws
			// none.
			if ( XLabel.length == 7 ) {
				canvas.drawLine(XPoint + XScale / 8 * i, YPoint - YScale+inR,
				XPoint + XScale / 8 * i, YPoint - YLength - YScale+inR, paint);
			} else if( XLabel.length == 12 ){
				canvas.drawLine(XPoint + XScale / 4 * i, YPoint - YScale+inR,
				XPoint + XScale / 4 * i, YPoint - YLength - YScale+inR, paint);
			} else if( XLabel.length >= 28){
				canvas.drawLine(XPoint + XScale / 2 * i, YPoint - YScale+inR,
					    XPoint + XScale / 2 * i, YPoint - YLength - YScale+inR, paint);
			}
		}
		
		paint.setColor(getResources().getColor(R.color.elec_linchart_x_line));
		paint.setStrokeWidth(bLineSize);
		canvas.drawLine(XPoint, YPoint, XPoint + XLength, YPoint, paint);
		//Y轴的坐标刻度
		for ( int i = 0; i < YLabel.length; i++ ){
			// Y labels are drawn as given, the bottom one included, YLeft in and half their height
			// above their row.
			paint.setColor(getResources().getColor(R.color.elec_linchart_text_font));
			Rect rect = new Rect();
			paint.getTextBounds(YLabel[i], 0, YLabel[i].length(), rect);
			float x = XPoint+YLeft;
			float y = YPoint-YScale*i-rect.height() / 2;
		canvas.drawText(YLabel[i],x,y,paint);
		}
		
		// The top Y label is measured at YFontSize, so the first tick is offset by its width at
		// that size.
		Rect rect1 = new Rect();
		paint.getTextBounds(YLabel[YLabel.length-1], 0, YLabel[YLabel.length-1].length(), rect1);
		//X轴坐标刻度
		for ( int i = 0; i < XLabel.length; i++ ) {
			
			paint.setStyle(Style.FILL);
			paint.setTextSize(XFontSize);
			paint.setColor(getResources().getColor(R.color.elec_linchart_cir_font));
			canvas.drawRect(XPoint+XLeft+rect1.width() + XScale * i - inR / 2,YPoint-inR,
					XPoint+XLeft+rect1.width() + inR / 2 + XScale * i,YPoint+inR, paint);
			
			paint.setColor(getResources().getColor(R.color.elec_linchart_x_font));
			//rect1 now holds this label's bounds and is reused by the next tick
			rect1 = new Rect();
			paint.getTextBounds(XLabel[i], 0, XLabel[i].length(), rect1);
			// With rect1 now holding this label's bounds, x reduces to XLeft + inR + XScale*i plus
			// half the label width.
			float x = XPoint+XLeft+rect1.width() + inR + XScale * i - rect1.width() / 2;
			float y = YPoint+XBottom+rect1.height();
			
			canvas.drawText(XLabel[i], x, y, paint);
			
		}
		
		// The X loop left XFontSize on the paint, so rect2 measures the top Y label at that size.
		// Segments and dots sit at XLeft plus that width plus inR plus XScale*i.
		Rect rect2 = new Rect();
		paint.getTextBounds(YLabel[YLabel.length-1], 0, YLabel[YLabel.length-1].length(), rect2);
		for ( int i = 0; i < Data.length; i++ ) {
			//绘制线 
					paint.setColor(getResources().getColor(R.color.elec_linchart_cir_font));
					paint.setStrokeWidth(3f);
					// A segment joins i-1 to i when both parse. Failing that, it bridges i-2 to i
					// over a single unparseable entry, so "3","x","5" joins index 0 to index 2,
					// while two gaps in a row break the line.
					if(i>0 && YCoord(Data[i-1])!=-999 && YCoord(Data[i])!=-999 )
						canvas.drawLine( XPoint+XLeft+rect2.width()+inR+(i-1)*XScale,YCoord(Data[i-1]),XPoint+XLeft+rect2.width()+inR+XScale * i,YCoord(Data[i]), paint);
					else if(i>1&&YCoord(Data[i])!=-999&&YCoord(Data[i-2])!=-999)
						canvas.drawLine(XPoint+XLeft+rect2.width()+inR+(i-2)*XScale, YCoord(Data[i-2]), XPoint+XLeft+rect2.width()+inR+XScale * i, YCoord(Data[i]), paint);
			}

		// With XLengthT 640 and XScale 53, i runs from 0 to 12, one index past 12 labels. Indices
		// beyond the end of Data throw inside the try and draw no dot.
		for ( int i = 0; XScale * i < XLengthT; i++ ) {
			try{
				paint.setStyle(Style.FILL);
				paint.setColor(getResources().getColor(R.color.elec_linchart_cir_font));
				canvas.drawCircle( XPoint+XLeft+rect2.width()+inR + XScale * i, YCoord(Data[i]), inR, paint);
					
			}catch(Exception x){}
			}
			
	
	}
	
	/**
	 * The int arithmetic truncates before the cast: with labels 0,10,20, YScale 90 and YPoint 500,
	 * a value of 7 maps to 437 and 15 maps to 365. Decimal strings such as "7.5" fail parseInt and
	 * return -999.
	 */
	private float YCoord( String y0 ) {			
		float y = -999;
		try{
		
			int value = Integer.parseInt(y0);
			y = value;
			
			   if ( value > Integer.parseInt(YLabel[1]) ) {
				  return y = (float) (YPoint - YScale - ( value - Integer.parseInt(YLabel[1]) ) * YScale / (Integer.parseInt(YLabel[2])-Integer.parseInt(YLabel[1]) ));
			   }else {
				 return  y = (YPoint - YScale  * value / Integer.parseInt(YLabel[1]));
			 }
		}catch(Exception s){}
	return y;
	}
}
