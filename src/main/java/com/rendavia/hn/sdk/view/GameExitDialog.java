/*
 * Builds an exit-confirmation dialog entirely in code and shows it from the constructor. The
 * constructor sizes a panel from screen size and orientation, creates and shows an inner
 * AlertDialog, then swaps that window's content for the view tree from createContentViews. That
 * call also creates the title, message and button fields that the setters later change, so the
 * setters work only after construction. Callers attach button actions through the two listener
 * setters, and dismiss closes the inner AlertDialog.
 */
package com.rendavia.hn.sdk.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Extends Dialog, but the constructor shows its views through the inner mGameExitDialog, not
 * through this Dialog's own window.
 */
public class GameExitDialog extends Dialog {
    private Activity context;
    //AlertDialog的title
    private TextView mTitle;
    //AlertDialog的message
    private TextView mMessage;
    //AlertDialog
    private AlertDialog mGameExitDialog;
    //取消、确认按钮
    private Button btn_cancel;
    private Button btn_sure;
    //寬 高
    private int widthpx;
    private int heightpx;

    /**
     * Worked example: a 1920x1080 landscape screen gives a 960 by 540 panel; a 1080x1920 portrait
     * screen gives 864 by 768.
     */
    public GameExitDialog(Activity context) {
        super(context);
        this.context = context;
        if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating,
            // e.g. a width of 1081 gives 540.5 + 0.5 = 541.
            widthpx = (int) (getScreenWidth_px(this.context) * 0.5 + 0.5);
            heightpx = (int) (getScreenHeight_px(this.context) * 0.5 + 0.5);
        } else {

            widthpx = (int) (getScreenWidth_px(this.context) * 0.8 + 0.5);
            heightpx = (int) (getScreenHeight_px(this.context) * 0.4 + 0.5);
        }

