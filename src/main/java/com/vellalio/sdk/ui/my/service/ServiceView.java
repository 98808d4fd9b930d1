/*
 * A vertical list of customer-service contacts, built from the current user's info when the view
 * is constructed. Its height is fixed at 40dp per contact. In each row the action button either
 * opens the contact's notice as a URI ("前往") or copies its qq text to the clipboard ("复制"). With a
 * null or empty contact list no rows are added and the layout params are left alone. The data is
 * read only once, so later changes to the user info are not shown.
 */
package com.vellalio.sdk.ui.my.service;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalio.sdk.UserManager;
import com.vellalio.sdk.entity.CustomerService;
import com.vellalio.sdk.util.MResource;
import com.vellalio.sdk.util.MgLog;
import com.vellalio.sdk.view.OnClick;
import com.sy.sdk.utils.DisplayUtil;

import java.util.List;

public class ServiceView extends LinearLayout {

    public ServiceView(Context context) {
        super(context);
        init(context);
    }

    public ServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        //获取数据根据数据长度来设置高度
        List<CustomerService> customerService = UserManager.getInstance().getUserInfo().customerService;
        if (customerService != null && customerService.size() > 0) {
            // During construction the view has not yet been added to a parent, so this is normally
            // null and falls back to full width.
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params == null)
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            MgLog.msg("新高度" + DisplayUtil.dp2px(getContext(), customerService.size() * 40));
            // Three contacts give 3 * 40 = 120dp, converted to pixels for the current screen
            // density.
            params.height = DisplayUtil.dp2px(getContext(), customerService.size() * 40);
            setLayoutParams(params);
            for (final CustomerService service : customerService) {
                // Passing this as the root with attachToRoot false applies the LinearLayout params
                // from the item layout; the row is then added explicitly.
                View view = LayoutInflater.from(context).inflate(MResource.getIdByName(getContext(), "layout", "vellalio_layout_item_service"), this, false);
                addView(view);
                TextView serviceNameView = (TextView) view.findViewById(MResource.getIdByName(getContext(), "id", "vellalio_service_name_view"));
                TextView timeView = (TextView) view.findViewById(MResource.getIdByName(getContext(), "id", "vellalio_work_time_view"));
                final TextView qqView = (TextView) view.findViewById(MResource.getIdByName(getContext(), "id", "vellalio_qq_view"));
                TextView qqhintView = (TextView) view.findViewById(MResource.getIdByName(getContext(), "id", "vellalio_qq_hint"));
                TextView copyView = (TextView) view.findViewById(MResource.getIdByName(getContext(), "id", "vellalio_copy_view"));

                // A non-empty notice switches the row to link mode and hides the qq text and its
                // hint.
                if (!TextUtils.isEmpty(service.notice)) {
                    qqhintView.setVisibility(GONE);
                    qqView.setVisibility(GONE);
                    copyView.setText("前往");
                    copyView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Starting the intent can throw, for example ActivityNotFoundException
                            // when no app handles the URI, so the user gets a failure toast
                            // instead of a crash.
                            try {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                // service is a final loop variable, so each listener opens its own
                                // contact's notice.
                                Uri content_url = Uri.parse(service.notice);
                                intent.setData(content_url);
                                getContext().startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getContext(), "跳转客服失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    copyView.setText("复制");
                    copyView.setOnClickListener(OnClick.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardManager clipboardManager = ((ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE));
                            // The qq text is read when the button is clicked, and it is set
                            // further down in this loop, so the copied value is the contact's qq.
                            ClipData clipData = ClipData.newPlainText("copy qq", qqView.getText().toString());
                            // getSystemService can return null; in that case nothing is copied but
                            // the "copied" toast still shows.
                            if (clipboardManager != null) {
                                clipboardManager.setPrimaryClip(clipData);
                            }
                            Toast.makeText(v.getContext(), "已复制", Toast.LENGTH_SHORT).show();
                        }
                    }));
                }


                serviceNameView.setText(service.nickname);
                // The time is wrapped in full-width parentheses: "9:00-18:00" shows as
                // "（9:00-18:00）".
                timeView.setText(String.format("（%s）", service.time));
                qqView.setText(service.qq);
            }
        }
    }

}
