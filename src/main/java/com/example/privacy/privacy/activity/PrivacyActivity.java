/*
 * Shows a web page, whose address arrives as the "url" intent extra, in a zoomable WebView under a
 * title bar with a back button. The static open helpers build that intent. onCreate makes the
 * status bar transparent, configures and loads the WebView, and then sets a title only for the two
 * fixed policy URLs. The back button just finishes the activity.
 */
package com.example.privacy.privacy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.privacy.R;

public class PrivacyActivity extends AppCompatActivity {
    WebView webView;
    ImageView ivBack;
    TextView tvTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before the layout is inflated; on Lollipop and later the content
        // then extends under a transparent status bar.
        setTranStatusBarWindow(getWindow());
        setContentView(R.layout.activity_privacy);
        webView=findViewById(R.id.web_view);
        ivBack=findViewById(R.id.iv_back);
        tvTitle=findViewById(R.id.tv_title);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);//设置可以支持缩放
        webView.getSettings().setBuiltInZoomControls(true);//设置出现缩放工具
        webView.getSettings().setUseWideViewPort(true);//扩大比例的缩放
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
        // Together with setUseWideViewPort, this opens the page zoomed out so its full width fits
        // the screen.
        webView.getSettings().setLoadWithOverviewMode(true);
        // Loads whatever the extra holds; the same extra is read again below to choose the title.
        webView.loadUrl(getIntent().getStringExtra("url"));

        String url = getIntent().getStringExtra("url");
        // The empty check keeps a missing extra out of the switch, since switching on a null
        // String throws NullPointerException; any other URL keeps the title from the layout.
        if (!TextUtils.isEmpty(url)) {
            switch (url){
                // These literals must match the URLs passed by openPolicy, openService and
                // PrivacyDialog's links, or no title is set.
                case "https://privacy.example/pp.html":
                    tvTitle.setText(R.string.span2);
                    break;
                case "https://privacy.example/tos.html":
                    tvTitle.setText(R.string.span);
                    break;
            }
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so context needs to be an Activity context for
     * startActivity to work.
     */
    public static void open(Context context, String url){
        Intent intent=new Intent(context,PrivacyActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    /**
     * Opens the fixed tos.html page, which onCreate titles with R.string.span.
     */
    public static void openService(Context context){
        Intent intent=new Intent(context,PrivacyActivity.class);
        intent.putExtra("url","https://privacy.example/tos.html");
        context.startActivity(intent);
    }

    /**
     * Opens the fixed pp.html page, which onCreate titles with R.string.span2.
     */
    public static void openPolicy(Context context){
        Intent intent=new Intent(context,PrivacyActivity.class);
        intent.putExtra("url","https://privacy.example/pp.html");
        context.startActivity(intent);
    }




    /**
     * 设置Activity的Window为透明状态栏，要求Android4.4以上才有效
     *
     * @param window 要设置状态栏的Window
     */
    public void setTranStatusBarWindow(Window window) {
        // lp is written back only in the KitKat branch.
        WindowManager.LayoutParams lp = window.getAttributes();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0以上
            // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set or
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is missing, so both flags are changed before the
            // color is set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // LAYOUT_FULLSCREEN lets the content draw under the status bar, so the page shows
            // through the transparent color.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4以上
            // On 4.4 a bar color cannot be set, so the translucent flag is used instead; below 4.4
            // the window is left unchanged.
            lp.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(lp);

            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        }
    }
}
