package com.torvonex.videoplayer.help;

import android.content.Context;
import android.content.Intent;

import com.torvonex.videoplayer.WebViewActivity;

import unnamed.StringResources;

/** The help page (the FAQ at the address the string faq_url holds). */
public class HelpActivity extends WebViewActivity {

    /**
     * Takes the same extras as WebViewActivity.launch, but starts this subclass.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("url", context.getString(StringResources.faq_url));
        // Set so that market links on the FAQ page open the app store.
        intent.putExtra("handle_market", true);
        context.startActivity(intent);
    }
}
