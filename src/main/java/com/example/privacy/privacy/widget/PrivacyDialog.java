/*
 * Builds a dialog whose text holds two underlined, clickable phrases that open the tos and pp
 * pages in PrivacyActivity. Tapping the accept view stores "click_ok" as false in Preferences,
 * dismisses the dialog and then calls CallBack.ok. shouldShowPrivacy reads the same key with a
 * default of true, so callers can show the dialog until it has been accepted once.
 */
package com.example.privacy.privacy.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.example.privacy.R;
import com.example.privacy.privacy.activity.PrivacyActivity;
import com.minovex.library.base.Preferences;

/**
 * Shown until the user taps the accept button; shouldShowPrivacy reads the stored choice.
 */
public class PrivacyDialog extends BaseDialog {
    TextView tvUnderstand, tvContent;

    public  PrivacyDialog(Context context,CallBack callBack) {
        super(context, R.layout.dialog_privacy);
        tvUnderstand = findViewById(R.id.tv_understand);
        tvContent = findViewById(R.id.tv_content);
        String content = context.getString(R.string.content);
        SpannableString spannableString = new SpannableString(content);
        String span1 = context.getString(R.string.span);
        String span2 = context.getString(R.string.span2);
        // lastIndexOf picks the last occurrence of each phrase; R.string.content must contain both
        // phrases, because a -1 index would make setSpan throw IndexOutOfBoundsException.
        int index1 = content.lastIndexOf(span1);
        int index2 = content.lastIndexOf(span2);
        spannableString.setSpan(new UnderlineSpan(), index1, index1 + span1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), index2, index2 + span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each clickable range matches its underline range, so the same characters are both
        // underlined and tappable.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.open(context,"https://privacy.example/tos.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // linkColor is set before calling super, because ClickableSpan.updateDrawState
                // copies linkColor into the text color; in the reverse order the default link
                // color would be drawn.
                ds.linkColor = Color.parseColor("#6184d7");
                super.updateDrawState(ds);
            }
        }, index1, index1 + span1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.open(context,"https://privacy.example/pp.html");

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.linkColor = Color.parseColor("#6184d7");
                super.updateDrawState(ds);
            }
        }, index2, index2 + span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        tvContent.setText(spannableString);
        tvUnderstand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored before dismissing and calling back, so ok() already sees
                // shouldShowPrivacy return false.
                Preferences.setBoolean("click_ok",false);
                PrivacyDialog.this.dismiss();
                callBack.ok();
            }
        });

    }

    @Override
    public void show(){
        super.show();
    }

    @Override
    public boolean withoutTitle() {
        return true;
    }

    @Override
    public boolean cancelAble() {
        return false;
    }

    /**
     * Returns true until the accept view stores false; the default of true covers the first run,
     * when the key is absent.
     */
    public static boolean shouldShowPrivacy(){
        return Preferences.getBoolean("click_ok",true);
    }

    /**
     * Implemented by the caller to continue after acceptance; ok runs only after the dialog has
     * been dismissed.
     */
    public interface CallBack{
        void ok();
    }

}
