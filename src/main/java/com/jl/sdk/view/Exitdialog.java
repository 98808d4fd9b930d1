package com.jl.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.jl.sdk.config.AppConfig;

/** Asks the player to confirm leaving the game: the exit and cancel buttons go to the listener. */
public class Exitdialog extends Dialog implements View.OnClickListener {
    private final Activity activity;
    private final Exitdialoglistener listener;

    public interface Exitdialoglistener {
        void onClick(View v);
    }

    public Exitdialog(Activity activity, int style, Exitdialoglistener listener) {
        super(activity, style);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The game must ship the layout jl_dialog_exit with views dialog_exit and dialog_cancel.
        // Without them, findViewById gives null and this throws.
        setContentView(AppConfig.resourceId(activity, "jl_dialog_exit", "layout"));
        findViewById(AppConfig.resourceId(activity, "dialog_exit", "id")).setOnClickListener(this);
        findViewById(AppConfig.resourceId(activity, "dialog_cancel", "id")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons reach one listener, which tells them apart by the id of v. The dialog is
        // not dismissed here.
        listener.onClick(v);
    }
}
