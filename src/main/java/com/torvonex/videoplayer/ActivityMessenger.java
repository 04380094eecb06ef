package com.torvonex.videoplayer;

import android.accounts.AccountManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.R;
import unnamed.ThemedActivity;

/**
 * Shows a licence message (extras title, message, readmore_url, package_uris, fail_message) with
 * a "{read_more}" link, a buy button that opens the first of package_uris that can be opened, and
 * (for type 2) a button that lets the user pick the account holding the licence; the pick comes
 * back to onActivityResult with request code 2.
 */
public class ActivityMessenger extends ThemedActivity implements View.OnClickListener {

    /** True while a verification (the account chooser) is running. */
    public boolean verifying;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messenger);
        Intent intent = getIntent();

        CharSequence title = intent.getCharSequenceExtra("title");
        ((TextView) findViewById(R.id.title)).setText(title != null ? title : getString(R.string.license_not_verified));

        CharSequence message = intent.getCharSequenceExtra("message");
        SpannableStringBuilder text = new SpannableStringBuilder(message != null ? message : "");
        // Only the first "{read_more}" is replaced; without a readmore_url it is replaced by
        // nothing, so the placeholder never shows.
        int at = text.toString().indexOf("{read_more}");
        if (at >= 0) {
            String readMoreUrl = intent.getStringExtra("readmore_url");
            String readMore = readMoreUrl != null ? getString(R.string.read_more) : "";
            text.replace(at, at + "{read_more}".length(), readMore);
            if (readMoreUrl != null) {
                // The span covers exactly the inserted text, from at to at plus its length.
                text.setSpan(new URLSpan(readMoreUrl), at, at + readMore.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        TextView messageView = findViewById(R.id.message);
        messageView.setText(text);
        // Without LinkMovementMethod the URLSpan would be drawn but not clickable.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.messenger_buy).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        View accountButton = findViewById(R.id.messenger_account);
        // Only type 2 offers the account pick; otherwise the button is GONE and takes no space.
        if (intent.getIntExtra("type", 0) == 2) {
            accountButton.setOnClickListener(this);
        } else {
            accountButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.messenger_buy) {
            String[] uris = getIntent().getStringArrayExtra("package_uris");
            if (uris != null) {
                // Tried in order; the first an activity can handle is started and ends the click.
                for (String uri : uris) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
                        return;
                    } catch (ActivityNotFoundException e) {
                        // next one
                    }
                }
            }
            // Reached only when no uri could be opened or package_uris is missing.
            String failMessage = getIntent().getStringExtra("fail_message");
            if (failMessage != null) {
                Toast.makeText(this, failMessage, Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.messenger_account) {
            // True only when the chooser actually opened.
            verifying = retryVerification();
        } else if (id == R.id.close) {
            finish();
        }
    }

    /**
     * Lets the user pick the account that holds the licence (result: request code 2); false when
     * no account chooser can be opened.
     */
    @SuppressWarnings("deprecation")
    public boolean retryVerification() {
        try {
            // Only "com.google" accounts are offered, and the chooser shows even when there is
            // just one.
            startActivityForResult(AccountManager.newChooseAccountIntent(
                    null, null, new String[]{"com.google"}, true, null, null, null, null), 2);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
