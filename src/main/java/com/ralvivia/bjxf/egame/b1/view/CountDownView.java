/*
 * Counts down from 3 seconds in a small round text view pinned to the top-right corner of a
 * relative layout. It then opens the activity named in the app's manifest metadata and closes the
 * current one. Tapping the view cancels the pending tick and jumps there at once. The countdown is
 * a chain of delayed runnables posted on the view, and mTimer holds the latest one so the click
 * can remove it.
 */
package com.ralvivia.bjxf.egame.b1.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvivia.bjxf.egame.b1.utils.DisplayUtils;

public class CountDownView extends TextView {
	
	private Paint mPaint = new Paint();
	private int mIndex;
	private Runnable mTimer;
	
	public CountDownView(Context context) {
		super(context);
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setColor(Color.LTGRAY);
		
		this.setGravity(Gravity.CENTER);
		this.setTextSize(14);
		this.setTextColor(getResources().getColor(android.R.color.white));
		this.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v)
            {
            	removeCallbacks(mTimer);
            	finish();
            }
        });
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		// The grey disc is drawn before super.onDraw so the seconds text lands on top; its radius
		// is half the width, which fills a square view like the 35dp one from add2Layout.
		canvas.drawCircle(getWidth()/2, getHeight()/2, getWidth()/2, mPaint);
		canvas.restore();
		
		super.onDraw(canvas);
	}

	public static final CountDownView add2Layout(Context context,ViewGroup viewGroup) {
		CountDownView closeView = new CountDownView(context);
		closeView.mIndex = 3;
		// The first tick has no delay, so "3s" shows at once; then one tick a second gives 2s, 1s
		// and 0s, and finish runs at 0, about three seconds after adding.
		closeView.runTimer(closeView.mIndex, 0);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtils.dip2px(context, 35), DisplayUtils.dip2px(context, 35));
		layoutParams.rightMargin = DisplayUtils.dip2px(context, 25);
		layoutParams.topMargin = DisplayUtils.dip2px(context, 25);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		viewGroup.addView(closeView, layoutParams);
		return closeView;
	}

	private void runTimer(final int index,long delayTime) {
		postDelayed(mTimer = new Runnable() {
			public void run() {
				mIndex = index;
				setText(index+"s");
				if(index > 0) {
					runTimer(index-1, 1000);
				}else{
					finish();
				}
			}
		}, delayTime);
	}
	
	private void finish() {
		String mainClassName = "";
		try {
            ApplicationInfo info = getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
            // The target class name comes from the "PSTART" meta-data entry; if the package lookup
            // throws, the name stays empty.
            mainClassName = info.metaData.getString("PSTART");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
		Intent intent = new Intent();
		intent.setClassName(getContext(), mainClassName);
		// finish later casts the context to Activity, so this view must be created with an
		// activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(intent);
		((Activity)getContext()).finish();
	}
	
}
