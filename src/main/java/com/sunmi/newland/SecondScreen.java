/*
 * A Presentation that inflates the activity_secondscreen layout onto the given display, such as a
 * customer-facing screen. The binding field stays null until onCreate runs, so callers must show
 * the presentation before using its views.
 */
package com.sunmi.newland;

import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;

import com.Torrazo.wasterecycle.databinding.ActivitySecondscreenBinding;

/**
 * 客显屏：在第二块屏幕上显示 activity_secondscreen
 */
public class SecondScreen extends Presentation {
    public ActivitySecondscreenBinding binding;

    public SecondScreen(Context outerContext, Display display) {
        super(outerContext, display);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySecondscreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