        // widthpx and heightpx must already be set because createContentViews reads them. Showing
        // the AlertDialog first lets it build its default layout, which the setContentView call
        // then replaces with the custom views.
        mGameExitDialog = new AlertDialog.Builder(context).create();
        mGameExitDialog.show();
        mGameExitDialog.getWindow().setContentView(createContentViews(this.context));
    }

    /**
     * 退出游戏框布局
     */
    public View createContentViews(Activity activity) {
        //最外层
        RelativeLayout bodyView = new RelativeLayout(activity);
        // Two full-size layers with a fully transparent background wrap the panel, so only the
        // panel itself is visible.
        RelativeLayout.LayoutParams bodyParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        bodyView.setBackgroundColor(Color.parseColor("#00000000"));
        bodyView.setLayoutParams(bodyParams);

        RelativeLayout outerView = new RelativeLayout(activity);
        RelativeLayout.LayoutParams outerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        outerView.setBackgroundColor(Color.parseColor("#00000000"));
        outerView.setLayoutParams(outerParams);

        //逻辑块
        RelativeLayout dialogLayout = new RelativeLayout(activity);
        // The panel takes the pixel size computed in the constructor and is centred in both
        // directions.
        RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(widthpx, heightpx);
        dialogParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        dialogParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        dialogLayout.setBackgroundColor(Color.parseColor("#FFFAFA"));
        dialogLayout.setLayoutParams(dialogParams);

        //退出页面的Title
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Margins set on LayoutParams are raw pixels, not dp, so their visual size changes with
        // screen density.
        buttonParams.topMargin = 20;
        buttonParams.leftMargin = 20;

        mTitle = new TextView(activity);
        // A view id is needed so RelativeLayout rules can refer to a sibling; the divider uses
        // titleID to sit below the title.
        int titleID = 489;
        mTitle.setId(titleID);
        mTitle.setText("退出游戏");
        mTitle.setTextSize(21);
        mTitle.setTextColor(Color.GRAY);
        mTitle.setLayoutParams(buttonParams);
        //分割线
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, 1);
        lineParams.topMargin = 20;
        lineParams.addRule(RelativeLayout.BELOW, titleID);
        View line = new View(activity);
        line.setId(189);
        line.setBackgroundColor(Color.GRAY);
        line.setLayoutParams(lineParams);
        //退出message
        RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = 35;
        messageParams.bottomMargin = 30;
        // The message is centred in the panel on its own, not placed relative to the title or
        // divider.
        messageParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        mMessage = new TextView(activity);
        int messageID = 589;
        mMessage.setText("亲爱的主人，您确定要退出嘛~");
        mMessage.setId(messageID);
        mMessage.setTextSize(18);
        mMessage.setTextColor(Color.GRAY);
        mMessage.setLayoutParams(messageParams);
        //退出/取消按钮布局框
        LinearLayout linearLayout = new LinearLayout(activity);
        // The button row spans the panel width and is pinned to the panel's bottom edge.
        RelativeLayout.LayoutParams linearlparams = new RelativeLayout.LayoutParams(
                widthpx, RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearlparams.topMargin = 10;
        linearlparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        linearLayout.setLayoutParams(linearlparams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams LinearButtonParams = new LinearLayout.LayoutParams(
                widthpx, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Both buttons share this params object with the same width and weight, so the row's
        // horizontal space is split evenly between them.
        LinearButtonParams.weight = 1.0f;
        LinearButtonParams.setMargins(20, 0, 20, 30);

        btn_sure = new Button(activity);
        btn_sure.setId(920722);
        btn_sure.setText("确认");
        btn_sure.setTextSize(18);
        btn_sure.setTextColor(Color.WHITE);
        btn_sure.setGravity(Gravity.CENTER);
        btn_sure.setBackgroundColor(Color.parseColor("#6BABF7"));
        // Only the background shade changes on press and release; returning false leaves the event
        // unconsumed, so the button still performs its normal click and fires the listener set
        // later.
        btn_sure.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundColor(Color.parseColor("#5E9AE2"));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.setBackgroundColor(Color.parseColor("#6BABF7"));
                }
                return false;
            }
        });
        btn_sure.setLayoutParams(LinearButtonParams);

        btn_cancel = new Button(activity);
        btn_cancel.setId(920723);
        btn_cancel.setText("取消");
        btn_cancel.setTextSize(18);
        btn_cancel.setTextColor(Color.WHITE);
        btn_cancel.setBackgroundColor(Color.parseColor("#CCCCCC"));
        btn_cancel.setGravity(Gravity.CENTER);
        // Same press feedback as the confirm button, using the grey shades of the cancel button.
        btn_cancel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundColor(Color.parseColor("#B5B5B5"));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.setBackgroundColor(Color.parseColor("#CCCCCC"));
                }
                return false;
            }
        });

        btn_cancel.setLayoutParams(LinearButtonParams);
        //添加按钮布局
        /**
         * 把下面两个按钮添加到底部布局
         */
        linearLayout.addView(btn_sure);
        linearLayout.addView(btn_cancel);
        //把标题，横线，消息添加进去
        dialogLayout.addView(mTitle);
        dialogLayout.addView(line);
        dialogLayout.addView(mMessage);
        dialogLayout.addView(linearLayout);

        outerView.addView(dialogLayout);
        bodyView.addView(outerView);

        return bodyView;
    }

    /**
     * 取消退出
     */
    public void setNegativeOnClickListener(View.OnClickListener listener) {
        // Checks that the inner dialog and the button were built; the new listener replaces any
        // earlier one on the cancel button.
        if (mGameExitDialog != null && btn_cancel != null) {
            btn_cancel.setOnClickListener(listener);
        }
    }

    /**
     * 退出游戏
     */
    public void setPositiveOnClickListener(View.OnClickListener listener) {
        // Same checks as the cancel setter; this listener runs when the confirm button is clicked.
        if (mGameExitDialog != null && btn_sure != null) {
            btn_sure.setOnClickListener(listener);
        }
    }

    /**
     * 设置退出框标题和信息
     */
    public Dialog setText(String title, String msg) {
        // Changes the live TextViews, so the open dialog updates at once; returns this so calls
        // can be chained.
        mTitle.setText(title);
        mMessage.setText(msg);
        return this;
    }

    /**
     * 设置退出框标题、信息字体颜色（固定为灰色）
     */
    public Dialog setTextColor(int msgColor, int titleColor) {
        mTitle.setTextColor(Color.GRAY);
        mMessage.setTextColor(Color.GRAY);
        return this;
    }

    /**
     * Closes the inner AlertDialog, which holds the visible views; does nothing if it was never
     * created.
     */
    public void dismiss() {
        if (mGameExitDialog != null) {
            mGameExitDialog.dismiss();
        }
    }

    //获取屏幕高度 像素
    public int getScreenHeight_px(Activity context) {
        // Metrics come from the activity's default display, so the value is in physical pixels and
        // matches the margins used above.
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    //获取屏幕宽度 像素
    public int getScreenWidth_px(Activity context) {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
