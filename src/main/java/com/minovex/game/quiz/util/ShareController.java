/*
 * Shows a two-item picker for sharing a text. The first item builds a Facebook link share with the
 * app title, the text as description and a fixed store link. The second item hands the text to
 * ShareUtil. The CallbackManager is created lazily on the first Facebook pick and kept across
 * later shares, and handleActivityResult feeds it. Share outcomes are only logged, nothing is
 * returned to the caller.
 */
package com.minovex.game.quiz.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.socks.library.KLog;

import quiz.bible.game.trivia.match.fun.christian.religious.free.R;

/**
 * Offers Facebook or system share for a text; the owning activity must forward onActivityResult to
 * handleActivityResult for Facebook callbacks to arrive.
 */
public class ShareController {



    /**
     * Null until the first Facebook pick; while it is null, handleActivityResult drops results.
     */
    private CallbackManager mFacebookCallback;

    public void share(Activity activity, String shareText) {
        // Order matters: index 0 is the Facebook item and index 1 the generic share in the switch
        // below.
        String[] items = {activity.getString(R.string.share_to_facebook),
                activity.getString(R.string.share_to_others)};
        new MaterialDialog.Builder(activity)
                .items(items)
                .itemsColor(activity.getResources().getColor(R.color.content_text_colorPrimary))
                .itemsCallback((dialog, view, i, item) -> {
                    switch (i) {
                        case 0:
                            ShareDialog shareDialog = new ShareDialog(activity);
                            // Reused across picks, so one manager receives results for every
                            // dialog registered on it.
                            if (mFacebookCallback == null) {
                                mFacebookCallback = CallbackManager.Factory.create();
                            }

                            // A new ShareDialog is made on each pick and registered on the shared
                            // manager; success, cancel and error only write log lines.
                            shareDialog.registerCallback(mFacebookCallback, new FacebookCallback<Sharer.Result>() {
                                @Override
                                public void onSuccess(Sharer.Result sharerResult) {
                                    KLog.d(sharerResult);
                                }

                                @Override
                                public void onCancel() {
                                    KLog.d("cancel");
                                }

                                @Override
                                public void onError(FacebookException e) {
                                    KLog.e("facebookwys", e.toString());
                                }
                            });

                            // Uses the outer shareText argument; the lambda's item is the picked
                            // item label and is ignored.
                            ShareLinkContent content =
                                    new ShareLinkContent.Builder()
                                            .setContentTitle(activity.getString(R.string.app_quiz))
                                            .setContentDescription(shareText)
                                            .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=quiz.bible.game.trivia.match.fun.christian.religious.free"))
                                            .build();
                            shareDialog.show(content);
                            break;
                        case 1:
                            ShareUtil.shareText(activity, shareText, "");
                            break;
                    }
                })
                .show();
    }

    /**
     * Forwards only after a Facebook pick has created the manager; results arriving before that
     * are ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (mFacebookCallback != null) {
            mFacebookCallback.onActivityResult(requestCode, resultCode, data);
        }
    }
}
