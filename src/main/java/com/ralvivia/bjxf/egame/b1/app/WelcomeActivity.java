package com.ralvivia.bjxf.egame.b1.app;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.ralvivia.bjxf.egame.b1.view.CountDownView;

/**
 * The splash between the unzip and the game. Its countdown badge opens the PSTART activity and
 * closes this one.
 */
public class WelcomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RelativeLayout layout = new RelativeLayout(this);
		// Placeholder background: a plain dark blue, under the light grey badge.
		layout.setBackgroundColor(Color.rgb(0x1a, 0x2a, 0x4a));
		setContentView(layout);
		CountDownView.add2Layout(this, layout);
	}
}
