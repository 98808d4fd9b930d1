/*
 * An image captcha prompt. Each load makes a fresh random token and fetches the captcha image for
 * that token from the API with caching off. Tapping the image reloads it with a new token, so the
 * token sent is always the one behind the image last requested. Confirm gives the trimmed
 * 5-character answer and the token to the callback and then dismisses. Views are looked up in
 * initView, which runs from initDialog after the base class has set mContentView.
 */
package com.vellalio.sdk.mvp.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.vellalio.sdk.util.Constants;
import com.vellalio.sdk.util.MD5Util;
import com.vellalio.sdk.util.MResource;
import com.vellalio.sdk.view.OnClick;

import java.util.Random;

public class CaptchaDialog extends BaseNothingDialog {
    /**
     * Token of the most recently requested captcha image; each load replaces it.
     */
    private String randon;
    /**
     * Called directly on confirm, so it must not be null.
     */
    private final Callback mCallBack;

    public CaptchaDialog(Context context, Callback callback) {
        super(context);
        this.mCallBack = callback;
    }

    private void initView() {
        ImageView closeView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalio_close"));
        // The close button only dismisses; the callback is never called.
        closeView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));

        final ImageView captchaView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalio_captcha_iv"));
        final EditText captchaEditText = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalio_captcha_et"));
        final TextView confirmView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalio_normal_confirm"));

        // The first image loads as soon as the views are wired.
        loadCaptcha(captchaView);
        captchaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCaptcha(captchaView);
            }
        });
        captchaEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Confirm is enabled only when the trimmed input is exactly 5 characters; " ab12c
                // " trims to 5 and enables it.
                confirmView.setEnabled(captchaEditText.getText().toString().trim().length() == 5);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer and the current token are sent together, tying the answer to the
                // image that was shown.
                mCallBack.confirm(captchaEditText.getText().toString().trim(), randon);
                dismiss();
            }
        });
    }

    private void loadCaptcha(ImageView imageView) {
        Random random = new Random();
        // A value from 0 to 65534.
        int i = random.nextInt(65535);
        // The random int is added to the millisecond clock as a number before conversion to text,
        // and the sum is hashed with MD5Util. Two loads in the same millisecond therefore usually
        // still get different tokens.
        randon = MD5Util.MD5(String.valueOf(System.currentTimeMillis() + i));
        RequestOptions options = new RequestOptions()
                .placeholder(MResource.getIdByName(imageView.getContext(), "drawable", "vellalio_ic_gift_head"))
                .error(MResource.getIdByName(imageView.getContext(), "drawable", "vellalio_ic_gift_head"));
        // Memory and disk caching are both off, so every load fetches a new image. The placeholder
        // shows while loading and on error.
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(Constants.API_BASE_URL + "/v2.Captcha/getCaptcha?random=" + randon)
                .apply(options)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }

    @Override
    public View getContentView() {
        // Inflated without a parent; the layout is found by name through MResource.
        return LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "vellalio_layout_dialog_captcha"), null);
    }

    @Override
    public void initDialog() {
        initView();
    }

    /**
     * The caller's hook that receives the answer together with its token.
     */
    public interface Callback {
        void confirm(String captchaValue, String random);
    }
}
