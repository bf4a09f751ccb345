/*
 * Hosts a video play window and wires its on-screen controls (definition, mute, screenshot,
 * record, play/pause) to the MediaPlayInterface methods. Most of those methods here do nothing or
 * return fixed values, so subclasses supply the real playback. onCreate creates the Handler,
 * onCreateView binds the views and initialises the play window, and onActivityCreated locks
 * portrait, sizes the surface parent and registers the click listener. onResume then calls
 * play(0). The methods share state through the flags isRecord, isPlaying, isPause, isOpenSound,
 * bateMode and mOpenTalk, and clicks pass through a static 400 ms debounce. Static helpers build
 * timestamped capture and video paths under external storage and create their directories.
 */
package com.ixralin.app.media.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.media.activity.MediaWarmActivity;
import com.ixralin.app.media.model.business.LogHelper;
import com.ixralin.app.utility.TextSizeUtil;
import com.lcsdk.LCOpenSDK_PlayWindow;
import com.mm.uc.LCOpenSDK_EventListener;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * As a Runnable, run reschedules itself every second on mHander while the fragment is attached,
 * and onDestroy removes it.
 */
public class MediaWarmFragment extends Fragment implements  
		 View.OnClickListener , MediaPlayInterface,Runnable{

	private static final String CLASS_LABEL = "MediaWarmFragment";
	private static final String TAG = CLASS_LABEL;

	/**
	 * Static, so it is shared by every instance; isFastDoubleClick reads and updates it, which
	 * means a click in one fragment also debounces clicks in another.
	 */
	public static long lastClickTime;
	
	protected static final int AUDIO_TALK_ERROR  = -1000;
	protected static final int RECORDER_TYPE_DAV = 0;
	protected static final int RECORDER_TYPE_MP4 = 1;
	protected static final int RESULT_SOURCE_OPENAPI = 99;
	
	/**
	 * isTalking is true only for talk_open, and isTalkpre only for talk_opening.
	 */
	protected enum AudioTalkStatus
	{
		talk_close,
		talk_opening,
		talk_open,
	}
	
	protected LCOpenSDK_EventListener listener = null;

    protected LinearLayout  fragment_layout, fragment_media_bottom_layout ;
    protected RelativeLayout fragment_media_item_layout, fragment_media_head_layout ;
    protected TextView  txt_screen_play, txt_screen_definition, txt_screen_screenshot; 
    protected LinearLayout  fragment_media_screen_play_layout ;
    protected LinearLayout  fragment_media_screen_screenshot_layout ;
    protected LinearLayout  fragment_media_screen_recording_layout ;
    protected TextView txt_screen_recording;
    protected ImageView img_screen_recording, img_screen_mute;
    protected ImageView img_screen_screenshot,  img_screen_play;
    
    protected FrameLayout play_window; // 播放窗口parent
    /**
     * Built at field initialisation but only usable after initPlayWindow runs on play_window in
     * onCreateView.
     */
    protected LCOpenSDK_PlayWindow mPlayWin = new LCOpenSDK_PlayWindow(); // 播放窗口工具类
    protected FrameLayout mSurfaceParentView;
	
    protected TextView txt_flow_startTime, txt_flow_endTime;
    
    
    protected BackHandlerInterface backHandlerInterface;
	/**
	 * Created in onCreate and set to null in onDestroy, which is why stopRecord checks it for null
	 * before posting.
	 */
	protected Handler mHander = null;
	
	protected RelativeLayout playback_flow_seekLayout ;
	protected RecoderSeekBar playback_flow_seekbar ;
	
	//播放速率变化
    private int mBateChange = 0;
	// 播放码流，“1”=副码流，“0”=主码流
	protected int bateMode = MediaMode.Assist;
	
	protected boolean isOpenSound = true;
	
	/**
	 * While true, setPortOrientation ignores requests and onBackPressed consumes the back press;
	 * setLandOrientation is applied whatever its value.
	 */
	private boolean isForceLand = false;
	 
	protected boolean isLoadTalk = false;
	//对讲状态
	protected AudioTalkStatus mOpenTalk = AudioTalkStatus.talk_close;
	
	protected boolean isPlaying;
	protected boolean isRecord = false;
	protected boolean isPause = false;
	protected boolean IsPTZOpen = false;

	/**
	 * bateMode switches between these two values when the definition button is tapped.
	 */
	protected class MediaMode {
		protected static final int Main = 0;
		protected static final int Assist = 1;
	}
	
	/**
	 * Shows the message only while an activity is attached and not finishing, so calls made during
	 * teardown are dropped.
	 */
	public void toast(int msg){
		if(getActivity() != null ){
			if(!getActivity().isFinishing())
				Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT ).show();
		}
	}
	
	/**
	 * Runs the same activity guards as toast(int) but has no display call after them, so the
	 * String messages passed from onClick and stopRecord produce no popup.
	 */
	protected void toast(String msg){
		if(getActivity() == null )
			return ;
		if( getActivity().isFinishing() )
			return ;
		
	}
	
	/**
	 * Formats epoch milliseconds as hours, minutes and seconds in the default time zone; in UTC,
	 * 3661000 gives "01:01:01".
	 */
	public String getDateHMS(long msg){
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		Date date = new Date(msg);
		return sdf.format(date);
	}
	
	/**
	 * Creates each directory segment of path in turn, recursing with the child as the new parent,
	 * and leaves the text after the last slash uncreated as the file name. Tracing "/a/b/c.jpg"
	 * with a null parent: the leading slash is stripped, "a" is made, then "a/b" is made, then
	 * "c.jpg" has no slash and stops. The result reflects only the first directory, because the
	 * recursive results are ignored.
	 */
	public static boolean createFilePath(File parent, String path) {
		boolean back = false;
		int index = path.indexOf("/");
		if (index != -1){
			if(index == 0){
				path = path.substring(index+1, path.length());
				index = path.indexOf("/");
			}
			String name = path.substring(0, index);
			File child = null;
			if( parent == null )
				child = new File(name);
			else
				child = new File(parent.getPath() + "/" + name);
			if (child.exists() || child.mkdir()) {
				back = true;
				// A recursive step happens only when something follows the slash, so "a/" stops
				// after creating "a".
				if (index < path.length() - 1) {
					String next = path.substring(index + 1, path.length());
					createFilePath(child, next);
				}
			}
		}
		return back;
	} 
	
	public  enum DHFilesType {
		DHImage,
		DHVideo
	}

	/**
	 * The image branch yields external-storage/projectName/timestamp_image_cameraName.jpg. Any
	 * other type, including null, yields the same shape with "video" and ".dav". The parent
	 * directories are created through createFilePath, and the file itself is not.
	 */
	public static String getCaptureAndVideoPath(String projectName, DHFilesType type, String cameraName) {
		Date now = new Date();
		SimpleDateFormat tf = new SimpleDateFormat("yyyyMMddHHmmss");
		String sdPath = Environment.getExternalStorageDirectory().getPath();

		String path = "";
		String picType = "";
		if (type == DHFilesType.DHImage) {
			picType = "image";
			path = sdPath + "/" + projectName + "/" + tf.format(now) + "_" + picType + "_" + cameraName + ".jpg";
		} else {
			picType = "video";
			path = sdPath + "/" + projectName + "/" + tf.format(now) + "_" + picType + "_" + cameraName + ".dav";
		}
		createFilePath(null, path);
		return path;
	}
	
	
	protected class CloudStorageCode {
		static final int HLS_DOWNLOAD_FAILD = 0;
		static final int HLS_DOWNLOAD_BEGIN = 1;
		static final int HLS_DOWNLOAD_END = 2;
		static final int HLS_SEEK_SUCCESS = 3;
		static final int HLS_SEEK_FAILD = 4;
		static final int HLS_ABORT_DONE = 5;
		static final int HLS_RESUME_DONE = 6;
	}

	/**
	 * Shows a long, centred toast with the image inserted at index 0, above the text. The cast
	 * assumes the default toast view is a LinearLayout; any other view type throws
	 * ClassCastException.
	 */
	public void  toastWithImg(String str, int id) {
		if(getActivity() == null )
			return ; 
		if( getActivity().isFinishing() )
			return ;
		
		Toast toast = Toast.makeText(getActivity(), str, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
        LinearLayout toastView = (LinearLayout) toast.getView();
        ImageView imageCodeProject = new ImageView(getActivity());
        imageCodeProject.setImageResource(id);
        toastView.addView(imageCodeProject, 0);
        toast.show();
	}
	// 播放器状态码
	protected class PlayerResultCode {
		static final int STATE_PACKET_FRAME_ERROR = 0;
		static final int STATE_RTSP_TEARDOWN_ERROR = 1;
		static final int STATE_RTSP_DESCRIBE_READY = 2;
		static final int STATE_RTSP_AUTHORIZATION_FAIL = 3;
		static final int STATE_RTSP_PLAY_READY = 4;
		static final int STATE_RTSP_FILE_PLAY_OVER = 5;
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on the main thread, so this Handler posts to the main looper, and the
        // runnables from run and stopRecord can touch views.
        mHander = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Most views are looked up through TextSizeUtil.findLayoutViewById. play_window and
        // basicSurfaceParentView use findViewById directly, and the play window is initialised and
        // coloured black as soon as its parent is found.
        View mView = inflater.inflate(R.layout.fragment_warm_play, container, false);
        fragment_layout   = (LinearLayout)  TextSizeUtil.findLayoutViewById(R.id.fragment_layout, mView );
        fragment_media_head_layout = (RelativeLayout) TextSizeUtil.findLayoutViewById(R.id.fragment_media_head_layout, mView);
        play_window = (FrameLayout) mView.findViewById(R.id.play_window); 
        mPlayWin.initPlayWindow(getActivity(), play_window);  // 初始化播放窗口
        mPlayWin.setPlayWinBGColor(play_window, Color.BLACK);  // 设置背景色
        mSurfaceParentView = (FrameLayout)mView.findViewById(R.id.basicSurfaceParentView);
        fragment_media_item_layout = (RelativeLayout) TextSizeUtil.findLayoutViewById(R.id.fragment_media_item_layout, mView);
        txt_screen_definition = (TextView) TextSizeUtil.findLayoutViewById(R.id.txt_screen_definition, mView);
        img_screen_mute = (ImageView) TextSizeUtil.findLayoutViewById(R.id.img_screen_mute, mView);
        playback_flow_seekLayout = ((RelativeLayout) TextSizeUtil.findLayoutViewById(R.id.playback_flow_seekLayout, mView));
        playback_flow_seekbar = (RecoderSeekBar) TextSizeUtil.findLayoutViewById(R.id.playback_flow_seekbar, mView);
        txt_flow_startTime = (TextView) TextSizeUtil.findLayoutViewById(R.id.txt_flow_startTime, mView );
        txt_flow_endTime = (TextView) TextSizeUtil.findLayoutViewById(R.id.txt_flow_endTime, mView );
        fragment_media_bottom_layout  = (LinearLayout) TextSizeUtil.findLayoutViewById(R.id.fragment_media_bottom_layout, mView);
        fragment_media_screen_screenshot_layout = (LinearLayout) TextSizeUtil.findLayoutViewById(R.id.fragment_media_screen_screenshot_layout, mView );
        img_screen_screenshot = (ImageView) TextSizeUtil.findLayoutViewById(R.id.img_screen_screenshot, mView );
        txt_screen_screenshot = (TextView) TextSizeUtil.findLayoutViewById(R.id.txt_screen_screenshot, mView );
        fragment_media_screen_play_layout = (LinearLayout) TextSizeUtil.findLayoutViewById(R.id.fragment_media_screen_play_layout, mView );
        img_screen_play   = (ImageView) TextSizeUtil.findLayoutViewById(R.id.img_screen_play, mView );
        txt_screen_play = (TextView) TextSizeUtil.findLayoutViewById(R.id.txt_screen_play, mView  );
        fragment_media_screen_recording_layout = (LinearLayout) TextSizeUtil.findLayoutViewById(R.id.fragment_media_screen_recording_layout, mView  );
        img_screen_recording   = (ImageView)  TextSizeUtil.findLayoutViewById(R.id.img_screen_recording, mView );
        txt_screen_recording = (TextView) TextSizeUtil.findLayoutViewById(R.id.txt_screen_recording, mView );
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setting any listener, even null, makes the root view clickable, so taps on empty areas
        // are consumed instead of reaching views behind the fragment.
        view.setOnClickListener(null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Portrait is requested before the full-screen exit, window sizing and resetViews hook
        // run. setCanSeekChanged needs playback_flow_seekbar, which is already bound in
        // onCreateView.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initSurFace( getActivity().getResources().getConfiguration() );
        initWindow( getActivity().getResources().getConfiguration() );
        resetViews( getActivity().getResources().getConfiguration() );
        
        // 设置各按钮监听器
        setOnClickListener();
        
        setCanSeekChanged(true);
    }

    @Override
    public void onResume() {
        // play(0) follows on every resume, so a subclass restarts playback each time the fragment
        // returns to the foreground.
        super.onResume();
        // 开始播放
        play(0); 
    }
    
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Each stored MotionEvent is recycled only if present, before the view hierarchy is torn
        // down.
        if (down != null) {
            down.recycle();
        }
        if (move != null) {
            move.recycle();
        }
        if (up != null) {
            up.recycle();
        }
        super.onDestroyView();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending run callbacks are removed before the field is nulled, because the null field can
        // no longer be used to remove them.
        mHander.removeCallbacks(this);
        mHander = null;
        // The orientation listener exists only if startListener created it, hence the null check
        // before disabling it.
        if (null != mOrientationListener) {
			mOrientationListener.disable();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //没有对横屏进行特殊处理
    }

    // /////////////////////////////////////////////
    // 自定义方法
    //////////////////////////////////////////////////

    private OrientationEventListener mOrientationListener; // 屏幕方向改变监听器
    
    /**
     * Creates a sensor listener at normal delay that forwards each angle to requestedOrientation
     * while the activity is alive. It is enabled only when the device can detect orientation.
     */
    private final void startListener() {
    	if(getActivity() == null )
			return  ; 
		if( getActivity().isFinishing() )
			return  ;
    	
		mOrientationListener = new OrientationEventListener( getActivity(), SensorManager.SENSOR_DELAY_NORMAL) {

			public void onOrientationChanged(int rotation) {
				if(getActivity() == null )
					return  ; 
				if( getActivity().isFinishing() )
					return  ;
				
			    requestedOrientation(rotation);
			}
		};
		if (mOrientationListener.canDetectOrientation())
			mOrientationListener.enable();
		else
			mOrientationListener.disable();
	}
    
    private MotionEvent down, move, up;
    
    private PowerManager.WakeLock mWakeLock;

    /**
     * 根据传感器角度设置屏幕方向
     */
    private void requestedOrientation(int rotation) {
    	// landscape
        if (rotation < 280 && rotation > 260) {
            // Each band uses exclusive bounds about 20 degrees wide: 270 maps to landscape, 180 to
            // reverse portrait and 90 to reverse landscape. An angle such as 45 falls into the
            // empty branch and keeps the current orientation.
            setLandOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // reverse portrait
        else if (rotation < 190 && rotation > 170) {
            setPortOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
        }
        // reverse landscape
        else if (rotation < 100 && rotation > 80) {
            setLandOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
        // other angles and a flat device (-1) keep the current orientation, near 0 is portrait
        else if (rotation >= 10 && rotation <= 350) {
        } else if (rotation != OrientationEventListener.ORIENTATION_UNKNOWN) {
            // Reached for 0–9 and 351–359, which map to portrait; the unknown value -1 (device
            // lying flat) is excluded and changes nothing.
            setPortOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
    
	/**
	 * Portrait requests are suppressed while isForceLand is set, unlike setLandOrientation.
	 */
	private void setPortOrientation(int mode) {
		if (!isForceLand)
			getActivity().setRequestedOrientation(mode);
	}
	
	private void setLandOrientation(int mode) {
		getActivity().setRequestedOrientation(mode);
	}
	   
    
    /**
     * Every control listed routes to onClick, where the view id picks the action.
     */
    private void setOnClickListener() {
        img_screen_mute.setOnClickListener(this);
        txt_screen_definition.setOnClickListener(this);
        fragment_media_bottom_layout.setOnClickListener(this);
        fragment_media_item_layout.setOnClickListener(this);
        fragment_media_screen_screenshot_layout.setOnClickListener(this);
        fragment_media_screen_play_layout.setOnClickListener(this);
        fragment_media_screen_recording_layout.setOnClickListener(this);
    }
    
	/**
	 * The configuration argument is not read; the method's only effect is
	 * MediaPlayHelper.quitFullScreen on the hosting activity.
	 */
	private void initSurFace(Configuration mConfiguration) {
		if (getActivity() instanceof MediaWarmActivity) {
			MediaWarmActivity activity = (MediaWarmActivity) getActivity();
		}
		MediaPlayHelper.quitFullScreen(getActivity());
	}
	
	/**
	 * Sizes the surface parent to the full display in pixels; a 1080×1920 display gives layout
	 * params of 1080 by 1920.
	 */
	private void initWindow(Configuration mConfiguration) {
		DisplayMetrics metric = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
		int mScreenWidth = metric.widthPixels; // 屏幕宽度（像素）
		int mScreenHeight = metric.heightPixels; // 屏幕高度（像素）
		ViewGroup.LayoutParams mLayoutParams = mSurfaceParentView.getLayoutParams();
		mLayoutParams.width = mScreenWidth;
		mLayoutParams.height = mScreenHeight;
		mSurfaceParentView.setLayoutParams(mLayoutParams);
	}
    
    
    /**
     * Hook for subclasses, called once from onActivityCreated after sizing; empty here.
     */
    protected void resetViews(Configuration mConfiguration) {
    }

    protected void showLoading(int resId){}
    
    protected void showLoading(String txt){}
    
    protected void dismissLoading(){}
    
    /**
     * Lets a host receive the fragment instance through setSelectedFragment.
     */
    public interface BackHandlerInterface {
        void setSelectedFragment(MediaWarmFragment selectedFragment);
    }

	@Override
	public void play(int strRes) {
	}

	@Override
	public void stop(int strRes) {
	}

	@Override
	public void resume() {
	}

	@Override
	public void pause() {
	}

	@Override
	public boolean openAudio() {
		return false;
	}

	@Override
	public boolean closeAudio() {
		return false;
	}

	@Override
	public boolean startRecord() { 
		return false; 
	}

	/**
	 * Shows a message only while attached and recording. It clears isRecord only when mHander
	 * exists, then posts a runnable that checks attachment and orientation before reaching
	 * branches with empty bodies.
	 */
	@Override
	public void stopRecord() {
		if(getActivity() != null && isRecord())
			toast("stopRecord");
	
		if ( mHander != null ) {
			isRecord = false;
        	mHander.post(new Runnable() {
	            @Override
	            public void run() {
	            	if (isAdded() ){
		            	if( getActivity().getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE ){
		            	}else
	            		if( getActivity().getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT ){
		            	}
	            	}
	            }
	        });
		}
	}

	/**
	 * onClick uses this flag to choose between starting and stopping a recording.
	 */
	@Override
	public boolean isRecord() {
		return isRecord;
	}

	@Override
	public String capture() {
		return null;
	}

	@Override
	public void startTalk() {
	}

	@Override
	public void stopTalk() {
	}

	/**
	 * Reflects only the talk_open state; the opening phase is reported by isTalkpre.
	 */
	@Override
	public boolean isTalking() {
		return mOpenTalk == AudioTalkStatus.talk_open;
	}
	
	public boolean isTalkpre(){
		return mOpenTalk == AudioTalkStatus.talk_opening;
	}
	
	@Override
	public void seek(int bytes){
		
	}

	@Override
	public void replay(){
		
	}

	@Override
	public void sendCloudOrder(Cloud cloud,boolean isCanceled) {
		
	}

	@Override
	public boolean openPTZ() {
		// Both PTZ methods report success without acting.
		return true;
	}

	@Override
	public boolean closePTZ() {
		return true;
	}
	
	private long beforeTotle = 0 ; 
	@Override
	public void setCanSeekChanged(boolean b){
		// Requires playback_flow_seekbar to be bound, so calling this before onCreateView would
		// throw NullPointerException.
		playback_flow_seekbar.setCanTouchAble(b);
	}
	@Override
	public void setCloud(boolean isCloud){
		
	}
	protected long mTotalFlow;
	
	@Override
	public void setDeviceAlarmPlan(boolean isDeviceAlarmPlan){
		
	}


	@Override
	public void showAC(){
		
	}
	
	/**
	 * Suppose a click at t=1000 stores 1000. A click at 1300 gives a difference of 300, returns
	 * true and leaves the stored time unchanged, so later clicks are still measured from 1000. A
	 * click at 1450 then gives 450, returns false and stores 1450. A negative difference, from a
	 * clock moved backwards, counts as a valid click.
	 */
	public static  boolean isFastDoubleClick() {//双击连击按钮 0.4秒内认为非法操作
		long time = System.currentTimeMillis(); 
		long timeD = time - lastClickTime;
		if(timeD >= 0 && timeD <= 400L ) {
		    return true;
		}else
		   lastClickTime = time;
		return false; 
	}  
	
	@Override
	public void onClick(View v) {
		
		// Clicks rejected by the debounce are dropped before any view-specific action.
		if( isFastDoubleClick() )
			return ;
		
        switch (v.getId()) {
	        case (R.id.txt_screen_definition):
	        	// Main and Assist swap, and each swap replays the stream at the new mode. Any
	        	// other value is left as it is, but showAC still runs.
	        	if( bateMode == MediaMode.Main ){
	        		bateMode = MediaMode.Assist ;
	        		replay() ;
	        	  }
	        	 else if( bateMode == MediaMode.Assist ){
	        		 bateMode = MediaMode.Main ;
	        		 replay(); 
	        	 }
	        	showAC();
	            break ;
	        case (R.id.img_screen_mute):
                // The sound flag flips whether or not the audio call succeeds. A failed call is
                // retried once without checking the result, and only a success shows a toast.
                if (isOpenSound) {
                    boolean result = closeAudio();
                    if (result) {
                    	toast(R.string.video_monitor_sound_close);
                        isOpenSound = false;
                    } else {
                        closeAudio();
                        isOpenSound = false;
                    }
                } else {
                    boolean result = openAudio();
                    if (result) {
                       toast(R.string.video_monitor_sound_open);
                        isOpenSound = true;
                    } else {
                        openAudio();
                        isOpenSound = true;
                    }
                }
	        	showAC();
	            break;
	        case (R.id.fragment_media_screen_screenshot_layout): // 抓拍
	        	toast("抓拍!");
	        	// The returned capture path is ignored here.
	        	capture() ;
	            break;
	        case (R.id.fragment_media_screen_recording_layout): // 录像
	        	toast("录制!");
	    		// isRecord becomes true only when startRecord reports success, and the base
	    		// version returns false. Stopping goes through stopRecord, which clears the flag.
	    		if (!isRecord) {
	    			boolean result = startRecord();
	    			if (result) {
	    				toastWithImg(getString(R.string.video_monitor_media_record), R.drawable.video_pic_record);
	    				isRecord = true;
	    			}
	    		} else {
	    			stopRecord();
	    		}
	    		break;
	        case (R.id.fragment_media_screen_play_layout): // 播放/暂停
    			// Not playing leads to replay; playing and paused leads to resume; playing and not
    			// paused leads to pause. This handler does not change isPlaying or isPause, so the
    			// playback methods must keep them current.
    			if (!isPlaying) {
    				replay();
    			} else {
    				if (isPause) {
    					resume();
    				} else {
    					pause();
    				}
    			}
	        	showAC();
	        	break ;
	        default:
	        	break;
        }
	}
	
	// Runnable
    @Override
    public void run() {
    	// removeCallbacks before postDelayed keeps at most one copy of this runnable queued, and
    	// the loop stops once the fragment is detached.
    	if( isAdded() ){
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            
            mHander.removeCallbacks(this);
            mHander.postDelayed(this, 1000);
    	}
    }
	
	/**
	 * Returns true, meaning the back press is consumed, only when force-landscape was set; it also
	 * clears that flag and requests portrait. Otherwise it returns false so the caller handles
	 * back.
	 */
	public boolean onBackPressed() {
		if (isForceLand) {
			isForceLand = false;
			System.out.println("shu");
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			LogHelper.d(TAG, "fragment press back");
			return true;
		}
		return false;
	}


}
