/*
 * Holds the state of a top navigation bar for data binding: a title, visibility flags for the left
 * and right text and images, a flag for the divider line, and click handlers for the left image
 * and the right side. The Activity given to the constructor is kept so that the default left-image
 * handler can finish it. A caller may replace that handler with setLeftImgClick. setTextRight is
 * the only setter that also turns on its own visibility and raises a property change; the other
 * setters only store values.
 */
package com.fentalia.app.honyar.bean;

import android.app.Activity;
import android.databinding.BaseObservable;
import android.view.View;

public class ActionBarBinding extends BaseObservable{

    private String title; //上导航条的标题

    private boolean visibleLeftText = false;  //左边文字是否可见
    private boolean visibleLeftImg = false; //左边图片是否可见
    /**
     * The default left-image action closes the Activity passed to the constructor. The field is
     * read at click time, so the constructor's assignment has already run by then.
     */
    private View.OnClickListener leftImgClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
			activity.finish();
        }
    };

	public View.OnClickListener getLeftImgClick() {
		return leftImgClick;
	}

	public void setLeftImgClick(View.OnClickListener leftImgClick) {
		this.leftImgClick = leftImgClick;
	}

	private String textRight; //右边文字
    private boolean visibleRightText = false;  //右边文字是否可见
    private boolean visibleRightImg = false; //右边图片是否可见

    private boolean visibleLine = true;  //toolbar的下方是否显示分隔线，默认是可见的

    private View.OnClickListener rightClick;
    private Activity activity;

    public ActionBarBinding(Activity activity) {
        this.activity = activity;
    }

    public String getTextRight() {
        return textRight;
    }

    /**
     * Setting the right text also sets visibleRightText to true, so callers need no separate
     * setVisibleRightText(true) call. A null text still marks it visible.
     */
    public void setTextRight(String textRight) {
        this.textRight = textRight;
        visibleRightText = true;
        notifyPropertyChanged(0);
    }

    public View.OnClickListener getRightClick() {
        return rightClick;
    }

    public void setRightClick(View.OnClickListener rightClick) {
        this.rightClick = rightClick;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public boolean isVisibleLeftText() {
        return visibleLeftText;
    }

    public void setVisibleLeftText(boolean visibleLeftText) {
        this.visibleLeftText = visibleLeftText;
    }

    public boolean isVisibleLeftImg() {
        return visibleLeftImg;
    }

    public void setVisibleLeftImg(boolean visibleLeftImg) {
        this.visibleLeftImg = visibleLeftImg;
    }

    public boolean isVisibleRightText() {
        return visibleRightText;
    }

    public void setVisibleRightText(boolean visibleRightText) {
        this.visibleRightText = visibleRightText;
    }

    public boolean isVisibleRightImg() {
        return visibleRightImg;
    }

    public void setVisibleRightImg(boolean visibleRightImg) {
        this.visibleRightImg = visibleRightImg;
    }

    public boolean isVisibleLine() {
        return visibleLine;
    }

    public void setVisibleLine(boolean visibleLine) {
        this.visibleLine = visibleLine;
    }
}
